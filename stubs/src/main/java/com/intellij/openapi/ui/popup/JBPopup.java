// Stand-in for the IDE host: a popup.
package com.intellij.openapi.ui.popup;

import java.awt.Component;
import javax.swing.JComponent;

public interface JBPopup {
  void show(@org.jetbrains.annotations.NotNull Component owner);

  void cancel();

  void dispose();

  boolean isVisible();

  boolean isDisposed();

  JComponent getContent();
}
