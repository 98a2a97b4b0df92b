package com.intellij.ide.consent2;

/**
 * The stage a consent or session request has reached: introduced, accepted or cancelled.
 */
public enum AccessLevel {
  INTRODUCED, ACCEPTED, CANCELED;

  private static int[] controlFlags;

  public static int[] controlFlags() {
    return controlFlags;
  }
}
