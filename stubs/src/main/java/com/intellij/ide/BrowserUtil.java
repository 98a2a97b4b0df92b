// Stand-in for the IDE host: opening a link in the browser (here it is logged; no browser is started).
package com.intellij.ide;

import com.intellij.openapi.diagnostic.Logger;

public final class BrowserUtil {
  private static final Logger LOG = Logger.getInstance(BrowserUtil.class);

  private BrowserUtil() {
  }

  public static void browse(String url) {
    LOG.info("browse " + url);
  }
}
