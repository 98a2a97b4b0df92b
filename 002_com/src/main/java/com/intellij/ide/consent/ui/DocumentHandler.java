/*
 * Clears the code field's tool tip on every insert, removal or attribute change in its document,
 * so a message left on it goes away as soon as the user edits.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Typing in the code field clears the message of an earlier failed submit. */
final class DocumentHandler implements DocumentListener {
  private final JBTextField field;

  DocumentHandler(ConsentPanel panel, JBTextField field) {
    this.field = field;
  }

  private void changed() {
    // Null removes the tool tip entirely.
    field.setToolTipText(null);
  }

  @Override
  public void insertUpdate(DocumentEvent event) { changed(); }

  @Override
  public void removeUpdate(DocumentEvent event) { changed(); }

  @Override
  public void changedUpdate(DocumentEvent event) { changed(); }
}
