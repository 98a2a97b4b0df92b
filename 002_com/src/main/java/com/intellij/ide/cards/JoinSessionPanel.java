/*
 * Builds the Swing panel for joining a remote session. It holds a label and a URL field, a section
 * with three action buttons, a separator and a help section, all inside a LoadingDecorator. The
 * constructor registers two listeners on the JoinRequest. Card events are checked by a validator
 * and stored as flags, and paired start and stop events set two more flags before a refresh. The
 * private boolean flags are the shared state: updateLoading starts or stops the indicator from
 * them, and updateButtons sets which controls are enabled. applyUrl and setUrlText guard their
 * changes with a flag so they are not re-entered. Most members are reached through
 * ReflectionHelper, with each call's key derived by XOR.
 */
package com.intellij.ide.cards;

import com.intellij.ide.licensing.BaseService;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.SessionModel;
import com.intellij.ide.remote.proxy.CardEvent;
import com.intellij.ide.remote.proxy.JoinRequest;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Panel bound to one JoinRequest, which is handed to BasePanel. The final fields are assigned once
 * in the constructor. The boolean flags change later as listeners, callbacks and refreshes run.
 */
class JoinSessionPanel extends BasePanel<JoinRequest> {
  @NotNull private final SessionModel sessionModel = new SessionModel();
  @NotNull private final JButton connectButton;
  @Nullable private final JButton cancelButton;
  @NotNull private final JButton copyButton;
  @NotNull private final JButton retryButton;
  @NotNull private final JBTextField urlField;
  @NotNull private final JButton helpButton;

  /**
   * Wraps the GroupLayout content panel; the panel adds only the decorator's component, so showing
   * or hiding the loading overlay never touches the layout of the content.
   */
  @NotNull private final LoadingDecorator loadingDecorator;

  /**
   * None of the flags from here down is read or written by name in this class; every access goes
   * through a ReflectionHelper field lookup by numeric id, so searching for a flag's name will not
   * find its uses.
   */
  private boolean connecting;
  private boolean loading;
  private boolean urlValid;
  private boolean cancelled;
  private boolean connected;
  private boolean busy;
  private boolean urlChanging;

