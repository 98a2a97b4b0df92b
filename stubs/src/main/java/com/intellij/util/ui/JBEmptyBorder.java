// Stand-in for the IDE host: an empty border given in unscaled units and scaled for the screen.
package com.intellij.util.ui;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class JBEmptyBorder extends EmptyBorder {
  public JBEmptyBorder(int top, int left, int bottom, int right) {
    super(JBUI.scale(top), JBUI.scale(left), JBUI.scale(bottom), JBUI.scale(right));
  }

  /** Insets that are scaled already. */
  public JBEmptyBorder(Insets insets) {
    super(insets);
  }
}
