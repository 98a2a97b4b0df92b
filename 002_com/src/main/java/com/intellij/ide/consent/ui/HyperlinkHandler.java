package com.intellij.ide.consent.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the agreement text in the browser. */
final class HyperlinkHandler implements HyperlinkListener {
  private final JEditorPane text;

  HyperlinkHandler(ConsentPanel panel, JEditorPane text) {
    this.text = text;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) BrowserUtil.browse(event.getDescription());
  }
}
