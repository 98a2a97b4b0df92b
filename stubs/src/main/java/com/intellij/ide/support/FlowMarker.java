// Stand-in for the IDE host: marks a point of the control flow that the flag checks pass through.
package com.intellij.ide.support;

public final class FlowMarker {
  private static volatile String last;

  private FlowMarker() {}

  public static void mark(String label) {
    last = label;
  }

  public static String last() {
    return last;
  }
}
