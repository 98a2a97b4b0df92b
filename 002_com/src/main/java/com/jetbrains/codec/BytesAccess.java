package com.jetbrains.codec;

/** Gives the bytes of an encoded value as text. */
public interface BytesAccess {
  String toHexString(long key, byte value) throws IllegalAccessException;
}
