package com.jetbrains.common.beans;

/** The control-flow flags that {@link ReflectionHelper} reads; set (README). */
final class ControlFlags {
  private static int[] flags = new int[0];

  private ControlFlags() {}

  static int[] get() {
    return flags;
  }
}
