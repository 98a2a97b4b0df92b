// Stand-in for the IDE host: opens a link in the system browser (logs it where there is none).
package com.intellij.ide;

import com.intellij.openapi.diagnostic.Logger;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserUtil {
  private static final Logger LOG = Logger.getInstance(BrowserUtil.class);

  public static void browse(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) Desktop.getDesktop().browse(new URI(url));
      else LOG.info("browse " + url);
    }
    catch (Exception e) {
      LOG.warn("cannot browse " + url, e);
    }
  }
}
