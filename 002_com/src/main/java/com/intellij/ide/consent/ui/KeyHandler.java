/*
 * Makes Enter in the code field click the root pane's default button.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the code field presses the default button. */
final class KeyHandler extends KeyAdapter {
  private final JBTextField field;

  KeyHandler(ConsentPanel panel, JBTextField field) {
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent event) {
    // Both null checks are needed: the field has no root pane until it is placed in one, and a
    // root pane may have no default button.
    if (event.getKeyCode() == KeyEvent.VK_ENTER && field.getRootPane() != null && field.getRootPane().getDefaultButton() != null) {
      field.getRootPane().getDefaultButton().doClick();
    }
  }
}
