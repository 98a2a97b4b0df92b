package com.intellij.ide.remote.proxy;

/** The last value set under a key of a remote proxy. */
final class Holder<T> {
  private final T value;

  Holder(T value) {
    this.value = value;
  }

  T getValue() {
    return value;
  }
}
