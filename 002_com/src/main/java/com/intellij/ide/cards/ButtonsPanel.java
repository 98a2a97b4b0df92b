package com.intellij.ide.cards;

import com.intellij.ide.consent.ConsentStrategy;
import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

/**
 * The panel of a session host's choices, presented through the screen's consent strategy.
 */
class ButtonsPanel extends JBPanel<ButtonsPanel> {
  @NotNull final ConsentStrategy strategy;
  private final long key;

  ButtonsPanel(@NotNull ConsentStrategy strategy, long key) {
    this.strategy = strategy;
    this.key = key;
  }
}
