/*
 * Static forwarders to MemberResolver. Each Field method passes its two long keys unchanged to
 * resolveField, and each Method method passes them to resolveMethod, so every name gives the same
 * result for the same keys. The Object[] methods return the varargs array itself, with the
 * arguments in the order given.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Another name under which callers reach {@link MemberResolver}: members by two long keys, arguments packed in order. */
public final class ReflectionHelper {
  /**
   * The private constructor keeps the class from being instantiated from outside; it only holds
   * static methods.
   */
  private ReflectionHelper() {}
  public static Field field(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Field fieldOf(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Field findField(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Field resolveField(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Field get(long first, long second) { return MemberResolver.resolveField(first, second); }
  public static Method method(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  public static Method findMethod(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  public static Method resolveMethod(long first, long second) { return MemberResolver.resolveMethod(first, second); }
  /**
   * Each packer returns the array that Java built for the varargs call. A call with no values
   * gives an empty array. A caller that passes an existing Object[] gets that same array back, not
   * a copy.
   */
  public static Object[] args(Object... values) { return values; }
  public static Object[] arguments(Object... values) { return values; }
  public static Object[] argsFor(Object... values) { return values; }
  public static Object[] invocationArguments(Object... values) { return values; }
  /**
   * noArgs, noArguments and emptyArgs also accept values and return them. They give an empty array
   * only when called with none.
   */
  public static Object[] noArgs(Object... values) { return values; }
  public static Object[] noArguments(Object... values) { return values; }
  public static Object[] emptyArgs(Object... values) { return values; }
  public static Object[] pack(Object... values) { return values; }
  public static Object[] packArguments(Object... values) { return values; }
  public static Object[] packArgs(Object... values) { return values; }
}
