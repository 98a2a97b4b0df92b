package com.intellij.ide.reflect;

/** A named text value that a licence candidate holds. */
public class TextValue {
  private final String name;

  public TextValue(String name, long key) {
    this.name = name;
  }

}
