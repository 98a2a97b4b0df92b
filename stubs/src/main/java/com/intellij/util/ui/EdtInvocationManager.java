// Stand-in for the IDE host: runs a task on the UI thread and waits for it.
package com.intellij.util.ui;

import com.intellij.openapi.application.ApplicationManager;

public final class EdtInvocationManager {
  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    ApplicationManager.getApplication().invokeAndWait(runnable);
  }
}
