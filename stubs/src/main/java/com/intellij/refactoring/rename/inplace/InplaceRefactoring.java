// Stand-in for the IDE host: in-place refactoring, here only its headless balloon switch.
package com.intellij.refactoring.rename.inplace;

public class InplaceRefactoring {
  private static boolean showBalloonInHeadlessMode;

  public static void setShowBalloonInHeadlessMode(boolean show) { showBalloonInHeadlessMode = show; }

  public static boolean isShowBalloonInHeadlessMode() { return showBalloonInHeadlessMode; }
}
