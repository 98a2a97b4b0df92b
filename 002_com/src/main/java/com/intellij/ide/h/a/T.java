package com.intellij.ide.h.a;

// A licensed product item of an entry, with its check record.
final class T {
  private final HS owner;
  private final com.intellij.ide.h.n.h item;
  private final com.intellij.ide.h.n.n record;

  T(HS owner, com.intellij.ide.h.n.h item, long key, com.intellij.ide.h.n.n record) {
    this.owner = owner;
    this.item = item;
    this.record = record;
  }
}
