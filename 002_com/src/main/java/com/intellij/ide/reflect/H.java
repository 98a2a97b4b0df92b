package com.intellij.ide.reflect;

import java.util.List;

/** A licence request for a session: either of a kind with its items, or a plain one. */
public class H {
  private final Object session;
  private final H_ kind;
  private final List items;

  public H(Object session, H_ kind, List items, long key) {
    this.session = session;
    this.kind = kind;
    this.items = items;
  }

  public H(long key, byte keyByte, Object session) {
    this(session, null, null, key);
  }
}
