package com.intellij.ide.reflect;

/** A licence holder failed to start with the candidate it was handed. */
public class ProxyException extends Exception {
  public ProxyException(String message) {
    super(message);
  }
}
