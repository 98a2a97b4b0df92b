package com.intellij.ide.consent2;

/** The control-flow flags that the consent-session checks read: those of {@link AccessLevel}, none set. */
final class ControlFlags {
  private ControlFlags() {}

  static int[] current() {
    return AccessLevel.controlFlags();
  }
}
