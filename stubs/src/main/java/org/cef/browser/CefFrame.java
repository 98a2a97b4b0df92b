// Stand-in for the IDE host: JCEF frame of a browser.
package org.cef.browser;

public interface CefFrame {
  String getName();

  String getURL();
}
