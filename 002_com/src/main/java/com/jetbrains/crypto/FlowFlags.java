package com.jetbrains.crypto;

/** The control-flow flags that {@link HtmlEscaper} reads; none are set. */
final class FlowFlags {
  private static int[] flags;

  private FlowFlags() {}

  static int[] get() {
    return flags;
  }
}
