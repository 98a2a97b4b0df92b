package com.intellij.ide.h.n;

import java.io.File;

// The check record of a product item: its name and the file it came from.
public class n {
  private final h item;
  private final String name;
  private final File file;

  public n(long key, h item, String name, File file, byte keyPart) {
    this.item = item;
    this.name = name;
    this.file = file;
  }
}
