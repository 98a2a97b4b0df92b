package com.intellij.ide.cards;

import javax.swing.JPanel;

/** The row of a card's action buttons. */
public class ButtonBar extends JPanel {
}
