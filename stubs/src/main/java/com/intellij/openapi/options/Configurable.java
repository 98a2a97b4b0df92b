// Stand-in for the IDE host: a settings page.
package com.intellij.openapi.options;

import java.awt.Component;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  /** A page that shows a component above its content. */
  interface TopComponentProvider {
    Component getCenterComponent(TopComponentController controller);

    default boolean isAvailable() { return true; }
  }

  /** A page whose class the settings dialog may ask about without loading it. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }

  /** A page shown without the dialog's margins. */
  interface NoMargin { }

  /** A page that scrolls by itself. */
  interface NoScroll { }

  /** A page that may belong to the application or to a project. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }
}
