package com.intellij.ide.consent.ui;

import javax.swing.JButton;

/** A sign-in group's button, shown by its icon alone. */
final class IconButton extends JButton {
  IconButton(ConsentPanel panel) {
    setBorderPainted(false);
    setFocusPainted(false);
  }
}
