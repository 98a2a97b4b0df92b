package com.intellij.ide.h;

import kotlinx.coroutines.Deferred;

// The base of the licensing service (a.HU).
public abstract class u {
  public abstract Iterable H_7(long key);

  public abstract boolean H_8(long key);

  public abstract void H(long key, String name, byte salt, String value, j listener);

  public abstract void H(b item, long key);

  public abstract s H_3(long key);

  public abstract c H_4(long key);

  public abstract String h(long key);

  public abstract J H_6(long key, byte salt);

  public abstract Deferred H_18(long key);
}
