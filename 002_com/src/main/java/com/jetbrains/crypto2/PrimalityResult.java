package com.jetbrains.crypto2;

/** Outcome of a {@link MillerRabin} test; also holds the control-flow flags its callers read. */
public final class PrimalityResult {
  private static int[] flags;
  private final boolean probablePrime;

  public PrimalityResult(boolean probablePrime) {
    this.probablePrime = probablePrime;
  }

  public boolean isProbablePrime() {
    return probablePrime;
  }

  public static int[] flowFlags() {
    return flags;
  }
}
