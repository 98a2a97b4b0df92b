package com.intellij.ide.eventlog;

/** A logging session that {@link EventLogProxy} opens, notifies and closes. */
public class Session {
  final EventLogProxy proxy;

  Session(long key, EventLogProxy proxy) {
    this.proxy = proxy;
  }
}
