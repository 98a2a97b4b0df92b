package com.intellij.ide.h.X;

// The branch states that the licence message source reads (README: H() is 0, h() is not).
public final class Hs {
  private static int H;
  private static int h = 1;

  private Hs() {
  }

  public static int H() {
    return H;
  }

  public static int h() {
    return h;
  }
}
