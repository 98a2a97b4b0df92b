package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a feedback dialog's window cancels the dialog. */
final class DialogCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  DialogCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent event) {
    dialog.doCancelAction();
  }
}
