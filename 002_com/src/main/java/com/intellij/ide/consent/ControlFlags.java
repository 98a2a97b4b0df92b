package com.intellij.ide.consent;

/** The control-flow flags that the consent checks read; none are set. */
final class ControlFlags {
  private static int primary;
  private static int secondary;

  private ControlFlags() {}

  static int primary() {
    return primary;
  }

  static int secondary() {
    return secondary;
  }
}
