package com.intellij.ide.consent.ui;

import com.intellij.ide.consent.ConsentBundle;
import com.intellij.ide.consent2.AccessLevel;

/** What the consent panel asks for: nothing beyond the agreement, or a fixed agreement that is only shown. */
public enum Agreement {
  NONE, FIXED;

  public String getHeader(long key, byte keyByte, String product) {
    return ConsentBundle.message("consent.header", key, product);
  }

  /** Every agreement starts at the card of the introduced stage. */
  public String getCardName(long key, Binding binding) {
    return AccessLevel.INTRODUCED.name();
  }
}
