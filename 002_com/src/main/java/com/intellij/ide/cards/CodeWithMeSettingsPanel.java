/*
 * Builds a Swing panel that lays out an HTML link pane, a hint component, a share-options card and
 * a URL card on a GridBag grid, the URL card holding stacked checkbox rows. Almost every factory,
 * message lookup and field read goes through ReflectionHelper, which resolves a member from a
 * numeric id plus a long key. Each method derives its sub-keys by XORing its own key with fixed
 * constants, and some keys travel split into a high part and a low byte. The same keys feed
 * decode, which reads entries filled in by the static initializer and caches the results. Button
 * enablement, checkbox selection and label visibility follow the Channel through listener
 * callbacks, and checkbox clicks are written back to it.
 */
package com.intellij.ide.cards;

import com.intellij.ide.remote.ConfigSupport;
import com.intellij.ide.consent.HintComponent;
import com.intellij.ide.remote.proxy.CardEvent;
import com.intellij.ide.remote.proxy.CardModel;
import com.intellij.ide.remote.proxy.Channel;
import com.intellij.ide.remote.proxy.ParticipantInfo;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Settings card content panel. Most calls are resolved reflectively from ids and keys
 * derived from the key passed by the caller.
 */
class CodeWithMeSettingsPanel extends NotificationPanelBase<Channel> {
  /**
   * Packed string table filled once by the static initializer; decode reads an entry by slot
   * index, so the slot layout must match the indexes the callers compute.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache of decode results, same length as encodedStrings; a null entry means that slot
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  static {
    // Sized 33 to match decodedStrings; decode treats any slot at or past this length as absent.
    String[] strings = new String[33];
    // unpack returns the next free index, so the second call appends after the entries of the
    // first instead of overwriting them.
    int count = unpack("", (char) 27, 47, strings, 0);
    unpack("", (char) 19, 56, strings, count);
    encodedStrings = strings;
    decodedStrings = new String[33];
  }

  /**
   * The caller's key is never used directly; super gets the channel, a key XORed with a constant
   * and title text from ConfigSupport.message, whose message key comes from decode with the low 32
   * bits of the key.
   */
  CodeWithMeSettingsPanel(@NotNull long key, @NotNull Channel channel) {
    super(channel,
          key ^ 0x260b40951a1fL,
          ConfigSupport.message(decode(-518643990 - -(char) -7887, 518643990 - (char) -5293, (int) key),
                                key ^ 0x2c3f3d65d2f9L, new Object[0]));
  }

  /**
   * Builds the whole card body top to bottom and returns the grid panel; every reflective step
   * runs inside one try so any failure leaves through rethrow unchanged.
   */
  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      // Each sub-key is key XOR a fixed constant, so a different caller key yields a different but
      // consistent set of keys for every reflective lookup below.
      long panelKey = key ^ 0x5460b0da4e5L;
      long messageKey = key ^ 0x2e358509e8aL;
      long buttonKey = key ^ 0x1b2e4d61180fL;
      long listenKey = key ^ 0x4d0c8083f07aL;
      // Split keys are passed as a long high part plus a byte low part, for example 0x1234 becomes
      // high 0x12 and low 0x34; the receiver rebuilds the value with high << 8 | (low & 0xff).
      long listenKeyHigh = listenKey >>> 8;
      // Shifting left 56 then logically right 56 keeps only the lowest 8 bits as 0..255, e.g.
      // 0x1234 gives 0x34.
      int listenKeyLow = (int) (listenKey << 56 >>> 56);
      long secondButtonKey = key ^ 0x75e244b389bfL;
      long buttonRowKey = key ^ 0x693ffcd26810L;
      long stackKey = key ^ 0x6d6fa0f049d7L;
      long stackKeyHigh = stackKey >>> 8;
      int stackKeyLow = (int) (stackKey << 56 >>> 56);
      long urlKey = key ^ 0x214750eb4b56L;
      long cardKey = key ^ 0x7d74760b3261L;
      long cardKeyHigh = cardKey >>> 8;
      int cardKeyLow = (int) (cardKey << 56 >>> 56);
      long hintKey = key ^ 0x51d9d6226490L;
      long urlCardKey = key ^ 0xfaefdd65f37L;

