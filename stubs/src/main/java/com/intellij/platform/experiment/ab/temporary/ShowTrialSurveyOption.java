// Stand-in for the IDE host: the A/B experiment switch for the trial survey (off: no experiment runs here).
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  private ShowTrialSurveyOption() {
  }

  public static boolean isTrialSurveyEnabled() {
    return false;
  }
}
