// Stand-in for the IDE host: a look-and-feel theme, light or dark.
package com.intellij.ide.ui.laf;

public final class UIThemeLookAndFeelInfo {
  private final boolean dark;

  public UIThemeLookAndFeelInfo(boolean dark) { this.dark = dark; }

  public boolean isDark() { return dark; }
}
