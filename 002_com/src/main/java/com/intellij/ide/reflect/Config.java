package com.intellij.ide.reflect;

/**
 * The licensing configuration: the candidate licence it currently holds, if any.
 */
public class Config<T> {
  private volatile T candidate;

  public T getCandidate() {
    return candidate;
  }

  public void setCandidate(T candidate) {
    this.candidate = candidate;
  }
}
