/*
 * Builds a consent-context CardPanel from an empty CardModel, a plain panel, a label, two null
 * arguments and true, then expects buildCards(1L) to throw a RuntimeException.
 */
package com.intellij.ide.cards;

import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.remote.proxy.CardModel;
import com.intellij.ui.components.JBPanel;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CardPanelTest {
  @Test
  void buildingTheCardsStopsAtTheHiddenMemberLookup() {
    CardPanel<JBPanel<?>> panel = new CardPanel<>(ComponentContext.CONSENT, new CardModel(), new JBPanel<>(), 1L,
                                                  new JLabel(), null, null, true);
    assertThrows(RuntimeException.class, () -> panel.buildCards(1L));
  }
}
