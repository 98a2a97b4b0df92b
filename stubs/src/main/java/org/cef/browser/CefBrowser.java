// Stand-in for the IDE host: JCEF browser, as far as the backend's router uses it.
package org.cef.browser;

public interface CefBrowser {
  int getIdentifier();
}
