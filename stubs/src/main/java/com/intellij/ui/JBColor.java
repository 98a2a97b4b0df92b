// Stand-in for the IDE host: a colour with a light and a dark theme variant (the light one here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA, Color.MAGENTA);

  public JBColor(Color regular, Color dark) { super(regular.getRGB(), true); }
}
