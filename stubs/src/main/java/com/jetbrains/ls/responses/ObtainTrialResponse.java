// Stand-in for the licence server's protocol: its answer to a trial request, with the reason of a refusal.
package com.jetbrains.ls.responses;

public class ObtainTrialResponse extends AbstractResponse {
  private final TrialRejectedReason rejectedReason;

  public ObtainTrialResponse(ResponseCode responseCode, String message, TrialRejectedReason rejectedReason) {
    super(responseCode, message);
    this.rejectedReason = rejectedReason;
  }

  public TrialRejectedReason getRejectedReason() { return rejectedReason; }
}
