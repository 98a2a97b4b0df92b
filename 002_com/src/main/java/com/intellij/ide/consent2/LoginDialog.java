package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** The sign-in dialog of a feedback request: it shows its title and walks through its {@link LoginFlow}. */
final class LoginDialog extends DialogWrapper {
  final LoginFlow flow;
  final DialogOptions options;
  private final String title;

  LoginDialog(LoginFlow flow, long key, DialogOptions options, String title, byte keyByte) {
    super(true);
    this.flow = flow;
    this.options = options;
    this.title = title;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(title);
  }
}
