package com.jetbrains.codeWithMe.certificates;

/** A token or its certificate path is refused. */
public class TokenException extends Exception {
  public TokenException(String message) {
    super(message);
  }

  public TokenException(String message, Throwable cause) {
    super(message, cause);
  }
}
