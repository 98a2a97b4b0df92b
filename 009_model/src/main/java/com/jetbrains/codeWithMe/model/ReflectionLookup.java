package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

/** Another name under which callers reach {@link MemberResolver}: members by two long keys, arguments packed in order. */
public final class ReflectionLookup {
  private ReflectionLookup() {}
  public static Method findMethod(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  public static Object[] packArgs(Object... values) { return values; }
  public static Object[] packArguments(Object... values) { return values; }
}
