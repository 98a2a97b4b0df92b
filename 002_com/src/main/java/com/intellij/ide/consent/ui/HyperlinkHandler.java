package com.intellij.ide.consent.ui;

import com.intellij.ui.BrowserHyperlinkListener;

import javax.swing.JEditorPane;

/** Opens the links of the agreement text in the browser. */
final class HyperlinkHandler extends BrowserHyperlinkListener {
  HyperlinkHandler(ConsentPanel panel, JEditorPane text) {
  }
}
