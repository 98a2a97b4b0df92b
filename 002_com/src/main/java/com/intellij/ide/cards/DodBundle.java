/*
 * One shared bundle over the messages.DodBundle resource; message passes each key and its
 * parameters to it.
 */
package com.intellij.ide.cards;

import com.intellij.DynamicBundle;

/**
 * The session screens' messages.
 */
final class DodBundle extends DynamicBundle {
  private static final DodBundle INSTANCE = new DodBundle();

  private DodBundle() {
    super("messages.DodBundle");
  }

  static String message(String key, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
