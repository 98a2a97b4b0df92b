package com.intellij.ide.hashing;

import com.intellij.ide.h.H.tm;

/**
 * Public name of the hash chain of {@link tm}: {@code create} is {@code tm.a(long, long, Object)}
 * and {@code nextValue} is {@code tn.a(long)}.
 */
public interface HashNode {

  long nextValue(long vector);

  static HashNode create(long address, long header, Object attachment) {
    return tm.a(address, header, attachment);
  }
}
