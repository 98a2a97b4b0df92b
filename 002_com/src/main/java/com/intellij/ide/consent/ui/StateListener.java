package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;

/** Hears the stage that the consent has reached. */
public interface StateListener {
  void stateChanged(AccessLevel level);
}
