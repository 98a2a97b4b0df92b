package com.intellij.ide.licensing.activation;

class ProbeFailure extends Exception {
  ProbeFailure(String message) {
    super(message);
  }
}
