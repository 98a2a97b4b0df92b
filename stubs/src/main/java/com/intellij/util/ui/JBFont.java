// Stand-in for the IDE host: the UI fonts (the label font, a first-level header larger and bold).
package com.intellij.util.ui;

import java.awt.Font;

import javax.swing.UIManager;

public final class JBFont {
  public static Font regular() { return UIManager.getFont("Label.font"); }

  public static Font h1() { return regular().deriveFont(Font.BOLD, regular().getSize2D() + JBUI.scale(9)); }
}
