package com.jetbrains.crypto;

/**
 * Thrown when a signed licence-server answer cannot be verified.
 */
public class CharFlags extends Exception {
  public CharFlags(String message) {
    super(message);
  }
}
