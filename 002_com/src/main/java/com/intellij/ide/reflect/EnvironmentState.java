package com.intellij.ide.reflect;

/** Whether an {@link AppEnvironment} can take plug-in changes now. */
enum EnvironmentState {
  LOADING, READY
}
