// Stand-in for the IDE host: JCEF message router that hands JavaScript queries to its handlers.
package org.cef.browser;

import org.cef.handler.CefMessageRouterHandler;

public abstract class CefMessageRouter {
  public static class CefMessageRouterConfig {
    public String jsQueryFunction;
    public String jsCancelFunction;

    public CefMessageRouterConfig(String jsQueryFunction, String jsCancelFunction) {
      this.jsQueryFunction = jsQueryFunction;
      this.jsCancelFunction = jsCancelFunction;
    }
  }

  private final CefMessageRouterConfig config;

  protected CefMessageRouter(CefMessageRouterConfig config) { this.config = config; }

  public CefMessageRouterConfig getMessageRouterConfig() { return config; }

  public abstract void dispose();

  public abstract boolean addHandler(CefMessageRouterHandler handler, boolean first);

  public abstract boolean removeHandler(CefMessageRouterHandler handler);

  public abstract void cancelPending(CefBrowser browser, CefMessageRouterHandler handler);
}
