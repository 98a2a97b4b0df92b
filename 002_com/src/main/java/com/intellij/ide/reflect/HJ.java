package com.intellij.ide.reflect;

/** A query to a {@link M licence manager} about the expiry of a session's licence. */
public class HJ {
  private final String session;

  public HJ(String session, long key) {
    this.session = session;
  }
}
