package com.jetbrains.crypto;

/**
 * A pair of values: the title and the text of a message shown with a licence dialog.
 */
public class CertSource<A, B> {
  public final A first;
  public final B second;

  public CertSource(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
