package com.intellij.ide.remote.proxy;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Opens the help page of the error report in the browser. */
final class OpenHelpAction extends AbstractAction {
  private final ErrorReportController controller;

  OpenHelpAction(ErrorReportController controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.openBrowser(0L);
  }
}
