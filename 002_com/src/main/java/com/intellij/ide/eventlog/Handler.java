package com.intellij.ide.eventlog;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** An event that {@link EventLogProxy} holds back until it is dispatched. */
public class Handler {
  final EventLogProxy proxy;
  final Group group;
  final Node node;
  final String partition;
  final FusInputEvent inputEvent;

  Handler(EventLogProxy proxy, Group group, Node node, String partition, FusInputEvent inputEvent, long key, byte flavor) {
    this.proxy = proxy;
    this.group = group;
    this.node = node;
    this.partition = partition;
    this.inputEvent = inputEvent;
  }
}
