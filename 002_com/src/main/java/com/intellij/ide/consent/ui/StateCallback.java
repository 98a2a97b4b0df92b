package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;

/** Lays the panel out again when the consent's stage changes. */
final class StateCallback implements StateListener {
  private final ConsentPanel panel;

  StateCallback(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(AccessLevel level) {
    panel.revalidate();
    panel.repaint();
  }
}
