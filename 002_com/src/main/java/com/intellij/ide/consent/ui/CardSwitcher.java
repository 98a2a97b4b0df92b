/*
 * Switches a card layout between cards named after AccessLevel constants. Each stage change shows
 * that stage's card, and a null session returns to the INTRODUCED card.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** Shows the card of the consent's stage; without a session, the first card. */
final class CardSwitcher implements StateListener, ViewListener {
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void stateChanged(AccessLevel level) {
    layout.show(cards, level.name());
  }

  @Override
  public void viewChanged(RemoteSession session) {
    // A non-null session leaves the current card as it is.
    if (session == null) layout.show(cards, AccessLevel.INTRODUCED.name());
  }
}
