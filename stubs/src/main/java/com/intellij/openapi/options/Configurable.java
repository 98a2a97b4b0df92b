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

  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }
}
