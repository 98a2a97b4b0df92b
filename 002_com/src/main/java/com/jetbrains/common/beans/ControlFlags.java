package com.jetbrains.common.beans;

/** The control-flow flags that {@link ReflectionHelper} reads; none are set. */
final class ControlFlags {
  private static int[] flags;

  private ControlFlags() {}

  static int[] get() {
    return flags;
  }
}
