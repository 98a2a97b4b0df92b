package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Another name under which callers reach {@link MemberResolver}: members by two long keys, arguments packed in order. */
public final class t {
  private t() {}
  public static Field c(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Method d(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  public static Object[] a(Object... values) { return values; }
  public static Object[] d() { return a(); }
}
