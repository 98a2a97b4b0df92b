// Stand-in for the IDE host: a callback that is done or rejected once.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

public class ActionCallback {
  private Boolean done;
  private final List<Runnable> onDone = new ArrayList<>();

  public static final ActionCallback DONE = new ActionCallback().setDone();
  public static final ActionCallback REJECTED = new ActionCallback().setRejected();

  public synchronized ActionCallback setDone() {
    if (done == null) { done = true; onDone.forEach(Runnable::run); onDone.clear(); }
    return this;
  }

  public synchronized ActionCallback setRejected() { if (done == null) done = false; return this; }

  public synchronized boolean isDone() { return Boolean.TRUE.equals(done); }

  public synchronized ActionCallback doWhenDone(Runnable runnable) {
    if (Boolean.TRUE.equals(done)) runnable.run(); else onDone.add(runnable);
    return this;
  }
}
