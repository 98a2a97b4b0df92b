// Stand-in for the IDE host: the platform's panel, a plain Swing JPanel.
package com.intellij.ui.components;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JBPanel<T extends JBPanel> extends JPanel {
  public JBPanel() {
    super();
  }

  public JBPanel(LayoutManager layout) {
    super(layout);
  }
}
