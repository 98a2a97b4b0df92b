package com.intellij.ide.remote.proxy;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Copies the product name and version that the report is about. */
final class CopyInfoAction extends AbstractAction {
  private final ErrorReportController controller;

  CopyInfoAction(ErrorReportController controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String info = controller.getFullAppName(0L) + " " + controller.getVersion(0L);
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(info), null);
  }
}
