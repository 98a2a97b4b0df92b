package com.intellij.ide.licensing.activation;

/**
 * The environment an activation runs in; {@link #get()} names the current one (set: the activation checks its request's kind).
 */
class AppEnvironment {
  private static volatile String current = "";

  static String get() {
    return current;
  }
}
