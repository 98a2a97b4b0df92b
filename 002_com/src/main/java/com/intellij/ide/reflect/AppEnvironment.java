package com.intellij.ide.reflect;

/**
 * The environment whose plug-ins {@link PluginStateListener} keeps in step, and the control-flow markers that the
 * classes of this package read (set: their sites read their input and run their checks with it, README).
 */
class AppEnvironment {
  private static volatile String current = "";
  final java.util.concurrent.atomic.AtomicReference<EnvironmentState> state =
      new java.util.concurrent.atomic.AtomicReference<>(EnvironmentState.READY);
  final java.util.Set<com.intellij.openapi.extensions.PluginId> pluginIds = java.util.concurrent.ConcurrentHashMap.newKeySet();

  static String marker() { return current; }

  static String flowMarker() { return current; }

  static String getMarker() { return current; }

  static String token() { return current; }
}
