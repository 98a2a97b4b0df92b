package com.intellij.ide.consent;

import com.intellij.ide.AppLifecycleListener;

import java.util.List;

/** Runs a task once the IDE frame is created. */
final class IntegrationRunnable implements AppLifecycleListener {
  private final Runnable runnable;

  IntegrationRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appFrameCreated(List<String> commandLineArgs) {
    runnable.run();
  }
}
