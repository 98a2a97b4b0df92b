package com.intellij.ide.licensing.activation;

/**
 * The control-flow marker that an activation reads ({@link #get()}): set, its checks run and the licence it gets is
 * cast as one (README).
 */
class AppEnvironment {
  private static volatile String current = "";

  static String get() {
    return current;
  }
}
