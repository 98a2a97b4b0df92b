package com.intellij.ide.reflect;

import java.util.Date;

/** A query to a {@link M licence manager} about a session since a start date. */
public class h3 {
  private final String session;
  private final Date start;

  public h3(String session, long key, Date start) {
    this.session = session;
    this.start = start;
  }
}
