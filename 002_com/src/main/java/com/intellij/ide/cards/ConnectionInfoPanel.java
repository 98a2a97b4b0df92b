package com.intellij.ide.cards;

import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.SessionInfo;
import com.intellij.ide.reflect.LicensedAssetResponse;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.ConsentStrategy;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.remote.proxy.CardEvent;
import com.intellij.ide.remote.proxy.JoinRequest;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ConnectionInfoPanel extends ConnectionPanelBase<JoinRequest> {

  private final @NotNull ConsentStrategy owner;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table, stored as length-prefixed chunks in two parts with their own keys.
  static {
    String[] strings = new String[38];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunkLength = '\u0006';
    int index = -1;
    int xorKey = 19;
    boolean lastPart = false;
    while (true) {
      index++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = data.substring(index, index + chunkLength).toCharArray();
      int position = 0;
      do {
        int salt;
        switch (position % 7) {
          case 0 -> salt = 28;
          case 1 -> salt = 14;
          case 2 -> salt = 100;
          case 3 -> salt = 21;
          case 4 -> salt = 22;
          case 5 -> salt = 70;
          default -> salt = 63;
        }
        chars[position] = (char) (chars[position] ^ (xorKey ^ salt));
        position++;
      } while (position < chars.length);
      strings[count++] = new String(chars).intern();
      if ((index += chunkLength) < length) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastPart) break;
      data = "";
      length = "".length();
      chunkLength = '\n';
      index = -1;
      xorKey = 52;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[38];
  }

  private static int getSmallGap() { return 8; }

  ConnectionInfoPanel(@NotNull ComponentContext context, @NotNull JoinRequest model, @NotNull ConsentStrategy owner, long key) {
    super((key ^ 0x6ba1c7a3a644L) >>> 8, (byte) ((key ^ 0x6ba1c7a3a644L) << 56 >>> 56), model);
    try {
      long paddingKey = key ^ 0x17e464ad19f6L;
      long subscribeKey = key ^ 0x5204e246253L;
      setLayout(new BorderLayout());
      this.owner = owner;
      Object[] paddingArgs = ReflectionHelper.args(paddingKey >>> 8, (byte) (paddingKey << 56 >>> 56));
      Method paddingMethod = ReflectionHelper.method(55694879885890251L, key);
      Border padding;
      try {
        padding = (Border) paddingMethod.invoke(this, paddingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBorder(padding);
      Object[] subscribeArgs = ReflectionHelper.args(ReflectionHelper.field(35690046964263347L, key).get(null),
        ReflectionHelper.field(34173822717673065L, key).get(null), subscribeKey, (Consumer<Pair>) pair -> {
          try {
            long seed = 31130785655962L;
            long borderKey = seed ^ 0x12b6e03db77bL;
            long loadingKey = seed ^ 0x6716f84162bdL;
            long linkRowKey = seed ^ 0x6349f41f113aL;
            long replaceKey = seed ^ 0x1e2ff9469e8eL;
            long hostsKey = seed ^ 0x2974c44f8c57L;
            long externalRowKey = seed ^ 0x78576a509f83L;
            long optionRowKey = seed ^ 0x2279b86b48f2L;
            long radioListKey = seed ^ 0x3c78371afa88L;
            Object[] borderArgs = ReflectionHelper.args(borderKey >>> 8, (byte) (borderKey << 56 >>> 56));
            Method borderMethod = ReflectionHelper.method(-5888215306350314426L, seed);
            Border border;
            try {
              border = (Border) borderMethod.invoke(this, borderArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            setBorder(border);
            boolean flag = FeatureFlags.isEnabled();
            CardEvent card = (CardEvent) pair.getFirst();
            SessionInfo sessionInfo = (SessionInfo) pair.getSecond();
            if (!flag) {
              boolean loading = card == null;
              if (!loading) {
                Object[] loadingArgs = ReflectionHelper.args(loadingKey);
                Method loadingMethod = ReflectionHelper.method(-5837704023730742191L, seed);
                try {
                  loading = (Boolean) loadingMethod.invoke(card, loadingArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (loading) {
                Object[] linkRowArgs = ReflectionHelper.args(card, linkRowKey);
                Method linkRowMethod = ReflectionHelper.method(-5888111160550676983L, seed);
                Object linkRow;
                try {
                  linkRow = linkRowMethod.invoke(null, linkRowArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] linkReplaceArgs = ReflectionHelper.args(linkRow, replaceKey >>> 8, (byte) (replaceKey << 56 >>> 56));
                Method linkReplaceMethod = ReflectionHelper.method(-5888045652132506200L, seed);
                try {
                  linkReplaceMethod.invoke(this, linkReplaceArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
            }
            Object[] hostsArgs = ReflectionHelper.args(hostsKey);
            Method hostsMethod = ReflectionHelper.method(-5836983915990898232L, seed);
            List hosts;
            try {
              hosts = (List) hostsMethod.invoke(card, hostsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!flag && hosts == null) return;
            // first holds the emptiness flag, then the number of hosts
            Object[] emptyArgs = ReflectionHelper.noArgs();
            Method emptyMethod = ReflectionHelper.method(-5924308031510451242L, seed);
            int count;
            try {
              count = ((Boolean) emptyMethod.invoke(hosts, emptyArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!flag) {
              if (count != 0) {
                Object[] externalRowArgs = ReflectionHelper.args(externalRowKey >>> 8, (byte) (externalRowKey << 56 >>> 56));
                Method externalRowMethod = ReflectionHelper.method(-5887989185302580396L, seed);
                Object externalRow;
                try {
                  externalRow = externalRowMethod.invoke(this, externalRowArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] externalReplaceArgs = ReflectionHelper.args(externalRow, replaceKey >>> 8, (byte) (replaceKey << 56 >>> 56));
                Method externalReplaceMethod = ReflectionHelper.method(-5888045652132506200L, seed);
                try {
                  externalReplaceMethod.invoke(this, externalReplaceArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
              Object[] sizeArgs = ReflectionHelper.noArgs();
              Method sizeMethod = ReflectionHelper.method(-5925904484427253224L, seed);
              try {
                count = (Integer) sizeMethod.invoke(hosts, sizeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (count == 1) {
              Object[] hostArgs = ReflectionHelper.args(0);
              Method hostMethod = ReflectionHelper.method(-5926549566583305909L, seed);
              Object host;
              try {
                host = hostMethod.invoke(hosts, hostArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] optionRowArgs = ReflectionHelper.args(optionRowKey >>> 8, (byte) (optionRowKey << 56 >>> 56),
                (LicensedAssetResponse) host, sessionInfo);
              Method optionRowMethod = ReflectionHelper.method(-5887908530408963178L, seed);
              Object optionRow;
              try {
                optionRow = optionRowMethod.invoke(this, optionRowArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] optionReplaceArgs = ReflectionHelper.args(optionRow, replaceKey >>> 8, (byte) (replaceKey << 56 >>> 56));
              Method optionReplaceMethod = ReflectionHelper.method(-5888045652132506200L, seed);
              try {
                optionReplaceMethod.invoke(this, optionReplaceArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!flag) return;
            }
            Object[] radioListArgs = ReflectionHelper.args(hosts, sessionInfo, radioListKey);
            Method radioListMethod = ReflectionHelper.method(-5886697728508972961L, seed);
            Object radioList;
            try {
              radioList = radioListMethod.invoke(this, radioListArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] listReplaceArgs = ReflectionHelper.args(radioList, replaceKey >>> 8, (byte) (replaceKey << 56 >>> 56));
            Method listReplaceMethod = ReflectionHelper.method(-5888045652132506200L, seed);
            try {
              listReplaceMethod.invoke(this, listReplaceArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            throw rethrow(e);
          }
        });
      Method subscribeMethod = ReflectionHelper.method(41644437197746780L, key);
      try {
        subscribeMethod.invoke(model, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private Border createPaddingBorder(long key, byte keyByte) {
    try {
      long seed = key << 8 | (long) keyByte << 56 >>> 56;
      long insetsKey = seed ^ 0x574e34df551cL;
      Object[] insetsArgs = ReflectionHelper.args(insetsKey);
      Method insetsMethod = ReflectionHelper.method(1817615832127526051L, seed);
      JBInsets insets;
      try {
        insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return JBUI.Borders.empty(insets);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JBInsets createPaddingInsets(long key) {
    try {
      long sideKey = key ^ 0x5103215e42f9L;
      Object[] topArgs = ReflectionHelper.noArgs();
      Method topMethod = ReflectionHelper.method(5509120962100713040L, key);
      int top;
      try {
        top = (Integer) topMethod.invoke(null, topArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int scaledTop = JBUI.scale(top);
      Object[] leftArgs = ReflectionHelper.args(sideKey);
      Method leftMethod = ReflectionHelper.method(5512039133617077985L, key);
      int left;
      try {
        left = (Integer) leftMethod.invoke(this, leftArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] rightArgs = ReflectionHelper.args(sideKey);
      Method rightMethod = ReflectionHelper.method(5512039133617077985L, key);
      int right;
      try {
        right = (Integer) rightMethod.invoke(this, rightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBInsets(scaledTop, left, 0, right);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private Border createInsetBorder(long key, byte keyByte) {
    try {
      long seed = key << 8 | (long) keyByte << 56 >>> 56;
      Object[] sideArgs = ReflectionHelper.args(seed ^ 0x2f88069df9d9L);
      Method sideMethod = ReflectionHelper.method(-621834399770507839L, seed);
      int side;
      try {
        side = (Integer) sideMethod.invoke(this, sideArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thicknessArgs = ReflectionHelper.noArgs();
      Method thicknessMethod = ReflectionHelper.method(-645304012146273117L, seed);
      int deltaLeft;
      try {
        deltaLeft = side - ((Integer) thicknessMethod.invoke(null, thicknessArgs)).intValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return JBUI.Borders.empty(4, deltaLeft, 8, deltaLeft);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static int getLargeGap() { return 16; }

  @Override
  void onUpdate(long key) {}

  private void replaceContent(@NotNull JComponent component, long key, byte keyByte) {
    long seed = key << 8 | (long) keyByte << 56 >>> 56;
    removeAll();
    add(component, decodeString(903072300 - (char) -9012, -902941230 + -(char) -10632, (int) seed));
    revalidate();
    repaint();
  }

  @NotNull
  private static JComponent createLinkRow(CardEvent card, long key) {
    try {
      long panelKey = key ^ 0x3f3387726fc3L;
      long borderKey = key ^ 0x4a0338a29d3L;
      long messageKey = key ^ 0x7a121b067222L;
      long linkKey = key ^ 0x4de6914e289eL;
      Object[] panelArgs = ReflectionHelper.args(panelKey >>> 8, (byte) (panelKey << 56 >>> 56));
      Method panelMethod = ReflectionHelper.method(-4672632443613744884L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] borderArgs = ReflectionHelper.args(borderKey);
      Method borderMethod = ReflectionHelper.method(-4650874027366210407L, key);
      JBEmptyBorder border;
      try {
        border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(border);

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      Object[] labelArgs = ReflectionHelper.args(decodeString(948684660 - 25759, 948684660 - 22498, (int) key), messageKey,
        new Object[0]);
      Method labelMethod = ReflectionHelper.method(-4829699903583276835L, key);
      String labelText;
      try {
        labelText = (String) labelMethod.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel infoLabel = new JLabel(labelText);
      infoLabel.setIcon(AnimatedIcon.Default.INSTANCE);
      Object[] linkTextArgs = ReflectionHelper.args(decodeString(948684660 - 25758, 948684660 - (char) -15215, (int) key),
        messageKey, new Object[0]);
      Method linkTextMethod = ReflectionHelper.method(-4829699903583276835L, key);
      Object linkText;
      try {
        linkText = linkTextMethod.invoke(null, linkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ReflectionHelper.args(linkText, linkKey, (ActionListener) event -> {
        try {
          long listenerSeed = 114912295115961L;
          long cancelKey = listenerSeed ^ 0x2f811369fa1aL;
          Object[] cancelArgs = ReflectionHelper.args(cancelKey >>> 8, (byte) (cancelKey << 56 >>> 56));
          Method cancelMethod = ReflectionHelper.method(-2422398631694794920L, listenerSeed);
          try {
            cancelMethod.invoke(card, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw rethrow(e);
        }
      });
      Method linkMethod = ReflectionHelper.method(-4671380448523826552L, key);
      ActionLink stopLink;
      try {
        stopLink = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      horizontal.addComponent(infoLabel).addGap(JBUI.scale(16)).addComponent(stopLink).addGap(0, 0, Short.MAX_VALUE);
      vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(infoLabel).addComponent(stopLink))
        .addGap(0, 0, Short.MAX_VALUE);

      return panel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private static JBEmptyBorder createDialogBorder(long key) {
    return JBUI.Borders.empty(15, 0, 18, 0);
  }

  @NotNull
  private JComponent createExternalLinkRow(long key, byte keyByte) {
    try {
      long seed = key << 8 | (long) keyByte << 56 >>> 56;
      long cardKey = seed ^ 0x16ec5aa12e7aL;
      long descriptorKey = seed ^ 0x5123ae1f13d4L;
      long nameKey = seed ^ 0xd85fe7ed6f7L;
      long messageKey = seed ^ 0x610c8549fc9bL;
      long buttonKey = seed ^ 0x35fa69ac74a4L;
      long registerKey = seed ^ 0x734b9f9d509fL;
      long styleKey = seed ^ 0x69af65fd54dL;
      long secondButtonKey = seed ^ 0x160d99aaebaeL;
      long thirdKey = seed ^ 0x615477f19913L;
      long buttonsKey = seed ^ 0xad021cb0a01L;
      long splitKey = seed ^ 0x7510e5096d47L;
      boolean flag = FeatureFlags.isEnabled();
      JoinRequest request = (JoinRequest) ReflectionHelper.field(3574388214716291239L, seed).get(this);
      Object[] cardArgs = ReflectionHelper.args(cardKey, ReflectionHelper.field(3565858555159011607L, seed).get(null));
      Method cardMethod = ReflectionHelper.method(3549015579187683973L, seed);
      Object cardValue;
      try {
        cardValue = cardMethod.invoke(request, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardEvent card = (CardEvent) cardValue;
      Object descriptorValue = card;
      if (!flag && card != null) {
        Object[] descriptorArgs = ReflectionHelper.args(descriptorKey);
        Method descriptorMethod = ReflectionHelper.method(3566189388610221643L, seed);
        try {
          descriptorValue = descriptorMethod.invoke(card, descriptorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Descriptor descriptor = (Descriptor) descriptorValue;
      Object nameValue = descriptor;
      if (keyByte >= 0 && (flag || descriptor != null)) {
        Object[] nameArgs = ReflectionHelper.args(nameKey);
        Method nameMethod = ReflectionHelper.method(3541889276796385934L, seed);
        try {
          nameValue = nameMethod.invoke(descriptor, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String hostName = (String) nameValue;

      Object[] labelArgs = ReflectionHelper.args(decodeString(-1497081540 - -(char) -27854, -1497081540 - -(char) -27080,
        (int) seed), messageKey, new Object[]{});
      Method labelMethod = ReflectionHelper.method(3621015700952432228L, seed);
      String labelText;
      try {
        labelText = (String) labelMethod.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      Object[] buttonTextArgs = ReflectionHelper.args(decodeString(-1497081540 - -(char) -27859, 1497081540 - 12388,
        (int) seed), messageKey, new Object[0]);
      Method buttonTextMethod = ReflectionHelper.method(3621015700952432228L, seed);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ReflectionHelper.args(buttonText, buttonKey);
      Method buttonMethod = ReflectionHelper.method(3588292691452290015L, seed);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setHorizontalTextPosition(SwingConstants.LEFT);
      button.setIcon(AllIcons.Ide.External_link_arrow);
      button.addActionListener(event -> {
        try {
          long listenerSeed = 135300924208353L;
          long openKey = listenerSeed ^ 0x426582a23deaL;
          JoinRequest listenerRequest = (JoinRequest) ReflectionHelper.field(8530618335622897503L, listenerSeed).get(this);
          Object[] openArgs = ReflectionHelper.args(openKey);
          Method openMethod = ReflectionHelper.method(8517620358253479085L, listenerSeed);
          try {
            openMethod.invoke(listenerRequest, openArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw rethrow(e);
        }
      });
      Object[] registerArgs = ReflectionHelper.args(registerKey, button);
      Method registerMethod = ReflectionHelper.method(3588375616051375894L, seed);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ReflectionHelper.args(button, styleKey);
      Method styleMethod = ReflectionHelper.method(3588726962515498568L, seed);
      try {
        styleMethod.invoke(this, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent[] components = new JComponent[3];
      components[0] = button;
      Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
      Method secondButtonMethod = ReflectionHelper.method(3587515286949519041L, seed);
      JButton secondButton;
      try {
        secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;
      Object[] thirdArgs = ReflectionHelper.args(thirdKey);
      Method thirdMethod = ReflectionHelper.method(3587210988426525463L, seed);
      JComponent third;
      try {
        third = (JComponent) thirdMethod.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[2] = third;
      Object[] buttonsArgs = ReflectionHelper.args(buttonsKey, components);
      Method buttonsMethod = ReflectionHelper.method(3587670381092504221L, seed);
      Object buttons;
      try {
        buttons = buttonsMethod.invoke(null, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] splitArgs = ReflectionHelper.args(splitKey >>> 8, label, buttons, (byte) (splitKey << 56 >>> 56));
      Method splitMethod = ReflectionHelper.method(3587123107568672629L, seed);
      try {
        return (JComponent) splitMethod.invoke(null, splitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JComponent createOptionRow(long key, byte keyByte, @NotNull LicensedAssetResponse host,
                                     @Nullable SessionInfo sessionInfo) {
    try {
      long seed = key << 8 | (long) keyByte << 56 >>> 56;
      long presenterKey = seed ^ 0x18f92d464b19L;
      long comboKey = seed ^ 0x331ab673c9bcL;
      long buttonKey = seed ^ 0x4b9d5c9110d2L;
      long secondButtonKey = seed ^ 0x4c234b913cdfL;
      long thirdKey = seed ^ 0x3b7aa5ca4e62L;
      long buttonsKey = seed ^ 0x50fef3f0dd70L;
      long splitKey = seed ^ 0x2f3e3732ba36L;
      Object[] presenterArgs = ReflectionHelper.args(sessionInfo, presenterKey);
      Method presenterMethod = ReflectionHelper.method(-1821243692269302343L, seed);
      ButtonsPanel presenter;
      try {
        presenter = (ButtonsPanel) presenterMethod.invoke(this, presenterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox horizontalBox = JBBox.createHorizontalBox();
      Object[] comboArgs = ReflectionHelper.args(comboKey >>> 8, host, (byte) (comboKey << 56 >>> 56), false);
      Method comboMethod = ReflectionHelper.method(-1819730823364114136L, seed);
      JComponent combo;
      try {
        combo = (JComponent) comboMethod.invoke(presenter, comboArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalBox.add(combo);
      horizontalBox.add(Box.createHorizontalGlue());
      JComponent[] components = new JComponent[3];
      Object[] buttonArgs = ReflectionHelper.args((Supplier<LicensedAssetResponse>) () -> host, buttonKey);
      Method buttonMethod = ReflectionHelper.method(-1821161868864221268L, seed);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[0] = button;
      Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
      Method secondButtonMethod = ReflectionHelper.method(-1821653222468417104L, seed);
      JButton secondButton;
      try {
        secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;
      Object[] thirdArgs = ReflectionHelper.args(thirdKey);
      Method thirdMethod = ReflectionHelper.method(-1821407748597633946L, seed);
      JComponent third;
      try {
        third = (JComponent) thirdMethod.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[2] = third;
      Object[] buttonsArgs = ReflectionHelper.args(buttonsKey, components);
      Method buttonsMethod = ReflectionHelper.method(-1821515718365129236L, seed);
      Object buttons;
      try {
        buttons = buttonsMethod.invoke(null, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] splitArgs = ReflectionHelper.args(splitKey >>> 8, horizontalBox, buttons, (byte) (splitKey << 56 >>> 56));
      Method splitMethod = ReflectionHelper.method(-1821319739209545724L, seed);
      try {
        return (JComponent) splitMethod.invoke(null, splitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private ButtonsPanel createPresenter(@Nullable SessionInfo sessionInfo, long key) {
    try {
      long panelKey = key ^ 0x41d256f56b98L;
      long sessionKey = key ^ 0x5209e774279cL;
      long linkKey = key ^ 0x3fc70f041574L;
      long syncKey = key ^ 0x29245a2a6c4fL;
      ButtonsPanel presenter = new ButtonsPanel((ConsentStrategy) ReflectionHelper.field(-5933898142189905428L, key).get(this),
        panelKey);
      Object[] sessionArgs = ReflectionHelper.args(sessionKey >>> 8, sessionInfo, (byte) (sessionKey << 56 >>> 56));
      Method sessionMethod = ReflectionHelper.method(-5933981784195762929L, key);
      Object withSession;
      try {
        withSession = sessionMethod.invoke(presenter, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ReflectionHelper.args(linkKey);
      Method linkMethod = ReflectionHelper.method(-5933802076031989540L, key);
      Object withLink;
      try {
        withLink = linkMethod.invoke(withSession, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] syncArgs = ReflectionHelper.args(syncKey);
      Method syncMethod = ReflectionHelper.method(-5933174435653118645L, key);
      try {
        return (ButtonsPanel) syncMethod.invoke(withLink, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JComponent createRadioList(@NotNull List hosts, @Nullable SessionInfo sessionInfo, long key) {
    try {
      long presenterKey = key ^ 0x6f8a237f963L;
      long configureKey = key ^ 0x207b7b62522eL;
      long panelKey = key ^ 0x600244778471L;
      long comboKey = key ^ 0x50f550f2eb1dL;
      long buttonKey = key ^ 0x559cd3e0a2a8L;
      long secondButtonKey = key ^ 0x5222c4e08ea5L;
      long thirdKey = key ^ 0x257b2abbfc18L;
      long buttonsKey = key ^ 0x4eff7c816f0aL;
      long scrollKey = key ^ 0x4814d9611504L;
      long containerKey = key ^ 0x59f5b14bf13dL;
      long splitKey = key ^ 0x313fb843084cL;
      boolean flag = FeatureFlags.isActive();
      Object[] presenterArgs = ReflectionHelper.args(sessionInfo, presenterKey);
      Method presenterMethod = ReflectionHelper.method(6107930593321795523L, key);
      Object presenterBase;
      try {
        presenterBase = presenterMethod.invoke(this, presenterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] configureArgs = ReflectionHelper.args(configureKey);
      Method configureMethod = ReflectionHelper.method(6106901558002315411L, key);
      ButtonsPanel presenter;
      try {
        presenter = (ButtonsPanel) configureMethod.invoke(presenterBase, configureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ReflectionHelper.args(panelKey >>> 8, (byte) (panelKey << 56 >>> 56));
      Method panelMethod = ReflectionHelper.method(6094820265440189118L, key);
      JBPanel content;
      try {
        content = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(content);
      content.setLayout(layout);
      GroupLayout.ParallelGroup mixed = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(mixed);
      layout.setVerticalGroup(vertical);

      ButtonGroup group = new ButtonGroup();
      AtomicReference<LicensedAssetResponse> selected = new AtomicReference<>();
      int index = 0;
      rows:
      while (true) {
        Object[] sizeArgs = ReflectionHelper.noArgs();
        Method sizeMethod = ReflectionHelper.method(6290061091792437392L, key);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(hosts, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean finished = index >= size;
        while (true) {
          if (!finished) {
            Object[] hostArgs = ReflectionHelper.args(index);
            Method hostMethod = ReflectionHelper.method(6289442811172647875L, key);
            Object hostValue;
            try {
              hostValue = hostMethod.invoke(hosts, hostArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            LicensedAssetResponse response = (LicensedAssetResponse) hostValue;
            Object[] topGapArgs = ReflectionHelper.noArgs();
            Method topGapMethod = ReflectionHelper.method(6107002477903189631L, key);
            int topGap;
            try {
              topGap = (Integer) topGapMethod.invoke(null, topGapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            vertical.addGap(JBUI.scale(topGap));
            Object[] comboArgs = ReflectionHelper.args(response, comboKey, layout, mixed, vertical, false);
            Method comboMethod = ReflectionHelper.method(6107584005261671122L, key);
            Object combo;
            try {
              combo = comboMethod.invoke(presenter, comboArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] radioArgs = ReflectionHelper.args(combo);
            Method radioMethod = ReflectionHelper.method(6082371823862848668L, key);
            Object radioValue;
            try {
              radioValue = radioMethod.invoke(null, radioArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JRadioButton radioButton = (JRadioButton) radioValue;
            group.add(radioButton);
            if (key >= 0L && flag) {
              if (index == 0) {
                radioButton.setSelected(true);
                Object[] selectArgs = ReflectionHelper.args(response);
                Method selectMethod = ReflectionHelper.method(6058156206565616329L, key);
                try {
                  selectMethod.invoke(selected, selectArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              radioButton.addActionListener(event -> {
                try {
                  long listenerSeed = 124459594827112L;
                  Object[] listenerArgs = ReflectionHelper.args(response);
                  Method listenerMethod = ReflectionHelper.method(5145562560491878835L, listenerSeed);
                  try {
                    listenerMethod.invoke(selected, listenerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable e) {
                  throw rethrow(e);
                }
              });
              Object[] bottomGapArgs = ReflectionHelper.noArgs();
              Method bottomGapMethod = ReflectionHelper.method(6107002477903189631L, key);
              int bottomGap;
              try {
                bottomGap = (Integer) bottomGapMethod.invoke(null, bottomGapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              vertical.addGap(JBUI.scale(bottomGap));
              index++;
            }
            if (flag) continue rows;
            finished = true;
            continue;
          }
          if (key <= 0L) {
            finished = false;
            continue;
          }
          break rows;
        }
      }

      JComponent[] components = new JComponent[3];
      Object[] checkArgs = ReflectionHelper.args(selected);
      Method checkMethod = ReflectionHelper.method(6082371823862848668L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ReflectionHelper.args((Supplier<LicensedAssetResponse>) () -> selected.get(), buttonKey);
      Method buttonMethod = ReflectionHelper.method(6107990417401003478L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[0] = button;
      Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
      Method secondButtonMethod = ReflectionHelper.method(6107494666186439626L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;
      Object[] thirdArgs = ReflectionHelper.args(thirdKey);
      Method thirdMethod = ReflectionHelper.method(6107744537872965148L, key);
      JComponent third;
      try {
        third = (JComponent) thirdMethod.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[2] = third;
      Object[] buttonsArgs = ReflectionHelper.args(buttonsKey, components);
      Method buttonsMethod = ReflectionHelper.method(6107640974580639638L, key);
      JComponent buttons;
      try {
        buttons = (JComponent) buttonsMethod.invoke(null, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scrollArgs = ReflectionHelper.args(scrollKey, content);
      Method scrollMethod = ReflectionHelper.method(6115307312133363792L, key);
      Object scrollPane;
      try {
        scrollPane = scrollMethod.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] containerArgs = ReflectionHelper.args(scrollPane, containerKey, buttons);
      Method containerMethod = ReflectionHelper.method(6107022930461946585L, key);
      Object container;
      try {
        container = containerMethod.invoke(this, containerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] splitArgs = ReflectionHelper.args(splitKey >>> 8, container, buttons, (byte) (splitKey << 56 >>> 56));
      Method splitMethod = ReflectionHelper.method(6107797371720284798L, key);
      try {
        return (JComponent) splitMethod.invoke(null, splitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JComponent createScrollContainer(@NotNull JScrollPane pane, long key, @NotNull JComponent contentPanel) {
    try {
      long panelKey = key ^ 0x39f7f53c754cL;
      long separatorKey = key ^ 0x5fe0e7330742L;
      long visibleBorderKey = key ^ 0x5efe757052f2L;
      long hiddenBorderKey = key ^ 0x773b666cbcceL;
      long viewBorderKey = key ^ 0x3d335d0099e5L;
      boolean flag = FeatureFlags.isActive();
      Object panelValue = flag ? contentPanel : pane;
      if (key > 0L) {
        Object[] panelArgs = ReflectionHelper.args(panelKey >>> 8, (byte) (panelKey << 56 >>> 56));
        Method panelMethod = ReflectionHelper.method(-6509813310221587581L, key);
        try {
          panelValue = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup mixed = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(mixed);
      layout.setVerticalGroup(vertical);

      JScrollBar scrollBar = pane.getVerticalScrollBar();
      Object[] topSeparatorArgs = ReflectionHelper.args(separatorKey, scrollBar.isVisible());
      Method topSeparatorMethod = ReflectionHelper.method(-6487061961062890792L, key);
      JSeparator topSeparator;
      try {
        topSeparator = (JSeparator) topSeparatorMethod.invoke(null, topSeparatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] bottomSeparatorArgs = ReflectionHelper.args(separatorKey, scrollBar.isVisible());
      Method bottomSeparatorMethod = ReflectionHelper.method(-6487061961062890792L, key);
      JSeparator bottomSeparator;
      try {
        bottomSeparator = (JSeparator) bottomSeparatorMethod.invoke(null, bottomSeparatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int borderSize = JBUI.scale(1);

      Object[] heightArgs = ReflectionHelper.noArgs();
      Method heightMethod = ReflectionHelper.method(-6510388501537079422L, key);
      int height;
      try {
        height = (Integer) heightMethod.invoke(null, heightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lineHeightArgs = ReflectionHelper.noArgs();
      Method lineHeightMethod = ReflectionHelper.method(-6485966796585015486L, key);
      int lineHeight;
      try {
        lineHeight = (Integer) lineHeightMethod.invoke(null, lineHeightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBEmptyBorder scrollBorderUp = JBUI.Borders.emptyTop(height - lineHeight);

      Object panelBorderValue = scrollBar;
      if (key > 0L) {
        if (scrollBar.isVisible()) {
          Object[] visibleArgs = ReflectionHelper.args(visibleBorderKey >>> 8, (byte) (visibleBorderKey << 56 >>> 56));
          Method visibleMethod = ReflectionHelper.method(-6486927755653013613L, key);
          try {
            panelBorderValue = visibleMethod.invoke(this, visibleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] hiddenArgs = ReflectionHelper.args(hiddenBorderKey >>> 8, (byte) (hiddenBorderKey << 56 >>> 56));
          Method hiddenMethod = ReflectionHelper.method(-6485817960112211981L, key);
          try {
            panelBorderValue = hiddenMethod.invoke(this, hiddenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      setBorder((Border) panelBorderValue);
      JBEmptyBorder viewBorder = scrollBar.isVisible() ? scrollBorderUp : null;
      Object[] viewArgs = ReflectionHelper.args(viewBorderKey >>> 8, pane, (byte) (viewBorderKey << 56 >>> 56), viewBorder);
      Method viewMethod = ReflectionHelper.method(-6486967677872193650L, key);
      try {
        viewMethod.invoke(null, viewArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int paneTop = scrollBar.isVisible() ? 1 : 0;
      int paneSide = flag ? 1 : 0;
      JBEmptyBorder paneBorder;
      if (key > 0L && flag && paneTop == 0) {
        paneBorder = null;
      } else {
        if (key > 0L) {
          if (flag) paneTop = 0;
          Object[] paneGapArgs = ReflectionHelper.noArgs();
          Method paneGapMethod = ReflectionHelper.method(-6487094874006665647L, key);
          try {
            paneSide = (Integer) paneGapMethod.invoke(null, paneGapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        paneBorder = JBUI.Borders.empty(paneTop, paneSide);
      }
      pane.setBorder(paneBorder);

      int contentTop = scrollBar.isVisible() ? 1 : 0;
      int contentSide = flag ? 1 : 0;
      JBEmptyBorder contentBorder;
      if (key > 0L && flag && contentTop == 0) {
        contentBorder = null;
      } else {
        if (key > 0L) {
          if (flag) contentTop = 0;
          Object[] contentGapArgs = ReflectionHelper.noArgs();
          Method contentGapMethod = ReflectionHelper.method(-6487094874006665647L, key);
          try {
            contentSide = (Integer) contentGapMethod.invoke(null, contentGapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        contentBorder = JBUI.Borders.empty(contentTop, contentSide);
      }
      contentPanel.setBorder(contentBorder);

      scrollBar.addComponentListener(new ScrollBarListener(this, topSeparator, bottomSeparator, pane, scrollBorderUp, contentPanel));

      mixed.addComponent(topSeparator).addComponent(pane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(bottomSeparator);
      vertical.addComponent(topSeparator, borderSize, borderSize, borderSize)
        .addComponent(pane)
        .addComponent(bottomSeparator, borderSize, borderSize, borderSize);
      return panel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static void applyScrollBorder(long key, @NotNull JScrollPane pane, byte keyByte, @Nullable Border border) {
    boolean flag = FeatureFlags.isActive();
    Component view = flag ? pane.getViewport().getView() : pane;
    if (flag && !(view instanceof JComponent)) return;
    ((JComponent) view).setBorder(border);
  }

  @NotNull
  static JSeparator createSeparator(long key, boolean isVisible) {
    try {
      JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
      boolean flag = FeatureFlags.isActive();
      separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
      separator.setVisible(isVisible);
      if (key < 0L) return separator;
      if (flag) {
        separator.setOpaque(true);
        return separator;
      }
      Object[] checkArgs = ReflectionHelper.args(1);
      Method checkMethod = ReflectionHelper.method(-6719977968652157780L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return separator;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private static JComponent createSplitRow(long key, @NotNull JComponent top, @NotNull JComponent bottom, byte keyByte) {
    try {
      long seed = key << 8 | (long) keyByte << 56 >>> 56;
      long panelKey = seed ^ 0x513dfc348c3dL;
      boolean flag = FeatureFlags.isActive();
      Object panelValue = flag ? bottom : top;
      if (key > 0L) {
        Object[] panelArgs = ReflectionHelper.args(panelKey >>> 8, (byte) (panelKey << 56 >>> 56));
        Method panelMethod = ReflectionHelper.method(6690404572359889650L, seed);
        try {
          panelValue = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup mixed = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(mixed);
      layout.setVerticalGroup(vertical);

      mixed.addComponent(top).addComponent(bottom);
      if (key > 0L) {
        vertical.addComponent(top, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGap(JBUI.scale(16))
          .addComponent(bottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
      }
      if ((key <= 0L || flag) && keyByte >= 0 && !(top instanceof JScrollPane)) vertical.addGap(0, 0, Short.MAX_VALUE);
      return panel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JButton createButton(@NotNull Supplier<LicensedAssetResponse> asset, long key) {
    try {
      long messageKey = key ^ 0x70bf0be33b38L;
      long buttonKey = key ^ 0x69721ed2bdbdL;
      long styleKey = key ^ 0x172978f512eeL;
      Object[] textArgs = ReflectionHelper.args(decodeString(678287250 + 21561, -678287250 - 24803, (int) key), messageKey,
        new Object[0]);
      Method textMethod = ReflectionHelper.method(-728598888356021817L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ReflectionHelper.args(text, buttonKey, (Runnable) () -> {
        try {
          long actionSeed = 103749148334918L;
          long authorizeKey = actionSeed ^ 0x1a006f12ca4L;
          JoinRequest request = (JoinRequest) ReflectionHelper.field(-2754516904933904136L, actionSeed).get(this);
          Object[] hostArgs = ReflectionHelper.noArgs();
          Method hostMethod = ReflectionHelper.method(-2667663244144950310L, actionSeed);
          Object host;
          try {
            host = hostMethod.invoke(asset, hostArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] authorizeArgs = ReflectionHelper.args(authorizeKey, (LicensedAssetResponse) host);
          Method authorizeMethod = ReflectionHelper.method(-2769110816540033598L, actionSeed);
          try {
            authorizeMethod.invoke(request, authorizeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw rethrow(e);
        }
      });
      Method buttonMethod = ReflectionHelper.method(-689115580707987662L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ReflectionHelper.args(button, styleKey);
      Method styleMethod = ReflectionHelper.method(-689427209316691477L, key);
      try {
        styleMethod.invoke(this, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return button;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JComponent createHelpLink(long key) {
    try {
      long messageKey = key ^ 0x58f2b86588L;
      long linkKey = key ^ 0x37ac78f03f34L;
      Object[] textArgs = ReflectionHelper.args(decodeString(-784978230 + -(char) -18094, -784978230 + -(char) -3498,
        (int) key), messageKey, new Object[0]);
      Method textMethod = ReflectionHelper.method(-6101515700729272457L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ReflectionHelper.args(text, linkKey, (ActionListener) event -> {
        try {
          long listenerSeed = 27332332102560L;
          long openKey = listenerSeed ^ 0x3851341cf0f2L;
          JoinRequest request = (JoinRequest) ReflectionHelper.field(2387958901921859614L, listenerSeed).get(this);
          Object[] openArgs = ReflectionHelper.args(openKey);
          Method openMethod = ReflectionHelper.method(2439868956431178087L, listenerSeed);
          try {
            openMethod.invoke(request, openArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw rethrow(e);
        }
      });
      Method linkMethod = ReflectionHelper.method(-6304592589073523422L, key);
      ActionLink link;
      try {
        link = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return link;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int stringId, int mask, int offset) {
    int arrayIndex = (stringId ^ offset ^ 0xffffdf74) & 0xffff;
    if (arrayIndex >= encodedStrings.length || encodedStrings[arrayIndex] == null) return ""; // entry left out of this copy
    if (decodedStrings[arrayIndex] == null) {
      char[] array = encodedStrings[arrayIndex].toCharArray();
      int roundKey = 82;
      switch (array[0] & 0xff) {
        case 0 -> roundKey = 209;
        case 1 -> roundKey = 72;
        case 2 -> roundKey = 225;
        case 3 -> roundKey = 29;
        case 4 -> roundKey = 242;
        case 5 -> roundKey = 91;
        case 6 -> roundKey = 44;
        case 7 -> roundKey = 229;
        case 8 -> roundKey = 250;
        case 9 -> roundKey = 50;
        case 10 -> roundKey = 109;
        case 11 -> roundKey = 100;
        case 12 -> roundKey = 48;
        case 13 -> roundKey = 175;
        case 14 -> roundKey = 163;
        case 15 -> roundKey = 14;
        case 16 -> roundKey = 86;
        case 17 -> roundKey = 28;
        case 18 -> roundKey = 128;
        case 19 -> roundKey = 254;
        case 20 -> roundKey = 93;
        case 21 -> roundKey = 231;
        case 22 -> roundKey = 60;
        case 23 -> roundKey = 101;
        case 24 -> roundKey = 47;
        case 25 -> roundKey = 77;
        case 26 -> roundKey = 173;
        case 27 -> roundKey = 151;
        case 28 -> roundKey = 160;
        case 29 -> roundKey = 146;
        case 30 -> roundKey = 27;
        case 31 -> roundKey = 31;
        case 32 -> roundKey = 252;
        case 33 -> roundKey = 222;
        case 34 -> roundKey = 30;
        case 35 -> roundKey = 164;
        case 36 -> roundKey = 220;
        case 37 -> roundKey = 53;
        case 38 -> roundKey = 76;
        case 39 -> roundKey = 125;
        case 40 -> roundKey = 187;
        case 41 -> roundKey = 12;
        case 42 -> roundKey = 61;
        case 43 -> roundKey = 135;
        case 44 -> roundKey = 11;
        case 45 -> roundKey = 190;
        case 46 -> roundKey = 157;
        case 47 -> roundKey = 17;
        case 48 -> roundKey = 94;
        case 49 -> roundKey = 182;
        case 50 -> roundKey = 24;
        case 51 -> roundKey = 180;
        case 52 -> roundKey = 38;
        case 53 -> roundKey = 87;
        case 54 -> roundKey = 198;
        case 55 -> roundKey = 42;
        case 56 -> roundKey = 69;
        case 57 -> roundKey = 113;
        case 58 -> roundKey = 213;
        case 59 -> roundKey = 45;
        case 60 -> roundKey = 62;
        case 61 -> roundKey = 166;
        case 62 -> roundKey = 13;
        case 63 -> roundKey = 165;
        case 64 -> roundKey = 99;
        case 65 -> roundKey = 168;
        case 66 -> roundKey = 74;
        case 67 -> roundKey = 102;
        case 68 -> roundKey = 41;
        case 69 -> roundKey = 210;
        case 70 -> roundKey = 141;
        case 71 -> roundKey = 66;
        case 72 -> roundKey = 79;
        case 73 -> roundKey = 243;
        case 74 -> roundKey = 170;
        case 75 -> roundKey = 218;
        case 76 -> roundKey = 88;
        case 77 -> roundKey = 21;
        case 78 -> roundKey = 55;
        case 79 -> roundKey = 35;
        case 80 -> roundKey = 167;
        case 81 -> roundKey = 159;
        case 82 -> roundKey = 58;
        case 83 -> roundKey = 20;
        case 84 -> roundKey = 153;
        case 85 -> roundKey = 184;
        case 86 -> roundKey = 25;
        case 87 -> roundKey = 104;
        case 88 -> roundKey = 36;
        case 89 -> roundKey = 158;
        case 90 -> roundKey = 97;
        case 91 -> roundKey = 199;
        case 92 -> roundKey = 241;
        case 93 -> roundKey = 186;
        case 94 -> roundKey = 106;
        case 95 -> roundKey = 238;
        case 96 -> roundKey = 205;
        case 97 -> roundKey = 193;
        case 98 -> roundKey = 33;
        case 99 -> roundKey = 248;
        case 100 -> roundKey = 251;
        case 101 -> roundKey = 37;
        case 102 -> roundKey = 226;
        case 103 -> roundKey = 148;
        case 104 -> roundKey = 149;
        case 105 -> roundKey = 75;
        case 106 -> roundKey = 115;
        case 107 -> roundKey = 144;
        case 108 -> roundKey = 143;
        case 109 -> roundKey = 162;
        case 110 -> roundKey = 217;
        case 111 -> roundKey = 189;
        case 112 -> roundKey = 89;
        case 113 -> roundKey = 178;
        case 114 -> roundKey = 221;
        case 115 -> roundKey = 129;
        case 116 -> roundKey = 40;
        case 117 -> roundKey = 133;
        case 118 -> roundKey = 172;
        case 119 -> roundKey = 214;
        case 120 -> roundKey = 247;
        case 121 -> roundKey = 223;
        case 122 -> roundKey = 227;
        case 123 -> roundKey = 52;
        case 124 -> roundKey = 56;
        case 125 -> roundKey = 51;
        case 126 -> roundKey = 234;
        case 127 -> roundKey = 4;
        case 128 -> roundKey = 253;
        case 129 -> roundKey = 78;
        case 130 -> roundKey = 207;
        case 131 -> roundKey = 111;
        case 132 -> roundKey = 156;
        case 133 -> roundKey = 211;
        case 134 -> roundKey = 57;
        case 135 -> roundKey = 32;
        case 136 -> roundKey = 80;
        case 137 -> roundKey = 96;
        case 138 -> roundKey = 154;
        case 139 -> roundKey = 245;
        case 140 -> roundKey = 244;
        case 141 -> roundKey = 43;
        case 142 -> roundKey = 114;
        case 143 -> roundKey = 103;
        case 144 -> roundKey = 179;
        case 145 -> roundKey = 26;
        case 146 -> roundKey = 92;
        case 147 -> roundKey = 215;
        case 148 -> roundKey = 134;
        case 149 -> roundKey = 183;
        case 150 -> roundKey = 131;
        case 151 -> roundKey = 54;
        case 152 -> roundKey = 110;
        case 153 -> roundKey = 120;
        case 154 -> roundKey = 117;
        case 155 -> roundKey = 219;
        case 156 -> roundKey = 202;
        case 157 -> roundKey = 16;
        case 158 -> roundKey = 161;
        case 159 -> roundKey = 6;
        case 160 -> roundKey = 39;
        case 161 -> roundKey = 15;
        case 162 -> roundKey = 122;
        case 163 -> roundKey = 65;
        case 164 -> roundKey = 22;
        case 165 -> roundKey = 177;
        case 166 -> roundKey = 240;
        case 167 -> roundKey = 155;
        case 168 -> roundKey = 203;
        case 169 -> roundKey = 19;
        case 170 -> roundKey = 121;
        case 171 -> roundKey = 67;
        case 172 -> roundKey = 73;
        case 173 -> roundKey = 127;
        case 174 -> roundKey = 118;
        case 175 -> roundKey = 228;
        case 176 -> roundKey = 201;
        case 177 -> roundKey = 132;
        case 178 -> roundKey = 105;
        case 179 -> roundKey = 145;
        case 180 -> roundKey = 46;
        case 181 -> roundKey = 138;
        case 182 -> roundKey = 188;
        case 183 -> roundKey = 5;
        case 184 -> roundKey = 174;
        case 185 -> roundKey = 192;
        case 186 -> roundKey = 139;
        case 187 -> roundKey = 130;
        case 188 -> roundKey = 112;
        case 189 -> roundKey = 59;
        case 190 -> roundKey = 84;
        case 191 -> roundKey = 2;
        case 192 -> roundKey = 195;
        case 193 -> roundKey = 107;
        case 194 -> roundKey = 171;
        case 195 -> roundKey = 237;
        case 196 -> roundKey = 255;
        case 197 -> roundKey = 63;
        case 198 -> roundKey = 204;
        case 199 -> roundKey = 119;
        case 200 -> roundKey = 85;
        case 201 -> roundKey = 18;
        case 202 -> roundKey = 185;
        case 203 -> roundKey = 49;
        case 204 -> roundKey = 235;
        case 205 -> roundKey = 10;
        case 206 -> roundKey = 176;
        case 207 -> roundKey = 90;
        case 208 -> roundKey = 233;
        case 209 -> roundKey = 23;
        case 210 -> roundKey = 71;
        case 211 -> roundKey = 230;
        case 212 -> roundKey = 212;
        case 213 -> roundKey = 181;
        case 214 -> roundKey = 142;
        case 215 -> roundKey = 1;
        case 216 -> roundKey = 206;
        case 217 -> roundKey = 68;
        case 218 -> roundKey = 137;
        case 219 -> roundKey = 169;
        case 220 -> roundKey = 236;
        case 221 -> roundKey = 147;
        case 222 -> roundKey = 70;
        case 223 -> roundKey = 95;
        case 224 -> roundKey = 9;
        case 225 -> roundKey = 194;
        case 226 -> roundKey = 208;
        case 227 -> roundKey = 150;
        case 228 -> roundKey = 83;
        case 229 -> roundKey = 249;
        case 230 -> roundKey = 34;
        case 231 -> roundKey = 239;
        case 232 -> roundKey = 136;
        case 233 -> roundKey = 140;
        case 234 -> roundKey = 224;
        case 235 -> roundKey = 116;
        case 236 -> roundKey = 197;
        case 237 -> roundKey = 196;
        case 238 -> roundKey = 246;
        case 239 -> roundKey = 152;
        case 240 -> roundKey = 124;
        case 241 -> roundKey = 98;
        case 242 -> roundKey = 81;
        case 243 -> roundKey = 8;
        case 244 -> roundKey = 0;
        case 245 -> roundKey = 108;
        case 246 -> roundKey = 3;
        case 247 -> roundKey = 232;
        case 248 -> roundKey = 64;
        case 249 -> roundKey = 216;
        case 250 -> roundKey = 126;
        case 251 -> roundKey = 200;
        case 252 -> roundKey = 7;
        case 253 -> roundKey = 123;
        case 254 -> roundKey = 191;
      }
      int stepSeed = mask ^ offset;
      int evenKey = (stepSeed & 0xff) - roundKey;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((stepSeed & 0xffff) >>> 8) - roundKey;
      if (oddKey < 0) oddKey += 256;
      for (int i = 0; i < array.length; i++) {
        if (i % 2 == 0) {
          array[i] = (char) (array[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ array[i]) & 0xff;
        } else {
          array[i] = (char) (array[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ array[i]) & 0xff;
        }
      }
      decodedStrings[arrayIndex] = new String(array).intern();
    }
    return decodedStrings[arrayIndex];
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    throw (T) exception;
  }
}
