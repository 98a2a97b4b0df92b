// Stand-in for the IDE host: component helpers.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Window;
import javax.swing.SwingUtilities;

public final class ComponentUtil {
  public static Window getWindow(Component component) {
    if (component == null) return null;
    return component instanceof Window ? (Window)component : SwingUtilities.getWindowAncestor(component);
  }

  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }
}
