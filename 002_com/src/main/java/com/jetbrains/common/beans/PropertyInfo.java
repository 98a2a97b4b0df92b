/*
 * An immutable record of one bean property: its name, its type and its getter and setter methods.
 */
package com.jetbrains.common.beans;

import java.lang.reflect.Method;

/** A bean property: its name, type and accessors. */
public final class PropertyInfo {
  private final String name;
  private final Class<?> type;
  private final Method getter;
  private final Method setter;

  /**
   * The references are stored as passed, without checks, and each getter returns its own field
   * unchanged.
   */
  public PropertyInfo(String name, Class<?> type, Method getter, Method setter, long key) {
    this.name = name;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }

  public String getName() { return name; }
  public Class<?> getType() { return type; }
  public Method getGetter() { return getter; }
  public Method getSetter() { return setter; }
}
