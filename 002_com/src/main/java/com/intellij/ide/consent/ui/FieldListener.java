package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

/** A new session starts with an empty code field. */
final class FieldListener implements ViewListener {
  private final JBTextField field;

  FieldListener(ConsentPanel panel, JBTextField field) {
    this.field = field;
  }

  @Override
  public void viewChanged(RemoteSession session) {
    field.setText("");
  }
}
