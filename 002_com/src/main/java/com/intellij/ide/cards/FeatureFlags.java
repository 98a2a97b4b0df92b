package com.intellij.ide.cards;

import com.intellij.ui.components.JBPanel;

/**
 * A row component of the licence screens; its static switches are the screens' control-flow flags, never changed at run time.
 */
class FeatureFlags extends JBPanel<FeatureFlags> {
  private static boolean on = true;
  private static boolean off;

  static boolean isEnabled() { return on; }

  static boolean isDisabled() { return off; }

  static boolean isActive() { return on; }

  static boolean isStrict() { return off; }

  static boolean checksEnabled() { return on; }

  static boolean checksSkipped() { return off; }

  static boolean checksDisabled() { return off; }
}
