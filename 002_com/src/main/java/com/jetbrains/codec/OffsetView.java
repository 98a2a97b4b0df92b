package com.jetbrains.codec;

/** Encoded bytes in their plain-length form. */
class OffsetView extends EncodedBytes {
  OffsetView(long key, byte salt, byte[] data, boolean check) {
    super(key, salt, data, check);
  }
}
