package com.intellij.ide.h.a;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

// The base of a licensed product entry (H2): hands out its facade once and releases it.
public abstract class HS {
  private static String X = "";
  private final HI facade;
  private CompletableDeferred<Object> deferred;

  HS(HI facade, long key) {
    this.facade = facade;
  }

  public static String X() {
    return X;
  }

  protected abstract boolean q(long key, byte keyPart);

  public abstract com.intellij.ide.h.s H_3(long key);

  public abstract com.intellij.ide.h.c H_4(long key);

  public abstract String h(long key);

  public abstract com.intellij.ide.h.J H_6(long key, byte keyPart);

  protected abstract boolean F(long key, byte keyPart);

  public abstract void H(com.intellij.ide.h.b target, long key);

  protected abstract void s_2(long key);

  protected abstract void g(long key);

  public synchronized Deferred H_18(long key) {
    if (deferred == null) {
      deferred = CompletableDeferredKt.CompletableDeferred((Object) facade.get());
    }
    return deferred;
  }

  protected synchronized void a(long key) {
    if (deferred != null) {
      deferred.cancel(null);
      deferred = null;
    }
  }
}
