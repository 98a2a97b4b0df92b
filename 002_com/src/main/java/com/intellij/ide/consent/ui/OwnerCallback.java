package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;

/** Finishes the panel once its owner hears that the consent is accepted. */
final class OwnerCallback implements StateListener {
  private final ConsentPanel panel;

  OwnerCallback(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(AccessLevel level) {
    if (level == AccessLevel.ACCEPTED) panel.finish(0L);
  }
}
