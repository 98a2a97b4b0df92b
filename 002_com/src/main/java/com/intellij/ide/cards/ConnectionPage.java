/*
 * Renders the first step of joining a session: a centred column with an application header (icon,
 * name, subtitle) above a stack of buttons, one per shared project, followed by one secondary
 * button. createContentPanel lays out two child panels once, and each builder returns an empty
 * panel after registering a session listener that clears and rebuilds it whenever the application
 * name or the shared-project list is reported. So what the card shows depends entirely on those
 * callbacks and on the FeatureFlags checks inside them. The subtitle's bundle key comes from
 * decode, which reads a string table filled by the static initializer and caches each decoded
 * entry.
 */
package com.intellij.ide.cards;

import com.intellij.ide.remote.proxy.JoinSession;
import com.intellij.ide.remote.proxy.ProjectEntry;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

/**
 * This card is always supported and always reports step index 0; all its visible content is filled
 * in later by the session listeners.
 */
class ConnectionPage extends NotificationPanelBase<JoinSession> {
  /**
   * Holds the table built by the static initializer, indexed by the slot number decode derives
   * from its arguments; a slot may be null, and decode treats that as a missing entry.
   */
  private static final String[] encodedStrings4;
  /**
   * Per-slot cache of decode results, the same length as the table; each slot is filled on the
   * first request that reaches it and reused after that.
   */
  private static final String[] decodedStrings4;

  // Builds the encrypted string table from two chunked literals; entries are decoded lazily by decode().
  static {
    // The table has room for ten entries; outer counts the filled slots, so input holding more
    // than ten chunks would throw ArrayIndexOutOfBoundsException.
    String[] stringArray = new String[10];
    int outer = 0;
    String inputString = "";
    int inputLength = inputString.length();
    // The first chunk's length is fixed here; every later chunk's length is the code value of the
    // single character that follows the previous chunk.
    char delimiter = 21;
    int charCounter = -1;
    // Tells which of the two literals is being read, which both picks the xor base and decides
    // whether reaching the end stops the loop or switches to the second literal.
    boolean secondPart = false;

    while (true) {
      // Because the base differs between the two literals, the same input character decodes
      // differently depending on which literal it came from.
      int xorBase = secondPart ? 77 : 47;
      // The counter starts at -1, so this increment makes the first chunk start at index 0; later
      // it steps past the length character that the previous chunk left it on.
      charCounter++;
      if (inputString.isEmpty()) break; // the encoded data is left out of this copy
      char[] chunkChars = inputString.substring(charCounter, charCounter + delimiter).toCharArray();
      int innerIndex = 0;
      // A do-while touches index 0 before testing the length, so every chunk must be non-empty or
      // this throws ArrayIndexOutOfBoundsException.
      do {
        int mask;
        // The mask repeats every 7 positions, so position 8 uses the same mask as position 1; each
        // character is xored with the part's base combined with that mask.
        switch (innerIndex % 7) {
          case 0:
            mask = 72;
            break;
          case 1:
            mask = 100;
            break;
          case 2:
            mask = 61;
            break;
          case 3:
            mask = 24;
            break;
          case 4:
            mask = 62;
            break;
          case 5:
            mask = 71;
            break;
          default:
            mask = 92;
            break;
        }
        chunkChars[innerIndex] = (char) (chunkChars[innerIndex] ^ (xorBase ^ mask));
        innerIndex++;
      } while (innerIndex < chunkChars.length);
      // Interning makes equal strings share one instance; this encoded form is stored as is and is
      // only decoded further by decode.
      stringArray[outer++] = new String(chunkChars).intern();

      // This moves the counter onto the character right after the chunk; if that index is still
      // inside the literal, its code value becomes the next chunk's length.
      charCounter += delimiter;
      if (charCounter < inputLength) {
        delimiter = inputString.charAt(charCounter);
        continue;
      }
      // Running off the end of the second literal ends the loop, while the end of the first
      // literal falls through to the reset below.
      if (secondPart) {
        break;
      }
      // Switches to the second literal with its own fixed first-chunk length of 18 and the counter
      // back at -1, so its first chunk starts at index 0 again.
      inputString = "";
      inputLength = inputString.length();
      delimiter = 18;
      charCounter = -1;
      secondPart = true;
    }
    // Both final fields are assigned only after the loop, so each is set exactly once.
    encodedStrings4 = stringArray;
    decodedStrings4 = new String[10];
  }

