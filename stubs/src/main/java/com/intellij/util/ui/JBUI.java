// Stand-in for the IDE host: UI scaling (-Dsun.java2d.uiScale, default 1) and theme names.
package com.intellij.util.ui;

public final class JBUI {
  public static float scaleFactor() { return Float.parseFloat(System.getProperty("sun.java2d.uiScale", "1")); }

  public static int scale(int value) { return Math.round(value * scaleFactor()); }

  public static final class CurrentTheme {
    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() { return "StatusBar.Widget.border"; }

        public static String iconBorderName() { return "StatusBar.Widget.iconBorder"; }
      }
    }
  }
}
