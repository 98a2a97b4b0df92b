// Stand-in for the IDE host: runs requests after a delay until its parent disposable is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Disposer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Alarm implements Disposable {
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "Alarm");
    thread.setDaemon(true);
    return thread;
  });
  private volatile boolean disposed;

  public Alarm(Disposable parent) { Disposer.register(parent, this); }

  /**
   * Ignores the modality and runs requests on a background thread; the platform Alarm runs them on
   * the Swing thread by default.
   */
  public void addRequest(Runnable request, int delayMillis, ModalityState modality) {
    if (disposed) return;
    scheduler.schedule(() -> { if (!disposed) request.run(); }, delayMillis, TimeUnit.MILLISECONDS);
  }

  public void addRequest(Runnable request, int delayMillis) { addRequest(request, delayMillis, null); }

  public boolean isDisposed() { return disposed; }

  @Override
  public void dispose() { disposed = true; }
}
