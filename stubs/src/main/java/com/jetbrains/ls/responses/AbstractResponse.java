// Stand-in for the licence server's protocol: what every response carries (result code and message).
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;

  protected AbstractResponse(ResponseCode responseCode, String message) {
    this.responseCode = responseCode;
    this.message = message;
  }

  public ResponseCode getResponseCode() { return responseCode; }

  public String getMessage() { return message; }
}
