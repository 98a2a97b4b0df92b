// Stand-in for the IDE host: a colour with a light and a dark theme variant (the light one here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA, Color.MAGENTA);

  public static final JBColor PanelBackground = new JBColor(new Color(0xF2F2F2), new Color(0x3C3F41));

  public JBColor(Color regular, Color dark) { super(regular.getRGB(), true); }

  public JBColor(int regular, int dark) { super(regular, true); }

  /** The theme's colour of that name; no theme names colours here, so the default. */
  public static Color namedColor(String name, Color defaultColor) { return defaultColor; }

  public static Color foreground() { return Color.BLACK; }

  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);

  public static JBColor namedColor(String name, JBColor defaultColor) { return defaultColor; }

  public static Color background() { return javax.swing.UIManager.getColor("Panel.background"); }
}
