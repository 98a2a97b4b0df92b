package com.intellij.ide.licensing.activation;

/**
 * The environment an activation runs in; {@link #get()} names the current one, null when the IDE runs without one.
 */
class AppEnvironment {
  private static volatile String current;

  static String get() {
    return current;
  }
}
