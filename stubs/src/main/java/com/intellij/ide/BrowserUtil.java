// Stand-in for the IDE host: opens a link in the desktop browser, or prints it where there is none.
package com.intellij.ide;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(new URI(url));
        return;
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    System.out.println("browse: " + url);
  }
}
