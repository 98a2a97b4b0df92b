package com.intellij.ide.h.X;

// The branch states that the licence message source reads (0 on the plain path).
public final class Hs {
  private static int H;
  private static int h;

  private Hs() {
  }

  public static int H() {
    return H;
  }

  public static int h() {
    return h;
  }
}
