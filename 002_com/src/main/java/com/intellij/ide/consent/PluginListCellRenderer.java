package com.intellij.ide.consent;

import com.intellij.account.info.Candidate;
import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.Config;
import com.intellij.ide.consent.ConsentBundle;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent.model.CandidateImpl;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
  private final Map<String, Icon> pluginIconMap = new HashMap<>();
  private final ConsentController owner;
  private static final int TAGS_LEFT_GAP=10;
  private boolean initialized;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] decoded = new String[18];
    int count = 0;
    String data = "";
    int dataLength = ""
            .length();
    char chunkLength = '\u0004';
    int position = -1;
    int key = 4;
    boolean secondPart = false;
    // The table is stored as length-prefixed chunks in two parts, each masked with its own key
    while (true) {
      position++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 63;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 21;
            break;
          case 3:
            mask = 54;
            break;
          case 4:
            mask = 14;
            break;
          case 5:
            mask = 124;
            break;
          default:
            mask = 107;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = ""
              .length();
      chunkLength = '\u0011';
      position = -1;
      key = 93;
      secondPart = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[18];
  }

  private static void processPlugins(Consumer<List<? extends IdeaPluginDescriptor>> action, long r) {
    if (PluginManagerCore.arePluginsInitialized()) {
      action.accept(Arrays.asList(PluginManagerCore.getPlugins()));
    } else {
      CompletableFuture<? extends List<? extends IdeaPluginDescriptor>> descriptors = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      descriptors.thenAcceptAsync(action, runnable -> SwingUtilities.invokeLater(runnable));
    }
  }

  public PluginListCellRenderer(ConsentController owner, long l) {
    long r_=0x05C1F9E80F21DL ^l;
    this.initialized = true;
    Consumer<List<? extends IdeaPluginDescriptor>> consumer = list->{
      for (IdeaPluginDescriptor descriptor: list) {
        if (descriptor.getProductCode()==null)
          continue;
        Icon icon = PluginLogoApi.getIcon(descriptor,40,40,null);
        pluginIconMap.put(descriptor.getProductCode(), icon);
      }
    };
    processPlugins(consumer,r_);
    this.owner = owner;
  }

  public void setInitialized(boolean initialized, long l) {
    this.initialized = initialized;
  }

  public Component createCellComponent(long l, JList list, SessionInfo item, int index, boolean selected, boolean hasFocus) {
    long r_=0x2F8320093C72L ^l;
    long r__=(r_>>>8);
    byte r___=(byte)(r_<<56>>>56);
    long r_ss=0x40D7A2995EADL^l;
    long r_ss_=(r_ss>>>8);
    byte r_ss_s=(byte)(r_ss<<56>>>56);
    long r=0x548277BF51C8L^l; 
    long cval=0x5C81B85E4FD7L^l;
    long recstring=0x7D4488FA77FAL^l;
    long bt4=0x2D50B94F9426L^l;
    long bt4_=(bt4>>>8);
    byte bt4s=(byte)((bt4<<56)>>>56);
    
    long d0=0x18D9D5B2413L^l;
    long dt=0x34C404601462L^l;
    long df=0x1367F9B12BB1L^l;
    long le=0x3A6F7A839576L^l;
    long rinfo=0x11AD6419F992L^l;
    
    JPanel panel_=new JPanel(new BorderLayout());
    panel_.setOpaque(false);
    Color fg = UIUtil.getListForeground(selected, true);
    Config state = this.owner.getInfoState(r__,item,r___);
    Candidate os=(null!=state) ? state.getOsInfo(r_ss_,r_ss_s):null;
    boolean disabled = !ConsentController.isExcluded(r,item) && (os==null || os.isInvalid(cval));
    Icon icon = getPluginIcon(item,disabled,recstring);
    JLabel label = new JLabel(icon);
    label.setBorder(JBUI.Borders.empty(6, TAGS_LEFT_GAP));
    panel_.add(label,decodeString(1494198000 - (char) -13961, 1494198000 - (char) -13441, (int) l));
    Box box = new JBBox(1);
    box.add(Box.createVerticalGlue());
    box.setBorder(JBUI.Borders.emptyRight(10));
    String title=getDescriptionText(bt4_,item,bt4s);
    JLabel label1 = new JLabel(title);
    label1.setFont(label1.getFont().deriveFont(13f).deriveFont(Font.BOLD));
    label1.setForeground(fg);
    box.add(label1);
    box.add(Box.createVerticalStrut(JBUI.scale(3)));
    String status=getStatusText(item,d0);
    JLabel label2 = new JLabel(status);
    Color color = (os!=null && os.isInvalid(cval)) ? (selected ? getPinkColor() : getNamedColor(dt)) : fg;
    label2.setForeground(color);
    if (!SystemInfo.isWindows) {
      Font subFont = label2.getFont();
      label2.setFont(subFont.deriveFont(subFont.getSize() - 1f));
    }
    box.add(label2);
    box.add(Box.createVerticalGlue());
    panel_.add(box,decodeString(1494198000 - (char) -13960, -1494066930 + -(char) -6633, (int) l));
    SelectablePanel panel__ = SelectablePanel.wrap(panel_);
    if (!this.initialized) {
      panel__.setOpaque(false);
    }
    if (selected) {
      panel__.setSelectionColor(UIUtil.getListBackground(selected, true));
    }
    panel__.setBackground(UIUtil.getListBackground());
    panel__.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
    JBInsets insets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
    panel__.setSelectionInsets(insets);
    panel__.setBorder(JBUI.Borders.empty(insets));
    JPanel consentPanel=panel__;
    // A group header is shown above the first entry of each group
    if (isPluginEnabled(df,item)
        && (index==0 || !isPluginEnabled(df,(SessionInfo) list.getModel().getElementAt(index - 1)))) {
      String groupName = ConsentBundle.message(decodeString(1494198000 - (char) -13963, -1494066930 + -(char) -2696, (int) l), le);
      consentPanel=createGroupPanel(list,panel__,groupName,rinfo,false);
    }
    else if (!isPluginEnabled(df,item) && index==0) {
      String groupName = ConsentBundle.message(decodeString(1494198000 - (char) -13962, -1494198000 - -(char) -18928, (int) l), le);
      consentPanel=createGroupPanel(list,panel__,groupName,rinfo,true);
    }
    
    consentPanel.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(label1.getText(), decodeString(1494198000 - (char) -13965, 1494198000 - (char) -19912, (int) l), label2.getText()));
    if (!this.initialized) {
      consentPanel.setOpaque(false);
    }
    
    return consentPanel;
  }

  @Nls
  private String getDescriptionText(long r, SessionInfo item, byte state) {
    long key=r<<8 | (long)state<<56>>>56;
    long descText=0x0173FC3CC0150L^key;
    if (item == SessionInfo.PLACEHOLDER)
      return ConsentBundle.message(decodeString(-532537410 + -(char) -10652, 532668480 - (char) -4593, (int) key), descText);
    
    String description = this.owner.getPluginDescription(item);
    return description;
  }

  @NotNull
  private JPanel createGroupPanel(JList list, SelectablePanel pane, @Nls String groupName, long l,boolean hideLine) {
    final Box headerPanel = new JBBox(BoxLayout.X_AXIS);
    headerPanel.setOpaque(this.initialized);
    headerPanel.setBackground(list.getBackground());
    final GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
    separator.setCaption(groupName);
    separator.setHideLine(hideLine);
    separator.setCaptionCentered(false);
    headerPanel.add(separator);
    final JPanel groupPanel = new GroupPanel(this, new BorderLayout());
    groupPanel.add(pane,decodeString(1024967400 - (char) -25093, 1024967400 - 26609, (int) l));
    groupPanel.add(headerPanel,decodeString(1024967400 - (char) -25092, 1024967400 - (char) -27428, (int) l));
    return groupPanel;
  }

  private boolean isPluginEnabled(long r2, SessionInfo item) {
    long r=0x3863FEC42519L^r2;
    return !item.equals(this.owner.getCurrentItem(r));
  }

  @NlsContexts.Label
  private String getStatusText(SessionInfo item, long l) {
    long r=0x550FEAE475DBL^l;
    
    long r2=0x2E0EBD521861L^l;
    long r_ss=(r2>>>8);
    byte r_ss_=(byte)((r2<<56)>>>56);
    
    long r4=0x415A3FC27ABEL^l;
    long r_s4=(r4>>>8);
    byte r_4s=(byte)((r4<<56)>>>56);
    
    long r3=0x12EA64EA0FA2L^l;
    
    long r5=0x3BE2E7D8B165L^l;
    
    long procText=0x5D0C25056BC4L^l;
    long isnst=0x744A44E477A4L^l;
    long os=(isnst>>>8);
    byte oss=(byte)((isnst<<56)>>>56);
    
    if (item == SessionInfo.PLACEHOLDER)
      return " ";
    if (ConsentController.isExcluded(r,item))
      return " ";
    Config pinfo = this.owner.getInfoState(r_ss,item,r_ss_);
    Candidate process=(pinfo==null) ? null : pinfo.getOsInfo(r_s4,r_4s);
    if (process == null) {
      if (isPluginEnabled(r3,item))
        return ConsentBundle.message(decodeString(-1000981590 - 16968, -1000981590 + -(char) -23128, (int) l), r5);
      return ConsentBundle.message(decodeString(-1000981590 - 16967, -1000981590 - 26654, (int) l), r5);
    }
    if (process.isInvalid(procText))
      return ConsentBundle.message(decodeString(-1000981590 - 16970, -1000981590 + -(char) -21607, (int) l), r5);
    Date date = process.getDate(os,oss);
    if (date != null && !(process instanceof CandidateImpl))
      return ConsentBundle.message(decodeString(-1000981590 - 16964, 1000981590 + 26633, (int) l), r5, new Object[]{});
    
    return ConsentBundle.message(decodeString(-1000981590 - 16969, -1000981590 - 22768, (int) l), r5);
  }

  private Icon getPluginIcon(SessionInfo item, boolean disabled, long l) {
    long r=0x6E23714B5C4BL^l;
    long r9=0x4FBD715C88E0L^l;
    long r_9=(r9>>>8);
    byte r_9s=(byte)((r9<<56)>>>56);
      
    Icon icon = isPluginEnabled(r,item) ? this.pluginIconMap.get(item.getProductCode(r_9,r_9s)): AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
    if (item == SessionInfo.PLACEHOLDER) {
      icon = AllIcons.Plugins.PluginLogo;
    }
    if (icon == null) {
      icon = AllIcons.Plugins.PluginLogo;
    }
    if (disabled) {
      LayeredIcon layeredIcon = new LayeredIcon(2);
      layeredIcon.setIcon(icon, 0, 0);
      layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
      icon = layeredIcon;
    }
    return icon;
  }

  @NotNull
  private static JBColor getNamedColor(long r) {
    JBColor color_ = JBColor.namedColor(decodeString(1567597200 - (char) -9862, -1567597200 - -(char) -21360, (int) r),new JBColor(new Color(0xC7222D), DarculaColors.RED));
    return color_;
  }

  private static JBColor getPinkColor() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    long r=69309659608777L;
    Component panel = createCellComponent(r^0x6DCF52AC3DL,list, (SessionInfo) value, index, isSelected, cellHasFocus);
    return panel;
  }

  private static String decodeString(int id, int seed, int key) {
    int slot = ((id^key^0xffff878d)&0xffff);
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
    if (decodedStrings[slot] == null) {
      int seedByte;
      char[] chars = encodedStrings[slot].toCharArray();
      switch (chars[0] & 0xff) {
      case 0: {
        seedByte = 0x80;
        break;
      }
      case 1: {
        seedByte = 0xc5;
        break;
      }
      case 2: {
        seedByte = 0x9f;
        break;
      }
      case 3: {
        seedByte = 0x96;
        break;
      }
      case 4: {
        seedByte = 0xb3;
        break;
      }
      case 5: {
        seedByte = 0xbf;
        break;
      }
      case 6: {
        seedByte = 0x7f;
        break;
      }
      case 7: {
        seedByte = 0x10;
        break;
      }
      case 8: {
        seedByte = 0x22;
        break;
      }
      case 9: {
        seedByte = 0xa1;
        break;
      }
      case 10: {
        seedByte = 0x35;
        break;
      }
      case 11: {
        seedByte = 0xaf;
        break;
      }
      case 12: {
        seedByte = 0x48;
        break;
      }
      case 13: {
        seedByte = 0xcf;
        break;
      }
      case 14: {
        seedByte = 0xd7;
        break;
      }
      case 15: {
        seedByte = 0x31;
        break;
      }
      case 16: {
        seedByte = 0xe1;
        break;
      }
      case 17: {
        seedByte = 0x38;
        break;
      }
      case 18: {
        seedByte = 0x62;
        break;
      }
      case 19: {
        seedByte = 0xe4;
        break;
      }
      case 20: {
        seedByte = 0x11;
        break;
      }
      case 21: {
        seedByte = 0xee;
        break;
      }
      case 22: {
        seedByte = 0x18;
        break;
      }
      case 23: {
        seedByte = 0x1d;
        break;
      }
      case 24: {
        seedByte = 0x54;
        break;
      }
      case 25: {
        seedByte = 0xcb;
        break;
      }
      case 26: {
        seedByte = 0x4c;
        break;
      }
      case 27: {
        seedByte = 0x43;
        break;
      }
      case 28: {
        seedByte = 0x12;
        break;
      }
      case 29: {
        seedByte = 0x15;
        break;
      }
      case 30: {
        seedByte = 0xbb;
        break;
      }
      case 31: {
        seedByte = 0xf8;
        break;
      }
      case 32: {
        seedByte = 0xde;
        break;
      }
      case 33: {
        seedByte = 0x25;
        break;
      }
      case 34: {
        seedByte = 0x5d;
        break;
      }
      case 35: {
        seedByte = 0x86;
        break;
      }
      case 36: {
        seedByte = 0x53;
        break;
      }
      case 37: {
        seedByte = 0x0f;
        break;
      }
      case 38: {
        seedByte = 0xf1;
        break;
      }
      case 39: {
        seedByte = 0xc8;
        break;
      }
      case 40: {
        seedByte = 0x5e;
        break;
      }
      case 41: {
        seedByte = 0x9c;
        break;
      }
      case 42: {
        seedByte = 0xe3;
        break;
      }
      case 43: {
        seedByte = 0x32;
        break;
      }
      case 44: {
        seedByte = 0x06;
        break;
      }
      case 45: {
        seedByte = 0xc4;
        break;
      }
      case 46: {
        seedByte = 0x83;
        break;
      }
      case 47: {
        seedByte = 0xb4;
        break;
      }
      case 48: {
        seedByte = 0x28;
        break;
      }
      case 49: {
        seedByte = 0x9d;
        break;
      }
      case 50: {
        seedByte = 0x01;
        break;
      }
      case 51: {
        seedByte = 0x94;
        break;
      }
      case 52: {
        seedByte = 0x1a;
        break;
      }
      case 53: {
        seedByte = 0xc3;
        break;
      }
      case 54: {
        seedByte = 0x4e;
        break;
      }
      case 55: {
        seedByte = 0x67;
        break;
      }
      case 56: {
        seedByte = 0x61;
        break;
      }
      case 57: {
        seedByte = 0x05;
        break;
      }
      case 58: {
        seedByte = 0x4f;
        break;
      }
      case 59: {
        seedByte = 0x17;
        break;
      }
      case 60: {
        seedByte = 0xda;
        break;
      }
      case 61: {
        seedByte = 0xd3;
        break;
      }
      case 62: {
        seedByte = 0x3f;
        break;
      }
      case 63: {
        seedByte = 0x3e;
        break;
      }
      case 64: {
        seedByte = 0xf3;
        break;
      }
      case 65: {
        seedByte = 0xac;
        break;
      }
      case 66: {
        seedByte = 0xcc;
        break;
      }
      case 67: {
        seedByte = 0xf2;
        break;
      }
      case 68: {
        seedByte = 0xf4;
        break;
      }
      case 69: {
        seedByte = 0xcd;
        break;
      }
      case 70: {
        seedByte = 0x26;
        break;
      }
      case 71: {
        seedByte = 0x8d;
        break;
      }
      case 72: {
        seedByte = 0x7d;
        break;
      }
      case 73: {
        seedByte = 0x37;
        break;
      }
      case 74: {
        seedByte = 0xe6;
        break;
      }
      case 75: {
        seedByte = 0x40;
        break;
      }
      case 76: {
        seedByte = 0x07;
        break;
      }
      case 77: {
        seedByte = 0x3c;
        break;
      }
      case 78: {
        seedByte = 0x4b;
        break;
      }
      case 79: {
        seedByte = 0x58;
        break;
      }
      case 80: {
        seedByte = 0x5a;
        break;
      }
      case 81: {
        seedByte = 0x5c;
        break;
      }
      case 82: {
        seedByte = 0x39;
        break;
      }
      case 83: {
        seedByte = 0x3b;
        break;
      }
      case 84: {
        seedByte = 0xe9;
        break;
      }
      case 85: {
        seedByte = 0x23;
        break;
      }
      case 86: {
        seedByte = 0x79;
        break;
      }
      case 87: {
        seedByte = 0xf0;
        break;
      }
      case 88: {
        seedByte = 0x92;
        break;
      }
      case 89: {
        seedByte = 0x1b;
        break;
      }
      case 90: {
        seedByte = 0x56;
        break;
      }
      case 91: {
        seedByte = 0x77;
        break;
      }
      case 92: {
        seedByte = 0xa3;
        break;
      }
      case 93: {
        seedByte = 0x24;
        break;
      }
      case 94: {
        seedByte = 0x0a;
        break;
      }
      case 95: {
        seedByte = 0xf9;
        break;
      }
      case 96: {
        seedByte = 0x2b;
        break;
      }
      case 97: {
        seedByte = 0x95;
        break;
      }
      case 98: {
        seedByte = 0xbc;
        break;
      }
      case 99: {
        seedByte = 0xb0;
        break;
      }
      case 100: {
        seedByte = 0xa2;
        break;
      }
      case 101: {
        seedByte = 0xef;
        break;
      }
      case 102: {
        seedByte = 0xd4;
        break;
      }
      case 103: {
        seedByte = 0x33;
        break;
      }
      case 104: {
        seedByte = 0x6d;
        break;
      }
      case 105: {
        seedByte = 0x03;
        break;
      }
      case 106: {
        seedByte = 0x68;
        break;
      }
      case 107: {
        seedByte = 0x3a;
        break;
      }
      case 108: {
        seedByte = 0xdb;
        break;
      }
      case 109: {
        seedByte = 0x7c;
        break;
      }
      case 110: {
        seedByte = 0x0b;
        break;
      }
      case 111: {
        seedByte = 0x02;
        break;
      }
      case 112: {
        seedByte = 0xe8;
        break;
      }
      case 113: {
        seedByte = 0xc0;
        break;
      }
      case 114: {
        seedByte = 0x60;
        break;
      }
      case 115: {
        seedByte = 0x2d;
        break;
      }
      case 116: {
        seedByte = 0x6c;
        break;
      }
      case 117: {
        seedByte = 0x70;
        break;
      }
      case 118: {
        seedByte = 0xaa;
        break;
      }
      case 119: {
        seedByte = 0x8b;
        break;
      }
      case 120: {
        seedByte = 0xad;
        break;
      }
      case 121: {
        seedByte = 0x8e;
        break;
      }
      case 122: {
        seedByte = 0x63;
        break;
      }
      case 123: {
        seedByte = 0xbd;
        break;
      }
      case 124: {
        seedByte = 0x5b;
        break;
      }
      case 125: {
        seedByte = 0x49;
        break;
      }
      case 126: {
        seedByte = 0xca;
        break;
      }
      case 127: {
        seedByte = 0x3d;
        break;
      }
      case 128: {
        seedByte = 0x36;
        break;
      }
      case 129: {
        seedByte = 0x91;
        break;
      }
      case 130: {
        seedByte = 0x69;
        break;
      }
      case 131: {
        seedByte = 0x55;
        break;
      }
      case 132: {
        seedByte = 0x0c;
        break;
      }
      case 133: {
        seedByte = 0xdf;
        break;
      }
      case 134: {
        seedByte = 0xfb;
        break;
      }
      case 135: {
        seedByte = 0x30;
        break;
      }
      case 136: {
        seedByte = 0x87;
        break;
      }
      case 137: {
        seedByte = 0xc9;
        break;
      }
      case 138: {
        seedByte = 0xfe;
        break;
      }
      case 139: {
        seedByte = 0x14;
        break;
      }
      case 140: {
        seedByte = 0x81;
        break;
      }
      case 141: {
        seedByte = 0x09;
        break;
      }
      case 142: {
        seedByte = 0x8c;
        break;
      }
      case 143: {
        seedByte = 0xab;
        break;
      }
      case 144: {
        seedByte = 0xd5;
        break;
      }
      case 145: {
        seedByte = 0xf6;
        break;
      }
      case 146: {
        seedByte = 0xfc;
        break;
      }
      case 147: {
        seedByte = 0x84;
        break;
      }
      case 148: {
        seedByte = 0xb6;
        break;
      }
      case 149: {
        seedByte = 0x7a;
        break;
      }
      case 150: {
        seedByte = 0x4d;
        break;
      }
      case 151: {
        seedByte = 0xeb;
        break;
      }
      case 152: {
        seedByte = 0x6e;
        break;
      }
      case 153: {
        seedByte = 0x9a;
        break;
      }
      case 154: {
        seedByte = 0x46;
        break;
      }
      case 155: {
        seedByte = 0x73;
        break;
      }
      case 156: {
        seedByte = 0x97;
        break;
      }
      case 157: {
        seedByte = 0x2f;
        break;
      }
      case 158: {
        seedByte = 0xed;
        break;
      }
      case 159: {
        seedByte = 0x6f;
        break;
      }
      case 160: {
        seedByte = 0x2a;
        break;
      }
      case 161: {
        seedByte = 0x88;
        break;
      }
      case 162: {
        seedByte = 0x42;
        break;
      }
      case 163: {
        seedByte = 0xe0;
        break;
      }
      case 164: {
        seedByte = 0x5f;
        break;
      }
      case 165: {
        seedByte = 0x00;
        break;
      }
      case 166: {
        seedByte = 0x90;
        break;
      }
      case 167: {
        seedByte = 0x4a;
        break;
      }
      case 168: {
        seedByte = 0x7e;
        break;
      }
      case 169: {
        seedByte = 0x7b;
        break;
      }
      case 170: {
        seedByte = 0x8f;
        break;
      }
      case 171: {
        seedByte = 0x99;
        break;
      }
      case 172: {
        seedByte = 0xec;
        break;
      }
      case 173: {
        seedByte = 0xba;
        break;
      }
      case 174: {
        seedByte = 0x41;
        break;
      }
      case 175: {
        seedByte = 0xc1;
        break;
      }
      case 176: {
        seedByte = 0x1e;
        break;
      }
      case 177: {
        seedByte = 0x71;
        break;
      }
      case 178: {
        seedByte = 0x59;
        break;
      }
      case 179: {
        seedByte = 0x2e;
        break;
      }
      case 180: {
        seedByte = 0x50;
        break;
      }
      case 181: {
        seedByte = 0xd0;
        break;
      }
      case 182: {
        seedByte = 0x0d;
        break;
      }
      case 183: {
        seedByte = 0x64;
        break;
      }
      case 184: {
        seedByte = 0xe5;
        break;
      }
      case 185: {
        seedByte = 0xd2;
        break;
      }
      case 186: {
        seedByte = 0x72;
        break;
      }
      case 187: {
        seedByte = 0x51;
        break;
      }
      case 188: {
        seedByte = 0xff;
        break;
      }
      case 189: {
        seedByte = 0xe2;
        break;
      }
      case 190: {
        seedByte = 0x16;
        break;
      }
      case 191: {
        seedByte = 0x65;
        break;
      }
      case 192: {
        seedByte = 0xa7;
        break;
      }
      case 193: {
        seedByte = 0xd6;
        break;
      }
      case 194: {
        seedByte = 0x13;
        break;
      }
      case 195: {
        seedByte = 0x34;
        break;
      }
      case 196: {
        seedByte = 0x04;
        break;
      }
      case 197: {
        seedByte = 0xdc;
        break;
      }
      case 198: {
        seedByte = 0x44;
        break;
      }
      case 199: {
        seedByte = 0x1f;
        break;
      }
      case 200: {
        seedByte = 0xd9;
        break;
      }
      case 201: {
        seedByte = 0xb8;
        break;
      }
      case 202: {
        seedByte = 0xd1;
        break;
      }
      case 203: {
        seedByte = 0x66;
        break;
      }
      case 204: {
        seedByte = 0x9e;
        break;
      }
      case 205: {
        seedByte = 0x75;
        break;
      }
      case 206: {
        seedByte = 0x0e;
        break;
      }
      case 207: {
        seedByte = 0x2c;
        break;
      }
      case 208: {
        seedByte = 0x93;
        break;
      }
      case 209: {
        seedByte = 0x98;
        break;
      }
      case 210: {
        seedByte = 0xdd;
        break;
      }
      case 211: {
        seedByte = 0xf7;
        break;
      }
      case 212: {
        seedByte = 0xc7;
        break;
      }
      case 213: {
        seedByte = 0x1c;
        break;
      }
      case 214: {
        seedByte = 0x8a;
        break;
      }
      case 215: {
        seedByte = 0x21;
        break;
      }
      case 216: {
        seedByte = 0xb5;
        break;
      }
      case 217: {
        seedByte = 0x6a;
        break;
      }
      case 218: {
        seedByte = 0xf5;
        break;
      }
      case 219: {
        seedByte = 0xa8;
        break;
      }
      case 220: {
        seedByte = 0xa6;
        break;
      }
      case 221: {
        seedByte = 0xb7;
        break;
      }
      case 222: {
        seedByte = 0x52;
        break;
      }
      case 223: {
        seedByte = 0xae;
        break;
      }
      case 224: {
        seedByte = 0x74;
        break;
      }
      case 225: {
        seedByte = 0x76;
        break;
      }
      case 226: {
        seedByte = 0x57;
        break;
      }
      case 227: {
        seedByte = 0x78;
        break;
      }
      case 228: {
        seedByte = 0xa9;
        break;
      }
      case 229: {
        seedByte = 0x45;
        break;
      }
      case 230: {
        seedByte = 0x08;
        break;
      }
      case 231: {
        seedByte = 0x29;
        break;
      }
      case 232: {
        seedByte = 0xc2;
        break;
      }
      case 233: {
        seedByte = 0xa5;
        break;
      }
      case 234: {
        seedByte = 0xe7;
        break;
      }
      case 235: {
        seedByte = 0xbe;
        break;
      }
      case 236: {
        seedByte = 0xb9;
        break;
      }
      case 237: {
        seedByte = 0x85;
        break;
      }
      case 238: {
        seedByte = 0x19;
        break;
      }
      case 239: {
        seedByte = 0xfa;
        break;
      }
      case 240: {
        seedByte = 0xfd;
        break;
      }
      case 241: {
        seedByte = 0x47;
        break;
      }
      case 242: {
        seedByte = 0x89;
        break;
      }
      case 243: {
        seedByte = 0xea;
        break;
      }
      case 244: {
        seedByte = 0x20;
        break;
      }
      case 245: {
        seedByte = 0xa4;
        break;
      }
      case 246: {
        seedByte = 0x9b;
        break;
      }
      case 247: {
        seedByte = 0x6b;
        break;
      }
      case 248: {
        seedByte = 0xce;
        break;
      }
      case 249: {
        seedByte = 0xd8;
        break;
      }
      case 250: {
        seedByte = 0x27;
        break;
      }
      case 251: {
        seedByte = 0xa0;
        break;
      }
      case 252: {
        seedByte = 0x82;
        break;
      }
      case 253: {
        seedByte = 0xb1;
        break;
      }
      case 254: {
        seedByte = 0xc6;
        break;
      }
      default: {
        seedByte = 0xb2;
        break;
      }
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - seedByte;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seedByte;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd characters each use their own rolling key
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }
}
