package com.intellij.ide.cards;

/**
 * A licence screen that its model asks to act or to show a change.
 */
interface LicenseView {
  default void performAction(long key) {
  }

  default void notifyChanged(long key) {
  }
}
