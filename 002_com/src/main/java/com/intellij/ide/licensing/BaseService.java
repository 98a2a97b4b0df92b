package com.intellij.ide.licensing;

import com.intellij.openapi.diagnostic.Logger;

/**
 * The account service that licence data passes through; {@link #process} records what it is handed.
 */
public class BaseService {
  private static final Logger LOG = Logger.getInstance(BaseService.class);

  public static void process(String text) {
    LOG.debug(text);
  }
}
