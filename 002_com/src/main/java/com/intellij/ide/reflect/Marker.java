package com.intellij.ide.reflect;

/** The control-flow marker that {@link PropertyStore} and its neighbours read; set (README). */
final class Marker {
  private static volatile String current = "";

  private Marker() {}

  static String current() { return current; }

  static String state() { return current; }

  static String value() { return current; }
}
