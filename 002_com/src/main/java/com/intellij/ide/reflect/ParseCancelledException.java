package com.intellij.ide.reflect;

/** A {@link JsonHandler} refused an event: reading stops and the handler keeps what it has. */
final class ParseCancelledException extends RuntimeException {
  ParseCancelledException() {
    super(null, null, false, false);
  }
}
