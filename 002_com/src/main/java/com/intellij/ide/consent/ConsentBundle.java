/*
 * One shared bundle over the messages.ConsentBundle resource; message looks up a key and formats
 * it with the given parameters.
 */
package com.intellij.ide.consent;

import com.intellij.DynamicBundle;

/** The consent screens' messages. */
public final class ConsentBundle extends DynamicBundle {
  private static final ConsentBundle INSTANCE = new ConsentBundle();

  private ConsentBundle() {
    super("messages.ConsentBundle");
  }

  public static String message(String key, long keyHash, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
