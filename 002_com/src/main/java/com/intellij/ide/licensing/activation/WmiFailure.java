package com.intellij.ide.licensing.activation;

class WmiFailure extends Exception {
  WmiFailure(String message) {
    super(message);
  }
}
