// Stand-in for the IDE host: a component that can be active or not (a popup's command button).
package com.intellij.ui;

import javax.swing.JComponent;

public interface ActiveComponent {
  void setActive(boolean active);

  JComponent getComponent();
}
