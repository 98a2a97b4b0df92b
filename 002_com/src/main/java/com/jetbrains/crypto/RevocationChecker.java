package com.jetbrains.crypto;

/** A value that a task on another thread sets and its caller reads afterwards. */
public class RevocationChecker<T> {
  private volatile T value;

  public RevocationChecker(long key, T value) {
    this.value = value;
  }
}
