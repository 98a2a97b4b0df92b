package com.intellij.ide.eventlog;

import com.intellij.ide.fus.BaseService;

/** The statistics services that event logging has registered. */
final class Registry {
  private static BaseService[] entries;

  private Registry() {}

  static BaseService[] getEntries() {
    return entries;
  }

  static void setEntries(BaseService[] value) {
    entries = value;
  }
}
