/*
 * A two-way table of named entities, where put fills both maps so either direction can be looked
 * up.
 */
package com.jetbrains.crypto;

import java.util.HashMap;
import java.util.Map;

/** The {@link EscapeRules} an {@link HtmlEscaper} starts with, filled by its entries. */
final class DefaultEscapeRules implements EscapeRules {
  private final Map<String, Integer> codePoints = new HashMap<>();
  private final Map<Integer, String> names = new HashMap<>();

  @Override
  public void put(String name, int codePoint) {
    codePoints.put(name, codePoint);
    // A later put with the same code point replaces its name.
    names.put(codePoint, name);
  }

  @Override
  public String name(int codePoint) {
    return names.get(codePoint);
  }

  @Override
  public int codePoint(String name) {
    Integer value = codePoints.get(name);
    // An unknown name gives -1, because the method returns a primitive int.
    return value == null ? -1 : value;
  }
}
