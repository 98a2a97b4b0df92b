// Stand-in for the IDE host: Swing helpers (component traversal, layout, colour alpha).
package com.intellij.util.ui;

import com.intellij.util.containers.JBIterable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

public final class UIUtil {
  public static final class ComponentTraverser {
    private final Component root;

    ComponentTraverser(Component root) { this.root = root; }

    public JBIterable<Component> preOrderDfsTraversal() {
      List<Component> out = new ArrayList<>();
      collect(root, out);
      return JBIterable.from(out);
    }

    private static void collect(Component c, List<Component> out) {
      out.add(c);
      if (c instanceof Container) for (Component child : ((Container)c).getComponents()) collect(child, out);
    }
  }

  /** The font with the platform's fallback fonts for glyphs it lacks. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    java.awt.Font withFallback = new javax.swing.text.StyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
    return withFallback.deriveFont(font.getSize2D());
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run(); else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  public static void setCursor(Component component, java.awt.Cursor cursor) {
    if (component.getCursor() != cursor) component.setCursor(cursor);
  }

  public static ComponentTraverser uiTraverser(Component root) { return new ComponentTraverser(root); }

  public static void layoutRecursively(Component component) {
    if (!(component instanceof Container)) return;
    Container container = (Container)component;
    container.doLayout();
    for (Component child : container.getComponents()) layoutRecursively(child);
  }

  /** The index of the mnemonic character (the one after the first single '&' or '_'), or -1. */
  public static int getDisplayMnemonicIndex(String text) {
    for (int i = 0; i + 1 < text.length(); i++) {
      char c = text.charAt(i);
      if ((c == '&' || c == '_') && text.charAt(i + 1) != c) return i;
      if ((c == '&' || c == '_')) i++;
    }
    return -1;
  }

  public static String removeMnemonic(String text) {
    int index = getDisplayMnemonicIndex(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }

  private static final String SHOWING = "UIUtil.markedAsShowing";
  private static final String FOSTER_PARENT = "UIUtil.fosterParent";

  /** Marks a component that is shown elsewhere (on a client) as showing, or not. */
  public static void markAsShowing(javax.swing.JComponent component, boolean value) { component.putClientProperty(SHOWING, value ? Boolean.TRUE : null); }

  public static boolean isMarkedAsShowing(javax.swing.JComponent component) { return component.getClientProperty(SHOWING) != null; }

  /** Gives a component that has no parent a component to stand in for its parent. */
  public static void setFosterParent(javax.swing.JComponent component, Component parent) { component.putClientProperty(FOSTER_PARENT, parent); }

  public static Color getListBackground() { return javax.swing.UIManager.getColor("List.background"); }

  /**
   * focused is ignored, so an unfocused selection gets the same colour as a focused one, unlike
   * the platform, which gives it its own colour.
   */
  public static Color getListBackground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
  }

  /**
   * focused is ignored here too, and the platform uses a separate foreground for an unfocused
   * selection.
   */
  public static Color getListForeground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  /** Whether the dark theme is on; the plain Swing look here is light. */
  public static boolean isUnderDarcula() { return false; }

  public static Color toAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
  }

  public static Color getLabelDisabledForeground() {
    Color color = javax.swing.UIManager.getColor("Label.disabledForeground");
    return color != null ? color : Color.GRAY;
  }

  public static String getCssFontDeclaration(java.awt.Font font, Color foreground, Color link, String liImage) {
    StringBuilder css = new StringBuilder("<style>body{font-family:'").append(font.getFamily()).append("';font-size:")
        .append(font.getSize()).append("pt;");
    if (foreground != null) css.append("color:").append(toHex(foreground)).append(';');
    css.append('}');
    if (link != null) css.append("a{color:").append(toHex(link)).append(";}");
    if (liImage != null) css.append("li{list-style-image:url('").append(liImage).append("');}");
    return css.append("</style>").toString();
  }

  private static String toHex(Color color) {
    return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }
}
