package com.intellij.ide.reflect;

import java.io.IOException;

/** A JSON document that {@link JsonReflectionDispatcher} cannot read. */
final class ParseError extends IOException {
  ParseError(String message) {
    super(message);
  }
}
