package com.jetbrains.codec;

/** An encoded value that compares by content and can be viewed in another encoding form. */
public abstract class BytesView {
  abstract boolean matches(long key, byte value, BytesView other);

  abstract BytesView slice(long key, byte value);

  abstract BytesView wrapped(long key);
}
