package com.intellij.ide.reflect;

/** The answer to a sign-in request: its error, or its value. */
public final class AuthResponse<T> {
  private final AuthError error;
  private final T value;

  public AuthResponse(long key, AuthError error, T value) {
    this.error = error;
    this.value = value;
  }

  public AuthError getError() {
    return error;
  }

  public T getValue() {
    return value;
  }
}
