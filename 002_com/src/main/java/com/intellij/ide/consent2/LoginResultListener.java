package com.intellij.ide.consent2;

import java.util.concurrent.CompletableFuture;

/** Hands a sign-in's result on to the future that its caller waits on (through hidden members). */
final class LoginResultListener {
  final CompletableFuture future;

  LoginResultListener(long key, byte keyByte, CompletableFuture future) {
    this.future = future;
  }
}
