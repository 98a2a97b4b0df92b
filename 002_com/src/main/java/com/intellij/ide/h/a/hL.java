package com.intellij.ide.h.a;

import java.util.Collection;

// The base of a product's licence check source (Xn): the entry it serves and its quota name.
abstract class hL {
  private final HS owner;
  private final String quotaName;

  hL(HS owner, String quotaName) {
    this.owner = owner;
    this.quotaName = quotaName;
  }

  public abstract com.intellij.ide.h.Y H_4(long key);

  public abstract com.intellij.ide.h.X.V H_5(long key);

  public abstract com.intellij.ide.h.Y h(long key);

  public abstract Collection H_8(long key);

  public abstract com.intellij.ide.h.c H(long key, com.intellij.ide.h.Y descriptor, byte keyPart);

  public abstract boolean H(com.intellij.ide.h.Y descriptor, long key);

  public abstract Collection H_9(com.intellij.ide.h.Y descriptor, long key);

  public abstract String h(com.intellij.ide.h.Y descriptor);

  public abstract com.intellij.ide.h.c H(com.intellij.ide.h.Y descriptor, long key, com.intellij.ide.h.z model);

  public abstract void H(com.intellij.ide.h.Y descriptor, long key, byte keyPart);

  public abstract void H(long key, boolean simple);
}
