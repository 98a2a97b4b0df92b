package com.intellij.ide.consent;

/** The control-flow flags that the consent checks read: the primary one is set, the secondary one is not (README). */
final class ControlFlags {
  private static int primary = 1;
  private static int secondary;

  private ControlFlags() {}

  static int primary() {
    return primary;
  }

  static int secondary() {
    return secondary;
  }
}
