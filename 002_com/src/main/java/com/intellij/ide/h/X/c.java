package com.intellij.ide.h.X;

import com.intellij.openapi.ui.Messages;
import java.awt.Frame;
import javax.swing.Icon;

// The licence message dialog with its options; its exit code is the chosen option, -1 until it is shown.
class c {
  private final Frame owner;
  private final String text;
  private final String title;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;
  private int exitCode = -1;

  c(Frame owner, long key, String text, String title, String[] options, int defaultOption, Icon icon) {
    this.owner = owner;
    this.text = text;
    this.title = title;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
  }

  void show() {
    exitCode = Messages.showDialog(owner, text, title, options, defaultOption, icon);
  }

  int getExitCode() {
    return exitCode;
  }
}
