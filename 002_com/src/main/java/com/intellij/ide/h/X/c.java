package com.intellij.ide.h.X;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import javax.swing.Icon;
import javax.swing.JOptionPane;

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
    if (!GraphicsEnvironment.isHeadless()) {
      exitCode = JOptionPane.showOptionDialog(owner, text, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
          icon, options, options[defaultOption]);
    }
  }

  int getExitCode() {
    return exitCode;
  }
}
