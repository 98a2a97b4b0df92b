package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

/** Another name under which callers reach {@link MemberResolver}: members by two long keys, arguments packed in order. */
public final class ReflectiveCalls {
  private ReflectiveCalls() {}
  public static Method method(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  public static Object[] arguments(Object... values) { return values; }
}
