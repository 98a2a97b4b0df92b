package com.intellij.ide.cards;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Follows the join screen's address field: each edit lays the screen out anew (the address itself is applied through
 * the screen's own members).
 */
class UrlDocumentListener implements DocumentListener {
  private final JoinSessionPanel panel;

  UrlDocumentListener(JoinSessionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
    changed();
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
    changed();
  }

  @Override
  public void changedUpdate(DocumentEvent event) {
    changed();
  }

  private void changed() {
    panel.revalidate();
    panel.repaint();
  }
}
