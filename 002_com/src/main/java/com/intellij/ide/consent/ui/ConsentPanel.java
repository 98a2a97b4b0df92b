package com.intellij.ide.consent.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.footer.ConsentFooter;
import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.crypto.ConfigEntry;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;

  private final RemoteProxy owner;
  private RemoteSession state;
  private Binding presenter;
  private final String productName;
  private final Runnable onFinish;
  @Nullable
  private final ConsentModel consentModel;
  private static final String[] packedStrings;
  private static final String[] stringCache;

  static {
    String[] strings = new String[39];
    int count = unpackStrings(strings, 0, "", '\r', 126);
    unpackStrings(strings, count, "", '\u0006', 70);
    packedStrings = strings;
    stringCache = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull RemoteProxy owner,
                      @NotNull Runnable onFinish,
                      long key,
                      @NotNull @NlsSafe Agreement agreement,
                      byte keyByte,
                      @NotNull @NlsSafe String product) {
    long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
    this.productName = product;
    this.owner = owner;
    this.onFinish = onFinish;
    this.presenter = owner.getBinding();
    presenter.addViewListener(session -> state = session, fullKey);

    Consent consent = agreement == Agreement.NONE ? null : ConsentModel.findConsent(fullKey ^ 0x6b68e303bb6eL);
    consentModel = consent != null ? new ConsentModel(fullKey ^ 0x6652f84d2a9aL, consent) : null;

    this.owner.addCallback(new OwnerCallback(this), fullKey ^ 0x47f1684ccc73L);

    initUi(agreement, fullKey ^ 0x1454d162559dL);

    setBackground(JBColor.background());

    owner.addCallback(new StateCallback(this), fullKey ^ 0x47f1684ccc73L);
  }

  @Override
  public void dispose() {
    long key = 70376256227287L;
    long validityKey = key ^ 0x518022c4c49eL;
    if (isValid(presenter, validityKey >>> 8, (byte) validityKey)) {
      presenter.dispose(key ^ 0x1d45542aaafaL);
    }
    if (isValid(state, validityKey >>> 8, (byte) validityKey)) {
      state.close(key ^ 0x1d45542aaafaL);
    }
  }

  private void initUi(Agreement agreement, long key) {
    long linkBoxKey = key ^ 0x426d5c901779L;
    long headerKey = key ^ 0x1cc156040286L;
    long listenerKey = key ^ 0x4fa4bbd23199L;
    setLayout(new GridBagLayout());
    GridBagConstraints g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 0;
    g.fill = GridBagConstraints.NONE;
    g.anchor = GridBagConstraints.CENTER;
    g.weightx = 1.0;

    g.insets = JBInsets.emptyInsets();
    g.fill = GridBagConstraints.HORIZONTAL;
    JComponent linkBox = createLinkBox(linkBoxKey >>> 8, (byte) linkBoxKey);
    add(linkBox, g);
    g.fill = GridBagConstraints.NONE;

    Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon successIcon = AllIcons.General.SuccessLogin;
    JLabel iconLabel = new JLabel();
    if (icon != null) {
      g.gridy++;
      g.insets = JBUI.insetsBottom(24);
      iconLabel.setIcon(icon);
      add(iconLabel, g);
    }
    g.gridy++;
    g.insets = JBInsets.emptyInsets();

    String message = agreement.getHeader(headerKey >>> 8, (byte) headerKey, productName);
    JLabel header = new JLabel(message);
    header.setFont(JBFont.h1());
    add(header, g);

    presenter.onPropertyChange(listenerKey >>> 8, (StateListener) level -> {
      long lambdaKey = 79702643907381L;
      iconLabel.setIcon(level == AccessLevel.ACCEPTED ? successIcon : icon);
      header.setText(level == AccessLevel.ACCEPTED
                     ? IdeBundle.message(decrypt(935839800 - 25738, -935839800 - -(char) -16190, (int) lambdaKey), productName)
                     : message);
    }, (byte) listenerKey);

    JComponent cancelPanel = createCancelPanel(key ^ 0x566d00dadce1L);
    JComponent buttonPanel = createButtonPanel(key ^ 0x3d1e3b45469dL);
    JComponent agreementPanel = createAgreementPanel(key ^ 0x188f8ba0006eL);
    CardLayout layout = new CardLayout();
    JPanel cards = new JPanel(layout);
    cards.setOpaque(false);
    cards.add(AccessLevel.INTRODUCED.name(), cancelPanel);
    cards.add(AccessLevel.CANCELED.name(), buttonPanel);
    cards.add(decrypt(1038336540 + 3876, -1038336540 - -2842, (int) key), agreementPanel);
    layout.show(cards, agreement.getCardName(key ^ 0x37a592b62b35L, presenter));
    if (agreement == Agreement.FIXED) {
      presenter.addViewListener(new FixedViewListener(this), key ^ 0x53a5b92e99eeL);
    } else {
      CardSwitcher switcher = new CardSwitcher(this, layout, cards);
      presenter.addViewListener(switcher, key ^ 0x53a5b92e99eeL);
      presenter.onPropertyChange(listenerKey >>> 8, switcher, (byte) listenerKey);
    }

    g.gridy++;
    g.fill = GridBagConstraints.BOTH;
    g.weighty = 1.0;
    add(cards, g);
  }

  private JComponent createLinkBox(long key, byte keyByte) {
    long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
    JBBox res = JBBox.createHorizontalBox();
    res.setMinimumSize(new Dimension(0, 75));
    res.setPreferredSize(new Dimension(0, 75));
    res.setOpaque(false);
    ActionLink link = new ActionLink(IdeBundle.message(decrypt(1634967180 + 10156, 1634967180 - 6279, (int) fullKey)), event -> {
      long lambdaKey = 122923484330291L;
      long validityKey = lambdaKey ^ 0x7e4dc79a3a7aL;
      if (!isValid(state, validityKey >>> 8, (byte) validityKey)) {
        return;
      }
      state.onPrint(lambdaKey ^ 0x3288b174541eL);
    });
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(LEFT_ALIGNMENT);
    link.setAlignmentY(TOP_ALIGNMENT);
    presenter.addViewListener(new LinkAction(this, link), fullKey ^ 0x11c8e5be8e97L);
    res.add(link);
    return res;
  }

  private JComponent createButtonPanel(long key) {
    JPanel res = new JPanel(new GridBagLayout());
    res.setOpaque(false);
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 1.0;
    c.insets = JBUI.insetsTop(22);
    if (consentModel != null) {
      res.add(consentModel, c);
    } else {
      res.add(Box.createVerticalStrut(40), c);
    }

    c.gridy++;
    c.insets = JBUI.insetsTop(26);
    JButton ok = ConsentUi.agreementSecurityChoiceButton(
      IdeBundle.message(decrypt(111540570 + (char) -24955, -111540570 + -(char) -25285, (int) key)),
      key ^ 0x668c45d1d8a1L,
      event -> {
        long lambdaKey = 62510795302964L;
        finish(lambdaKey ^ 0x1321b6c7281L);
      });
    ok.setPreferredSize(new JBDimension(121, 38));
    ok.setMinimumSize(new JBDimension(121, 38));
    res.add(ok, c);

    c.gridy++;
    c.weighty = 1.0;
    c.insets = JBInsets.emptyInsets();
    res.add(Box.createGlue(), c);

    c.gridy++;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = JBUI.insets(0, 20, 20, 0);
    ConsentFooter footer = new ConsentFooter(key ^ 0x47eca70c8cd1L, owner);
    footer.setOpaque(false);
    res.add(footer, c);
    return res;
  }

  void finish(long key) {
    if (consentModel != null) {
      consentModel.finish(key ^ 0x2793bb2d645eL);
    }
    onFinish.run();
  }

  private JComponent createAgreementPanel(long key) {
    JPanel res = new JPanel(new GridBagLayout());
    res.setOpaque(false);
    GridBag gbc = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());
    JEditorPane eula = new JEditorPane();
    eula.setEditable(false);
    eula.setContentType(decrypt(-1237038660 - 30863, -1237038660 - 27869, (int) key));
    eula.setOpaque(false);
    eula.addHyperlinkListener(new HyperlinkHandler(this, eula));
    eula.setAlignmentX(CENTER_ALIGNMENT);
    JBTextField passwordContainer = new JBTextField();
    ConsentUi.setupField(passwordContainer);
    passwordContainer.setAlignmentX(CENTER_ALIGNMENT);
    passwordContainer.getEmptyText().setText(IdeBundle.message(decrypt(-1237038660 - 30866, -1237038660 - 31704, (int) key)));
    passwordContainer.setOpaque(false);
    passwordContainer.addKeyListener(new KeyHandler(this, passwordContainer));
    passwordContainer.getDocument().addDocumentListener(new DocumentHandler(this, passwordContainer));
    JButton accept = ConsentUi.agreementSecurityChoiceButton(
      IdeBundle.message(decrypt(-1237038660 - 30865, 1237038660 + 29035, (int) key)),
      key ^ 0x431df5349e52L,
      event -> {
        long lambdaKey = 79632784504659L;
        submit(lambdaKey ^ 0x3f9527dc946bL, passwordContainer);
      });
    accept.setPreferredSize(new JBDimension(121, 38));
    accept.setMinimumSize(new JBDimension(121, 38));
    presenter.addViewListener(new ValidationListener(this, eula, passwordContainer, accept), key ^ 0x4b2a328e9980L);
    presenter.addViewListener(new FieldListener(this, passwordContainer), key ^ 0x4b2a328e9980L);
    res.add(eula, gbc.nextLine().next().insets(20, 120, 0, 120));
    res.add(passwordContainer, gbc.nextLine().next().insets(22, 150, 0, 150));
    res.add(accept, gbc.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    res.add(Box.createVerticalGlue(), gbc.nextLine().next().weighty(1.0));
    return res;
  }

  private void submit(long key, JTextComponent component) {
    long validityKey = key ^ 0x6678490da071L;
    if (!isValid(state, validityKey >>> 8, (byte) validityKey)) {
      setOutline(component, key ^ 0x5afa3e25a8e1L,
                 IdeBundle.message(decrypt(-737530890 - 20537, 737530890 + 19376, (int) key)));
      return;
    }
    state.submit(key ^ 0x3728e08dcfa4L, component.getText().trim());
    ConsentService.getInstance(key ^ 0x6a421d7595f8L).refresh(key ^ 0x1423f6504de1L);
  }

  private static void setOutline(JComponent component, long key, @Nls @Nullable String message) {
    String outlineKey = decrypt(-366209580 - -23945, 366209580 - 24428, (int) key);
    String outline = message != null ? decrypt(-366209580 - -23934, -366209580 - 4000, (int) key) : null;
    component.putClientProperty(outlineKey, outline);
    component.putClientProperty(decrypt(-366209580 - -23935, 366209580 + 3650, (int) key), message);
  }

  private JComponent createCancelPanel(long key) {
    JPanel res = new JPanel(new GridBagLayout());
    res.setOpaque(false);
    GridBag gbc = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);
    JComponent actions = createActionsPanel(key ^ 0x3a89e3e9abebL);
    JLabel label = new JLabel(IdeBundle.message(decrypt(1027195590 - (char) -19173, 1027195590 - (char) -18824, (int) key)));
    label.setForeground(ConsentUi.WARNING_COLOR);
    ActionLink cancel = new ActionLink(IdeBundle.message(decrypt(1027195590 - (char) -19172, 1027195590 - 27456, (int) key)), event -> {
      AppExecutorUtil.getAppExecutorService().execute(() -> {
        long taskKey = 134606786652747L;
        try {
          BrowserUtil.browse(ConsentService.getManageUrl(taskKey ^ 0x7b3aefbc8c3bL));
        } catch (IOException e) {
          LOG.error(decrypt(-1783338420 + -(char) -10387, -1783338420 + -(char) -30156, (int) taskKey), e);
        }
      });
    });
    ActionLink forceAccept = new ActionLink(IdeBundle.message(decrypt(1027195590 - (char) -19175, -1027195590 - -24033, (int) key)),
                                            event -> BrowserUtil.browse(decrypt(-291892890 - 30913, -291892890 - 19051, (int) 22166034309168L)));
    JLabel forceConsent = new JLabel(IdeBundle.message(decrypt(1027195590 - (char) -19174, 1027195590 - (char) -21741, (int) key)),
                                     AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    ActionLink back = new ActionLink(IdeBundle.message(decrypt(1027195590 - (char) -19177, -1027195590 - -(char) -32464, (int) key)), event -> {
      long lambdaKey = 136248814606896L;
      long validityKey = lambdaKey ^ 0x6a6b7b361979L;
      if (isValid(presenter, validityKey >>> 8, (byte) validityKey)) {
        presenter.dispose(lambdaKey ^ 0x26ae0dd8771dL);
      }
      ConsentService.getInstance(lambdaKey ^ 0x66512f4e2cf0L).refresh(lambdaKey ^ 0x6218e6a13d9aL);
      owner.reload(true, lambdaKey ^ 0x7ba69419d0b0L, null);
    });

    JBBox backBox = JBBox.createHorizontalBox();
    backBox.add(forceConsent);
    backBox.add(Box.createHorizontalStrut(5));
    backBox.add(back);
    backBox.setVisible(false);
    presenter.addViewListener(new ContentNode(this, backBox), key ^ 0x5c8b9f4450fL);

    JBBox restoreBox = JBBox.createHorizontalBox();
    restoreBox.add(label);
    restoreBox.add(Box.createHorizontalStrut(5));
    restoreBox.add(cancel);
    restoreBox.setBorder(JBUI.Borders.empty());

    res.add(Box.createHorizontalGlue(), gbc.nextLine().next());
    res.add(actions, gbc.next().insets(JBUI.insetsTop(32)));
    res.add(Box.createHorizontalGlue(), gbc.next());
    res.add(restoreBox, gbc.nextLine().next().coverLine(3).insetTop(22));
    res.add(backBox, gbc.nextLine().next().coverLine(3).insetTop(25));
    res.add(Box.createVerticalGlue(), gbc.nextLine().next().coverLine(3).weighty(1.0));
    res.add(forceAccept, gbc.nextLine().next().coverLine(3).insetBottom(16));
    return res;
  }

  private static boolean isValid(Connection session, long key, byte keyByte) {
    long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
    return session != null && !session.isOutdated(fullKey ^ 0x202340033f02L);
  }

  @NotNull
  private JComponent createActionsPanel(long key) {
    long loadKey = key ^ 0x508ea4491ac8L;
    JPanel res = new JPanel(new GridBagLayout());
    res.setOpaque(false);
    res.setBorder(JBUI.Borders.empty());
    GridBag gbc = new GridBag()
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());
    JButton manage = ConsentUi.agreementSecurityChoiceButton(
      IdeBundle.message(decrypt(-556785360 - -(char) -31467, -556785360 - -(char) -20765, (int) key)),
      key ^ 0x37769da7e936L,
      event -> {
        long lambdaKey = 51610674651657L;
        logClick(null, event, lambdaKey ^ 0x2cd744204af3L);
      });
    manage.setPreferredSize(new JBDimension(230, 38));
    manage.setMinimumSize(new JBDimension(230, 38));
    res.add(manage, gbc.nextLine().next());
    loadAgreements(entries -> {
      long lambdaKey = 110463973014538L;
      if (!entries.isEmpty()) {
        res.add(createSeparator(lambdaKey ^ 0x5c779ec2e698L), gbc.nextLine().next().insets(5, 0, 5, 0));
        JBBox entriesContainer = createContentBox();
        entries.forEach(entry -> {
          long entryKey = 119280536443630L;
          if (entriesContainer.getComponentCount() > 0) {
            entriesContainer.add(Box.createHorizontalGlue());
          }
          entriesContainer.add(createIconButton(entry.first, entryKey ^ 0x4044feb1592dL, entry.second));
        });
        res.add(entriesContainer, gbc.nextLine().next());
        revalidate();
      }
    }, loadKey >>> 8, (byte) loadKey);
    return res;
  }

  @NotNull
  private static JBBox createContentBox() {
    return new ContentSection(0);
  }

  private JComponent createIconButton(ConfigEntry entry, long key, Image image) {
    long nameKey = key ^ 0x76bab8dde406L;
    JButton iconComponent = new IconButton(this);
    iconComponent.getAccessibleContext().setAccessibleName(entry.groupName(nameKey >>> 8, (byte) nameKey));
    iconComponent.setIcon(image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning);
    iconComponent.setOpaque(false);
    iconComponent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    iconComponent.setContentAreaFilled(false);
    iconComponent.addActionListener(event -> {
      long lambdaKey = 127936460425000L;
      logClick(entry, event, lambdaKey ^ 0x767c488aafd2L);
    });
    Dimension size = iconComponent.getPreferredSize();
    size.width = 30;
    iconComponent.setPreferredSize(size);
    return iconComponent;
  }

  private void loadAgreements(Consumer<List<Pair<ConfigEntry, Image>>> acceptor, long key, byte keyByte) {
    long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
    long entriesKey = fullKey ^ 0x75e3dccd7L;
    CompletableFuture<List<ConfigEntry>> produced = presenter.loadEntries(entriesKey >>> 8, (byte) entriesKey);
    produced.orTimeout(5000L, TimeUnit.MILLISECONDS)
            .exceptionally(e -> ContainerUtil.emptyList())
            .thenApplyAsync(entries -> ContainerUtil.map(entries, entry -> new Pair<>(entry, loadIcon(entry, 14943230596788L ^ 0x5f4baf649494L))),
                            AppExecutorUtil.getAppExecutorService())
            .thenAcceptAsync(acceptor, EdtExecutorService.getInstance());
  }

  private static Image loadIcon(ConfigEntry entry, long key) {
    String url = UIUtil.isUnderDarcula()
                 ? entry.compactDarkIconLink(key ^ 0x176a09208c55L)
                 : entry.compactIconLink(key ^ 0x4a4053921d0bL);
    try {
      if (url.equals(decrypt(-1835504280 + -(char) -3403, -1835635350 - -(char) -20902, (int) key))) {
        String content = decrypt(-1835504280 + -(char) -3402, 1835635350 - (char) -2834, (int) key);
        return SVGLoader.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), 1.0f);
      }
      return SVGLoader.load(new URL(url), 1.0f);
    } catch (IOException e) {
      LOG.warn(decrypt(-1835504280 + -(char) -3401, -1835504280 + -(char) -4096, (int) key) + url, e);
    } catch (Exception e) {
      LOG.error(decrypt(-1835504280 + -(char) -3400, -1835635350 - -(char) -9351, (int) key), e);
    }
    return null;
  }

  private void logClick(ConfigEntry entry, ActionEvent event, long key) {
    long idKey = key ^ 0x3161b14403d8L;
    presenter.onEntryClicked(entry, key ^ 0x2900374bc71cL);
    String id = entry == null
                ? decrypt(-808570830 - 24517, -808570830 + -(char) -21829, (int) key)
                : entry.groupId(idKey >>> 8, (byte) idKey);
    ConsentUsageCollector.getInstance(key ^ 0x1f9c06b19e3aL)
      .logEvent(ConsentUsageCollector.CLICKED_EVENT, ConsentUsageCollector.ID_FIELD, key ^ 0x331051f3efddL, id,
                FusInputEvent.from(event));
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decrypt(-81918750 - 25310, 81918750 + 19941, (int) key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showPopup(@NotNull @Nls String name, @NotNull JComponent tracked) {
    JPanel panel = new JPanel();
    panel.add(new JLabel(name));
    panel.setBackground(JBColor.background());
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));

    Popup popup = createPopup(tracked, panel);
    popup.show();
    Alarm autoClosure = new Alarm(this);
    autoClosure.addRequest(() -> popup.hide(), 3000);
  }

  private static Popup createPopup(JComponent owner, JComponent component) {
    Dimension size = component.getPreferredSize();
    int x = owner.getSize().width / 2 - size.width / 2;
    int y = -size.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, owner);
    return PopupFactory.getSharedInstance().getPopup(owner, component, point.x, point.y);
  }

  // Each packed entry is a length char followed by that many masked chars.
  private static int unpackStrings(String[] target, int index, String packed, int firstLength, int seed) {
    int length = firstLength;
    int position = -1;
    while (true) {
      position++;
      if (packed.isEmpty()) return index; // the encoded data is left out of this copy
      char[] chars = packed.substring(position, position + length).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (chars[i] ^ (seed ^ unpackMask(i % 7)));
      }
      target[index++] = new String(chars).intern();
      position += length;
      if (position >= packed.length()) {
        return index;
      }
      length = packed.charAt(position);
    }
  }

  private static int unpackMask(int position) {
    switch (position) {
      case 0: return 3;
      case 1: return 39;
      case 2: return 69;
      case 3: return 22;
      case 4: return 123;
      case 5: return 90;
      default: return 98;
    }
  }

  // Decodes a packed string on first use and caches the result.
  private static String decrypt(int id, int seed, int key) {
    int index = (id ^ key ^ 0x7883) & 0xffff;
    if (index >= packedStrings.length || packedStrings[index] == null) return ""; // entry left out of this copy
    if (stringCache[index] == null) {
      char[] chars = packedStrings[index].toCharArray();
      int offset = substitution(chars[0] & 0xff);
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  private static int substitution(int value) {
    switch (value) {
      case 0: return 69;
      case 1: return 105;
      case 2: return 84;
      case 3: return 136;
      case 4: return 228;
      case 5: return 18;
      case 6: return 163;
      case 7: return 250;
      case 8: return 28;
      case 9: return 212;
      case 10: return 97;
      case 11: return 161;
      case 12: return 160;
      case 13: return 15;
      case 14: return 57;
      case 15: return 118;
      case 16: return 143;
      case 17: return 44;
      case 18: return 112;
      case 19: return 59;
      case 20: return 215;
      case 21: return 238;
      case 22: return 170;
      case 23: return 35;
      case 24: return 74;
      case 25: return 91;
      case 26: return 134;
      case 27: return 89;
      case 28: return 83;
      case 29: return 51;
      case 30: return 197;
      case 31: return 199;
      case 32: return 101;
      case 33: return 150;
      case 34: return 88;
      case 35: return 108;
      case 36: return 194;
      case 37: return 85;
      case 38: return 34;
      case 39: return 198;
      case 40: return 222;
      case 41: return 62;
      case 42: return 79;
      case 43: return 142;
      case 44: return 190;
      case 45: return 24;
      case 46: return 64;
      case 47: return 49;
      case 48: return 82;
      case 49: return 90;
      case 50: return 98;
      case 51: return 39;
      case 52: return 155;
      case 53: return 73;
      case 54: return 20;
      case 55: return 27;
      case 56: return 242;
      case 57: return 227;
      case 58: return 146;
      case 59: return 229;
      case 60: return 47;
      case 61: return 180;
      case 62: return 239;
      case 63: return 233;
      case 64: return 128;
      case 65: return 122;
      case 66: return 126;
      case 67: return 171;
      case 68: return 16;
      case 69: return 236;
      case 70: return 13;
      case 71: return 50;
      case 72: return 43;
      case 73: return 4;
      case 74: return 176;
      case 75: return 104;
      case 76: return 124;
      case 77: return 248;
      case 78: return 14;
      case 79: return 218;
      case 80: return 12;
      case 81: return 94;
      case 82: return 234;
      case 83: return 96;
      case 84: return 60;
      case 85: return 213;
      case 86: return 223;
      case 87: return 70;
      case 88: return 36;
      case 89: return 132;
      case 90: return 173;
      case 91: return 139;
      case 92: return 210;
      case 93: return 123;
      case 94: return 141;
      case 95: return 145;
      case 96: return 195;
      case 97: return 158;
      case 98: return 168;
      case 99: return 244;
      case 100: return 21;
      case 101: return 76;
      case 102: return 10;
      case 103: return 241;
      case 104: return 224;
      case 105: return 156;
      case 106: return 240;
      case 107: return 78;
      case 108: return 135;
      case 109: return 231;
      case 110: return 55;
      case 111: return 243;
      case 112: return 22;
      case 113: return 206;
      case 114: return 115;
      case 115: return 237;
      case 116: return 29;
      case 117: return 209;
      case 118: return 187;
      case 119: return 23;
      case 120: return 33;
      case 121: return 189;
      case 122: return 75;
      case 123: return 117;
      case 124: return 61;
      case 125: return 225;
      case 126: return 202;
      case 127: return 54;
      case 128: return 19;
      case 129: return 72;
      case 130: return 217;
      case 131: return 178;
      case 132: return 255;
      case 133: return 219;
      case 134: return 252;
      case 135: return 169;
      case 136: return 131;
      case 137: return 174;
      case 138: return 151;
      case 139: return 154;
      case 140: return 200;
      case 141: return 254;
      case 142: return 230;
      case 143: return 8;
      case 144: return 159;
      case 145: return 138;
      case 146: return 166;
      case 147: return 52;
      case 148: return 111;
      case 149: return 167;
      case 150: return 193;
      case 151: return 192;
      case 152: return 109;
      case 153: return 247;
      case 154: return 140;
      case 155: return 6;
      case 156: return 41;
      case 157: return 93;
      case 158: return 130;
      case 159: return 137;
      case 160: return 245;
      case 161: return 17;
      case 162: return 185;
      case 163: return 11;
      case 164: return 249;
      case 165: return 149;
      case 166: return 182;
      case 167: return 42;
      case 168: return 86;
      case 169: return 102;
      case 170: return 32;
      case 171: return 191;
      case 172: return 107;
      case 173: return 113;
      case 174: return 46;
      case 175: return 37;
      case 176: return 48;
      case 177: return 147;
      case 178: return 2;
      case 179: return 87;
      case 180: return 31;
      case 181: return 116;
      case 182: return 110;
      case 183: return 81;
      case 184: return 211;
      case 185: return 203;
      case 186: return 129;
      case 187: return 71;
      case 188: return 148;
      case 189: return 226;
      case 190: return 232;
      case 191: return 77;
      case 192: return 183;
      case 193: return 188;
      case 194: return 184;
      case 195: return 179;
      case 196: return 246;
      case 197: return 175;
      case 198: return 9;
      case 199: return 207;
      case 200: return 201;
      case 201: return 205;
      case 202: return 235;
      case 203: return 164;
      case 204: return 120;
      case 205: return 127;
      case 206: return 68;
      case 207: return 177;
      case 208: return 7;
      case 209: return 119;
      case 210: return 114;
      case 211: return 162;
      case 212: return 253;
      case 213: return 165;
      case 214: return 208;
      case 215: return 251;
      case 216: return 67;
      case 217: return 80;
      case 218: return 25;
      case 219: return 63;
      case 220: return 204;
      case 221: return 106;
      case 222: return 65;
      case 223: return 100;
      case 224: return 30;
      case 225: return 103;
      case 226: return 45;
      case 227: return 121;
      case 228: return 221;
      case 229: return 38;
      case 230: return 53;
      case 231: return 40;
      case 232: return 214;
      case 233: return 144;
      case 234: return 99;
      case 235: return 220;
      case 236: return 153;
      case 237: return 5;
      case 238: return 1;
      case 239: return 152;
      case 240: return 196;
      case 241: return 66;
      case 242: return 58;
      case 243: return 157;
      case 244: return 133;
      case 245: return 56;
      case 246: return 125;
      case 247: return 186;
      case 248: return 181;
      case 249: return 92;
      case 250: return 26;
      case 251: return 3;
      case 252: return 216;
      case 253: return 0;
      case 254: return 95;
      default: return 172;
    }
  }
}
