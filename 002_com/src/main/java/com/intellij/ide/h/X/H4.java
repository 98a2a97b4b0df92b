package com.intellij.ide.h.X;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// The "details" link of a licence panel: each click shows or hides the details pane.
class H4 implements HyperlinkListener {
  private final E panel;
  private final AtomicBoolean expanded;
  private final JEditorPane details;

  H4(E panel, AtomicBoolean expanded, JEditorPane details) {
    this.panel = panel;
    this.expanded = expanded;
    this.details = details;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      boolean visible = !expanded.get();
      expanded.set(visible);
      details.setVisible(visible);
      panel.revalidate();
    }
  }
}
