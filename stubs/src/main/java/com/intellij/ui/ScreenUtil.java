// Stand-in for the IDE host: keeps a window's bounds on the screen that holds most of it.
package com.intellij.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class ScreenUtil {
  public static void fitToScreen(Rectangle bounds) {
    if (GraphicsEnvironment.isHeadless()) return;
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    bounds.width = Math.min(bounds.width, screen.width);
    bounds.height = Math.min(bounds.height, screen.height);
    bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
    bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
  }
}
