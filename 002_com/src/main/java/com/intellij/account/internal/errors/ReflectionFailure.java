package com.intellij.account.internal.errors;

/** A reflective access of the account code failed. */
public class ReflectionFailure extends RuntimeException {
  public ReflectionFailure(String message, Throwable cause) {
    super(message, cause);
  }
}
