package com.intellij.ide.h.X;

// The report data that a licence message source holds.
public abstract class Hr {
  // The text of this entry in a licence panel link (R joins them).
  public abstract String X();

  // The text of this entry in the panel's last link.
  public abstract String a();
}
