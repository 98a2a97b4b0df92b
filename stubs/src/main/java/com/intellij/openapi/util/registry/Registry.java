// Stand-in for the IDE host: registry of tunable values; a key never set gives its default.
package com.intellij.openapi.util.registry;

import java.util.concurrent.ConcurrentHashMap;

public final class Registry {
  private static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

  private static final java.util.List<RegistryValue> watched = new java.util.concurrent.CopyOnWriteArrayList<>();

  public static void setValue(String key, String value) {
    values.put(key, value);
    for (RegistryValue watchedValue : watched) {
      if (watchedValue.getKey().equals(key)) watchedValue.changed(value);
    }
  }

  static void watch(RegistryValue value, com.intellij.openapi.Disposable parent) {
    watched.add(value);
    com.intellij.openapi.util.Disposer.register(parent, () -> watched.remove(value));
  }

  /**
   * A key never set reads as false here; the platform Registry throws for a key it does not
   * define.
   */
  public static boolean is(String key) { return Boolean.parseBoolean(values.get(key)); }

  public static boolean is(String key, boolean defaultValue) { String value = values.get(key); return value == null ? defaultValue : Boolean.parseBoolean(value); }

  public static String stringValue(String key) { String value = values.get(key); return value == null ? "" : value; }

  public static RegistryValue get(String key) { return new RegistryValue(key, values.get(key)); }

  public static int intValue(String key, int defaultValue, int minValue, int maxValue) {
    String value = values.get(key);
    int result = value == null ? defaultValue : Integer.parseInt(value);
    return Math.max(minValue, Math.min(maxValue, result));
  }
}
