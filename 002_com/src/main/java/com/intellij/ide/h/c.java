package com.intellij.ide.h;

// A licence state entry for a descriptor: the component it was checked with and whether it shows.
public class c {
  private final Y descriptor;
  private final z model;
  private final boolean checked;
  private final boolean visible;

  public c(long key, Y descriptor, byte keyPart) {
    this(key, descriptor, null, false, false);
  }

  public c(long key, Y descriptor, z model, boolean checked, boolean visible) {
    this.descriptor = descriptor;
    this.model = model;
    this.checked = checked;
    this.visible = visible;
  }
}
