// Stand-in for the licence server's protocol: why a trial is refused.
package com.jetbrains.ls.responses;

public enum TrialRejectedReason {
  TRIAL_EXPIRED, NOT_ALLOWED
}