  /**
   * Builds the whole component tree and registers every listener in one pass. The key parameter is
   * never sent to a call as is: each step gets key XOR its own constant, and a throwable from any
   * step leaves the constructor unchecked through rethrow$, aborting construction.
   */
  JoinSessionPanel(@NotNull ComponentContext componentContext,
                   @NotNull long key,
                   @NotNull JoinRequest request,
                   @NotNull Disposable model) {
    // checkArguments runs inside the super call's argument list, so null arguments fail before
    // anything else. Its result, key XOR 0x17aed5caad9d, is split into the bits above the low byte
    // (>>> 8) and the low byte itself. Example: if that XOR gives 0x1234, the superclass receives
    // 0x12 and (byte) 0x34.
    super(checkArguments(componentContext, key, request, model) >>> 8,
          (byte) (int) ((key ^ 0x17aed5caad9dL) << 56 >>> 56), request);
    // One key per reflective call, each XORed with a distinct constant; swapping two of these
    // lines would hand a call the wrong key.
    long panelKey = key ^ 0x38817a3cf765L;
    long messageKey = key ^ 0x3f242961cd0aL;
    long fieldKey = key ^ 0x7f0934c0a2bcL;
    long connectKey = key ^ 0x26e93c504b8fL;
    long cancelKey = key ^ 0x48253582da3fL;
    long buttonKey = key ^ 0x6bd2c5844535L;
    long helpKey = key ^ 0x3f7813028a97L;
    long sectionKey = key ^ 0x54f88de33b90L;
    long urlKey = key ^ 0x58b25a77e4dcL;
    long listenerSeed = key ^ 0x70cbf1b2a3faL;
    // The listener seed is split the same way as the super call's key: listenerKey holds the bits
    // above the low byte and listenerKeyLow holds that byte, and both are passed to the card-event
    // listener registration.
    long listenerKey = listenerSeed >>> 8;
    int listenerKeyLow = (int) (listenerSeed << 56 >>> 56);
    long stateListenerKey = key ^ 0x260d0ccc62ccL;
    // Read once here and tested only at the very end, where the extra BaseService call runs when
    // key is non-negative and this value was false.
    boolean active = CardPanel.isActive();
    try {
      // The content panel comes from a static factory resolved by id and given a GridBagLayout;
      // setLayout with the GroupLayout further down replaces that layout.
      Object[] panelArgs = ReflectionHelper.pack(new GridBagLayout(), panelKey);
      Method createPanel = ReflectionHelper.method(3190497110367201L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException rethrows the exception the invoked method itself
        // threw, not the reflection wrapper. Every reflective call in this file repeats this, and
        // the outer catch then passes the exception on unchecked through rethrow$.
        throw e.getTargetException();
      }
      JBPanel contentPanel = panel;
      // A 1x1 GridLayout makes the single child, the decorator's component, fill the whole panel.
      setLayout(new GridLayout(1, 1));
      // 300 is the delay in milliseconds before the overlay appears, so a load that ends sooner
      // shows no indicator; model is the parent Disposable tying the decorator's lifetime to it.
      loadingDecorator = new LoadingDecorator(contentPanel, model, 300);
      // The decorator is read back through a field lookup by id rather than through the field just
      // assigned; the same id is used again when its component is added.
      LoadingDecorator decorator = (LoadingDecorator) ReflectionHelper.field(91193470847705030L, key)
        .get(this);
      // Every label, placeholder and button text comes from the same static lookup id. It is
      // called with a string from decodeString, messageKey and no format arguments, and only the
      // decodeString arguments differ from one text to the next.
      Object[] loadingTextArgs = ReflectionHelper.pack(decodeString(-183235860 + -(char) -15654, 183235860 + (char) -23272,
        (int) key), messageKey, new Object[0]);
      Method loadingTextMethod = ReflectionHelper.method(275054588901036021L, key);
      String loadingText;
      try {
        loadingText = (String) loadingTextMethod.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      decorator.setLoadingText(loadingText);
      // The decorator's component is added instead of contentPanel, so the overlay covers
      // everything inside it.
      add(((LoadingDecorator) ReflectionHelper.field(91193470847705030L, key).get(this)).getComponent());
      // GroupLayout needs both a horizontal and a vertical group. They are created empty and set
      // here, then filled once all children exist, which works because the groups are changed in
      // place.
      GroupLayout layout = new GroupLayout(contentPanel);
      contentPanel.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      Object[] labelTextArgs = ReflectionHelper.pack(decodeString(-183235860 + -(char) -15655, 183235860 + (char) -4767,
        (int) key), messageKey, new Object[0]);
      Method labelTextMethod = ReflectionHelper.method(275054588901036021L, key);
      String labelText;
      try {
        labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      // 30 is the column count, which fixes the field's preferred width.
      urlField = new JBTextField(30);
      // A static setup call receives fieldKey and the text field, read back by its field id. It
      // runs before the placeholder and the label association are applied.
      Object[] fieldSetupArgs = ReflectionHelper.pack(fieldKey,
        ReflectionHelper.field(91200613215093341L, key).get(this));
      Method fieldSetupMethod = ReflectionHelper.method(4102057291234986L, key);
      try {
        fieldSetupMethod.invoke(null, fieldSetupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      StatusText emptyText = ((JBTextField) ReflectionHelper.field(91200613215093341L, key).get(this))
        .getEmptyText();
      // The placeholder goes into the field's StatusText, which is only painted while the field is
      // empty and never becomes document content.
      Object[] placeholderArgs = ReflectionHelper.pack(decodeString(-183235860 + -(char) -15652, 183235860 + (char) -7108,
        (int) key), messageKey, new Object[0]);
      Method placeholderMethod = ReflectionHelper.method(275054588901036021L, key);
      String placeholder;
      try {
        placeholder = (String) placeholderMethod.invoke(null, placeholderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      emptyText.setText(placeholder);
      // setLabelFor links the label to the field so the label's mnemonic moves focus to it and
      // assistive tools announce them together.
      label.setLabelFor((JBTextField) ReflectionHelper.field(91200613215093341L, key).get(this));
      Object[] connectLabelArgs = ReflectionHelper.pack(decodeString(-183235860 + -(char) -15653,
        -183235860 + -(char) -26028, (int) key), messageKey, new Object[0]);
      Method connectLabelMethod = ReflectionHelper.method(275054588901036021L, key);
      // Kept as Object because it is only passed on to the button factory below.
      Object connectLabel;
      try {
        connectLabel = connectLabelMethod.invoke(null, connectLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The request is passed to a static call before any button is created.
      Object[] requestArgs = ReflectionHelper.pack(request);
      Method requestMethod = ReflectionHelper.method(68388477570566150L, key);
      try {
        requestMethod.invoke(null, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The connect button's action is a Runnable calling request.connect(). The label and
      // connectKey go to an instance factory on this panel, unlike the static factories used for
      // the panels and the help button.
      Object[] connectButtonArgs = ReflectionHelper.pack(connectLabel, connectKey, (Runnable) () -> request.connect());
      Method createConnectButton = ReflectionHelper.method(26329579349371136L, key);
      JButton button;
      try {
        button = (JButton) createConnectButton.invoke(this, connectButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      connectButton = button;
      ((JButton) ReflectionHelper.field(91291710166073189L, key).get(this)).setEnabled(false);
      // The cancel factory receives only its key and no label text.
      Object[] cancelButtonArgs = ReflectionHelper.pack(cancelKey);
      Method createCancelButton = ReflectionHelper.method(24827031824953168L, key);
      JButton cancel;
      try {
        cancel = (JButton) createCancelButton.invoke(this, cancelButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cancelButton = cancel;
      Object[] copyLabelArgs = ReflectionHelper.pack(decodeString(-183235860 + -(char) -15658, 183235860 + (char) -17002,
        (int) key), messageKey, new Object[0]);
      Method copyLabelMethod = ReflectionHelper.method(275054588901036021L, key);
      Object copyLabel;
      try {
        copyLabel = copyLabelMethod.invoke(null, copyLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The copy and retry buttons come from the same factory id with the same buttonKey; only the
      // label argument differs between them.
      Object[] copyButtonArgs = ReflectionHelper.pack(copyLabel, buttonKey);
      Method createCopyButton = ReflectionHelper.method(26303721160626766L, key);
      JButton copy;
      try {
        copy = (JButton) createCopyButton.invoke(this, copyButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      copyButton = copy;
      Object[] retryLabelArgs = ReflectionHelper.pack(decodeString(-183235860 + -(char) -15659,
        -183235860 + -(char) -5206, (int) key), messageKey, new Object[0]);
      Method retryLabelMethod = ReflectionHelper.method(275054588901036021L, key);
      Object retryLabel;
      try {
        retryLabel = retryLabelMethod.invoke(null, retryLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] retryButtonArgs = ReflectionHelper.pack(retryLabel, buttonKey);
      Method createRetryButton = ReflectionHelper.method(26303721160626766L, key);
      JButton retry;
      try {
        retry = (JButton) createRetryButton.invoke(this, retryButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      retryButton = retry;
      ((JButton) ReflectionHelper.field(91390646573684019L, key).get(this)).setEnabled(false);
      Object[] helpButtonArgs = ReflectionHelper.pack(helpKey);
      // The help button comes from a static factory that takes only helpKey.
      Method createHelpButton = ReflectionHelper.method(91466510766483903L, key);
      JButton help;
      try {
        help = (JButton) createHelpButton.invoke(null, helpButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      helpButton = help;
      // The section factory takes sectionKey and an array of components. It is used twice: once
      // for the connect, copy and retry buttons, and once for the help button alone, so both
      // sections are built the same way.
      Object[] instructionsArgs = ReflectionHelper.pack(sectionKey,
        new JComponent[]{connectButton, copyButton, retryButton});
      Method createInstructions = ReflectionHelper.method(24955738361017100L, key);
      JComponent instructions;
      try {
        instructions = (JComponent) createInstructions.invoke(null, instructionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent instructionsPanel = instructions;
      // Orientation 0 is SwingConstants.HORIZONTAL; the line color is taken from the platform
      // theme's license-server separator color.
      JSeparator separator = new JSeparator(0);
      separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      Object[] helpPanelArgs = ReflectionHelper.pack(sectionKey,
        new JComponent[]{helpButton});
      Method createHelpPanel = ReflectionHelper.method(24955738361017100L, key);
      JComponent helpPanel;
      try {
        helpPanel = (JComponent) createHelpPanel.invoke(null, helpPanelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // Horizontally the label comes first, then a DPI-scaled 4-pixel gap, then one left-aligned
        // column holding the field, the button section, the separator and the help section, so all
        // four share the space right of the label.
        hGroup.addComponent(label).addGap(JBUI.scale(4))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent((JBTextField) ReflectionHelper.field(91200613215093341L, key).get(this))
                      .addComponent(instructionsPanel).addComponent(separator).addComponent(helpPanel));
        // Vertically the label and field share a baseline row, then the sections follow with
        // scaled 8-pixel gaps. In addComponent(c, -1, -1, -2), -1 is GroupLayout.DEFAULT_SIZE and
        // -2 is PREFERRED_SIZE, so each row is capped at its preferred height and never stretched.
        vGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                          .addComponent(label, -1, -1, -2)
                          .addComponent((JBTextField) ReflectionHelper.field(91200613215093341L, key).get(this),
                                        -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(instructionsPanel, -1, -1, -2).addGap(JBUI.scale(8))
          .addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(helpPanel, -1, -1, -2);
        // Axis 0 is SwingConstants.HORIZONTAL: the three stacked components get one common width,
        // the largest of their preferred widths.
        layout.linkSize(0, new Component[]{instructionsPanel, separator, helpPanel});
        // An instance setup call takes the text field and urlKey once the layout is complete.
        // After it, a UrlDocumentListener for this panel is attached to the field's document, and
        // two buttons found by id get action listeners.
        Object[] urlSetupArgs = ReflectionHelper.pack(ReflectionHelper.field(91200613215093341L,
          key).get(this), urlKey);
        Method urlSetupMethod = ReflectionHelper.method(26148586482984921L, key);
        try {
          urlSetupMethod.invoke(this, urlSetupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ((JBTextField) ReflectionHelper.field(91200613215093341L, key).get(this)).getDocument()
          .addDocumentListener(new UrlDocumentListener(this));
        ((JButton) ReflectionHelper.field(91616235644119653L, key).get(this))
          .addActionListener(event -> {
            // This action ignores the ActionEvent and calls a method on the request. Its key is a
            // literal seed XOR a constant, split into high bits and a low byte like the super
            // call's key, while the method lookup uses the seed itself.
            try {
              long actionSeed = 41604043983206L;
              long actionKey = actionSeed ^ 0xc86030e5d84L;
              Object[] actionArgs = ReflectionHelper.pack(actionKey >>> 8, (byte) (int) (actionKey << 56 >>> 56));
              Method actionMethod = ReflectionHelper.method(5383650820143456633L, actionSeed);
              try {
                actionMethod.invoke(request, actionArgs);
                return;
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            } catch (Throwable undeclared$) {
              // rethrow$ lets a checked throwable escape a listener lambda that cannot declare it.
              // It never returns; the throw keyword is there only for the compiler.
              throw rethrow$(undeclared$);
            }
          });
        ((JButton) ReflectionHelper.field(91390646573684019L, key).get(this))
          .addActionListener(event -> {
            // The second button's action calls an instance method of this panel with one long key,
            // a literal seed XOR a constant, and also ignores the event.
            try {
              long clickSeed = 98763252838763L;
              Object[] clickArgs = ReflectionHelper.pack(clickSeed ^ 0x3aa77d3a1124L);
              Method clickMethod = ReflectionHelper.method(3655395197573125403L, clickSeed);
              try {
                clickMethod.invoke(this, clickArgs);
                return;
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            } catch (Throwable undeclared$) {
              throw rethrow$(undeclared$);
            }
          });
        // Registers a consumer of CardEvent on the request. Its arguments are listenerKey, a
        // static field's value, the consumer itself and the low byte kept as listenerKeyLow.
        Object[] listenerArgs = ReflectionHelper.pack(listenerKey,
          ReflectionHelper.field(63617445726774469L, key).get(null),
          (Consumer<CardEvent>) cardEvent -> {
            try {
              // The lambdas do not reuse the constructor's key; each one derives its keys from its
              // own literal seed.
              @NotNull long eventSeed = 89531589362006L;
              long nameKey = eventSeed ^ 0x644945b0a19bL;
              long validateKey = eventSeed ^ 0x7101778136cL;
              long updateKey = eventSeed ^ 0x1f556508249L;
              long setTextSeed = eventSeed ^ 0x49dd93673c86L;
              long setTextKey = setTextSeed >>> 8;
              int setTextKeyLow = (int) (setTextSeed << 56 >>> 56);
              boolean eventActive = CardPanel.isActive();
              // text stays empty when the event or its value is null, so the validator below
              // always receives a non-null string.
              String text = "";
              boolean proceed = eventActive;
              // While the panel is inactive the event is dropped at once. A null event skips the
              // value lookup but still goes through validation and the updates below, using the
              // empty text.
              readText: {
                try {
                  if (!proceed) {
                    return;
                  }
                  if (cardEvent == null) {
                    break readText;
                  }
                } catch (IllegalArgumentException argumentError) {
                  throw passThrough(argumentError);
                }
                // The event's string comes from an instance call on the event itself.
                Object[] nameArgs = ReflectionHelper.pack(nameKey);
                Method nameMethod = ReflectionHelper.method(-8992963670089759740L, eventSeed);
                Object result;
                try {
                  result = nameMethod.invoke(cardEvent, nameArgs);
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
                // A result that is not a String would fail this cast with ClassCastException,
                // which leaves the listener through rethrow$.
                String value = (String) result;
                try {
                  if (!proceed) {
                    return;
                  }
                  if (value != null) {
                    text = value;
                  }
                } catch (IllegalArgumentException argumentError) {
                  throw passThrough(argumentError);
                }
              }
              // A validator object is read from a field and asked to validate the text.
              Object validator = ReflectionHelper.field(-9036104878100853423L, eventSeed).get(this);
              Object[] validateArgs = ReflectionHelper.pack(validateKey, text);
              Method validateMethod = ReflectionHelper.method(-9036153458336688790L, eventSeed);
              boolean valid;
              try {
                // The Boolean result is unboxed, so a null answer from the validator would raise
                // NullPointerException here.
                valid = (Boolean) validateMethod.invoke(validator, validateArgs);
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
              // The validation result is stored in a boolean field before the instance refresh
              // call runs.
              ReflectionHelper.field(-9036294449000768860L, eventSeed).setBoolean(this, valid);
              Object[] updateArgs = ReflectionHelper.pack(updateKey);
              Method updateMethod = ReflectionHelper.method(-9036224066847472660L, eventSeed);
              try {
                updateMethod.invoke(this, updateArgs);
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
              // Finally the text is passed to an instance method taking a high-bits key, a low
              // byte and a String, the same parameter shape as setUrlText.
              Object[] setTextArgs = ReflectionHelper.pack(setTextKey, (byte) setTextKeyLow, text);
              Method setTextMethod = ReflectionHelper.method(-9035965662040195537L, eventSeed);
              try {
                setTextMethod.invoke(this, setTextArgs);
                return;
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            } catch (Throwable undeclared$) {
              throw rethrow$(undeclared$);
            }
          }, (byte) listenerKeyLow);
        Method addListener = ReflectionHelper.method(59713607787670029L, key);
        try {
          addListener.invoke(request, listenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The second registration receives two static field values, stateListenerKey, and a
        // consumer of a Pair whose first and second are treated as CardEvents.
        Object[] stateListenerArgs = ReflectionHelper.pack(ReflectionHelper.field(66629996835059428L,
          key).get(null), ReflectionHelper.field(63617445726774469L, key).get(null), stateListenerKey,
          (Consumer<Pair>) pair -> {
            try {
              long stateSeed = 57483947522433L;
              long stateKey = stateSeed ^ 0x4f0ecd6f77a6L;
              long refreshKey = stateSeed ^ 0x648992b80605L;
              // pair.first and pair.second are cast to CardEvent; any other element type fails
              // here with ClassCastException.
              CardEvent started = (CardEvent) pair.first;
              boolean stateActive = CardPanel.isActive();
              CardEvent stopped = (CardEvent) pair.second;
              boolean checking = stateActive;
              boolean startedFlag;
              // startedFlag resolves as follows while active: a null first event gives false, an
              // event answering true gives true, and an event answering false falls through to
              // false. While inactive, the event's answer is used directly and the null test is
              // skipped.
              startResolved: {
                startMissing: {
                  CardEvent candidate;
                  try {
                    candidate = started;
                    if (checking) {
                      if (candidate == null) {
                        break startMissing;
                      }
                      candidate = started;
                    }
                  } catch (IllegalArgumentException argumentError) {
                    throw passThrough(argumentError);
                  }
                  try {
                    // The same flag method id and stateKey are used for both events, so the two
                    // flags are read the same way.
                    Object[] flagArgs = ReflectionHelper.pack(stateKey);
                    Method flagMethod = ReflectionHelper.method(-4906839991305959094L, stateSeed);
                    CardEvent receiver = candidate;
                    try {
                      startedFlag = (Boolean) flagMethod.invoke(receiver, flagArgs);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    if (!checking) {
                      break startResolved;
                    }
                    if (startedFlag) {
                      startedFlag = true;
                      break startResolved;
                    }
                  } catch (IllegalArgumentException argumentError) {
                    throw passThrough(argumentError);
                  }
                }
                startedFlag = false;
              }
              boolean stoppedFlag;
              // stoppedFlag is resolved from the second event exactly as startedFlag was from the
              // first.
              stopResolved: {
                stopMissing: {
                  CardEvent candidate;
                  try {
                    // startedFlag is written before the second event is examined, so it is already
                    // stored even if reading the stop flag throws.
                    ReflectionHelper.field(-5021168313187561181L, stateSeed)
                      .setBoolean(this, startedFlag);
                    candidate = stopped;
                    if (checking) {
                      if (candidate == null) {
                        break stopMissing;
                      }
                      candidate = stopped;
                    }
                  } catch (IllegalArgumentException argumentError) {
                    throw passThrough(argumentError);
                  }
                  try {
                    Object[] flagArgs = ReflectionHelper.pack(stateKey);
                    Method flagMethod = ReflectionHelper.method(-4906839991305959094L, stateSeed);
                    CardEvent receiver = candidate;
                    try {
                      stoppedFlag = (Boolean) flagMethod.invoke(receiver, flagArgs);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    if (!checking) {
                      break stopResolved;
                    }
                    if (stoppedFlag) {
                      stoppedFlag = true;
                      break stopResolved;
                    }
                  } catch (IllegalArgumentException argumentError) {
                    throw passThrough(argumentError);
                  }
                }
                stoppedFlag = false;
              }
              // Both flags are written before the single refresh call below, so that call runs
              // with the pair already updated.
              ReflectionHelper.field(-5021152986901160085L, stateSeed).setBoolean(this, stoppedFlag);
              Object[] refreshArgs = ReflectionHelper.pack(refreshKey);
              Method refreshMethod = ReflectionHelper.method(-5021822073882057955L, stateSeed);
              try {
                refreshMethod.invoke(this, refreshArgs);
                return;
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            } catch (Throwable undeclared$) {
              throw rethrow$(undeclared$);
            }
          });
        // The state listener is registered on the request after the card-event listener, in that
        // fixed order.
        Method addStateListener = ReflectionHelper.method(3606708935127747L, key);
        try {
          addStateListener.invoke(request, stateListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // This extra call runs only after every registration succeeded, and only when key is
        // non-negative and the panel was inactive when construction began.
        if (key >= 0L && !active) {
          BaseService.process("");
        }
        return;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared$) {
      // Any throwable, checked or not, leaves the constructor unchanged through rethrow$; nothing
      // is wrapped or logged.
      throw rethrow$(undeclared$);
    }
  }

  // Rejects null constructor arguments and derives the key handed to the superclass.
  private static long checkArguments(ComponentContext componentContext, long key, JoinRequest request,
                                     Disposable model) {
    // Each null argument triggers arg with that argument's position, 0 to 2. arg always throws, so
    // the return is reached only when all three are non-null; the primitive key needs no check.
    if (componentContext == null) {
      arg(0);
    }
    if (request == null) {
      arg(1);
    }
    if (model == null) {
      arg(2);
    }
    // The same constant as in the super call's low-byte expression, so both halves handed to
    // BasePanel come from key XOR 0x17aed5caad9d.
    return key ^ 0x17aed5caad9dL;
  }

  /**
   * Empty override: this panel builds all its content in its constructor instead.
   */
  @Override
  void buildCards(long key) {}

  /**
   * Marks a connection as started, refreshes, asks the request to connect, and registers a
   * callback on the returned object that clears the mark and refreshes again.
   */
  private void startConnecting(long key) {
    try {
      long loadingKey = key ^ 0x33b5f55d9fcbL;
      long connectSeed = key ^ 0x24ccbbbdb9bfL;
      long connectKey = connectSeed >>> 8;
      int connectKeyLow = (int) (connectSeed << 56 >>> 56);
      // The flag is set and the refresh runs before the connect call, so the pending state is
      // already stored even if that call is slow or throws.
      ReflectionHelper.field(2566617309378680542L, key).setBoolean(this, true);
      Object[] loadingArgs = ReflectionHelper.pack(loadingKey);
      Method updateMethod = ReflectionHelper.method(2558238456172968659L, key);
      try {
        updateMethod.invoke(this, loadingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The request is read from a field by id rather than received as a parameter.
      JoinRequest request = (JoinRequest) ReflectionHelper.field(2507590574767000561L,
        key).get(this);
      // The connect call gets its key split into the bits above the low byte and the low byte.
      Object[] connectArgs = ReflectionHelper.pack(connectKey, (byte) connectKeyLow);
      Method connectMethod = ReflectionHelper.method(2566934763680190277L, key);
      Object future;
      try {
        future = connectMethod.invoke(request, connectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The callback ignores both parameters, so a successful result and a failure lead to the
      // same steps: clear the flag, then refresh.
      Object[] completionArgs = ReflectionHelper.pack((BiConsumer<Void, Throwable>) (ignored, error) -> {
        try {
          long completionSeed = 10465205157567L;
          long completionKey = completionSeed ^ 0x59450a28413bL;
          // The callback uses its own literal seed instead of the method's key.
          ReflectionHelper.field(-185177373894293458L, completionSeed).setBoolean(this, false);
          Object[] refreshArgs = ReflectionHelper.pack(completionKey);
          Method refreshMethod = ReflectionHelper.method(-184407192691334109L, completionSeed);
          try {
            refreshMethod.invoke(this, refreshArgs);
            return;
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      // The callback is handed to a method of the object returned by the connect call. If this
      // registration throws, the flag set at the start stays true.
      Method completeMethod = ReflectionHelper.method(2496282183827665582L, key);
      try {
        completeMethod.invoke(future, completionArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Derives whether loading should show from three boolean fields, stores the result in a fourth,
   * and starts or stops the decorator's indicator when that value changes.
   */
  private void updateLoading(long key) {
    try {
      long refreshKey = key ^ 0x597039bc9bL;
      // Read once. When true, the first field alone becomes the target, and the later steps skip
      // both storing the target and the refresh call.
      boolean alternate = CardPanel.isAlternate();
      boolean state;
      // Normal path: state becomes true as soon as one of the three fields is true, checked in
      // order, and false only if all three are false. Example: false, true, false gives true after
      // the second read, and the third field is never read.
      computed: {
        anySet: {
          IllegalArgumentException thirdError;
          IllegalArgumentException finalError;
          thirdFailed: {
            IllegalArgumentException secondError;
            secondFailed: {
              IllegalArgumentException firstError;
              firstFailed: {
                // The labelled ...Failed blocks only carry a caught IllegalArgumentException to
                // one final rethrow; passThrough returns its argument, so the same instance leaves
                // the method.
                try {
                  state = ReflectionHelper.field(-4876168540379801818L, key).getBoolean(this);
                  if (alternate) {
                    break computed;
                  }
                  if (state) {
                    break anySet;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (IllegalArgumentException rethrown) {
                    firstError = rethrown;
                    break firstFailed;
                  }
                }
                try {
                  try {
                    state = ReflectionHelper.field(-4876233464973272722L, key)
                      .getBoolean(this);
                    if (alternate) {
                      break computed;
                    }
                  } catch (IllegalArgumentException caught) {
                    firstError = caught;
                    break firstFailed;
                  }
                  if (state) {
                    break anySet;
                  }
                } catch (IllegalArgumentException caught) {
                  secondError = caught;
                  break secondFailed;
                }
                try {
                  try {
                    state = ReflectionHelper.field(-4875912484545951467L, key)
                      .getBoolean(this);
                    if (alternate) {
                      break computed;
                    }
                  } catch (IllegalArgumentException caught) {
                    thirdError = caught;
                    break thirdFailed;
                  }
                  if (state) {
                    break anySet;
                  }
                } catch (IllegalArgumentException caught) {
                  finalError = caught;
                  throw passThrough(finalError);
                }
                state = false;
                break computed;
              }
              try {
                throw passThrough(firstError);
              } catch (IllegalArgumentException caught) {
                secondError = caught;
              }
            }
            try {
              throw passThrough(secondError);
            } catch (IllegalArgumentException caught) {
              thirdError = caught;
            }
          }
          try {
            throw passThrough(thirdError);
          } catch (IllegalArgumentException caught) {
            finalError = caught;
          }
          throw passThrough(finalError);
        }
        state = true;
      }
      boolean target = state;
      Object holder;
      stop: {
        resolveDecorator: {
          boolean current;
          apply: {
            IllegalArgumentException updateError;
            IllegalArgumentException reportedError;
            updateFailed: {
              try {
                // The fourth field holds the last applied value; with a non-negative key and
                // alternate false it is compared with the new target.
                current = ReflectionHelper.field(-4875759233607544851L, key).getBoolean(this);
                if (key < 0L || alternate) {
                  break apply;
                }
                // Equal values return at once, so repeated calls with unchanged flags neither
                // refresh nor restart the indicator.
                if (current == target) {
                  return;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  updateError = rethrown;
                  break updateFailed;
                }
              }
              try {
                try {
                  // The new value is stored before the refresh, so a refresh that called back into
                  // this method would see equal values and return early.
                  ReflectionHelper.field(-4875759233607544851L, key).setBoolean(this, target);
                  holder = this;
                  if (key < 0L) {
                    break stop;
                  }
                  if (alternate) {
                    break resolveDecorator;
                  }
                } catch (IllegalArgumentException caught) {
                  updateError = caught;
                  break updateFailed;
                }
                // The refresh is an instance call on this panel with refreshKey; afterwards
                // current takes the target value.
                Object[] refreshArgs = ReflectionHelper.pack(refreshKey);
                Method refreshMethod = ReflectionHelper.method(-4878836856305631938L, key);
                Object receiver = holder;
                try {
                  refreshMethod.invoke(receiver, refreshArgs);
                  current = target;
                  break apply;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                reportedError = caught;
                throw passThrough(reportedError);
              }
            }
            try {
              throw passThrough(updateError);
            } catch (IllegalArgumentException caught) {
              reportedError = caught;
            }
            throw passThrough(reportedError);
          }
          IllegalArgumentException startError;
          skipStart: {
            try {
              // With a non-negative key, a true target calls startLoading(false), which takes no
              // snapshot of the content under the overlay, and then returns. A false target falls
              // through to stopLoading. Example: fields false, false, true start the indicator;
              // three false fields stop it.
              if (key >= 0L) {
                if (!current) {
                  break skipStart;
                }
                ((LoadingDecorator) ReflectionHelper.field(-4877520352536108342L, key)
                  .get(this)).startLoading(false);
                current = alternate;
              }
              if (!current) {
                return;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              } catch (IllegalArgumentException rethrown) {
                startError = rethrown;
                throw passThrough(startError);
              }
            }
          }
          // holder becomes the panel, so the decorator field is read from it on the next step.
          try {
            holder = this;
            break resolveDecorator;
          } catch (IllegalArgumentException caught) {
            startError = caught;
          }
          throw passThrough(startError);
        }
        // The decorator is fetched from holder by its field id, and stopLoading is called on it.
        holder = ReflectionHelper.field(-4877520352536108342L, key).get(holder);
      }
      ((LoadingDecorator) holder).stopLoading();
    } catch (Throwable undeclared$) {
      // Failures leave unchecked, as in the other methods.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Recomputes enabled states from two boolean fields, called P (id 59008480101079277L) and Q (id
   * 58215387531342710L) here. While active with a positive key, two buttons get P and not Q, and
   * the other controls, including the text field, get not Q. Example: P true and Q false enables
   * everything, while Q true disables everything.
   */
  private void updateButtons(long key) {
    try {
      // While inactive, the inversions of Q are skipped and the null-checked button is left
      // untouched.
      boolean active = CardPanel.isActive();
      JButton firstButton;
      boolean enabled;
      // For the first button, while active with a non-negative key, P false goes straight to
      // disabled. P true leads to a read of Q: Q true disables the button and Q false enables it.
      // While inactive the button simply takes P.
      firstDone: {
        firstOff: {
          boolean check;
          IllegalArgumentException firstError;
          firstDecide: {
            firstRead: {
              IllegalArgumentException readError;
              try {
                firstButton = (JButton) ReflectionHelper.field(59461471569313522L, key).get(this);
                enabled = ReflectionHelper.field(59008480101079277L, key).getBoolean(this);
                check = active;
                if (key < 0L) {
                  break firstDecide;
                }
                if (!check) {
                  break firstRead;
                }
                if (!enabled) {
                  break firstOff;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  readError = rethrown;
                  throw passThrough(readError);
                }
              }
              try {
                enabled = ReflectionHelper.field(58215387531342710L, key).getBoolean(this);
                break firstRead;
              } catch (IllegalArgumentException caught) {
                readError = caught;
              }
              throw passThrough(readError);
            }
            try {
              check = active;
            } catch (IllegalArgumentException caught) {
              firstError = caught;
              throw passThrough(firstError);
            }
          }
          try {
            if (!check) {
              break firstDone;
            }
            if (enabled) {
              break firstOff;
            }
            enabled = true;
            break firstDone;
          } catch (IllegalArgumentException caught) {
            firstError = caught;
          }
          throw passThrough(firstError);
        }
        enabled = false;
      }
      JButton secondButton;
      boolean secondEnabled;
      try {
        // The first button is updated before the next field is read, so an exception further down
        // leaves it already changed.
        firstButton.setEnabled(enabled);
        secondButton = (JButton) ReflectionHelper.field(59134810755361778L, key).get(this);
        secondEnabled = ReflectionHelper.field(58215387531342710L, key).getBoolean(this);
        if (active) {
          secondEnabled = !secondEnabled;
        }
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      Object holder;
      IllegalArgumentException holderError;
      fieldReady: {
        fieldLookup: {
          optionalDone: {
            IllegalArgumentException optionalError;
            IllegalArgumentException optionalFailure;
            optionalFailed: {
              try {
                secondButton.setEnabled(secondEnabled);
                holder = this;
                if (key <= 0L) {
                  break fieldReady;
                }
                if (!active) {
                  break fieldLookup;
                }
                // This button field may hold null, so it is checked first; a null button is
                // skipped and nothing else changes.
                if ((JButton) ReflectionHelper.field(59210980143221960L, key).get(holder) == null) {
                  break optionalDone;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  optionalError = rethrown;
                  break optionalFailed;
                }
              }
              JButton optionalButton;
              boolean optionalEnabled;
              try {
                try {
                  optionalButton = (JButton) ReflectionHelper.field(59210980143221960L, key)
                    .get(this);
                  optionalEnabled = ReflectionHelper.field(58215387531342710L, key).getBoolean(this);
                  if (active) {
                    optionalEnabled = !optionalEnabled;
                  }
                } catch (IllegalArgumentException caught) {
                  optionalError = caught;
                  break optionalFailed;
                }
              } catch (IllegalArgumentException caught) {
                optionalFailure = caught;
                throw passThrough(optionalFailure);
              }
              optionalButton.setEnabled(optionalEnabled);
              break optionalDone;
            }
            try {
              throw passThrough(optionalError);
            } catch (IllegalArgumentException caught) {
              optionalFailure = caught;
            }
            throw passThrough(optionalFailure);
          }
          holder = this;
        }
        // The text field is read by id from holder, which is this panel on every path that reaches
        // here.
        try {
          holder = ReflectionHelper.field(59506455806264266L, key).get(holder);
        } catch (IllegalArgumentException caught) {
          holderError = caught;
          throw passThrough(holderError);
        }
      }
      JBTextField textField;
      boolean fieldEnabled;
      try {
        textField = (JBTextField) holder;
        // The text field follows not Q like the second button, so it is editable only while Q is
        // false.
        fieldEnabled = ReflectionHelper.field(58215387531342710L, key).getBoolean(this);
        if (active) {
          fieldEnabled = !fieldEnabled;
        }
      } catch (IllegalArgumentException caught) {
        holderError = caught;
        throw passThrough(holderError);
      }
      // The third button repeats the first button's rule of P and not Q, but its key test requires
      // a strictly positive key.
      JButton thirdButton;
      boolean thirdEnabled;
      thirdDone: {
        thirdOff: {
          boolean thirdCheck;
          IllegalArgumentException thirdError;
          thirdDecide: {
            thirdRead: {
              IllegalArgumentException thirdReadError;
              try {
                textField.setEnabled(fieldEnabled);
                thirdButton = (JButton) ReflectionHelper.field(59608889045701796L, key).get(this);
                thirdEnabled = ReflectionHelper.field(59008480101079277L, key).getBoolean(this);
                thirdCheck = active;
                if (key <= 0L) {
                  break thirdDecide;
                }
                if (!thirdCheck) {
                  break thirdRead;
                }
                if (!thirdEnabled) {
                  break thirdOff;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  thirdReadError = rethrown;
                  throw passThrough(thirdReadError);
                }
              }
              try {
                thirdEnabled = ReflectionHelper.field(58215387531342710L, key).getBoolean(this);
                break thirdRead;
              } catch (IllegalArgumentException caught) {
                thirdReadError = caught;
              }
              throw passThrough(thirdReadError);
            }
            try {
              thirdCheck = active;
            } catch (IllegalArgumentException caught) {
              thirdError = caught;
              throw passThrough(thirdError);
            }
          }
          try {
            if (!thirdCheck) {
              break thirdDone;
            }
            if (thirdEnabled) {
              break thirdOff;
            }
            thirdEnabled = true;
            break thirdDone;
          } catch (IllegalArgumentException caught) {
            thirdError = caught;
          }
          throw passThrough(thirdError);
        }
        thirdEnabled = false;
      }
      JButton lastButton;
      boolean lastEnabled;
      try {
        thirdButton.setEnabled(thirdEnabled);
        lastButton = (JButton) ReflectionHelper.field(59336557241785949L, key).get(this);
        lastEnabled = ReflectionHelper.field(58215387531342710L, key).getBoolean(this);
        if (active) {
          lastEnabled = !lastEnabled;
        }
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      // The last button gets not Q and is made visible on every call, whatever its enabled state.
      lastButton.setEnabled(lastEnabled);
      ((JButton) ReflectionHelper.field(59336557241785949L, key).get(this)).setVisible(true);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Pushes a URL into the request. It parses the string with a static call, then passes the
   * result, a static field's value and updateKey to an instance method of the request. A guard
   * field stays set for the whole update, so any nested call returns at once.
   */
  private void applyUrl(@NotNull long key, @NotNull String url) {
    try {
      // updateKey is derived only for the request update call.
      long updateKey = key ^ 0x1b56c09ce527L;
      boolean active = CardPanel.isActive();
      try {
        // A null url is reported through a static call given position 3 before any field is read.
        if (url == null) {
          Object[] reportArgs = ReflectionHelper.pack(3);
          Method reportMethod = ReflectionHelper.method(-6020025646192853267L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // target and value feed the single guard write at the end: on success value is false, which
      // clears the guard.
      JoinSessionPanel target;
      boolean value;
      reset: {
        apply: {
          boolean changing;
          checked: {
            IllegalArgumentException checkError;
            checkFailed: {
              IllegalArgumentException readError;
              try {
                // Guard check: if the guard field is already set, the method returns without
                // changes, which blocks re-entry from changes it causes itself. While active with
                // a non-negative key, a second boolean field is read too, and a true value also
                // returns early.
                changing = ReflectionHelper.field(-6019247562070024894L, key).getBoolean(this);
                if (!active) {
                  break checked;
                }
                try {
                  if (!changing) {
                    try {
                      target = this;
                      value = active;
                      if (key >= 0L) {
                        if (value) {
                          changing = ReflectionHelper.field(-6019333682425889287L, key)
                            .getBoolean(target);
                          break checked;
                        }
                        break apply;
                      }
                      break reset;
                    } catch (IllegalArgumentException caught) {
                      checkError = caught;
                      break checkFailed;
                    }
                  }
                  // Reached when the guard is already set while active.
                  return;
                } catch (IllegalArgumentException caught) {
                  readError = caught;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  readError = rethrown;
                }
              }
              try {
                throw passThrough(readError);
              } catch (IllegalArgumentException caught) {
                checkError = caught;
              }
            }
            throw passThrough(checkError);
          }
          // When inactive, the guard value read above decides alone whether to stop here.
          if (changing) {
            return;
          }
          // The guard is set before parsing, so parse failures also run through the cleanup below.
          ReflectionHelper.field(-6019247562070024894L, key).setBoolean(this, true);
          try {
            // The request is read from its field by id, and a static field's value is read beside
            // it for the update call.
            JoinRequest request = (JoinRequest) ReflectionHelper.field(-5964199317417933817L,
              key).get(this);
            Object kind = ReflectionHelper.field(-5921262758228440588L, key).get(null);
            // The raw string is parsed by a static call; the panel never inspects the parsed
            // object itself.
            Object[] parseArgs = ReflectionHelper.pack(url);
            Method parseMethod = ReflectionHelper.method(-5918660930384843563L, key);
            Object parsed;
            try {
              parsed = parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The update receives the static value, updateKey and the parsed object, in that
            // order.
            Object[] updateArgs = ReflectionHelper.pack(kind, updateKey, parsed);
            Method updateMethod = ReflectionHelper.method(-5916326145719472412L, key);
            try {
              updateMethod.invoke(request, updateArgs);
              target = this;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable failure) {
            // On any failure the guard is cleared before rethrowing, so a bad URL does not leave
            // later calls blocked.
            ReflectionHelper.field(-6019247562070024894L, key).setBoolean(this, false);
            throw failure;
          }
        }
        // Normal completion clears the guard through the shared write below.
        value = false;
      }
      ReflectionHelper.field(-6019247562070024894L, key).setBoolean(target, value);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Sets the text field to url using the same guard pattern as applyUrl, with its own guard and
   * secondary field ids, and takes its key split into high bits and a low byte.
   */
  private void setUrlText(@NotNull long keyHigh, byte keyLow, @NotNull String url) {
    try {
      // Rebuilds the key as keyHigh shifted left 8 bits OR the low byte read as 0 to 255. Example:
      // keyHigh 0x12 and keyLow (byte) 0x9A, which is -102, give (long) -102 << 56 >>> 56 = 0x9A
      // and a key of 0x129A; without the shifts, sign extension would set every high bit.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      boolean active = CardPanel.isActive();
      try {
        // A null url is reported through a static call given position 4.
        if (url == null) {
          Object[] reportArgs = ReflectionHelper.pack(4);
          Method reportMethod = ReflectionHelper.method(-4747425881846518652L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      JoinSessionPanel target;
      boolean value;
      reset: {
        apply: {
          boolean changing;
          checked: {
            IllegalArgumentException checkError;
            checkFailed: {
              IllegalArgumentException readError;
              try {
                // If the guard is already set, the text is not changed.
                changing = ReflectionHelper.field(-4747264419538276464L, key).getBoolean(this);
                if (!active) {
                  break checked;
                }
                try {
                  if (!changing) {
                    try {
                      target = this;
                      value = active;
                      if (keyHigh >= 0L) {
                        if (value) {
                          changing = ReflectionHelper.field(-4747350385645449429L, key)
                            .getBoolean(target);
                          break checked;
                        }
                        break apply;
                      }
                      break reset;
                    } catch (IllegalArgumentException caught) {
                      checkError = caught;
                      break checkFailed;
                    }
                  }
                  return;
                } catch (IllegalArgumentException caught) {
                  readError = caught;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  readError = rethrown;
                }
              }
              try {
                throw passThrough(readError);
              } catch (IllegalArgumentException caught) {
                checkError = caught;
              }
            }
            throw passThrough(checkError);
          }
          // When inactive, the guard read above decides alone.
          if (changing) {
            return;
          }
          // The guard is set before setText, so any call into this method made while setText runs
          // returns early.
          ReflectionHelper.field(-4747264419538276464L, key).setBoolean(this, true);
          try {
            ((JBTextField) ReflectionHelper.field(-4747883732036518651L, key).get(this))
              .setText(url);
            target = this;
          } catch (Throwable failure) {
            // The guard is cleared before rethrowing, so a failed setText does not block later
            // updates.
            ReflectionHelper.field(-4747264419538276464L, key).setBoolean(this, false);
            throw failure;
          }
        }
        value = false;
      }
      // On success value is false, so this write clears the guard.
      ReflectionHelper.field(-4747264419538276464L, key).setBoolean(target, value);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Asks the request to disconnect through an instance call keyed by key XOR a constant;
   * exceptions from that call leave unchecked.
   */
  void disconnect(long key) {
    try {
      long disconnectKey = key ^ 0x4ebac4c6849L;
      JoinRequest request = (JoinRequest) ReflectionHelper.field(-7498548045451002158L,
        key).get(this);
      Object[] disconnectArgs = ReflectionHelper.pack(disconnectKey);
      Method disconnectMethod = ReflectionHelper.method(-7584841190468804410L, key);
      try {
        disconnectMethod.invoke(request, disconnectArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Throws the IllegalArgumentException reported for a null argument at the given position.
  private static void arg(int index) {
    // Builds the message for a null argument at position index and throws it as
    // IllegalArgumentException; it never returns normally.
    long seed = 39225021881729L;
    // When this is true, slots 0 and 2 stay null, and String.format prints them as null.
    boolean alternate = CardPanel.isAlternate();
    String template;
    Object[] formatArgs;
    // Normal path: slot 0 depends on index. Indexes 1 to 4 each select their own decoded string,
    // and every other value, 0 included, takes the default one. Example: index 2 leaves caseTwo
    // and continues at the case-two assignment, then skips to slot 1.
    firstSet: {
      IllegalArgumentException fourthError;
      caseFour: {
        IllegalArgumentException thirdError;
        caseFourFailed: {
          caseThree: {
            IllegalArgumentException secondError;
            caseThreeFailed: {
              caseTwo: {
                IllegalArgumentException firstError;
                caseTwoFailed: {
                  caseOne: {
                    IllegalArgumentException defaultError;
                    caseOneFailed: {
                      try {
                        template = decodeString(-914475390 - -24731, 914475390 - (char) -27838, (int) seed);
                        // Three format slots: slot 1 is always the same string, while slots 0 and
                        // 2 vary with index.
                        formatArgs = new Object[3];
                        if (alternate) {
                          break firstSet;
                        }
                        switch (index) {
                          case 1:
                            break caseOne;
                          case 2:
                            break caseTwo;
                          case 3:
                            break caseThree;
                          case 4:
                            break caseFour;
                          default:
                            break;
                        }
                      } catch (IllegalArgumentException caught) {
                        try {
                          throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                          defaultError = rethrown;
                          break caseOneFailed;
                        }
                      }
                      // The default branch fills slot 0 and goes straight on to slot 1.
                      try {
                        try {
                          formatArgs[0] = decodeString(-914475390 - -24730, -914475390 - -19659, (int) seed);
                          if (alternate) {
                            break caseOne;
                          }
                          break firstSet;
                        } catch (IllegalArgumentException caught) {
                          defaultError = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        firstError = caught;
                        break caseTwoFailed;
                      }
                    }
                    try {
                      throw passThrough(defaultError);
                    } catch (IllegalArgumentException caught) {
                      firstError = caught;
                      break caseTwoFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = decodeString(-914475390 - -24721, -914475390 - -(char) -22938, (int) seed);
                      if (alternate) {
                        break caseTwo;
                      }
                      break firstSet;
                    } catch (IllegalArgumentException caught) {
                      firstError = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    secondError = caught;
                    break caseThreeFailed;
                  }
                }
                try {
                  throw passThrough(firstError);
                } catch (IllegalArgumentException caught) {
                  secondError = caught;
                  break caseThreeFailed;
                }
              }
              try {
                try {
                  formatArgs[0] = decodeString(-914475390 - -24720, 914475390 - (char) -28379, (int) seed);
                  if (alternate) {
                    break caseThree;
                  }
                  break firstSet;
                } catch (IllegalArgumentException caught) {
                  secondError = caught;
                }
              } catch (IllegalArgumentException caught) {
                thirdError = caught;
                break caseFourFailed;
              }
            }
            try {
              throw passThrough(secondError);
            } catch (IllegalArgumentException caught) {
              thirdError = caught;
              break caseFourFailed;
            }
          }
          try {
            try {
              formatArgs[0] = decodeString(-914475390 - -24719, -914475390 - -21419, (int) seed);
              if (alternate) {
                break caseFour;
              }
              break firstSet;
            } catch (IllegalArgumentException caught) {
              thirdError = caught;
            }
          } catch (IllegalArgumentException caught) {
            fourthError = caught;
            throw passThrough(fourthError);
          }
        }
        try {
          throw passThrough(thirdError);
        } catch (IllegalArgumentException caught) {
          fourthError = caught;
          throw passThrough(fourthError);
        }
      }
      try {
        formatArgs[0] = decodeString(-914475390 - -24718, -914475390 - -20923, (int) seed);
        break firstSet;
      } catch (IllegalArgumentException caught) {
        fourthError = caught;
      }
      throw passThrough(fourthError);
    }
    // Slot 2 has three variants: one for index 3, one for index 4, and a default for every other
    // index, so positions 0 to 2 used by the constructor all get the default.
    thirdSet: {
      IllegalArgumentException lastError;
      lastCase: {
        IllegalArgumentException middleError;
        lastCaseFailed: {
          caseThreeArg: {
            IllegalArgumentException startError;
            defaultArgFailed: {
              try {
                formatArgs[1] = decodeString(-914475390 - -24725, -914475390 - -25134, (int) seed);
                if (alternate) {
                  break thirdSet;
                }
                switch (index) {
                  case 3:
                    break caseThreeArg;
                  case 4:
                    break lastCase;
                  default:
                    break;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  startError = rethrown;
                  break defaultArgFailed;
                }
              }
              try {
                try {
                  formatArgs[2] = decodeString(-914475390 - -24724, -914475390 - -(char) -15681, (int) seed);
                  if (alternate) {
                    break caseThreeArg;
                  }
                  break thirdSet;
                } catch (IllegalArgumentException caught) {
                  startError = caught;
                }
              } catch (IllegalArgumentException caught) {
                middleError = caught;
                break lastCaseFailed;
              }
            }
            try {
              throw passThrough(startError);
            } catch (IllegalArgumentException caught) {
              middleError = caught;
              break lastCaseFailed;
            }
          }
          try {
            try {
              formatArgs[2] = decodeString(-914475390 - -24723, 914475390 - 19417, (int) seed);
              if (alternate) {
                break lastCase;
              }
              break thirdSet;
            } catch (IllegalArgumentException caught) {
              middleError = caught;
            }
          } catch (IllegalArgumentException caught) {
            lastError = caught;
            throw passThrough(lastError);
          }
        }
        try {
          throw passThrough(middleError);
        } catch (IllegalArgumentException caught) {
          lastError = caught;
          throw passThrough(lastError);
        }
      }
      try {
        formatArgs[2] = decodeString(-914475390 - -24722, -914475390 - -(char) -32470, (int) seed);
        break thirdSet;
      } catch (IllegalArgumentException caught) {
        lastError = caught;
      }
      throw passThrough(lastError);
    }
    // The template is formatted with all three slots; String.format ignores extra arguments the
    // template does not use.
    String message = String.format(template, formatArgs);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) rethrows the same instance with its
   * original stack trace.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Throws x through an unchecked cast to T; callers let T be inferred as an unchecked type, so
   * checked exceptions pass undeclared. The RuntimeException return type exists only so callers
   * can write throw rethrow$(x).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
    throw (T) x;
  }

  /**
   * Encoded entries filled by the static initializer; decodeString treats a null entry or an index
   * past the end as absent.
   */
  private static final String[] text;
  /**
   * Cache of decoded strings, one slot per entry and 16 slots in all; a null slot means the entry
   * has not been decoded yet.
   */
  private static final String[] res;

  // Decodes an entry of the string table once and caches the result.
  private static String decodeString(int indexPart, int keyPart, int salt) {
    // The index XORs indexPart, salt and 0x4a9a and keeps the low 16 bits. Example: if indexPart ^
    // salt is 0x4a9b, the index is 0x4a9b ^ 0x4a9a = 1.
    int index = (indexPart ^ salt ^ 0x4a9a) & 0xffff;
    if (index >= text.length || text[index] == null) return ""; // entry left out of this copy
    // Only the first request for an entry decodes it; later calls return the cached string.
    if (res[index] == null) {
      char[] chars = text[index].toCharArray();
      int shift;
      // The low byte of the entry's first character picks an offset from a fixed table of 256
      // values; that first character is then decoded like the rest.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 56;
          break;
        case 1:
          shift = 34;
          break;
        case 2:
          shift = 239;
          break;
        case 3:
          shift = 46;
          break;
        case 4:
          shift = 115;
          break;
        case 5:
          shift = 202;
          break;
        case 6:
          shift = 236;
          break;
        case 7:
          shift = 198;
          break;
        case 8:
          shift = 5;
          break;
        case 9:
          shift = 190;
          break;
        case 10:
          shift = 244;
          break;
        case 11:
          shift = 240;
          break;
        case 12:
          shift = 92;
          break;
        case 13:
          shift = 65;
          break;
        case 14:
          shift = 69;
          break;
        case 15:
          shift = 187;
          break;
        case 16:
          shift = 222;
          break;
        case 17:
          shift = 59;
          break;
        case 18:
          shift = 30;
          break;
        case 19:
          shift = 19;
          break;
        case 20:
          shift = 226;
          break;
        case 21:
          shift = 108;
          break;
        case 22:
          shift = 225;
          break;
        case 23:
          shift = 32;
          break;
        case 24:
          shift = 231;
          break;
        case 25:
          shift = 3;
          break;
        case 26:
          shift = 86;
          break;
        case 27:
          shift = 208;
          break;
        case 28:
          shift = 151;
          break;
        case 29:
          shift = 203;
          break;
        case 30:
          shift = 1;
          break;
        case 31:
          shift = 28;
          break;
        case 32:
          shift = 235;
          break;
        case 33:
          shift = 181;
          break;
        case 34:
          shift = 18;
          break;
        case 35:
          shift = 25;
          break;
        case 36:
          shift = 20;
          break;
        case 37:
          shift = 57;
          break;
        case 38:
          shift = 175;
          break;
        case 39:
          shift = 71;
          break;
        case 40:
          shift = 22;
          break;
        case 41:
          shift = 193;
          break;
        case 42:
          shift = 50;
          break;
        case 43:
          shift = 135;
          break;
        case 44:
          shift = 124;
          break;
        case 45:
          shift = 24;
          break;
        case 46:
          shift = 195;
          break;
        case 47:
          shift = 0;
          break;
        case 48:
          shift = 213;
          break;
        case 49:
          shift = 6;
          break;
        case 50:
          shift = 117;
          break;
        case 51:
          shift = 29;
          break;
        case 52:
          shift = 191;
          break;
        case 53:
          shift = 183;
          break;
        case 54:
          shift = 10;
          break;
        case 55:
          shift = 123;
          break;
        case 56:
          shift = 255;
          break;
        case 57:
          shift = 186;
          break;
        case 58:
          shift = 96;
          break;
        case 59:
          shift = 67;
          break;
        case 60:
          shift = 125;
          break;
        case 61:
          shift = 209;
          break;
        case 62:
          shift = 150;
          break;
        case 63:
          shift = 211;
          break;
        case 64:
          shift = 99;
          break;
        case 65:
          shift = 169;
          break;
        case 66:
          shift = 146;
          break;
        case 67:
          shift = 205;
          break;
        case 68:
          shift = 162;
          break;
        case 69:
          shift = 167;
          break;
        case 70:
          shift = 149;
          break;
        case 71:
          shift = 12;
          break;
        case 72:
          shift = 229;
          break;
        case 73:
          shift = 176;
          break;
        case 74:
          shift = 163;
          break;
        case 75:
          shift = 204;
          break;
        case 76:
          shift = 230;
          break;
        case 77:
          shift = 16;
          break;
        case 78:
          shift = 174;
          break;
        case 79:
          shift = 161;
          break;
        case 80:
          shift = 84;
          break;
        case 81:
          shift = 224;
          break;
        case 82:
          shift = 253;
          break;
        case 83:
          shift = 141;
          break;
        case 84:
          shift = 72;
          break;
        case 85:
          shift = 64;
          break;
        case 86:
          shift = 212;
          break;
        case 87:
          shift = 55;
          break;
        case 88:
          shift = 78;
          break;
        case 89:
          shift = 110;
          break;
        case 90:
          shift = 61;
          break;
        case 91:
          shift = 21;
          break;
        case 92:
          shift = 94;
          break;
        case 93:
          shift = 97;
          break;
        case 94:
          shift = 27;
          break;
        case 95:
          shift = 83;
          break;
        case 96:
          shift = 148;
          break;
        case 97:
          shift = 245;
          break;
        case 98:
          shift = 120;
          break;
        case 99:
          shift = 103;
          break;
        case 100:
          shift = 143;
          break;
        case 101:
          shift = 118;
          break;
        case 102:
          shift = 40;
          break;
        case 103:
          shift = 79;
          break;
        case 104:
          shift = 250;
          break;
        case 105:
          shift = 23;
          break;
        case 106:
          shift = 14;
          break;
        case 107:
          shift = 243;
          break;
        case 108:
          shift = 234;
          break;
        case 109:
          shift = 164;
          break;
        case 110:
          shift = 17;
          break;
        case 111:
          shift = 129;
          break;
        case 112:
          shift = 254;
          break;
        case 113:
          shift = 133;
          break;
        case 114:
          shift = 63;
          break;
        case 115:
          shift = 194;
          break;
        case 116:
          shift = 140;
          break;
        case 117:
          shift = 90;
          break;
        case 118:
          shift = 95;
          break;
        case 119:
          shift = 60;
          break;
        case 120:
          shift = 249;
          break;
        case 121:
          shift = 88;
          break;
        case 122:
          shift = 80;
          break;
        case 123:
          shift = 43;
          break;
        case 124:
          shift = 218;
          break;
        case 125:
          shift = 171;
          break;
        case 126:
          shift = 38;
          break;
        case 127:
          shift = 48;
          break;
        case 128:
          shift = 31;
          break;
        case 129:
          shift = 45;
          break;
        case 130:
          shift = 184;
          break;
        case 131:
          shift = 39;
          break;
        case 132:
          shift = 188;
          break;
        case 133:
          shift = 52;
          break;
        case 134:
          shift = 100;
          break;
        case 135:
          shift = 237;
          break;
        case 136:
          shift = 168;
          break;
        case 137:
          shift = 145;
          break;
        case 138:
          shift = 122;
          break;
        case 139:
          shift = 47;
          break;
        case 140:
          shift = 75;
          break;
        case 141:
          shift = 221;
          break;
        case 142:
          shift = 197;
          break;
        case 143:
          shift = 147;
          break;
        case 144:
          shift = 109;
          break;
        case 145:
          shift = 7;
          break;
        case 146:
          shift = 152;
          break;
        case 147:
          shift = 252;
          break;
        case 148:
          shift = 70;
          break;
        case 149:
          shift = 233;
          break;
        case 150:
          shift = 144;
          break;
        case 151:
          shift = 246;
          break;
        case 152:
          shift = 116;
          break;
        case 153:
          shift = 106;
          break;
        case 154:
          shift = 44;
          break;
        case 155:
          shift = 107;
          break;
        case 156:
          shift = 232;
          break;
        case 157:
          shift = 121;
          break;
        case 158:
          shift = 127;
          break;
        case 159:
          shift = 238;
          break;
        case 160:
          shift = 119;
          break;
        case 161:
          shift = 114;
          break;
        case 162:
          shift = 13;
          break;
        case 163:
          shift = 165;
          break;
        case 164:
          shift = 37;
          break;
        case 165:
          shift = 136;
          break;
        case 166:
          shift = 111;
          break;
        case 167:
          shift = 126;
          break;
        case 168:
          shift = 158;
          break;
        case 169:
          shift = 77;
          break;
        case 170:
          shift = 214;
          break;
        case 171:
          shift = 26;
          break;
        case 172:
          shift = 247;
          break;
        case 173:
          shift = 166;
          break;
        case 174:
          shift = 82;
          break;
        case 175:
          shift = 220;
          break;
        case 176:
          shift = 139;
          break;
        case 177:
          shift = 180;
          break;
        case 178:
          shift = 241;
          break;
        case 179:
          shift = 85;
          break;
        case 180:
          shift = 223;
          break;
        case 181:
          shift = 15;
          break;
        case 182:
          shift = 35;
          break;
        case 183:
          shift = 178;
          break;
        case 184:
          shift = 11;
          break;
        case 185:
          shift = 217;
          break;
        case 186:
          shift = 53;
          break;
        case 187:
          shift = 159;
          break;
        case 188:
          shift = 131;
          break;
        case 189:
          shift = 134;
          break;
        case 190:
          shift = 105;
          break;
        case 191:
          shift = 132;
          break;
        case 192:
          shift = 248;
          break;
        case 193:
          shift = 153;
          break;
        case 194:
          shift = 36;
          break;
        case 195:
          shift = 227;
          break;
        case 196:
          shift = 66;
          break;
        case 197:
          shift = 87;
          break;
        case 198:
          shift = 160;
          break;
        case 199:
          shift = 138;
          break;
        case 200:
          shift = 173;
          break;
        case 201:
          shift = 102;
          break;
        case 202:
          shift = 228;
          break;
        case 203:
          shift = 219;
          break;
        case 204:
          shift = 199;
          break;
        case 205:
          shift = 89;
          break;
        case 206:
          shift = 192;
          break;
        case 207:
          shift = 179;
          break;
        case 208:
          shift = 182;
          break;
        case 209:
          shift = 185;
          break;
        case 210:
          shift = 210;
          break;
        case 211:
          shift = 215;
          break;
        case 212:
          shift = 207;
          break;
        case 213:
          shift = 130;
          break;
        case 214:
          shift = 41;
          break;
        case 215:
          shift = 170;
          break;
        case 216:
          shift = 206;
          break;
        case 217:
          shift = 93;
          break;
        case 218:
          shift = 91;
          break;
        case 219:
          shift = 9;
          break;
        case 220:
          shift = 196;
          break;
        case 221:
          shift = 142;
          break;
        case 222:
          shift = 200;
          break;
        case 223:
          shift = 73;
          break;
        case 224:
          shift = 172;
          break;
        case 225:
          shift = 157;
          break;
        case 226:
          shift = 137;
          break;
        case 227:
          shift = 51;
          break;
        case 228:
          shift = 128;
          break;
        case 229:
          shift = 112;
          break;
        case 230:
          shift = 154;
          break;
        case 231:
          shift = 98;
          break;
        case 232:
          shift = 76;
          break;
        case 233:
          shift = 33;
          break;
        case 234:
          shift = 4;
          break;
        case 235:
          shift = 189;
          break;
        case 236:
          shift = 2;
          break;
        case 237:
          shift = 251;
          break;
        case 238:
          shift = 54;
          break;
        case 239:
          shift = 81;
          break;
        case 240:
          shift = 156;
          break;
        case 241:
          shift = 242;
          break;
        case 242:
          shift = 201;
          break;
        case 243:
          shift = 177;
          break;
        case 244:
          shift = 8;
          break;
        case 245:
          shift = 155;
          break;
        case 246:
          shift = 62;
          break;
        case 247:
          shift = 68;
          break;
        case 248:
          shift = 216;
          break;
        case 249:
          shift = 104;
          break;
        case 250:
          shift = 58;
          break;
        case 251:
          shift = 113;
          break;
        case 252:
          shift = 101;
          break;
        case 253:
          shift = 49;
          break;
        case 254:
          shift = 74;
          break;
        // Bytes 0 to 254 have their own cases, so only 255 reaches the default.
        default:
          shift = 42;
          break;
      }
      // evenKey is the low byte of keyPart XOR salt minus the offset, wrapped into 0 to 255.
      // Example: low byte 10 and offset 56 give -46, plus 256 = 210.
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = keyPart ^ salt) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // oddKey is built the same way from the second byte of that XOR.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey. After each character, its key is
      // rotated right by 3 within 8 bits and XORed with the character just decoded. Each position
      // therefore depends on all earlier ones of its parity, so decoding must run front to back.
      // Example: a key of 1 rotates to 32.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int at = position;
        char current = chars[at];
        if (parity == 0) {
          chars[at] = (char) (current ^ evenKey);
          // chars[position] already holds the decoded character here, so the next key mixes in
          // decoded text, not encoded text.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[at] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning makes equal decoded strings share one instance, and the result is cached in res
      // before it is returned.
      res[index] = new String(chars).intern();
    }
    return res[index];
  }

  // Unpacks the encoded string table; entries are decoded lazily by decodeString.
  static {
    // Fills the encoded table in two passes over two packed strings with different salts. Each
    // chunk after the first is preceded by a length character, and each decoded chunk becomes the
    // next entry of decoded, which has room for 16.
    String[] decoded = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The first chunk's length, 24, is fixed here rather than read from the data.
    char chunkLength = '\u0018';
    int position = -1;
    unpack: while (true) {
      int salt = 1;
      // position starts at -1, so the first increment points at index 0; later increments step
      // over the length character just read.
      position++;
      if (packed.isEmpty()) { text = decoded; res = new String[16]; break; } // the encoded data is left out of this copy
      // The chunk is the next chunkLength characters starting at position.
      String chunk = packed.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltCopy = salt;
        int decoding;
        // A chunk longer than one character visits the completion check first, while a single
        // character goes straight to the XOR step. Either way each character is XORed exactly once
        // before the string is stored.
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int remaining = limit;
            char[] bufferCopy = buffer;
            int saltValue = saltCopy;
            limit = remaining;
            if (remaining <= index) {
              String value = new String(buffer).intern();
              int limitCopy = limit;
              // Phase -1 belongs to the first packed string: after storing a chunk it moves on or
              // switches to the second string. Phase 0 belongs to the second string; when its last
              // chunk is stored, decoded becomes text and res is created.
              switch (currentPhase) {
                case 0:
                  decoded[count++] = value;
                  // After a chunk, position moves past it onto the next length character; reaching
                  // the end of the packed string ends the pass.
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  text = decoded;
                  res = new String[16];
                  break unpack;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue unpack;
                  }
                  // Switching strings resets the packed data, its length, the first chunk length
                  // of 24 and the position, mirroring the start of the first pass.
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0018';
                  position = -1;
                  break;
              }
              // The second pass uses salt 52 instead of 1.
              salt = 52;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int mixSalt = saltCopy;
          char[] target = buffer;
          int targetPosition = index;
          while (true) {
            char[] targetChars = target;
            int targetIndex = targetPosition;
            int mix = mixSalt;
            char original = target[targetPosition];
            int xorKey;
            // The per-character key cycles through seven constants chosen by index modulo 7 and is
            // combined with the salt.
            switch (index % 7) {
              case 0:
                xorKey = 95;
                break;
              case 1:
                xorKey = 108;
                break;
              case 2:
                xorKey = 94;
                break;
              case 3:
                xorKey = 97;
                break;
              case 4:
                xorKey = 69;
                break;
              case 5:
                xorKey = 112;
                break;
              default:
                xorKey = 107;
                break;
            }
            // Example: at index 8 the constant for 8 % 7 = 1 is used; it is XORed with the salt
            // and then with the character.
            targetChars[targetIndex] = (char) (original ^ (mix ^ xorKey));
            index++;
            // With a non-zero salt, as in both passes, one character is decoded per visit before
            // control returns to the completion check.
            if (saltCopy != 0) {
              decoding = 1;
              break;
            }
            mixSalt = saltCopy;
            target = buffer;
            targetPosition = saltCopy;
          }
        }
      }
    }
  }
}
