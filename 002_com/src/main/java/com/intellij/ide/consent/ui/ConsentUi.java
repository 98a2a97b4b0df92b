/*
 * Shared widgets of the consent panel: a warning colour with separate light and dark theme values,
 * a plain action button, and text field sizing.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBTextField;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** The consent panel's shared widgets and colours. */
final class ConsentUi {
  static final Color WARNING_COLOR = new JBColor(new Color(0xC7222D), new Color(0xFF5261));

  static JButton agreementSecurityChoiceButton(String text, long key, ActionListener action) {
    JButton button = new JButton(text);
    button.addActionListener(action);
    return button;
  }

  static void setupField(JBTextField field) {
    // Twenty columns sets the field's preferred width.
    field.setColumns(20);
  }
}
