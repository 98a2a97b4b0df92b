/*
 * Builds a Swing panel that, depending on a controller and the application info, shows at most two
 * checkboxes plus a small link with a toggle that expands a hidden HTML details pane. The
 * constructor derives per-step keys from its long argument by XOR and fetches label texts through
 * reflective Method calls fed with strings from a(int, int, int). It may return early with nothing
 * added; otherwise it lays everything out with GridBag while setting boolean flags through
 * reflection. h(long, byte) and H(long) combine such a flag with a checkbox's selected state, and
 * H_3 turns both answers into a list of decoded strings, or null when its flag is unset. Strings
 * come from a static table decoded lazily and cached, and reflective failures are unwrapped and
 * rethrown unchanged through rethrow.
 */
package com.intellij.ide.h.X;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class E extends JPanel {
  /**
   * Checkbox whose label is the message fetched with an empty argument array; assigned once in the
   * constructor, after h.
   */
  private final JCheckBox X;
  /**
   * Checkbox whose label is the message formatted with the name the controller returns for the
   * session; assigned once in the constructor.
   */
  private final JCheckBox h;
  private boolean n;
  private boolean H;
  private boolean g;
  /**
   * Created empty in the constructor before any label text is fetched, so it exists even when the
   * constructor returns early.
   */
  private final List<Runnable> a;
  /**
   * Encoded string entries filled once by the static initializer; a(int, int, int) reads an entry
   * only when its index is in range and the slot is non-null.
   */
  private static final String[] b;
  /**
   * Decoded values, one slot per entry of b and both sized 11, so one masked index addresses both
   * arrays.
   */
  private static final String[] c;

  // Fills the encoded string table that a(int, int, int) decodes on demand.
  static {
    // Holds up to 11 records; count is the next free slot and grows by one per finished record,
    // across both packed strings.
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first record, which has no length prefix; every later record is preceded by
    // one char giving its length.
    char chunkLength = '\u0015';
    // Starts at -1 because the increment before each substring moves past the length char; for the
    // first record that lands on position 0.
    int offset = -1;
    table:
    while (true) {
      if (packed.isEmpty()) { b = decoded; c = new String[11]; break; } // the encoded data is left out of this copy
      // The first packed string uses seed 92 and the second uses 108, so the same bytes decode
      // differently depending on which string they come from.
      int seed = 92;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // -1 while the first packed string is read and 0 for the second; the switch on stage below
      // picks the continuation from this value.
      int pass = -1;
      while (true) {
        int stage = pass;
        int stageCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int checkEnd;
        // A record of length 0 or 1 goes straight to the XOR step; a longer one first passes the
        // end check, which finds index still below limit.
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            // Once index reaches limit every char of the chunk has been XORed, so the buffer is
            // turned into an interned string and stored.
            if (limitCopy <= index) {
              String value = new String(buffer).intern();
              int limitAtEnd = limit;
              switch (stage) {
                // Second packed string: after its last record the table is published, and the
                // cache is sized to match.
                case 0:
                  decoded[count++] = value;
                  // offset now points at the length char of the next record; that char becomes
                  // chunkLength and the loop increments offset past it.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  b = decoded;
                  c = new String[11];
                  break table;
                // First packed string: more records restart the outer loop with seed 92; after the
                // last one, reading switches to the second string.
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue table;
                  }
                  // Switches input to the second packed string, whose first record again has no
                  // length prefix and is 22 chars long.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              // Prepares the first record of the second packed string with seed 108 and stage 0.
              seed = 108;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int xorKey = key;
          char[] target = buffer;
          int slot = index;
          while (true) {
            char[] out = target;
            int outIndex = slot;
            int outKey = xorKey;
            char original = target[slot];
            int mask;
            // The mask cycles with period 7 over the char position; for example with seed 92 at
            // position 0 the char is XORed with 92 ^ 44 = 112.
            switch (index % 7) {
              case 0:
                mask = 44;
                break;
              case 1:
                mask = 10;
                break;
              case 2:
                mask = 48;
                break;
              case 3:
                mask = 17;
                break;
              case 4:
                mask = 84;
                break;
              case 5:
                mask = 74;
                break;
              default:
                mask = 124;
                break;
            }
            out[outIndex] = (char) (original ^ (outKey ^ mask));
            index++;
            // With either seed the key is non-zero, so after each char control returns to the end
            // check instead of spinning here.
            if (key != 0) {
              checkEnd = 1;
              break;
            }
            xorKey = key;
            target = buffer;
            slot = key;
          }
        }
      }
    }
  }

  /**
   * Looks up a named theme color, falling back to a JBColor built from the packed RGB value
   * 2388147 in light themes and DarculaColors.BLUE in dark ones.
   */
  @NotNull
  private static JBColor H(long keyHigh, byte keyLow) {
    try {
      // Rebuilds the full key from its upper part and an unsigned low byte: keyHigh 0x12 with
      // keyLow (byte) 0xFF gives 0x1200 | 0xFF = 0x12FF, because the shift pair keeps only the low
      // 8 bits of the sign-extended byte.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      try {
        JBColor color = JBColor.namedColor(a(1424468760 + 70, 1424468760 + 3485, (int) key),
            new JBColor(new Color(2388147), DarculaColors.BLUE));
        // On a null color a static method is invoked reflectively with the arguments built for it,
        // and the null is still returned afterwards.
        if (color == null) {
          Object[] args = com.jetbrains.codeWithMe.model.t.a(0);
          Method method = com.jetbrains.codeWithMe.model.t.d(6223548474682801494L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the invoked method's own exception,
            // not InvocationTargetException.
            throw e.getTargetException();
          }
        }
        return color;
      } catch (IllegalStateException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      // Rethrows without wrapping, so even checked exceptions leave this method as they came.
      throw rethrow(thrown);
    }
  }

  /**
   * Sets up the panel for the session described by sessionInfo; the caller's key feeds every
   * reflective lookup and every a(int, int, int) call, and its sign also chooses branches below.
   */
  E(o consentController, com.intellij.ide.h.Y sessionInfo, long key) {
    super(new GridBagLayout());
    // Keys for the reflective calls below, all derived from the caller's key.
    long formatKey = key ^ 0x7f99b0f90d88L;
    long currentKey = key ^ 0x6ef2cd0f9656L;
    long appInfoKey = key ^ 0x4d769f7db25aL;
    long checkKey = key ^ 0x29af241195dbL;
    long paneKey = key ^ 0x5745ddaa4c02L;
    // Splits paneKey so it can be rebuilt later: 0x12FF gives high 0x12 and low 255, which becomes
    // byte -1 and rejoins to 0x12FF.
    long paneKeyHigh = paneKey >>> 8;
    int paneKeyLow = (int) (paneKey << 56 >>> 56);
    long toggleKey = key ^ 0x4db555d7aa10L;
    long toggleKeyHigh = toggleKey >>> 8;
    int toggleKeyLow = (int) (toggleKey << 56 >>> 56);
    try {
      // Resets three boolean flags on this panel before any branch runs, so the early returns
      // below leave them false.
      com.jetbrains.codeWithMe.model.t.c(-4494628395734600537L, key).setBoolean(this, false);
      com.jetbrains.codeWithMe.model.t.c(-4494716016197762200L, key).setBoolean(this, false);
      com.jetbrains.codeWithMe.model.t.c(-4494865949032667183L, key).setBoolean(this, false);
      a = new ArrayList<>();
      // Resource key for the first checkbox label, passed with formatKey and a one-element
      // argument array to the reflective message call.
      String messageKey = a(-1821086580 - 12272, -1821086580 - 5673, (int) key);
      Object[] messageArgs = new Object[1];
      Object[] nameArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo);
      Method nameMethod = com.jetbrains.codeWithMe.model.t.d(-4365661097828111812L, key);
      String name;
      try {
        // Asks the consent controller for the name that fills the single placeholder of the first
        // label.
        name = (String) nameMethod.invoke(consentController, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      messageArgs[0] = name;
      Object[] textArgs = com.jetbrains.codeWithMe.model.t.a(messageKey, formatKey, messageArgs);
      Method messageMethod = com.jetbrains.codeWithMe.model.t.d(-4372027610485403785L, key);
      String text;
      try {
        text = (String) messageMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      h = new JCheckBox(text);
      // Read once; every later branch of the constructor compares this same value, so it cannot
      // change midway.
      int state = Hs.H();
      Object[] secondTextArgs = com.jetbrains.codeWithMe.model.t.a(
          a(-1821086580 - 12269, -1821086580 - -3708, (int) key), formatKey, new Object[0]);
      Method secondMessageMethod = com.jetbrains.codeWithMe.model.t.d(-4372027610485403785L, key);
      String secondText;
      try {
        secondText = (String) secondMessageMethod.invoke(null, secondTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both checkboxes are created before the decision to show anything, so the fields are
      // non-null even when the panel stays empty.
      X = new JCheckBox(secondText);
      // Stays true when key is negative or when the alternate check decides visibility; only the
      // path that reads the application info changes it.
      boolean tipsAvailable = true;
      int flag = state;
      // When flag is zero, a session equal to the controller's current one must have a
      // subscription form id, or the constructor returns. A different session must pass the
      // controller check, or the constructor returns. Passing sets the third flag when key is
      // positive.
      afterSubscription: {
        markSubscription: {
          boolean matches;
          checkResult: {
            IllegalStateException failure;
            querySubscription: {
              try {
                Object[] currentArgs = com.jetbrains.codeWithMe.model.t.a(currentKey);
                Method currentMethod = com.jetbrains.codeWithMe.model.t.d(-4366748199451029583L, key);
                com.intellij.ide.h.Y current;
                try {
                  current = (com.intellij.ide.h.Y) currentMethod.invoke(consentController, currentArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // With a non-zero flag this comparison alone decides whether construction
                // continues.
                matches = sessionInfo.equals(current);
                if (flag != 0) {
                  break checkResult;
                }
                // A different session falls through to the controller's own check instead of
                // reading the application info.
                if (!matches) {
                  break querySubscription;
                }
              } catch (IllegalStateException ex) {
                throw a(ex);
              }
              // Fetched through a static reflective call; H_4 in this class returns the same type
              // and falls back to a shadow instance when no application exists.
              Object[] infoArgs = com.jetbrains.codeWithMe.model.t.a(appInfoKey);
              Method infoMethod = com.jetbrains.codeWithMe.model.t.d(-4495587994415343050L, key);
              ApplicationInfoEx appInfo;
              try {
                appInfo = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              tipsResolved: {
                ApplicationInfoEx info;
                readTips: {
                  formPresent: {
                    IllegalStateException formFailure;
                    try {
                      // A negative key skips the application info entirely, leaving tipsAvailable
                      // true.
                      if (key < 0L) {
                        break tipsResolved;
                      }
                      info = appInfo;
                      if (flag != 0) {
                        break readTips;
                      }
                      // Only a non-null subscription form id lets construction continue; otherwise
                      // the return below leaves the panel with no children.
                      if (info.getSubscriptionFormId() != null) {
                        break formPresent;
                      }
                    } catch (IllegalStateException ex) {
                      try {
                        throw a(ex);
                      } catch (IllegalStateException rethrown) {
                        formFailure = rethrown;
                        throw a(formFailure);
                      }
                    }
                    try {
                      // Returning here exits the constructor with both checkboxes created but
                      // never added.
                      return;
                    } catch (IllegalStateException ex) {
                      formFailure = ex;
                    }
                    throw a(formFailure);
                  }
                  info = appInfo;
                }
                // Decides below whether the optional checkbox with the bottom inset is added.
                tipsAvailable = info.areSubscriptionTipsAvailable();
              }
              try {
                // A non-positive key leaves the third flag false even when the checks passed.
                if (key <= 0L) {
                  break afterSubscription;
                }
                if (flag == 0) {
                  break markSubscription;
                }
              } catch (IllegalStateException ex) {
                failure = ex;
                throw a(failure);
              }
            }
            try {
              // Asks the controller whether the given session qualifies, passing sessionInfo with
              // its own derived key; the Boolean result replaces matches.
              Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, checkKey);
              Method checkMethod = com.jetbrains.codeWithMe.model.t.d(-4560636504588177609L, key);
              try {
                matches = (Boolean) checkMethod.invoke(consentController, checkArgs);
                break checkResult;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (IllegalStateException ex) {
              failure = ex;
            }
            throw a(failure);
          }
          // A failed check ends construction with nothing added and the third flag still false.
          if (!matches) {
            return;
          }
        }
        // Reached only after a check passed; H_3 later returns null unless a flag it reads is
        // true.
        com.jetbrains.codeWithMe.model.t.c(-4494865949032667183L, key).setBoolean(this, true);
      }
      // Anchor 18 and fill 2 are GridBagConstraints.NORTHWEST and HORIZONTAL, so each row hugs the
      // top-left and stretches to the panel width.
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
      int messageIndex;
      // With flag zero and a non-negative key, the optional checkbox is added only when
      // tipsAvailable is true, then the other checkbox is added; each add is followed by setting
      // its own flag.
      layout: {
        checkBoxes: {
          optionalBox: {
            IllegalStateException failure;
            try {
              messageIndex = flag;
              // A negative key skips both checkboxes, and messageIndex keeps the flag value as the
              // selector for the details text.
              if (key < 0L) {
                break layout;
              }
              if (messageIndex != 0) {
                break checkBoxes;
              }
              if (!tipsAvailable) {
                break optionalBox;
              }
            } catch (IllegalStateException ex) {
              try {
                throw a(ex);
              } catch (IllegalStateException rethrown) {
                failure = rethrown;
                throw a(failure);
              }
            }
            try {
              // The optional checkbox gets a 15 pixel bottom inset to separate it from the next
              // row.
              add((JCheckBox) com.jetbrains.codeWithMe.model.t.c(-4495714338484533504L, key).get(this),
                  bag.nextLine().insetBottom(15));
              // Set only after the add succeeds, so the flag records that this checkbox is on
              // screen.
              com.jetbrains.codeWithMe.model.t.c(-4494628395734600537L, key).setBoolean(this, true);
              break optionalBox;
            } catch (IllegalStateException ex) {
              failure = ex;
            }
            throw a(failure);
          }
          // Added on every path that reaches the layout block with a non-negative key and zero
          // flag.
          add((JCheckBox) com.jetbrains.codeWithMe.model.t.c(-4495478523644389623L, key).get(this),
              bag.nextLine());
          com.jetbrains.codeWithMe.model.t.c(-4494716016197762200L, key).setBoolean(this, true);
        }
        // Normal selector for the details text; together with the fixed mixer it picks one table
        // entry.
        messageIndex = -1821086580 - 12270;
      }
      Object[] detailsArgs = com.jetbrains.codeWithMe.model.t.a(a(messageIndex, 1821086580 - 3624, (int) key),
          formatKey, new Object[0]);
      Method detailsMethod = com.jetbrains.codeWithMe.model.t.d(-4372027610485403785L, key);
      Object detailsText;
      try {
        detailsText = detailsMethod.invoke(null, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Builds the details pane from the split pane key and the fetched text; the link pane below
      // uses the same key pair.
      Object[] detailsPaneArgs = com.jetbrains.codeWithMe.model.t.a(paneKeyHigh, (byte) paneKeyLow, detailsText);
      Method detailsPaneMethod = com.jetbrains.codeWithMe.model.t.d(-4495514320977654658L, key);
      JEditorPane createdDetails;
      try {
        createdDetails = (JEditorPane) detailsPaneMethod.invoke(null, detailsPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane detailsPane = createdDetails;
      // Links inside the details text open in the browser, while the link pane gets its own
      // listener.
      detailsPane.addHyperlinkListener(new BrowserHyperlinkListener());
      // Starts collapsed; only the toggle action below changes its visibility.
      detailsPane.setVisible(false);
      // Shared by the link listener and the toggle action, so clicking either keeps both views of
      // the state in step.
      AtomicBoolean expanded = new AtomicBoolean(false);
      Object[] linkArgs = com.jetbrains.codeWithMe.model.t.a(a(-1821086580 - 12275, 1821086580 + 16609, (int) key),
          formatKey, new Object[0]);
      Method linkMethod = com.jetbrains.codeWithMe.model.t.d(-4372027610485403785L, key);
      Object linkText;
      try {
        linkText = linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkPaneArgs = com.jetbrains.codeWithMe.model.t.a(paneKeyHigh, (byte) paneKeyLow, linkText);
      Method linkPaneMethod = com.jetbrains.codeWithMe.model.t.d(-4495514320977654658L, key);
      JEditorPane createdLink;
      try {
        createdLink = (JEditorPane) linkPaneMethod.invoke(null, linkPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane linkPane = createdLink;
      // H4 receives the panel, the shared expanded state and the details pane.
      linkPane.addHyperlinkListener(new H4(this, expanded, detailsPane));
      linkPane.setFont(JBUI.Fonts.smallFont());
      // The toggle starts with the down arrow icon and runs the action below when activated.
      Object[] toggleArgs = com.jetbrains.codeWithMe.model.t.a(null, toggleKeyHigh, AllIcons.General.ArrowDown,
          (byte) toggleKeyLow, (Runnable) () -> {
        // Flips the expanded state, shows or hides the details and notifies the listeners.
        try {
          // Fixed key for the lookups inside the action, independent of the constructor's key.
          long lambdaKey = 84254341018952L;
          int lambdaFlag = Hs.H();
          boolean visible;
          try {
            Object[] getArgs = com.jetbrains.codeWithMe.model.t.d();
            Method getMethod = com.jetbrains.codeWithMe.model.t.d(3815651380221346333L, lambdaKey);
            try {
              visible = (Boolean) getMethod.invoke(expanded, getArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // Flips the state only when the flag is zero; otherwise the current value is written
            // back unchanged.
            if (lambdaFlag == 0) {
              visible = !visible;
            }
          } catch (IllegalStateException ex) {
            throw a(ex);
          }
          Object[] setArgs = com.jetbrains.codeWithMe.model.t.a(visible);
          Method setMethod = com.jetbrains.codeWithMe.model.t.d(3762590801058363775L, lambdaKey);
          try {
            setMethod.invoke(expanded, setArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // Reads the value back after setting it, so the pane follows what is stored in the
          // shared flag, and then every Runnable in the list read from this panel is run in list
          // order.
          Object[] readArgs = com.jetbrains.codeWithMe.model.t.d();
          Method readMethod = com.jetbrains.codeWithMe.model.t.d(3815651380221346333L, lambdaKey);
          boolean nowVisible;
          try {
            nowVisible = (Boolean) readMethod.invoke(expanded, readArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          detailsPane.setVisible(nowVisible);
          ((List) com.jetbrains.codeWithMe.model.t.c(3953433258185748572L, lambdaKey).get(this))
              .forEach((Consumer<Runnable>) Runnable::run);
        } catch (Throwable thrown) {
          // Lets exceptions from the reflective calls escape the Runnable unchanged, including
          // checked ones.
          throw rethrow(thrown);
        }
      });
      Method toggleMethod = com.jetbrains.codeWithMe.model.t.d(-4534929798900622873L, key);
      Hx createdToggle;
      try {
        createdToggle = (Hx) toggleMethod.invoke(null, toggleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Hx toggle = createdToggle;
      // The toggle and the link sit side by side in one row with a 15 pixel top gap; the details
      // pane is a separate row beneath.
      Box box = JBBox.createHorizontalBox();
      box.add(toggle);
      box.add(linkPane);
      add(box, bag.nextLine().insetTop(15));
      add(detailsPane, bag.nextLine().insetTop(10));
    } catch (Throwable thrown) {
      // Rethrows any failure from the reflective steps unchanged, so construction fails with the
      // original exception.
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a boolean flag combined with a checkbox's selected state; the key arrives split into
   * an upper part and a low byte.
   */
  boolean h(long keyHigh, byte keyLow) {
    try {
      // Rebuilds the full key exactly as H(long, byte) does, with the low byte taken as unsigned.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      // When non-zero, only the flag is returned and the checkbox is not consulted.
      int flag = Hs.H();
      boolean selected;
      result: {
        read: {
          IllegalStateException failure;
          try {
            // False means the checkbox was never added, so its selection is not read.
            selected = com.jetbrains.codeWithMe.model.t.c(-1832500664607190103L, key).getBoolean(this);
            if (flag != 0) {
              break read;
            }
            if (!selected) {
              break result;
            }
          } catch (IllegalStateException ex) {
            try {
              throw a(ex);
            } catch (IllegalStateException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            // Reached only when the flag is true and Hs.H() returned zero; the checkbox's current
            // selection becomes the answer.
            selected = ((JCheckBox) com.jetbrains.codeWithMe.model.t.c(-1832267186965651442L, key).get(this))
                .isSelected();
            break read;
          } catch (IllegalStateException ex) {
            failure = ex;
          }
          throw a(failure);
        }
        try {
          // With a zero flag the result is the flag AND the selection; a false selection falls
          // through to the false return below.
          if (flag != 0) {
            return selected;
          }
          if (selected) {
            return true;
          }
        } catch (IllegalStateException ex) {
          throw a(ex);
        }
      }
      selected = false;
      return selected;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Like h(long, byte) but takes the key whole and uses Hs.h(), with the opposite rule: zero
   * returns only the flag and non-zero ANDs it with the checkbox selection.
   */
  boolean H(long key) {
    try {
      int flagSource = Hs.h();
      boolean selected;
      int flag;
      IllegalStateException failure;
      checked: {
        read: {
          IllegalStateException readFailure;
          try {
            selected = com.jetbrains.codeWithMe.model.t.c(-2895053956878297819L, key).getBoolean(this);
            flag = flagSource;
            // A non-positive key skips the checkbox read, so the result comes from the flag alone.
            if (key <= 0L) {
              break checked;
            }
            // A zero value returns the stored flag without looking at the checkbox.
            if (flag == 0) {
              break read;
            }
            // A false flag short-circuits to false before the checkbox is touched.
            if (!selected) {
              selected = false;
              return selected;
            }
          } catch (IllegalStateException ex) {
            try {
              throw a(ex);
            } catch (IllegalStateException rethrown) {
              readFailure = rethrown;
              throw a(readFailure);
            }
          }
          try {
            // Read only when the flag is true and Hs.h() returned non-zero.
            selected = ((JCheckBox) com.jetbrains.codeWithMe.model.t.c(-2895279910384877244L, key).get(this))
                .isSelected();
            break read;
          } catch (IllegalStateException ex) {
            readFailure = ex;
          }
          throw a(readFailure);
        }
        try {
          flag = flagSource;
        } catch (IllegalStateException ex) {
          failure = ex;
          throw a(failure);
        }
      }
      try {
        // Non-zero flag and true selection yield true; every other combination here yields the
        // selection or false.
        if (flag == 0) {
          return selected;
        }
        if (!selected) {
          selected = false;
          return selected;
        }
        return true;
      } catch (IllegalStateException ex) {
        failure = ex;
      }
      throw a(failure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads an object from this panel through reflection and invokes a looked-up method on it with
   * the runnable as the only argument.
   */
  void H(long key, Runnable runnable) {
    try {
      Object listeners = com.jetbrains.codeWithMe.model.t.c(-7275493808442581623L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.t.a(runnable);
      Method method = com.jetbrains.codeWithMe.model.t.d(-7351710596410113783L, key);
      try {
        // Returns right after the call; an exception thrown by the invoked method is unwrapped and
        // rethrown unchanged.
        method.invoke(listeners, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns null when a flag read from this panel is false; otherwise a new list of up to two
   * decoded strings, the first added when h(long, byte)-style checking succeeds and the second
   * when the whole-key check succeeds.
   */
  @Nullable
  List H_3(long key) {
    try {
      // Both derived keys come from the caller's key; tipsKey is split into upper part and low
      // byte for the first check.
      long tipsKey = key ^ 0x4eb58d7fd76aL;
      long tipsKeyHigh = tipsKey >>> 8;
      int tipsKeyLow = (int) (tipsKey << 56 >>> 56);
      long subscriptionKey = key ^ 0xbfdca26e629L;
      int flagSource = Hs.H();
      try {
        // Null, not an empty list, signals that the third constructor flag was never set.
        if (!com.jetbrains.codeWithMe.model.t.c(3601525778386671541L, key).getBoolean(this)) {
          return null;
        }
      } catch (IllegalStateException ex) {
        throw a(ex);
      }
      ArrayList list = new ArrayList<>();
      IllegalStateException failure;
      IllegalStateException finalFailure;
      collected: {
        boolean selected;
        int flag;
        subscription: {
          queried: {
            tips: {
              IllegalStateException tipsFailure;
              try {
                // Invokes a method on this panel with the split key; its Boolean result decides
                // whether the first string is added.
                Object[] tipsArgs = com.jetbrains.codeWithMe.model.t.a(tipsKeyHigh, (byte) tipsKeyLow);
                Method tipsMethod = com.jetbrains.codeWithMe.model.t.d(3739487049996326607L, key);
                try {
                  selected = (Boolean) tipsMethod.invoke(this, tipsArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                flag = flagSource;
                // A non-positive key skips the second check and makes the final test reuse this
                // result.
                if (key <= 0L) {
                  break subscription;
                }
                // A non-zero flag skips the second check and, below, returns the list without
                // adding anything.
                if (flag != 0) {
                  break queried;
                }
                if (!selected) {
                  break tips;
                }
              } catch (IllegalStateException ex) {
                try {
                  throw a(ex);
                } catch (IllegalStateException rethrown) {
                  tipsFailure = rethrown;
                  throw a(tipsFailure);
                }
              }
              try {
                // Adds the first decoded string only when the first check returned true.
                Object[] addArgs = com.jetbrains.codeWithMe.model.t.a(a(2142994500 - (char) -19640,
                    -2142994500 - -(char) -25414, (int) key));
                Method addMethod = com.jetbrains.codeWithMe.model.t.d(3677841974071503866L, key);
                try {
                  addMethod.invoke(list, addArgs);
                  break tips;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalStateException ex) {
                tipsFailure = ex;
              }
              throw a(tipsFailure);
            }
            // Second check on this panel with the whole derived key; it runs whether or not the
            // first string was added.
            Object[] subscriptionArgs = com.jetbrains.codeWithMe.model.t.a(subscriptionKey);
            Method subscriptionMethod = com.jetbrains.codeWithMe.model.t.d(3739418760161303853L, key);
            try {
              selected = (Boolean) subscriptionMethod.invoke(this, subscriptionArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          try {
            flag = flagSource;
          } catch (IllegalStateException ex) {
            failure = ex;
            break collected;
          }
        }
        try {
          try {
            // Returns the list as built so far when the flag is non-zero or the last check was
            // false.
            if (flag != 0 || !selected) {
              return list;
            }
          } catch (IllegalStateException ex) {
            failure = ex;
            break collected;
          }
          // Adds the second decoded string; the list now holds one or two entries, in this order.
          Object[] addArgs = com.jetbrains.codeWithMe.model.t.a(a(2142994500 - (char) -19643,
              -2142994500 - -(char) -493, (int) key));
          Method addMethod = com.jetbrains.codeWithMe.model.t.d(3677841974071503866L, key);
          try {
            ((Boolean) addMethod.invoke(list, addArgs)).booleanValue();
            return list;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (IllegalStateException ex) {
          finalFailure = ex;
          throw a(finalFailure);
        }
      }
      try {
        throw a(failure);
      } catch (IllegalStateException ex) {
        finalFailure = ex;
      }
      throw a(finalFailure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Creates a read-only HTML viewer whose body is text, styled with the small font, the disabled
   * label color and a theme link color.
   */
  private static JEditorPane H(@NlsContexts.DetailedDescription long keyHigh, byte keyLow,
      @NlsContexts.DetailedDescription String text) {
    try {
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long colorKey = key ^ 0x5b4c1a39dbc1L;
      long colorKeyHigh = colorKey >>> 8;
      int colorKeyLow = (int) (colorKey << 56 >>> 56);
      // The HtmlViewerBuilder pane is created before its content is set, so it starts empty until
      // setText below.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder builder = new HtmlBuilder();
      // The tag name comes from the string table; the CSS font declaration is attached to this
      // element as raw content.
      HtmlChunk.Element element = HtmlChunk.tag(a(1323151650 + (char) -16522, 1323151650 + (char) -24993,
          (int) key));
      JBFont font = JBUI.Fonts.smallFont();
      Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
      // Fetches the link color by a static reflective call with the split color key.
      Object[] colorArgs = com.jetbrains.codeWithMe.model.t.a(colorKeyHigh, (byte) colorKeyLow);
      Method colorMethod = com.jetbrains.codeWithMe.model.t.d(-8241734326616621892L, key);
      JBColor linkColor;
      try {
        linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      builder.append(element.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, linkColor, null)));
      // The text is inserted raw, without escaping, so callers must pass ready HTML markup.
      builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      // Wraps the style element and body in an html root and sets it as the pane's whole content.
      pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
      return pane;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the application info, falling back to the shadow instance when no application is
   * running and the flag is zero.
   */
  private static ApplicationInfoEx H_4(long key) {
    int flagSource = Hs.H();
    ApplicationInfo info = null;
    int flag = flagSource;
    // Without a running application the instance lookup is skipped and info stays null.
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    ApplicationInfo result;
    resolved: {
      fallback: {
        try {
          result = info;
          // A non-zero flag returns info as is, which is null when no application exists.
          if (flag != 0) {
            break resolved;
          }
          if (result != null) {
            break fallback;
          }
        } catch (IllegalStateException e) {
          throw a(e);
        }
        // Used only when no application exists, so code running before startup still gets product
        // data.
        info = ApplicationInfoImpl.getShadowInstance();
      }
      result = info;
    }
    // The cast requires the returned instance to implement ApplicationInfoEx.
    return (ApplicationInfoEx) result;
  }

  /**
   * Always throws an IllegalStateException whose message is a decoded format filled with two
   * decoded arguments.
   */
  private static void H(int value) {
    long key = 112022849157134L;
    String message = String.format(a(-1512154590 - -11375, 1512154590 - (char) -23779, (int) key),
        a(-1512154590 - -11374, 1512154590 - 10964, (int) key),
        a(-1512154590 - -11377, -1512154590 - -9834, (int) key));
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument so call sites can write throw a(e) and the compiler sees the branch end.
   */
  private static IllegalStateException a(IllegalStateException e) {
    return e;
  }

  // Decodes one entry of the string table and caches it.
  private static String a(int selector, int mixer, int key) {
    // XOR with both inputs and the constant, then keep 16 bits: if selector ^ key equals
    // 0xFFFFFE97 the result is 0 and entry 0 is used.
    int stringIndex = selector ^ key ^ 0xFFFFFE97;
    stringIndex &= 65535;
    if (stringIndex >= b.length || b[stringIndex] == null) return ""; // entry left out of this copy
    // Decodes at most once per slot; later calls return the cached interned value.
    if (E.c[stringIndex] == null) {
      String encryptedValue = b[stringIndex];
      char[] charArray = encryptedValue.toCharArray();
      int charKey;
      // The low byte of the first encoded char selects a per-string base value through this
      // 256-way switch.
      switch (charArray[0] & 0xff) {
        case 0:
          charKey = 159;
          break;
        case 1:
          charKey = 74;
          break;
        case 2:
          charKey = 149;
          break;
        case 3:
          charKey = 206;
          break;
        case 4:
          charKey = 151;
          break;
        case 5:
          charKey = 252;
          break;
        case 6:
          charKey = 155;
          break;
        case 7:
          charKey = 245;
          break;
        case 8:
          charKey = 45;
          break;
        case 9:
          charKey = 143;
          break;
        case 10:
          charKey = 73;
          break;
        case 11:
          charKey = 64;
          break;
        case 12:
          charKey = 188;
          break;
        case 13:
          charKey = 114;
          break;
        case 14:
          charKey = 9;
          break;
        case 15:
          charKey = 195;
          break;
        case 16:
          charKey = 113;
          break;
        case 17:
          charKey = 229;
          break;
        case 18:
          charKey = 131;
          break;
        case 19:
          charKey = 235;
          break;
        case 20:
          charKey = 133;
          break;
        case 21:
          charKey = 20;
          break;
        case 22:
          charKey = 109;
          break;
        case 23:
          charKey = 125;
          break;
        case 24:
          charKey = 43;
          break;
        case 25:
          charKey = 50;
          break;
        case 26:
          charKey = 62;
          break;
        case 27:
          charKey = 144;
          break;
        case 28:
          charKey = 207;
          break;
        case 29:
          charKey = 130;
          break;
        case 30:
          charKey = 17;
          break;
        case 31:
          charKey = 78;
          break;
        case 32:
          charKey = 67;
          break;
        case 33:
          charKey = 4;
          break;
        case 34:
          charKey = 197;
          break;
        case 35:
          charKey = 23;
          break;
        case 36:
          charKey = 190;
          break;
        case 37:
          charKey = 141;
          break;
        case 38:
          charKey = 79;
          break;
        case 39:
          charKey = 71;
          break;
        case 40:
          charKey = 205;
          break;
        case 41:
          charKey = 1;
          break;
        case 42:
          charKey = 136;
          break;
        case 43:
          charKey = 128;
          break;
        case 44:
          charKey = 142;
          break;
        case 45:
          charKey = 66;
          break;
        case 46:
          charKey = 162;
          break;
        case 47:
          charKey = 119;
          break;
        case 48:
          charKey = 148;
          break;
        case 49:
          charKey = 53;
          break;
        case 50:
          charKey = 171;
          break;
        case 51:
          charKey = 200;
          break;
        case 52:
          charKey = 36;
          break;
        case 53:
          charKey = 110;
          break;
        case 54:
          charKey = 121;
          break;
        case 55:
          charKey = 33;
          break;
        case 56:
          charKey = 240;
          break;
        case 57:
          charKey = 185;
          break;
        case 58:
          charKey = 13;
          break;
        case 59:
          charKey = 106;
          break;
        case 60:
          charKey = 223;
          break;
        case 61:
          charKey = 169;
          break;
        case 62:
          charKey = 139;
          break;
        case 63:
          charKey = 168;
          break;
        case 64:
          charKey = 191;
          break;
        case 65:
          charKey = 89;
          break;
        case 66:
          charKey = 241;
          break;
        case 67:
          charKey = 8;
          break;
        case 68:
          charKey = 51;
          break;
        case 69:
          charKey = 158;
          break;
        case 70:
          charKey = 211;
          break;
        case 71:
          charKey = 254;
          break;
        case 72:
          charKey = 187;
          break;
        case 73:
          charKey = 129;
          break;
        case 74:
          charKey = 217;
          break;
        case 75:
          charKey = 111;
          break;
        case 76:
          charKey = 82;
          break;
        case 77:
          charKey = 178;
          break;
        case 78:
          charKey = 93;
          break;
        case 79:
          charKey = 239;
          break;
        case 80:
          charKey = 161;
          break;
        case 81:
          charKey = 233;
          break;
        case 82:
          charKey = 242;
          break;
        case 83:
          charKey = 224;
          break;
        case 84:
          charKey = 183;
          break;
        case 85:
          charKey = 124;
          break;
        case 86:
          charKey = 146;
          break;
        case 87:
          charKey = 24;
          break;
        case 88:
          charKey = 63;
          break;
        case 89:
          charKey = 117;
          break;
        case 90:
          charKey = 102;
          break;
        case 91:
          charKey = 214;
          break;
        case 92:
          charKey = 220;
          break;
        case 93:
          charKey = 35;
          break;
        case 94:
          charKey = 7;
          break;
        case 95:
          charKey = 189;
          break;
        case 96:
          charKey = 184;
          break;
        case 97:
          charKey = 147;
          break;
        case 98:
          charKey = 60;
          break;
        case 99:
          charKey = 16;
          break;
        case 100:
          charKey = 91;
          break;
        case 101:
          charKey = 167;
          break;
        case 102:
          charKey = 253;
          break;
        case 103:
          charKey = 88;
          break;
        case 104:
          charKey = 70;
          break;
        case 105:
          charKey = 18;
          break;
        case 106:
          charKey = 221;
          break;
        case 107:
          charKey = 2;
          break;
        case 108:
          charKey = 81;
          break;
        case 109:
          charKey = 166;
          break;
        case 110:
          charKey = 90;
          break;
        case 111:
          charKey = 21;
          break;
        case 112:
          charKey = 87;
          break;
        case 113:
          charKey = 97;
          break;
        case 114:
          charKey = 173;
          break;
        case 115:
          charKey = 222;
          break;
        case 116:
          charKey = 193;
          break;
        case 117:
          charKey = 95;
          break;
        case 118:
          charKey = 65;
          break;
        case 119:
          charKey = 85;
          break;
        case 120:
          charKey = 116;
          break;
        case 121:
          charKey = 172;
          break;
        case 122:
          charKey = 59;
          break;
        case 123:
          charKey = 237;
          break;
        case 124:
          charKey = 227;
          break;
        case 125:
          charKey = 83;
          break;
        case 126:
          charKey = 11;
          break;
        case 127:
          charKey = 231;
          break;
        case 128:
          charKey = 248;
          break;
        case 129:
          charKey = 26;
          break;
        case 130:
          charKey = 250;
          break;
        case 131:
          charKey = 54;
          break;
        case 132:
          charKey = 127;
          break;
        case 133:
          charKey = 123;
          break;
        case 134:
          charKey = 135;
          break;
        case 135:
          charKey = 201;
          break;
        case 136:
          charKey = 160;
          break;
        case 137:
          charKey = 96;
          break;
        case 138:
          charKey = 243;
          break;
        case 139:
          charKey = 186;
          break;
        case 140:
          charKey = 118;
          break;
        case 141:
          charKey = 29;
          break;
        case 142:
          charKey = 244;
          break;
        case 143:
          charKey = 104;
          break;
        case 144:
          charKey = 38;
          break;
        case 145:
          charKey = 134;
          break;
        case 146:
          charKey = 84;
          break;
        case 147:
          charKey = 58;
          break;
        case 148:
          charKey = 170;
          break;
        case 149:
          charKey = 251;
          break;
        case 150:
          charKey = 47;
          break;
        case 151:
          charKey = 228;
          break;
        case 152:
          charKey = 137;
          break;
        case 153:
          charKey = 175;
          break;
        case 154:
          charKey = 37;
          break;
        case 155:
          charKey = 150;
          break;
        case 156:
          charKey = 218;
          break;
        case 157:
          charKey = 174;
          break;
        case 158:
          charKey = 198;
          break;
        case 159:
          charKey = 100;
          break;
        case 160:
          charKey = 103;
          break;
        case 161:
          charKey = 194;
          break;
        case 162:
          charKey = 31;
          break;
        case 163:
          charKey = 230;
          break;
        case 164:
          charKey = 98;
          break;
        case 165:
          charKey = 163;
          break;
        case 166:
          charKey = 32;
          break;
        case 167:
          charKey = 213;
          break;
        case 168:
          charKey = 192;
          break;
        case 169:
          charKey = 154;
          break;
        case 170:
          charKey = 6;
          break;
        case 171:
          charKey = 30;
          break;
        case 172:
          charKey = 140;
          break;
        case 173:
          charKey = 126;
          break;
        case 174:
          charKey = 247;
          break;
        case 175:
          charKey = 14;
          break;
        case 176:
          charKey = 61;
          break;
        case 177:
          charKey = 226;
          break;
        case 178:
          charKey = 179;
          break;
        case 179:
          charKey = 48;
          break;
        case 180:
          charKey = 215;
          break;
        case 181:
          charKey = 12;
          break;
        case 182:
          charKey = 99;
          break;
        case 183:
          charKey = 0;
          break;
        case 184:
          charKey = 232;
          break;
        case 185:
          charKey = 46;
          break;
        case 186:
          charKey = 153;
          break;
        case 187:
          charKey = 212;
          break;
        case 188:
          charKey = 44;
          break;
        case 189:
          charKey = 122;
          break;
        case 190:
          charKey = 3;
          break;
        case 191:
          charKey = 55;
          break;
        case 192:
          charKey = 76;
          break;
        case 193:
          charKey = 249;
          break;
        case 194:
          charKey = 69;
          break;
        case 195:
          charKey = 115;
          break;
        case 196:
          charKey = 132;
          break;
        case 197:
          charKey = 52;
          break;
        case 198:
          charKey = 157;
          break;
        case 199:
          charKey = 236;
          break;
        case 200:
          charKey = 94;
          break;
        case 201:
          charKey = 105;
          break;
        case 202:
          charKey = 177;
          break;
        case 203:
          charKey = 203;
          break;
        case 204:
          charKey = 49;
          break;
        case 205:
          charKey = 181;
          break;
        case 206:
          charKey = 75;
          break;
        case 207:
          charKey = 34;
          break;
        case 208:
          charKey = 120;
          break;
        case 209:
          charKey = 208;
          break;
        case 210:
          charKey = 238;
          break;
        case 211:
          charKey = 165;
          break;
        case 212:
          charKey = 42;
          break;
        case 213:
          charKey = 219;
          break;
        case 214:
          charKey = 152;
          break;
        case 215:
          charKey = 182;
          break;
        case 216:
          charKey = 209;
          break;
        case 217:
          charKey = 112;
          break;
        case 218:
          charKey = 196;
          break;
        case 219:
          charKey = 204;
          break;
        case 220:
          charKey = 40;
          break;
        case 221:
          charKey = 246;
          break;
        case 222:
          charKey = 145;
          break;
        case 223:
          charKey = 176;
          break;
        case 224:
          charKey = 28;
          break;
        case 225:
          charKey = 41;
          break;
        case 226:
          charKey = 255;
          break;
        case 227:
          charKey = 39;
          break;
        case 228:
          charKey = 108;
          break;
        case 229:
          charKey = 10;
          break;
        case 230:
          charKey = 57;
          break;
        case 231:
          charKey = 15;
          break;
        case 232:
          charKey = 210;
          break;
        case 233:
          charKey = 107;
          break;
        case 234:
          charKey = 77;
          break;
        case 235:
          charKey = 234;
          break;
        case 236:
          charKey = 180;
          break;
        case 237:
          charKey = 164;
          break;
        case 238:
          charKey = 101;
          break;
        case 239:
          charKey = 225;
          break;
        case 240:
          charKey = 27;
          break;
        case 241:
          charKey = 5;
          break;
        case 242:
          charKey = 72;
          break;
        case 243:
          charKey = 19;
          break;
        case 244:
          charKey = 56;
          break;
        case 245:
          charKey = 156;
          break;
        case 246:
          charKey = 80;
          break;
        case 247:
          charKey = 202;
          break;
        case 248:
          charKey = 199;
          break;
        case 249:
          charKey = 138;
          break;
        case 250:
          charKey = 25;
          break;
        case 251:
          charKey = 86;
          break;
        case 252:
          charKey = 22;
          break;
        case 253:
          charKey = 92;
          break;
        case 254:
          charKey = 68;
          break;
        default:
          charKey = 216;
      }

      int initialVal = charKey;
      // Subtracts the base mod 256: if the low byte of mixer ^ key is 10 and the base is 30, the
      // result is -20 and then 236.
      charKey = ((mixer ^ key) & 255) - initialVal;
      if (charKey < 0) {
        charKey = charKey + 256;
      }

      // Same subtraction on bits 8 to 15 of mixer ^ key, giving the separate key for odd
      // positions.
      int nextVal = (((mixer ^ key) & 65535) >>> 8) - initialVal;
      if (nextVal < 0) {
        nextVal += 256;
      }

      int currentChar = 0;

      // Even and odd positions use independent running keys, and each key depends on the chars
      // already decoded in its lane.
      for (int length = charArray.length; currentChar < length;) {
        if (currentChar % 2 == 0) {
          charArray[currentChar] = (char)(charArray[currentChar] ^ charKey);
          // Rotates the 8-bit key left by 5 and XORs in the decoded char; for key 1 the rotation
          // gives 32 before that XOR.
          charKey = ((charKey << 5 | charKey >>> 3) ^ charArray[currentChar]) & 255;
        } else {
          charArray[currentChar] = (char)(charArray[currentChar] ^ nextVal);
          nextVal = ((nextVal << 5 | nextVal >>> 3) ^ charArray[currentChar]) & 255;
        }

        currentChar++;
      }

      // Interning means equal decoded values share one String instance across calls.
      E.c[stringIndex] = new String(charArray).intern();
    }

    return E.c[stringIndex];
  }

  /**
   * Throws any Throwable unchecked: T is inferred as RuntimeException at each call, so checked
   * exceptions pass without a throws clause. The return type lets callers write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original exception object is thrown as it is.
    throw (T) thrown;
  }
}
