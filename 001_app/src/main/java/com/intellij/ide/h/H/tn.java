package com.intellij.ide.h.H;

import com.intellij.ide.hashing.HashNode;

// A node of the hash chain: a(long) gives the next value and advances the chain.
public interface tn extends HashNode
{
  long a(long vector);

  void b(long salt);

  void a(tn other);

  boolean b(tn other);

  int[] b();

  default long nextValue(long vector) {
    return a(vector);
  }
}
