/*
 * An unchecked encoding failure that keeps only its message and cause.
 */
package com.jetbrains.codec;

/** Encoding a value failed. */
public class EncodingException extends IllegalStateException {
  EncodingException(long key, String message, Throwable cause, byte salt) {
    super(message, cause);
  }
}
