// Stand-in for the IDE host: the in-product notification dialog (a plain Swing dialog; off unless the IDE turns it on).
package com.intellij.ide.ui;

import javax.swing.JDialog;
import javax.swing.JLabel;
import java.awt.GraphicsEnvironment;

public class InProductNotificationDialog {
  private static volatile boolean enabled;
  private final int id;
  private final long date;

  public InProductNotificationDialog(Object project, int id, long date) {
    this.id = id;
    this.date = date;
  }

  public static boolean enabled() {
    return enabled;
  }

  public void show() {
    if (GraphicsEnvironment.isHeadless()) return;
    JDialog dialog = new JDialog();
    dialog.add(new JLabel("#" + id + " " + new java.util.Date(date)));
    dialog.pack();
    dialog.setVisible(true);
  }

  public void handleAction() {
  }
}
