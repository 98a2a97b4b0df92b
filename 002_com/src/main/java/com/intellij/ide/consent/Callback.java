package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

/**
 * Work to run once the application is ready; {@link #reset} undoes what an earlier run left behind.
 */
public interface Callback {
  void accept(Application application);

  default void reset(long key) {
  }
}
