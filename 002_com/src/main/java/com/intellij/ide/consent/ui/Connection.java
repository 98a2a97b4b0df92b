package com.intellij.ide.consent.ui;

/** A connection of the consent screen to the consent service; once outdated (closed or replaced) it is not used again. */
public abstract class Connection {
  private volatile boolean outdated;

  public boolean isOutdated(long key) {
    return outdated;
  }

  void outdate() {
    outdated = true;
  }
}
