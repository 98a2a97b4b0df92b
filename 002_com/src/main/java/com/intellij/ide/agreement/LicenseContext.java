package com.intellij.ide.agreement;

/**
 * The licence context of this installation: the state holds the hash of the licence ticket in use, if any.
 */
final class LicenseContext {
  private static final LicenseContext INSTANCE = new LicenseContext();
  private final State state = new State();

  static LicenseContext getInstance() {
    return INSTANCE;
  }

  State getState() {
    return state;
  }

  static final class State {
    private volatile String value;

    String getValue() {
      return value;
    }

    void setValue(String value) {
      this.value = value;
    }
  }
}
