// Stand-in for the IDE host: the dark theme's colours.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color RED = new Color(0xBC3F3C);
  public static final Color BLUE = new Color(0x589DF6);
}
