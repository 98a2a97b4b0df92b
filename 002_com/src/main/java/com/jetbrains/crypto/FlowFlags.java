package com.jetbrains.crypto;

/** The control-flow flags that {@link HtmlEscaper} reads; set (README). */
final class FlowFlags {
  private static int[] flags = new int[0];

  private FlowFlags() {}

  static int[] get() {
    return flags;
  }
}
