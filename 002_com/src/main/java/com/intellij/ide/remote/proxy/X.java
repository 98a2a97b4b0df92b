package com.intellij.ide.remote.proxy;

import javax.swing.Icon;

/** A link of a licence panel: its title, icon and target. */
public final class X {
  private final String title;
  private final Icon icon;
  private final String target;

  public X(String title, Icon icon, long key, String target) {
    this.title = title;
    this.icon = icon;
    this.target = target;
  }
}
