// Stand-in for the IDE host: a hyperlink listener that opens an activated link in the browser.
package com.intellij.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class BrowserHyperlinkListener implements HyperlinkListener {
  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getDescription() != null) {
      BrowserUtil.browse(event.getURL() != null ? event.getURL().toExternalForm() : event.getDescription());
    }
  }
}
