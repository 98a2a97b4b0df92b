package com.jetbrains.codec;

/** Encoded bytes in their definite-length form. */
class SliceView extends EncodedBytes {
  SliceView(byte[] data, long key, boolean check, byte salt) {
    super(key, salt, data, check);
  }
}
