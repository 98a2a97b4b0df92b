package com.intellij.ide.h.n;

// The report data of a product: its name.
public class a extends com.intellij.ide.h.X.Hr {
  private final String name;

  public a(String name, long key) {
    this.name = name;
  }

  @Override
  public String X() {
    return name;
  }

  @Override
  public String a() {
    return name;
  }
}
