package com.intellij.ide.reflect;

/**
 * Receives the events of a JSON document that {@link JsonReflectionDispatcher} reads; each answer says whether
 * reading goes on.
 */
interface JsonHandler {
  /** A scalar value under a field name. */
  boolean callMethod(String name, long id, String value);

  /** An object starts under a field name. */
  boolean incrementCount(long id, String method);

  /** An object under a field name ends. */
  boolean decrementCount(String method, long id);

  /** An array starts under a field name. */
  boolean isNotBusy(long id, String method);

  /** An array under a field name ends. */
  boolean reset(long id, String method);
}
