package com.intellij.ide.h.a;

import java.util.function.Supplier;

// The source of the licensing facade that an HS entry hands out.
final class HI {
  private final Supplier<?> source;

  HI(Supplier<?> source) {
    this.source = source;
  }

  Object get() {
    return source.get();
  }
}
