package com.intellij.ide.reflect;

/** A property that a JSON handler collects: it recognizes its own field name. */
public final class Session {
  private final String name;

  public Session(String name) {
    this.name = name;
  }

  public boolean matches(String fieldName) {
    return name.equals(fieldName);
  }

  public String getName() {
    return name;
  }
}
