// Stand-in for the IDE host: the proxy settings; this host has no settings dialog, so nothing is edited.
package com.intellij.util.net;

import javax.swing.JComponent;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