      Object[] panelArgs = ReflectionHelper.args(new GridBagLayout(), panelKey);
      // The content panel comes from a static factory resolved by id, with the GridBagLayout and
      // its key as arguments; the null target marks a static call.
      JBPanel content = (JBPanel) call(ReflectionHelper.method(6020020200372095073L, key), null, panelArgs);
      // Defaults make each cell fill both ways, stick to the top-left corner and share spare width
      // equally (weightx 1.0).
      GridBag gridBag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);

      Object[] buttonTextArgs = ReflectionHelper.args(decode(-2078114850 - 12149, 2078114850 + 25771, (int) key), messageKey,
                                                      new Object[0]);
      // Message lookup resolved by id with a decoded message key and no format arguments; the same
      // method id is reused below for the link, label and URL title texts.
      Object buttonText = call(ReflectionHelper.method(5787421803189689461L, key), null, buttonTextArgs);
      // The Channel is read from an instance field of this panel; the same field id is read again
      // later and cast to CardModel or Channel depending on the use.
      Channel channel = (Channel) ReflectionHelper.field(6020086520551619254L, key).get(this);
      Object[] channelArgs = ReflectionHelper.args(channel);
      call(ReflectionHelper.method(6013091868930448262L, key), null, channelArgs);
      // The copy-link button runs channel.performAction() when pressed; the channel is captured by
      // the lambda, so the field is not read again on click.
      Object[] copyArgs = ReflectionHelper.args(buttonText, buttonKey, (Runnable) () -> channel.performAction());
      JButton copyLinkButton = (JButton) call(ReflectionHelper.method(6043187879038237312L, key), this, copyArgs);

      // The link pane gets an HTML kit built from the default style sheet plus two loaded sheets.
      JEditorPane manageGuestsLink = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet ss = StyleSheetUtil.getDefaultStyleSheet();
      ss.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(-2078114850 - 12148, -2078114850 - 16811, (int) key)));
      ss.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(-2078114850 - 12147, -2078114850 - 26984, (int) key)));
      // The editor kit is installed before setText, because changing the kit replaces the document
      // and any text set earlier would be lost or parsed with the old styles.
      manageGuestsLink.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(ss).build());
      Object[] linkTextArgs = ReflectionHelper.args(decode(-2078114850 - 12146, -2078114850 - 11694, (int) key), messageKey,
                                                    new Object[0]);
      String linkText = (String) call(ReflectionHelper.method(5787421803189689461L, key), null, linkTextArgs);
      manageGuestsLink.setText(linkText);

      Object[] labelTextArgs = ReflectionHelper.args(decode(-2078114850 - 12145, 2078114850 + 6901, (int) key), messageKey,
                                                     new Object[0]);
      String labelText = (String) call(ReflectionHelper.method(5787421803189689461L, key), null, labelTextArgs);
      // Starts hidden with the default animated icon and a 14 px top border; the channel listener
      // registered below is what makes it visible.
      JLabel guestNotificationLabel = new JLabel(labelText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      guestNotificationLabel.setBorder(JBUI.Borders.emptyTop(14));
      guestNotificationLabel.setVisible(false);

      Channel statusChannel = (Channel) ReflectionHelper.field(6020086520551619254L, key).get(this);
      // Registers a CardEvent listener on the channel, passing the split listen key and a static
      // field value read by id.
      Object[] listenArgs = ReflectionHelper.args(listenKeyHigh,
                                                  ReflectionHelper.field(6011331775430419812L, key).get(null),
                                                  (Consumer<CardEvent>) cardEvent -> {
                                                    try {
                                                      // The event-side keys are fixed constants, not
                                                      // derived from the outer key, so they do not change
                                                      // with the caller's key.
                                                      long eventKey = 51505413607631L;
                                                      long eventArgKey = eventKey ^ 0x559ec2cb1ee8L;
                                                      boolean checked = FeatureFlags.checksEnabled();
                                                      boolean visible = false;
                                                      // When FeatureFlags.checksEnabled() is true and the
                                                      // event is null, the reflective query is skipped and
                                                      // the label is hidden; otherwise the label's
                                                      // visibility is the boolean the query returns for
                                                      // that event.
                                                      if (!checked || cardEvent != null) {
                                                        Object[] eventArgs = ReflectionHelper.args(eventArgKey);
                                                        visible = (Boolean) call(
                                                          ReflectionHelper.method(-3266941969147666428L, eventKey),
                                                          cardEvent, eventArgs);
                                                      }
                                                      guestNotificationLabel.setVisible(visible);
                                                    }
                                                    catch (Throwable e) {
                                                      // Any failure inside the callback leaves unchanged
                                                      // through rethrow, so the listener caller sees the
                                                      // original exception.
                                                      throw rethrow(e);
                                                    }
                                                  }, (byte) listenKeyLow);
      call(ReflectionHelper.method(6004451634296502669L, key), statusChannel, listenArgs);

      // The button row holds exactly two buttons: the copy-link button first, then a second button
      // created by an instance factory.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = copyLinkButton;
      Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
      buttons[1] = (JButton) call(ReflectionHelper.method(6041589666492300496L, key), this, secondButtonArgs);
      Object[] buttonRowArgs = ReflectionHelper.args(buttonRowKey, buttons);
      Object shareOptionsStack = call(ReflectionHelper.method(6041742571945648268L, key), null, buttonRowArgs);
      // Argument order (component, long, component, byte) matches createSomeStack, stacking the
      // button row above the notification label.
      Object[] stackArgs = ReflectionHelper.args(shareOptionsStack, stackKeyHigh, guestNotificationLabel, (byte) stackKeyLow);
      JPanel stack = (JPanel) call(ReflectionHelper.method(5970912087248262038L, key), null, stackArgs);

      Object cardSource = ReflectionHelper.field(6020545630201662554L, key).get(this);
      CardModel cardModel = (CardModel) ReflectionHelper.field(6020086520551619254L, key).get(this);
      JBPanel urlPanel = new JBPanel();
      Object[] urlArgs = ReflectionHelper.args(urlKey,
                                               (Channel) ReflectionHelper.field(6020086520551619254L, key).get(this),
                                               copyLinkButton);
      // Arguments (long, Channel, JButton) match createUrlInputPanelStack; the copy-link button is
      // passed so its enabled state can follow the channel.
      Object urlInputStack = call(ReflectionHelper.method(5970932066928010982L, key), this, urlArgs);
      // The share card gets the card source, card model, an empty JBPanel, the URL input stack and
      // the split card key; the null and false arguments are fixed values for this call.
      Object[] shareCardArgs = ReflectionHelper.args(cardSource, cardModel, urlPanel, urlInputStack, cardKeyHigh, null,
                                                     (byte) cardKeyLow, null, false);
      CardPanel shareOptionCard = (CardPanel) call(ReflectionHelper.method(5966783226852395568L, key), null, shareCardArgs);

      // Assemble the final grid
      content.add(manageGuestsLink, gridBag.nextLine().next().coverLine());
      // Arguments (long, Channel) match createHintComponent.
      Object[] hintArgs = ReflectionHelper.args(hintKey,
                                                (Channel) ReflectionHelper.field(6020086520551619254L, key).get(this));
      JComponent hint = (JComponent) call(ReflectionHelper.method(5971036403144484926L, key), null, hintArgs);
      // The hint and share card each take their own grid row in a single cell, unlike the link and
      // URL card rows, which span the line.
      content.add(hint, gridBag.nextLine().next());
      content.add(shareOptionCard, gridBag.nextLine().next());

      CardModel urlCardModel = (CardModel) ReflectionHelper.field(6020086520551619254L, key).get(this);
      Object[] urlTitleArgs = ReflectionHelper.args(decode(-2078114850 - 12144, 2078114850 + 1213, (int) key), messageKey,
                                                    new Object[0]);
      Object urlTitle = call(ReflectionHelper.method(5787421803189689461L, key), null, urlTitleArgs);
      Object[] urlCardArgs = ReflectionHelper.args(urlCardModel, stack, urlTitle, urlCardKey, null, false);
      CardPanel urlCard = (CardPanel) call(ReflectionHelper.method(6020759483188861226L, key), this, urlCardArgs);
      // The URL card spans the line, sits 16 px below the share card and gets weighty 1.0, so it
      // takes all spare height instead of it being spread over the rows above.
      content.add(urlCard, gridBag.nextLine().next().coverLine().insetTop(16).weighty(1.0));

      return content;
    }
    catch (Throwable e) {
      // The generic rethrow call is written as a throw so the compiler sees this path end without
      // a return value.
      throw rethrow(e);
    }
  }

  /**
   * Stacks two components vertically in one panel with GroupLayout and returns that panel.
   */
  @NotNull
  private static JPanel createSomeStack(@NotNull JComponent zebra, @NotNull long key, @NotNull JComponent beetle, byte keyLow) {
    try {
      // Rebuilds the full key from the split parts; the mask turns a negative byte back into
      // 0..255, e.g. high 0x12 with byte (byte) 0xB4 gives 0x12B4.
      long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
      long panelKey = fullKey ^ 0x2aad64d4cabcL;
      long panelKeyHigh = panelKey >>> 8;
      int panelKeyLow = (int) (panelKey << 56 >>> 56);
      boolean skipChecks = FeatureFlags.checksSkipped();
      Object source = skipChecks ? zebra : beetle;
      // A negative low byte means its top bit is set, e.g. 0x80..0xFF; only then is the panel
      // created by the reflective factory.
      if (keyLow < 0) {
        Object[] panelArgs = ReflectionHelper.args(panelKeyHigh, (byte) panelKeyLow);
        source = call(ReflectionHelper.method(1898386069578667123L, fullKey), null, panelArgs);
      }
      JBPanel panel = (JBPanel) source;
      GroupLayout groupLayout = new GroupLayout(panel);
      panel.setLayout(groupLayout);
      // Horizontally both components share one LEADING-aligned column, so they line up on the left
      // edge.
      GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(horizontalGroup);
      groupLayout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(zebra).addComponent(beetle);
      // The trailing gap of 0 to Short.MAX_VALUE absorbs any extra height, keeping both components
      // pinned to the top.
      verticalGroup.addComponent(zebra).addComponent(beetle).addGap(0, 0, Short.MAX_VALUE);
      return panel;
    }
    catch (Throwable e) {
      // rethrow passes the failure on with its original type.
      throw rethrow(e);
    }
  }

  /**
   * Fetches participant info from the channel by a reflective call with a derived key and a static
   * field value read by id, and wraps it in a HintComponent built with a second derived key.
   */
  @NotNull
  private static JComponent createHintComponent(@NotNull long key, @NotNull Channel channel) {
    try {
      long infoKey = key ^ 0x24da519a28fbL;
      long hintKey = key ^ 0x7e15d92fa94cL;
      Object[] infoArgs = ReflectionHelper.args(infoKey, ReflectionHelper.field(3902131751722959659L, key).get(null));
      Object info = call(ReflectionHelper.method(4017651684417479684L, key), channel, infoArgs);
      // The cast fails with ClassCastException if the call returns something other than
      // ParticipantInfo; a null result passes the cast as null.
      return new HintComponent(hintKey, (ParticipantInfo) info);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Builds a vertical GroupLayout stack for the URL card: one checkbox row, and when participant
   * info is available, a further hint row, with the given button's enabled state bound to the
   * channel.
   */
  @NotNull
  private JComponent createUrlInputPanelStack(@NotNull long key, @NotNull Channel channel, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x668594cfc83dL;
      long panelKeyHigh = panelKey >>> 8;
      int panelKeyLow = (int) (panelKey << 56 >>> 56);
      long enableKey = key ^ 0x6c4bd068bb2cL;
      long enableKeyHigh = enableKey >>> 8;
      int enableKeyLow = (int) (enableKey << 56 >>> 56);
      long rowKey = key ^ 0x62dc6969e384L;
      long infoKey = key ^ 0x5444d753073dL;
      long hintKey = key ^ 0x64d1e3f3cd2eL;
      Object source = button;
      // Only a positive key takes the factory path; zero or a negative key leaves the button
      // itself as the source that is cast below.
      if (key > 0L) {
        Object[] panelArgs = ReflectionHelper.args(panelKeyHigh, (byte) panelKeyLow);
        source = call(ReflectionHelper.method(1790497762682492658L, key), null, panelArgs);
      }
      JBPanel stack = (JBPanel) source;
      GroupLayout layout = new GroupLayout(stack);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      // Groups are attached to the layout first so the row builders called below can add
      // components straight into them.
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      stack.setLayout(layout);
      // The consumer enables or disables the button with every boolean the channel delivers for
      // this registration.
      Object[] enableArgs = ReflectionHelper.args(enableKeyHigh,
                                                  ReflectionHelper.field(1864710067950782663L, key).get(null),
                                                  (Consumer<Boolean>) enabled -> button.setEnabled(enabled),
                                                  (byte) enableKeyLow);
      call(ReflectionHelper.method(1730008659060781787L, key), channel, enableArgs);
      // Arguments (channel, layout, horizontal group, key, vertical group) match
      // layoutCheckBoxRow, which is called on this instance.
      Object[] rowArgs = ReflectionHelper.args(channel, layout, horizontalGroup, rowKey, verticalGroup);
      call(ReflectionHelper.method(1839786914435953957L, key), this, rowArgs);
      Object[] infoArgs = ReflectionHelper.args(infoKey, ReflectionHelper.field(1845942455737018580L, key).get(null));
      ParticipantInfo info = (ParticipantInfo) call(ReflectionHelper.method(1731599375638793154L, key), channel, infoArgs);
      // The hint row is added only for a positive key and non-null info; otherwise the stack holds
      // just the checkbox row.
      if (key > 0L && info != null) {
        // Arguments match layoutCheckBoxHint, a static method, hence the null target.
        Object[] hintArgs = ReflectionHelper.args(channel, layout, horizontalGroup, verticalGroup, info, hintKey);
        call(ReflectionHelper.method(1839848634216474163L, key), null, hintArgs);
      }
      return stack;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Appends one checkbox row with a status hint beside it and an indented HTML description under
   * it, binding the checkbox to the channel in both directions.
   */
  private void layoutCheckBoxRow(@NotNull Channel channel, @NotNull GroupLayout layout,
                                 @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull long key,
                                 @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      long messageKey = key ^ 0x417861d23658L;
      long checkBoxKey = key ^ 0x6aab5e800a02L;
      long selectKey = key ^ 0xe97b90158a8L;
      long selectKeyHigh = selectKey >>> 8;
      int selectKeyLow = (int) (selectKey << 56 >>> 56);
      long checkBoxSetupKey = key ^ 0x26ee12c41f8eL;
      long paneKey = key ^ 0x3de036dbd175L;
      long infoKey = key ^ 0x3698be3ae4b9L;
      long hintKey = key ^ 0x6c57368f650eL;
      long offsetKey = key ^ 0x3689fd7581cdL;
      Object title = verticalGroup;
      // For a non-negative key the title comes from a message lookup; otherwise the vertical group
      // object stands as the title, and the String cast below fails.
      if (key >= 0L) {
        Object[] titleArgs = ReflectionHelper.args(decode(-1113570720 - -(char) -23971, -1113570720 - -(char) -22121,
                                                          (int) key), messageKey, new Object[0]);
        title = call(ReflectionHelper.method(-539500751849098073L, key), null, titleArgs);
      }
      String text = (String) title;
      // Concatenating an empty string yields a String even when text is null, which becomes
      // "null".
      Object[] checkBoxArgs = ReflectionHelper.args(checkBoxKey, text + "");
      JCheckBox checkBox = (JCheckBox) call(ReflectionHelper.method(-377965632696026815L, key), null, checkBoxArgs);
      // Channel-to-UI direction: the registered consumer sets the checkbox selection from each
      // delivered boolean.
      Object[] selectArgs = ReflectionHelper.args(selectKeyHigh,
                                                  ReflectionHelper.field(-404016435876795581L, key).get(null),
                                                  (Consumer<Boolean>) selected -> checkBox.setSelected(selected),
                                                  (byte) selectKeyLow);
      call(ReflectionHelper.method(-322469812674293409L, key), channel, selectArgs);
      // UI-to-channel direction: each click sends the new isSelected value through a reflective
      // call with a fixed key, independent of the outer key.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 91439099521953L;
          Object[] changeArgs = ReflectionHelper.args(ReflectionHelper.field(-6332146376841905864L, listenerKey).get(null),
                                                      listenerKey ^ 0x30ef280e13fL, Boolean.valueOf(checkBox.isSelected()));
          call(ReflectionHelper.method(-6197827270425122052L, listenerKey), channel, changeArgs);
        }
        catch (Throwable e) {
          throw rethrow(e);
        }
      });
      Object[] setupArgs = ReflectionHelper.args(checkBox, checkBoxSetupKey);
      call(ReflectionHelper.method(-356179797732123509L, key), this, setupArgs);
      Object[] descriptionArgs = ReflectionHelper.args(decode(-1113570720 - -(char) -23982, 1113570720 - (char) -18073,
                                                              (int) key), messageKey, new Object[0]);
      Object description = call(ReflectionHelper.method(-539500751849098073L, key), null, descriptionArgs);
      // The description pane gets medium font; its link clicks go to BrowserHyperlinkListener.
      Object[] paneArgs = ReflectionHelper.args(description, paneKey, JBFont.medium());
      JEditorPane descriptionPane = (JEditorPane) call(ReflectionHelper.method(-377753373265629227L, key), null, paneArgs);
      descriptionPane.addHyperlinkListener(new BrowserHyperlinkListener());
      Object[] infoArgs = ReflectionHelper.args(infoKey, ReflectionHelper.field(-403643748143303788L, key).get(null));
      Object info = call(ReflectionHelper.method(-323271084682713018L, key), channel, infoArgs);
      HintComponent statusLabel = new HintComponent(hintKey, (ParticipantInfo) info);
      // ParallelGroup.addGroup returns the same group, so rowGroup is horizontalGroup itself and
      // the indent row below joins the same column as the checkbox row.
      GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox)
                                                                       .addComponent(statusLabel));
      GroupLayout.SequentialGroup indentGroup = layout.createSequentialGroup();
      Object[] offsetArgs = ReflectionHelper.args(checkBox, offsetKey);
      // Arguments (checkBox, key) match getCheckBoxTextOffset; the returned offset is unscaled.
      int textOffset = (Integer) call(ReflectionHelper.method(-427973342378487780L, key), null, offsetArgs);
      // Align the description with the check box text
      rowGroup.addGroup(indentGroup.addGap(JBUI.scale(textOffset) - descriptionPane.getInsets().left).addComponent(descriptionPane));
      // Vertically: a 14 px gap, the checkbox and status label aligned on their text baseline, 1
      // px, then the description.
      verticalGroup.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(statusLabel))
        .addGap(JBUI.scale(1))
        .addComponent(descriptionPane);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns the x of the checkbox's text area in unscaled pixels: the measured value under
   * DarculaCheckBoxUI and a fixed 28 for any other UI.
   */
  private static int getCheckBoxTextOffset(@NotNull JCheckBox checkBox, long key) {
    boolean skipChecks = FeatureFlags.checksSkipped();
    ButtonUI ui = checkBox.getUI();
    int isDarcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
    if (skipChecks) {
      return isDarcula;
    }
    if (isDarcula == 0) {
      return 28;
    }
    // getTextRect measures where the label text starts for this checkbox's current state.
    return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
  }

  /**
   * Appends a checkbox row with a status hint built from the given info, synchronised with the
   * channel like layoutCheckBoxRow but without a description pane.
   */
  private static void layoutCheckBoxHint(@NotNull Channel channel, @NotNull GroupLayout layout,
                                         @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                         @NotNull GroupLayout.SequentialGroup verticalGroup,
                                         @NotNull ParticipantInfo info, long key) {
    try {
      long messageKey = key ^ 0x4775eb4818f2L;
      long checkBoxKey = key ^ 0x6ca6d41a24a8L;
      long selectKey = key ^ 0x89a339b7602L;
      long selectKeyHigh = selectKey >>> 8;
      int selectKeyLow = (int) (selectKey << 56 >>> 56);
      long hintKey = key ^ 0x6a5abc154ba4L;
      Object title = info;
      // Only a positive key triggers the title lookup; otherwise the info object stands as the
      // title and the String cast below fails.
      if (key > 0L) {
        Object[] titleArgs = ReflectionHelper.args(decode(926664900 - (char) -341, 926533830 + (char) -8154, (int) key),
                                                   messageKey, new Object[0]);
        title = call(ReflectionHelper.method(-3014798343346824691L, key), null, titleArgs);
      }
      String text = (String) title;
      Object[] checkBoxArgs = ReflectionHelper.args(checkBoxKey, text + "");
      JCheckBox checkBox = (JCheckBox) call(ReflectionHelper.method(-3140358796971157525L, key), null, checkBoxArgs);
      Object[] selectArgs = ReflectionHelper.args(selectKeyHigh,
                                                  ReflectionHelper.field(-3112091468457704228L, key).get(null),
                                                  (Consumer<Boolean>) selected -> checkBox.setSelected(selected),
                                                  (byte) selectKeyLow);
      call(ReflectionHelper.method(-3085988958457741323L, key), channel, selectArgs);
      checkBox.addActionListener(event -> {
        try {
          // Fixed listener key, so the write-back call does not depend on the outer key.
          long listenerKey = 12846939779576L;
          Object[] changeArgs = ReflectionHelper.args(ReflectionHelper.field(3623120187667833428L, listenerKey).get(null),
                                                      listenerKey ^ 0x5b8808c37b66L, Boolean.valueOf(checkBox.isSelected()));
          call(ReflectionHelper.method(3721587829023142053L, listenerKey), channel, changeArgs);
        }
        catch (Throwable e) {
          throw rethrow(e);
        }
      });
      HintComponent statusLabel = new HintComponent(hintKey, info);
      horizontalGroup.addGroup(layout.createSequentialGroup()
                                 .addComponent(checkBox)
                                 .addComponent(statusLabel));
      // A 3 px gap separates this row from the one above, tighter than the 14 px before a
      // described row.
      verticalGroup.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(statusLabel));
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Invokes a reflectively resolved method, passing on the exception thrown by the target itself.
   */
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Reflection wraps anything the target throws in InvocationTargetException; unwrapping it
      // lets callers see the target's own exception, while access and argument errors still pass
      // through unchanged.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Splits the packed text into length-prefixed chunks and unmasks each one.
   */
  private static int unpack(String packed, char firstLength, int key, String[] target, int count) {
    // position starts at -1 so the increment at the top of the loop makes the first chunk start at
    // index 0.
    int position = -1;
    int length = firstLength;
    while (true) {
      position++;
      if (packed.isEmpty()) return count; // the encoded data is left out of this copy
      // Each chunk is length chars long; after a chunk, the char at the next position holds the
      // following chunk's length and is skipped by the increment.
      char[] chars = packed.substring(position, position + length).toCharArray();
      int n = 0;
      do {
        // Each char is XORed with key XOR a mask that repeats every 7 positions within the chunk,
        // restarting at 0 for each chunk.
        chars[n] = (char) (chars[n] ^ (key ^ chunkMask(n)));
        n++;
      }
      while (n < chars.length);
      // Interned so equal texts share one instance; count advances so the caller learns the next
      // free slot.
      target[count++] = new String(chars).intern();
      // Reaching or passing the end of the packed text ends unpacking and returns how many slots
      // are now filled.
      if ((position += length) >= packed.length()) {
        return count;
      }
      length = packed.charAt(position);
    }
  }

  /**
   * Mask cycle of period 7 used by unpack, indexed by the char's position within its chunk.
   */
  private static int chunkMask(int position) {
    switch (position % 7) {
      case 0:
        return 87;
      case 1:
        return 82;
      case 2:
        return 23;
      case 3:
        return 55;
      case 4:
        return 116;
      case 5:
        return 3;
      default:
        return 74;
    }
  }

  /**
   * Returns the decoded text for the slot picked by index and key, decoding it on first use and
   * serving it from decodedStrings afterwards.
   */
  private static String decode(int index, int salt, int key) {
    // The slot keeps only the low 16 bits of the XOR, so it lies in 0..65535 whatever the signs of
    // index and key are.
    int slot = (index ^ key ^ 0x1d60) & 0xffff;
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The low byte of the first stored char selects a seed from the 256-entry table.
      int seed = seed(chars[0] & 0xff);
      int mixed = salt ^ key;
      // Even positions start from the low byte of salt XOR key minus the seed, wrapped into
      // 0..255, e.g. 10 - 35 = -25 becomes 231.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Odd positions start from the second byte of salt XOR key, wrapped the same way.
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        if (n % 2 == 0) {
          chars[n] = (char) (chars[n] ^ evenKey);
          // The running key rotates right by 3 within 8 bits and is XORed with the just-decoded
          // char, e.g. 9 rotates to 33; each output char therefore depends on all earlier chars of
          // the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
        }
        else {
          chars[n] = (char) (chars[n] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
        }
      }
      // Cached and interned so later calls for the same slot skip decoding.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Fixed 256-entry table mapping a byte to a starting offset for decode; the default covers 255,
   * the only value above 254 after masking.
   */
  private static int seed(int value) {
    switch (value) {
      case 0: return 35;
      case 1: return 123;
      case 2: return 180;
      case 3: return 113;
      case 4: return 9;
      case 5: return 20;
      case 6: return 49;
      case 7: return 186;
      case 8: return 235;
      case 9: return 228;
      case 10: return 192;
      case 11: return 53;
      case 12: return 22;
      case 13: return 190;
      case 14: return 212;
      case 15: return 241;
      case 16: return 129;
      case 17: return 167;
      case 18: return 210;
      case 19: return 136;
      case 20: return 52;
      case 21: return 211;
      case 22: return 27;
      case 23: return 118;
      case 24: return 63;
      case 25: return 33;
      case 26: return 133;
      case 27: return 174;
      case 28: return 204;
      case 29: return 77;
      case 30: return 247;
      case 31: return 237;
      case 32: return 54;
      case 33: return 39;
      case 34: return 16;
      case 35: return 14;
      case 36: return 193;
      case 37: return 195;
      case 38: return 99;
      case 39: return 5;
      case 40: return 106;
      case 41: return 245;
      case 42: return 197;
      case 43: return 184;
      case 44: return 57;
      case 45: return 2;
      case 46: return 128;
      case 47: return 13;
      case 48: return 158;
      case 49: return 187;
      case 50: return 140;
      case 51: return 73;
      case 52: return 47;
      case 53: return 93;
      case 54: return 119;
      case 55: return 189;
      case 56: return 153;
      case 57: return 11;
      case 58: return 66;
      case 59: return 146;
      case 60: return 105;
      case 61: return 50;
      case 62: return 156;
      case 63: return 162;
      case 64: return 200;
      case 65: return 168;
      case 66: return 75;
      case 67: return 148;
      case 68: return 130;
      case 69: return 0;
      case 70: return 88;
      case 71: return 159;
      case 72: return 104;
      case 73: return 154;
      case 74: return 175;
      case 75: return 115;
      case 76: return 42;
      case 77: return 199;
      case 78: return 222;
      case 79: return 181;
      case 80: return 188;
      case 81: return 218;
      case 82: return 243;
      case 83: return 32;
      case 84: return 101;
      case 85: return 183;
      case 86: return 7;
      case 87: return 152;
      case 88: return 78;
      case 89: return 155;
      case 90: return 84;
      case 91: return 65;
      case 92: return 38;
      case 93: return 150;
      case 94: return 60;
      case 95: return 62;
      case 96: return 37;
      case 97: return 61;
      case 98: return 83;
      case 99: return 40;
      case 100: return 102;
      case 101: return 4;
      case 102: return 74;
      case 103: return 215;
      case 104: return 51;
      case 105: return 18;
      case 106: return 142;
      case 107: return 6;
      case 108: return 160;
      case 109: return 82;
      case 110: return 239;
      case 111: return 145;
      case 112: return 225;
      case 113: return 87;
      case 114: return 206;
      case 115: return 69;
      case 116: return 80;
      case 117: return 251;
      case 118: return 116;
      case 119: return 111;
      case 120: return 46;
      case 121: return 100;
      case 122: return 220;
      case 123: return 248;
      case 124: return 236;
      case 125: return 125;
      case 126: return 182;
      case 127: return 229;
      case 128: return 163;
      case 129: return 25;
      case 130: return 86;
      case 131: return 1;
      case 132: return 36;
      case 133: return 203;
      case 134: return 72;
      case 135: return 127;
      case 136: return 217;
      case 137: return 21;
      case 138: return 232;
      case 139: return 198;
      case 140: return 30;
      case 141: return 165;
      case 142: return 85;
      case 143: return 223;
      case 144: return 226;
      case 145: return 169;
      case 146: return 81;
      case 147: return 171;
      case 148: return 246;
      case 149: return 233;
      case 150: return 48;
      case 151: return 55;
      case 152: return 10;
      case 153: return 103;
      case 154: return 124;
      case 155: return 185;
      case 156: return 253;
      case 157: return 23;
      case 158: return 79;
      case 159: return 114;
      case 160: return 131;
      case 161: return 194;
      case 162: return 107;
      case 163: return 26;
      case 164: return 44;
      case 165: return 94;
      case 166: return 141;
      case 167: return 17;
      case 168: return 122;
      case 169: return 208;
      case 170: return 219;
      case 171: return 67;
      case 172: return 59;
      case 173: return 177;
      case 174: return 134;
      case 175: return 71;
      case 176: return 137;
      case 177: return 161;
      case 178: return 207;
      case 179: return 117;
      case 180: return 231;
      case 181: return 249;
      case 182: return 45;
      case 183: return 166;
      case 184: return 216;
      case 185: return 238;
      case 186: return 252;
      case 187: return 3;
      case 188: return 157;
      case 189: return 234;
      case 190: return 56;
      case 191: return 12;
      case 192: return 108;
      case 193: return 92;
      case 194: return 19;
      case 195: return 58;
      case 196: return 230;
      case 197: return 91;
      case 198: return 89;
      case 199: return 112;
      case 200: return 196;
      case 201: return 242;
      case 202: return 64;
      case 203: return 138;
      case 204: return 143;
      case 205: return 201;
      case 206: return 255;
      case 207: return 214;
      case 208: return 213;
      case 209: return 68;
      case 210: return 28;
      case 211: return 254;
      case 212: return 8;
      case 213: return 98;
      case 214: return 221;
      case 215: return 120;
      case 216: return 76;
      case 217: return 135;
      case 218: return 191;
      case 219: return 176;
      case 220: return 95;
      case 221: return 179;
      case 222: return 29;
      case 223: return 224;
      case 224: return 172;
      case 225: return 90;
      case 226: return 96;
      case 227: return 149;
      case 228: return 121;
      case 229: return 164;
      case 230: return 15;
      case 231: return 151;
      case 232: return 205;
      case 233: return 132;
      case 234: return 43;
      case 235: return 144;
      case 236: return 70;
      case 237: return 110;
      case 238: return 34;
      case 239: return 202;
      case 240: return 209;
      case 241: return 244;
      case 242: return 170;
      case 243: return 31;
      case 244: return 227;
      case 245: return 24;
      case 246: return 126;
      case 247: return 240;
      case 248: return 97;
      case 249: return 139;
      case 250: return 109;
      case 251: return 178;
      case 252: return 173;
      case 253: return 147;
      case 254: return 250;
      default: return 41;
    }
  }

  /**
   * Throws any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The method never returns normally; its return type only lets callers write throw rethrow(e)
    // so the compiler treats the path as ending.
    throw (T) thrown;
  }
}
