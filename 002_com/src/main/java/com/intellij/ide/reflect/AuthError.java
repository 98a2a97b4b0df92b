package com.intellij.ide.reflect;

/** A failed sign-in; {@link #fallback()} is the error given when no other is known. */
public final class AuthError {
  private final String message;

  public AuthError(String message) {
    this.message = message;
  }

  public static AuthError fallback() {
    return new AuthError(null);
  }

  public String getMessage() {
    return message;
  }
}
