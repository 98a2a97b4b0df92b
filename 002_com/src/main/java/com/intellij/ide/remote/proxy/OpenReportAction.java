package com.intellij.ide.remote.proxy;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Sends the error report; stays disabled while it is under way. */
final class OpenReportAction extends AbstractAction {
  private final ErrorReportController controller;

  OpenReportAction(ErrorReportController controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.submitReport(() -> setEnabled(false), () -> setEnabled(true), 0L);
  }
}
