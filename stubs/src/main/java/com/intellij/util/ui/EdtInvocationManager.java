// Stand-in for the IDE host: runs a task on the UI thread and waits for it.
package com.intellij.util.ui;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

public final class EdtInvocationManager {
  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    if (EventQueue.isDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      EventQueue.invokeAndWait(runnable);
    }
    catch (InterruptedException | InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }
}
