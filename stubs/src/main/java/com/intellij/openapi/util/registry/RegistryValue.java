// Stand-in for the IDE host: one registry value; an unset key reads as false, 0 or the given default colour.
package com.intellij.openapi.util.registry;

import java.awt.Color;

public class RegistryValue {
  private final String key;
  private volatile String value;
  private final java.util.List<RegistryValueListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  RegistryValue(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() { return key; }

  /** Tells [listener] of each later change of this key until [parent] is disposed. */
  public void addListener(RegistryValueListener listener, com.intellij.openapi.Disposable parent) {
    if (listeners.isEmpty()) Registry.watch(this, parent);
    listeners.add(listener);
  }

  void changed(String newValue) {
    value = newValue;
    for (RegistryValueListener listener : listeners) listener.afterValueChanged(this);
  }

  public boolean asBoolean() { return Boolean.parseBoolean(value); }

  public int asInteger() { return value == null ? 0 : Integer.parseInt(value); }

  /** A colour written as "r,g,b" or hex "rrggbb". */
  public Color asColor(Color defaultValue) {
    if (value == null) return defaultValue;
    String[] rgb = value.split(",");
    if (rgb.length == 3) return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
    try { return new Color(Integer.parseInt(value, 16)); } catch (NumberFormatException e) { return defaultValue; }
  }
}
