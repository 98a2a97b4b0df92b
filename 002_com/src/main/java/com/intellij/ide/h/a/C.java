package com.intellij.ide.h.a;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

// Hands a finished future's value to its callback on the UI thread (HU.H(long, Future, i)).
final class C implements Runnable {
  private final Future future;
  private final com.intellij.ide.h.X.i callback;

  C(Future future, com.intellij.ide.h.X.i callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      callback.H(future.get());
    } catch (InterruptedException | ExecutionException e) {
      throw new IllegalStateException(e);
    }
  }
}
