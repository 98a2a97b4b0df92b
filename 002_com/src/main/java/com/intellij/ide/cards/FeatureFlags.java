package com.intellij.ide.cards;

/**
 * The licence screens' control-flow flags, never changed at run time.
 */
final class FeatureFlags {
  private static boolean on = true;
  private static boolean off;

  static boolean isEnabled() { return on; }

  static boolean isDisabled() { return off; }

  static boolean isActive() { return on; }

  static boolean isStrict() { return on; }

  static boolean checksEnabled() { return on; }

  static boolean checksSkipped() { return off; }

  static boolean checksDisabled() { return off; }
}
