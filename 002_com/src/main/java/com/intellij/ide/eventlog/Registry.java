package com.intellij.ide.eventlog;

import com.intellij.ide.fus.BaseService;

/** The control-flow marker that event logging reads ({@link #getEntries()}); set (README). */
final class Registry {
  private static BaseService[] entries = new BaseService[0];

  private Registry() {}

  static BaseService[] getEntries() {
    return entries;
  }

  static void setEntries(BaseService[] value) {
    entries = value;
  }
}
