package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Another name under which callers reach {@link MemberResolver}: members by two long keys, arguments packed in order. */
public final class ReflectionCache {
  private ReflectionCache() {}
  public static Field field(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Method method(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  public static Object[] args(Object... values) { return values; }
  public static Object[] noArgs(Object... values) { return values; }
}
