package com.intellij.ide.remote;

import com.intellij.DynamicBundle;

/** The session settings screens' messages. */
public final class ConfigSupport extends DynamicBundle {
  private static final ConfigSupport INSTANCE = new ConfigSupport();

  private ConfigSupport() {
    super("messages.ConfigSupport");
  }

  public static String message(String key, long keyHash, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
