// Stand-in for the IDE host: the UI font (the look-and-feel's label font) and its derived sizes and styles, headers.
package com.intellij.util.ui;

import java.awt.Font;

import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont small() {
    return new JBFont(regular().deriveFont(regular().getSize2D() - JBUI.scale(2)));
  }

  /** A first-level header: larger and bold. */
  public static JBFont h1() {
    return regular().biggerOn(9).asBold();
  }

  public static JBFont medium() {
    return regular();
  }

  public JBFont biggerOn(float points) {
    return new JBFont(deriveFont(getSize2D() + JBUI.scale(Math.round(points))));
  }

  public JBFont asBold() {
    return new JBFont(deriveFont(Font.BOLD));
  }
}