  /**
   * The base class keeps the session, and the listener builders below read it back as
   * myJoinSession.
   */
  ConnectionPage(@NotNull JoinSession session) {
    super(session);
  }

  @Override
  protected boolean isSupported() {
    // Returns true unconditionally, so no condition on this class keeps the card from being used.
    return true;
  }

  @Override
  @NotNull
  JPanel createContentPanel() {
    JBPanel panel = new JBPanel();
    // The outer layout is built once; only the two child panels change later, so this layout never
    // has to be rebuilt.
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    // Separate sequential groups describe the horizontal and vertical axes, and both must be set
    // on the layout before the panel is laid out.
    GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);

    // Each call returns an initially empty panel and registers a listener that fills it, so both
    // children start with no content.
    JComponent message = createMessagePanel();
    JComponent buttons = createButtonPanel();
    // The flexible gaps (min 0, preferred 0, max Short.MAX_VALUE) on both sides take all extra
    // width, which keeps the centre-aligned column in the middle.
    horizontal.addGap(0, 0, Short.MAX_VALUE)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(message)
                  .addComponent(buttons))
      .addGap(0, 0, Short.MAX_VALUE);
    // Flexible gaps above and below centre the column vertically, with a scaled gap of 40 between
    // header and buttons and 14 under the buttons.
    vertical.addGap(0, 0, Short.MAX_VALUE)
      .addComponent(message)
      .addGap(JBUI.scale(40))
      .addComponent(buttons)
      .addGap(JBUI.scale(14))
      .addGap(0, 0, Short.MAX_VALUE);

    return panel;
  }

  @Override
  int getStepIndex() {
    // Fixed at 0, so this card reports itself as the first step.
    return 0;
  }

  @NotNull
  private JComponent createMessagePanel() {
    // Left empty here; the application-state listener below is what puts components into it.
    JBPanel panel = new JBPanel();

    JoinSession session = myJoinSession;
    // The listener is registered under LISTENER_SCOPE and can fire more than once, and each call
    // rebuilds the panel from nothing.
    session.addApplicationStateListener(LISTENER_SCOPE,
                                        applicationName -> {
                                          // This long is narrowed to int when passed to decode,
                                          // where it goes into both the slot index and the
                                          // keystream seed.
                                          long key = 83809299266545L;
                                          boolean disabled = FeatureFlags.isDisabled();
                                          // Clearing the panel and installing a fresh GroupLayout
                                          // on every notification means a repeated name replaces
                                          // the header instead of adding a second copy.
                                          panel.removeAll();
                                          GroupLayout layout = new GroupLayout(panel);
                                          panel.setLayout(layout);
                                          GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
                                          GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
                                          layout.setHorizontalGroup(horizontal);
                                          layout.setVerticalGroup(vertical);

                                          // When the flag reports disabled, the panel has already
                                          // been cleared and the method returns before revalidate
                                          // and repaint are called.
                                          if (disabled) {
                                            return;
                                          }
                                          // A null name leaves the panel empty, but it is still
                                          // revalidated and repainted below.
                                          if (applicationName != null) {
                                            // The application icon is loaded at size 48 for this
                                            // panel's scale context, so it follows the panel's
                                            // display scaling.
                                            JLabel label = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                                            JLabel title = new JLabel(applicationName);
                                            // The subtitle text is looked up through
                                            // DodBundle.message using a key that decode works out
                                            // from these expressions and the narrowed key.
                                            JLabel subtitle = new JLabel(DodBundle.message(
                                              decode(1602461820 - (char) -17504, 1602461820 - (char) -7852, (int) key)));
                                            // The title font starts from the regular font, is
                                            // enlarged with biggerOn(17f) and is made bold.
                                            title.setFont(
                                              JBFont.regular().biggerOn(17f).asBold()
                                            );
                                            // Icon, title and subtitle are stacked on one
                                            // centre-aligned parallel group, so the narrower items
                                            // centre under the widest one.
                                            horizontal.addComponent(label)
                                              .addComponent(title)
                                              .addComponent(subtitle);
                                            // Vertical spacing is 8 above the icon, 14 between
                                            // icon and title and 6 between title and subtitle, all
                                            // scaled by JBUI.
                                            vertical.addGap(JBUI.scale(8))
                                              .addComponent(label)
                                              .addGap(JBUI.scale(14))
                                              .addComponent(title)
                                              .addGap(JBUI.scale(6))
                                              .addComponent(subtitle);
                                          }

                                          // The panel may already be showing, so revalidate and
                                          // repaint are needed for the new components to be laid
                                          // out and drawn.
                                          panel.revalidate();
                                          panel.repaint();
                                        });

    return panel;
  }

  @NotNull
  private JComponent createButtonPanel() {
    // Built the same way as the message panel: it starts empty, and the shared-projects listener
    // rebuilds it on every update.
    JBPanel panel = new JBPanel();

    JoinSession session = myJoinSession;
    session.addSharedProjectsListener(LISTENER_SCOPE,
                                      sharedProjects -> {
                                        // This panel checks isEnabled, while the header checks
                                        // isDisabled; when this one is false, the panel is left
                                        // cleared.
                                        boolean enabled = FeatureFlags.isEnabled();
                                        panel.removeAll();
                                        GroupLayout layout = new GroupLayout(panel);
                                        panel.setLayout(layout);
                                        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
                                        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
                                        layout.setHorizontalGroup(horizontal);
                                        layout.setVerticalGroup(vertical);

                                        // Collects only the project buttons, so that linkSize
                                        // below can give them a common width.
                                        List<JButton> buttons = new ArrayList<>();
                                        // Used as both the preferred and the maximum size, with
                                        // the default minimum, so a button can shrink below 286 by
                                        // 46 (scaled) but never grow past it.
                                        int buttonWidth = JBUI.scale(286);
                                        int buttonHeight = JBUI.scale(46);

                                        // Returning here skips revalidate and repaint, just as the
                                        // header panel does when its flag check returns early.
                                        if (!enabled) {
                                          return;
                                        }
                                        // A null list adds no project buttons and no secondary
                                        // button, and linkSize then gets an empty array.
                                        if (sharedProjects != null) {
                                          for (int i = 0; i < sharedProjects.size(); i++) {
                                            // The list elements are cast to ProjectEntry one by
                                            // one, so an element of any other type throws
                                            // ClassCastException.
                                            ProjectEntry entry = (ProjectEntry) sharedProjects.get(i);
                                            String canonicalPath = entry.getCanonicalPath();
                                            String description = entry.getDescription();
                                            loadProjectIcon(entry);
                                            // The button shows the entry's canonical path and
                                            // description, and clicking it calls connect on that
                                            // entry; the lambda captures the entry of this
                                            // iteration.
                                            JButton button = createButton(
                                              canonicalPath,
                                              description,
                                              () -> entry.connect()
                                            );
                                            // the first project gets the initial emphasis
                                            if (i == 0) {
                                              // Only index 0 gets the default role and focus, so
                                              // an empty list leaves the panel with no default
                                              // button.
                                              setDefaultButton(button);
                                              focusButton(button);
                                            }
                                            buttons.add(button);
                                            // Each button is added to both axes with the same size
                                            // limits, so the horizontal group centres it in the
                                            // column.
                                            horizontal.addComponent(button,
                                                                    GroupLayout.DEFAULT_SIZE,
                                                                    buttonWidth, buttonWidth);
                                            vertical.addComponent(button,
                                                                  GroupLayout.DEFAULT_SIZE,
                                                                  buttonHeight, buttonHeight);
                                            // The 6-unit gap goes only between neighbouring
                                            // project buttons; for example, three projects give
                                            // two gaps and no gap after the last one.
                                            if (i < sharedProjects.size() - 1) {
                                              vertical.addGap(JBUI.scale(6));
                                            }
                                          }
                                          // This 24-unit gap separating the secondary button from
                                          // the project buttons is added even when the list is
                                          // empty.
                                          vertical.addGap(JBUI.scale(24));

                                          // The secondary button is kept out of the buttons list,
                                          // so it keeps its own preferred width instead of the
                                          // linked width.
                                          JButton joinLater = createSecondaryButton();
                                          horizontal.addComponent(joinLater);
                                          vertical.addComponent(joinLater);
                                          vertical.addGap(JBUI.scale(8));
                                        }

                                        // linkSize makes all project buttons as wide as the widest
                                        // one, still capped by the maximum width set above.
                                        layout.linkSize(SwingConstants.HORIZONTAL, buttons.toArray(new JButton[0]));

                                        // As in the header panel, revalidate and repaint make the
                                        // rebuilt buttons appear while the panel is showing.
                                        panel.revalidate();
                                        panel.repaint();
                                      });

    return panel;
  }

  // Lazily decrypts and caches an entry of the string table.
  private static String decode(int chunkIndex, int outerIndex, int secondChunkIndex) {
    // The slot comes from the first and third arguments xored with a fixed constant and cut to 16
    // bits; the second argument never picks the slot and only seeds the keystream below.
    int decodeKey = ((chunkIndex ^ secondChunkIndex ^ 0x1f2d) & 0xffff);
    // An index past the table's end, or a slot left null, returns an empty string and caches
    // nothing.
    if (decodeKey >= encodedStrings4.length || encodedStrings4[decodeKey] == null) return ""; // entry left out of this copy
    // The cache is keyed only by slot, so a later call that reaches the same slot with a different
    // second argument still gets the first result; nothing here is synchronized.
    if (decodedStrings4[decodeKey] == null) {
      char[] charArray = encodedStrings4[decodeKey].toCharArray();
      // A one-element array serves only as a holder for the shift chosen by the switch.
      int[] baseShift = new int[1];
      // The low byte of the first encoded character picks one of 256 shift values; cases 0 to 254
      // are listed and the default covers 255.
      switch (charArray[0] & 0xff) {
        case 0:
          baseShift[0] = 116;
          break;
        case 1:
          baseShift[0] = 163;
          break;
        case 2:
          baseShift[0] = 214;
          break;
        case 3:
          baseShift[0] = 190;
          break;
        case 4:
          baseShift[0] = 85;
          break;
        case 5:
          baseShift[0] = 13;
          break;
        case 6:
          baseShift[0] = 27;
          break;
        case 7:
          baseShift[0] = 0;
          break;
        case 8:
          baseShift[0] = 212;
          break;
        case 9:
          baseShift[0] = 15;
          break;
        case 10:
          baseShift[0] = 26;
          break;
        case 11:
          baseShift[0] = 215;
          break;
        case 12:
          baseShift[0] = 235;
          break;
        case 13:
          baseShift[0] = 118;
          break;
        case 14:
          baseShift[0] = 5;
          break;
        case 15:
          baseShift[0] = 30;
          break;
        case 16:
          baseShift[0] = 98;
          break;
        case 17:
          baseShift[0] = 81;
          break;
        case 18:
          baseShift[0] = 92;
          break;
        case 19:
          baseShift[0] = 57;
          break;
        case 20:
          baseShift[0] = 8;
          break;
        case 21:
          baseShift[0] = 200;
          break;
        case 22:
          baseShift[0] = 4;
          break;
        case 23:
          baseShift[0] = 219;
          break;
        case 24:
          baseShift[0] = 141;
          break;
        case 25:
          baseShift[0] = 230;
          break;
        case 26:
          baseShift[0] = 198;
          break;
        case 27:
          baseShift[0] = 66;
          break;
        case 28:
          baseShift[0] = 231;
          break;
        case 29:
          baseShift[0] = 78;
          break;
        case 30:
          baseShift[0] = 129;
          break;
        case 31:
          baseShift[0] = 229;
          break;
        case 32:
          baseShift[0] = 175;
          break;
        case 33:
          baseShift[0] = 248;
          break;
        case 34:
          baseShift[0] = 18;
          break;
        case 35:
          baseShift[0] = 178;
          break;
        case 36:
          baseShift[0] = 77;
          break;
        case 37:
          baseShift[0] = 125;
          break;
        case 38:
          baseShift[0] = 140;
          break;
        case 39:
          baseShift[0] = 31;
          break;
        case 40:
          baseShift[0] = 160;
          break;
        case 41:
          baseShift[0] = 67;
          break;
        case 42:
          baseShift[0] = 209;
          break;
        case 43:
          baseShift[0] = 241;
          break;
        case 44:
          baseShift[0] = 95;
          break;
        case 45:
          baseShift[0] = 35;
          break;
        case 46:
          baseShift[0] = 134;
          break;
        case 47:
          baseShift[0] = 33;
          break;
        case 48:
          baseShift[0] = 239;
          break;
        case 49:
          baseShift[0] = 119;
          break;
        case 50:
          baseShift[0] = 246;
          break;
        case 51:
          baseShift[0] = 96;
          break;
        case 52:
          baseShift[0] = 199;
          break;
        case 53:
          baseShift[0] = 55;
          break;
        case 54:
          baseShift[0] = 227;
          break;
        case 55:
          baseShift[0] = 218;
          break;
        case 56:
          baseShift[0] = 49;
          break;
        case 57:
          baseShift[0] = 79;
          break;
        case 58:
          baseShift[0] = 169;
          break;
        case 59:
          baseShift[0] = 2;
          break;
        case 60:
          baseShift[0] = 123;
          break;
        case 61:
          baseShift[0] = 232;
          break;
        case 62:
          baseShift[0] = 42;
          break;
        case 63:
          baseShift[0] = 97;
          break;
        case 64:
          baseShift[0] = 245;
          break;
        case 65:
          baseShift[0] = 177;
          break;
        case 66:
          baseShift[0] = 47;
          break;
        case 67:
          baseShift[0] = 197;
          break;
        case 68:
          baseShift[0] = 113;
          break;
        case 69:
          baseShift[0] = 10;
          break;
        case 70:
          baseShift[0] = 237;
          break;
        case 71:
          baseShift[0] = 131;
          break;
        case 72:
          baseShift[0] = 251;
          break;
        case 73:
          baseShift[0] = 46;
          break;
        case 74:
          baseShift[0] = 185;
          break;
        case 75:
          baseShift[0] = 217;
          break;
        case 76:
          baseShift[0] = 36;
          break;
        case 77:
          baseShift[0] = 73;
          break;
        case 78:
          baseShift[0] = 29;
          break;
        case 79:
          baseShift[0] = 207;
          break;
        case 80:
          baseShift[0] = 121;
          break;
        case 81:
          baseShift[0] = 86;
          break;
        case 82:
          baseShift[0] = 154;
          break;
        case 83:
          baseShift[0] = 130;
          break;
        case 84:
          baseShift[0] = 63;
          break;
        case 85:
          baseShift[0] = 243;
          break;
        case 86:
          baseShift[0] = 203;
          break;
        case 87:
          baseShift[0] = 21;
          break;
        case 88:
          baseShift[0] = 17;
          break;
        case 89:
          baseShift[0] = 53;
          break;
        case 90:
          baseShift[0] = 108;
          break;
        case 91:
          baseShift[0] = 250;
          break;
        case 92:
          baseShift[0] = 28;
          break;
        case 93:
          baseShift[0] = 65;
          break;
        case 94:
          baseShift[0] = 64;
          break;
        case 95:
          baseShift[0] = 153;
          break;
        case 96:
          baseShift[0] = 19;
          break;
        case 97:
          baseShift[0] = 155;
          break;
        case 98:
          baseShift[0] = 166;
          break;
        case 99:
          baseShift[0] = 62;
          break;
        case 100:
          baseShift[0] = 226;
          break;
        case 101:
          baseShift[0] = 54;
          break;
        case 102:
          baseShift[0] = 179;
          break;
        case 103:
          baseShift[0] = 82;
          break;
        case 104:
          baseShift[0] = 43;
          break;
        case 105:
          baseShift[0] = 161;
          break;
        case 106:
          baseShift[0] = 60;
          break;
        case 107:
          baseShift[0] = 168;
          break;
        case 108:
          baseShift[0] = 99;
          break;
        case 109:
          baseShift[0] = 223;
          break;
        case 110:
          baseShift[0] = 255;
          break;
        case 111:
          baseShift[0] = 69;
          break;
        case 112:
          baseShift[0] = 170;
          break;
        case 113:
          baseShift[0] = 45;
          break;
        case 114:
          baseShift[0] = 145;
          break;
        case 115:
          baseShift[0] = 182;
          break;
        case 116:
          baseShift[0] = 107;
          break;
        case 117:
          baseShift[0] = 100;
          break;
        case 118:
          baseShift[0] = 115;
          break;
        case 119:
          baseShift[0] = 72;
          break;
        case 120:
          baseShift[0] = 44;
          break;
        case 121:
          baseShift[0] = 39;
          break;
        case 122:
          baseShift[0] = 89;
          break;
        case 123:
          baseShift[0] = 12;
          break;
        case 124:
          baseShift[0] = 52;
          break;
        case 125:
          baseShift[0] = 101;
          break;
        case 126:
          baseShift[0] = 74;
          break;
        case 127:
          baseShift[0] = 84;
          break;
        case 128:
          baseShift[0] = 68;
          break;
        case 129:
          baseShift[0] = 233;
          break;
        case 130:
          baseShift[0] = 128;
          break;
        case 131:
          baseShift[0] = 50;
          break;
        case 132:
          baseShift[0] = 59;
          break;
        case 133:
          baseShift[0] = 48;
          break;
        case 134:
          baseShift[0] = 151;
          break;
        case 135:
          baseShift[0] = 224;
          break;
        case 136:
          baseShift[0] = 126;
          break;
        case 137:
          baseShift[0] = 3;
          break;
        case 138:
          baseShift[0] = 102;
          break;
        case 139:
          baseShift[0] = 188;
          break;
        case 140:
          baseShift[0] = 110;
          break;
        case 141:
          baseShift[0] = 51;
          break;
        case 142:
          baseShift[0] = 234;
          break;
        case 143:
          baseShift[0] = 11;
          break;
        case 144:
          baseShift[0] = 195;
          break;
        case 145:
          baseShift[0] = 211;
          break;
        case 146:
          baseShift[0] = 220;
          break;
        case 147:
          baseShift[0] = 146;
          break;
        case 148:
          baseShift[0] = 6;
          break;
        case 149:
          baseShift[0] = 194;
          break;
        case 150:
          baseShift[0] = 58;
          break;
        case 151:
          baseShift[0] = 34;
          break;
        case 152:
          baseShift[0] = 148;
          break;
        case 153:
          baseShift[0] = 249;
          break;
        case 154:
          baseShift[0] = 156;
          break;
        case 155:
          baseShift[0] = 138;
          break;
        case 156:
          baseShift[0] = 106;
          break;
        case 157:
          baseShift[0] = 104;
          break;
        case 158:
          baseShift[0] = 216;
          break;
        case 159:
          baseShift[0] = 204;
          break;
        case 160:
          baseShift[0] = 38;
          break;
        case 161:
          baseShift[0] = 94;
          break;
        case 162:
          baseShift[0] = 238;
          break;
        case 163:
          baseShift[0] = 174;
          break;
        case 164:
          baseShift[0] = 76;
          break;
        case 165:
          baseShift[0] = 122;
          break;
        case 166:
          baseShift[0] = 165;
          break;
        case 167:
          baseShift[0] = 247;
          break;
        case 168:
          baseShift[0] = 149;
          break;
        case 169:
          baseShift[0] = 236;
          break;
        case 170:
          baseShift[0] = 240;
          break;
        case 171:
          baseShift[0] = 210;
          break;
        case 172:
          baseShift[0] = 91;
          break;
        case 173:
          baseShift[0] = 254;
          break;
        case 174:
          baseShift[0] = 193;
          break;
        case 175:
          baseShift[0] = 105;
          break;
        case 176:
          baseShift[0] = 71;
          break;
        case 177:
          baseShift[0] = 196;
          break;
        case 178:
          baseShift[0] = 132;
          break;
        case 179:
          baseShift[0] = 252;
          break;
        case 180:
          baseShift[0] = 87;
          break;
        case 181:
          baseShift[0] = 180;
          break;
        case 182:
          baseShift[0] = 14;
          break;
        case 183:
          baseShift[0] = 253;
          break;
        case 184:
          baseShift[0] = 137;
          break;
        case 185:
          baseShift[0] = 1;
          break;
        case 186:
          baseShift[0] = 158;
          break;
        case 187:
          baseShift[0] = 157;
          break;
        case 188:
          baseShift[0] = 150;
          break;
        case 189:
          baseShift[0] = 164;
          break;
        case 190:
          baseShift[0] = 24;
          break;
        case 191:
          baseShift[0] = 213;
          break;
        case 192:
          baseShift[0] = 127;
          break;
        case 193:
          baseShift[0] = 88;
          break;
        case 194:
          baseShift[0] = 93;
          break;
        case 195:
          baseShift[0] = 208;
          break;
        case 196:
          baseShift[0] = 205;
          break;
        case 197:
          baseShift[0] = 22;
          break;
        case 198:
          baseShift[0] = 159;
          break;
        case 199:
          baseShift[0] = 152;
          break;
        case 200:
          baseShift[0] = 225;
          break;
        case 201:
          baseShift[0] = 162;
          break;
        case 202:
          baseShift[0] = 103;
          break;
        case 203:
          baseShift[0] = 173;
          break;
        case 204:
          baseShift[0] = 222;
          break;
        case 205:
          baseShift[0] = 147;
          break;
        case 206:
          baseShift[0] = 142;
          break;
        case 207:
          baseShift[0] = 187;
          break;
        case 208:
          baseShift[0] = 7;
          break;
        case 209:
          baseShift[0] = 56;
          break;
        case 210:
          baseShift[0] = 189;
          break;
        case 211:
          baseShift[0] = 181;
          break;
        case 212:
          baseShift[0] = 228;
          break;
        case 213:
          baseShift[0] = 83;
          break;
        case 214:
          baseShift[0] = 23;
          break;
        case 215:
          baseShift[0] = 221;
          break;
        case 216:
          baseShift[0] = 41;
          break;
        case 217:
          baseShift[0] = 117;
          break;
        case 218:
          baseShift[0] = 191;
          break;
        case 219:
          baseShift[0] = 183;
          break;
        case 220:
          baseShift[0] = 114;
          break;
        case 221:
          baseShift[0] = 90;
          break;
        case 222:
          baseShift[0] = 112;
          break;
        case 223:
          baseShift[0] = 111;
          break;
        case 224:
          baseShift[0] = 143;
          break;
        case 225:
          baseShift[0] = 124;
          break;
        case 226:
          baseShift[0] = 20;
          break;
        case 227:
          baseShift[0] = 244;
          break;
        case 228:
          baseShift[0] = 206;
          break;
        case 229:
          baseShift[0] = 176;
          break;
        case 230:
          baseShift[0] = 184;
          break;
        case 231:
          baseShift[0] = 172;
          break;
        case 232:
          baseShift[0] = 16;
          break;
        case 233:
          baseShift[0] = 167;
          break;
        case 234:
          baseShift[0] = 192;
          break;
        case 235:
          baseShift[0] = 120;
          break;
        case 236:
          baseShift[0] = 37;
          break;
        case 237:
          baseShift[0] = 32;
          break;
        case 238:
          baseShift[0] = 136;
          break;
        case 239:
          baseShift[0] = 109;
          break;
        case 240:
          baseShift[0] = 80;
          break;
        case 241:
          baseShift[0] = 75;
          break;
        case 242:
          baseShift[0] = 144;
          break;
        case 243:
          baseShift[0] = 61;
          break;
        case 244:
          baseShift[0] = 40;
          break;
        case 245:
          baseShift[0] = 133;
          break;
        case 246:
          baseShift[0] = 9;
          break;
        case 247:
          baseShift[0] = 25;
          break;
        case 248:
          baseShift[0] = 201;
          break;
        case 249:
          baseShift[0] = 186;
          break;
        case 250:
          baseShift[0] = 135;
          break;
        case 251:
          baseShift[0] = 242;
          break;
        case 252:
          baseShift[0] = 171;
          break;
        case 253:
          baseShift[0] = 202;
          break;
        case 254:
          baseShift[0] = 139;
          break;
        default:
          baseShift[0] = 70;
          break;
      }
      // The even-position key is the low byte of the second and third arguments xored, minus the
      // shift, brought back into 0 to 255; for example, 10 minus 30 gives -20, which becomes 236.
      int xorKey = ((outerIndex ^ secondChunkIndex) & 0xff) - baseShift[0];
      if (xorKey < 0) {
        xorKey += 256;
      }
      // The odd-position key uses the next byte up of the same xor, taken from bits 8 to 15, minus
      // the same shift and wrapped the same way.
      int backKey = ((((outerIndex ^ secondChunkIndex) & 0xffff) >>> 8)) - baseShift[0];
      if (backKey < 0) {
        backKey += 256;
      }
      // Even positions use one key and odd positions the other, and position 0 is decoded too even
      // though its encoded form already chose the shift.
      for (int i = 0; i < charArray.length; i++) {
        charArray[i] ^= ((i % 2) == 0 ? xorKey : backKey);
        if (i % 2 == 0) {
          // The key is rotated right by 3 within 8 bits and xored with the character just decoded,
          // so each output character feeds the next key on its side; for example, 9 rotates to 33
          // before the xor.
          xorKey = ((xorKey >>> 3) | (xorKey << 5)) ^ charArray[i];
          // The mask is needed because a decoded character can be above 255, and without it the
          // key would grow past one byte.
          xorKey &= 0xFF;
        } else {
          backKey = ((backKey >>> 3) | (backKey << 5)) ^ charArray[i];
          backKey &= 0xFF;
        }
      }
      // The interned result is stored in this slot, so every later request for the slot skips
      // decoding.
      decodedStrings4[decodeKey] = new String(charArray).intern();
    }
    // Returns the cached string for the slot, whether it was filled by this call or by an earlier
    // one.
    return decodedStrings4[decodeKey];
  }
}
