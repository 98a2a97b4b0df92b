package com.intellij.ide.licensing.activation;

/**
 * An activation request that failed, with the failure's message.
 */
class ErrorRequest implements ActivationRequest {
  private final String message;

  ErrorRequest(String message) {
    this.message = message;
  }

  String getMessage() {
    return message;
  }
}
