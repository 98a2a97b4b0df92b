// Stand-in for the IDE host: UI scaling (-Dsun.java2d.uiScale, default 1), theme names and colours.
package com.intellij.util.ui;

public final class JBUI {
  public static float scaleFactor() { return Float.parseFloat(System.getProperty("sun.java2d.uiScale", "1")); }

  public static int scale(int value) { return Math.round(value * scaleFactor()); }

  public static JBInsets insets(int top, int left, int bottom, int right) { return new JBInsets(top, left, bottom, right); }

  public static JBInsets insets(int topBottom, int leftRight) { return insets(topBottom, leftRight, topBottom, leftRight); }

  public static java.awt.Insets insetsTop(int top) { return insets(top, 0, 0, 0); }

  public static java.awt.Insets insetsBottom(int bottom) { return insets(0, 0, bottom, 0); }

  public static java.awt.Insets emptyInsets() { return JBInsets.emptyInsets(); }

  public static java.awt.Dimension size(int width, int height) { return new JBDimension(width, height); }

  /** A scaled length. */
  public static final class JBValue {
    private final int value;

    JBValue(int value) { this.value = value; }

    /**
     * Rounds before returning, so this gives the same value as get(); the platform returns the
     * scaled value unrounded.
     */
    public float getFloat() { return scale(value); }

    public int get() { return scale(value); }
  }

  public static final class Borders {
    public static JBEmptyBorder emptyTop(int top) { return empty(top, 0, 0, 0); }

    public static JBEmptyBorder empty() { return empty(0, 0, 0, 0); }

    public static JBEmptyBorder empty(int all) { return empty(all, all, all, all); }

    public static JBEmptyBorder empty(int topAndBottom, int leftAndRight) { return empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight); }

    public static JBEmptyBorder emptyRight(int right) { return empty(0, 0, 0, right); }

    /** Insets that are scaled already. */
    public static JBEmptyBorder empty(java.awt.Insets insets) { return new JBEmptyBorder(insets); }

    public static javax.swing.border.Border customLine(java.awt.Color color) { return javax.swing.BorderFactory.createLineBorder(color); }

    public static javax.swing.border.Border customLine(java.awt.Color color, int top, int left, int bottom, int right) {
      return javax.swing.BorderFactory.createMatteBorder(scale(top), scale(left), scale(bottom), scale(right), color);
    }

    public static javax.swing.border.Border compound(javax.swing.border.Border outside, javax.swing.border.Border inside) {
      return javax.swing.BorderFactory.createCompoundBorder(outside, inside);
    }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) { return new JBEmptyBorder(top, left, bottom, right); }
  }

  public static final class CurrentTheme {
    public static final class LicenseDialog {
      public static java.awt.Color getSeparatorColor() { return new java.awt.Color(0xD1D1D1); }

      public static final class LicenseList {
        public static java.awt.Color getSeparatorColor() { return LicenseDialog.getSeparatorColor(); }
      }

      public static final class LicenseServer {
        public static java.awt.Color getSeparatorColor() { return LicenseDialog.getSeparatorColor(); }
      }
    }

    public static final class Popup {
      public static final class Selection {
        /**
         * These sizes are fixed, while the platform reads them from the look-and-feel and uses 8
         * and 12 only as defaults.
         */
        public static final JBValue ARC = new JBValue(8);
        public static final JBValue LEFT_RIGHT_INSET = new JBValue(12);
      }
    }

    public static final class MainToolbar {
      public static final class Dropdown {
        public static java.awt.Insets borderInsets() { return new java.awt.Insets(scale(3), scale(8), scale(3), scale(8)); }
      }

      public static final class Button {
        public static JBValue hoverArc() { return new JBValue(8); }
      }
    }

    public static final class Validator {
      /**
       * Always this fixed colour; the platform takes the validator's warning background from the
       * current theme.
       */
      public static java.awt.Color warningBackgroundColor() { return new java.awt.Color(0xF5, 0xE6, 0xC1); }
    }

    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() { return "StatusBar.Widget.border"; }

        public static String iconBorderName() { return "StatusBar.Widget.iconBorder"; }
      }
    }
  }

  public static final class Fonts {
    public static JBFont smallFont() { return JBFont.small(); }
  }
}
