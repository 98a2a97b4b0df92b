// Stand-in for the IDE host: the stages of the IDE's start; the application is ready once it exists.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

public enum LoadingState {
  APP_READY;

  public boolean isOccurred() {
    return ApplicationManager.getApplication() != null;
  }
}
