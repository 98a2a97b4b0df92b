// Stand-in for the licence server's protocol: its answer to an agreement request (code, message, text).
package com.jetbrains.ls.responses;

public class ObtainAgreementResponse {
  private final ResponseCode code;
  private final String message;
  private final String text;

  public ObtainAgreementResponse(ResponseCode code, String message, String text) {
    this.code = code;
    this.message = message;
    this.text = text;
  }

  public ResponseCode getCode() { return code; }

  public String getMessage() { return message; }

  public String getText() { return text; }
}
