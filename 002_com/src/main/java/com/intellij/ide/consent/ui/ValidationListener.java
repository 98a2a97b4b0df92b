package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** The agreement text, its code field and its accept button can be used only while a session is shown. */
final class ValidationListener implements ViewListener {
  private final JEditorPane text;
  private final JBTextField field;
  private final JButton accept;

  ValidationListener(ConsentPanel panel, JEditorPane text, JBTextField field, JButton accept) {
    this.text = text;
    this.field = field;
    this.accept = accept;
  }

  @Override
  public void viewChanged(RemoteSession session) {
    boolean shown = session != null;
    text.setEnabled(shown);
    field.setEnabled(shown);
    accept.setEnabled(shown);
  }
}
