// Stand-in for the IDE host: a listener of a popup being shown and closed.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
  default void beforeShown(LightweightWindowEvent event) { }

  default void onClosed(LightweightWindowEvent event) { }
}
