package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemberResolver {

  private static final Object[] encodedStrings;
  private static final String[] names;
  private static final String[] encodedStrings2;
  private static final String[] decodedStrings;

  /**
   * Resolves the class for an entry and caches it: the first call replaces the String in the slot
   * with the loaded Class, and later calls return that Class directly. The slot must only ever be
   * used for a class, or the cast on the way out fails.
   */
  private static Class loadClass(long first, long second) {
    Object loaded = null;
    // Every lookup goes through decodeEntry, so names and encodedStrings must be indexed alike and
    // hold an entry for every index it can return.
    int index = decodeEntry(first, second);
    Object cached = MemberResolver.encodedStrings[index];

    try {
      // A String in the slot means "not resolved yet"; anything else is taken as an already loaded
      // Class.
      if (cached instanceof String) {
        loaded = Class.forName(MemberResolver.names[index]);
        MemberResolver.encodedStrings[index] = loaded;
        return (Class) loaded;
      }
    } catch (Exception e) {
      // Any failure, such as an unknown class name, surfaces as a RuntimeException carrying only
      // the text of the original exception, not the exception itself as cause.
      throw new RuntimeException(e.toString());
    }

    return (Class) cached;
  }

  /**
   * Matches both the name and the exact field type by identity, so a field with the right name but
   * another type is skipped. Looks only at fields declared on this type, of any visibility, and
   * returns null when none match.
   */
  private static Field findDeclaredField(Class type, String name, Class fieldType) {
    Field[] fields = type.getDeclaredFields();
    int count = fields.length;

    for (int i = 0; i < count; ++i) {
      Field field = fields[i];
      if (field.getName().equals(name) && field.getType() == fieldType) {
        return field;
      }
    }

    return null;
  }

  /**
   * Searches the type, then its superinterfaces depth first, taking the first match in declaration
   * order. Superclasses are not visited here; resolveField walks them itself.
   */
  private static Field findField(Class type, String name, Class fieldType) {
    Field field = findDeclaredField(type, name, fieldType);
    if (field != null) {
      return field;
    } else {
      Class[] interfaces = type.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; ++i) {
          field = findField(interfaces[i], name, fieldType);
          if (field != null) {
            return field;
          }
        }
      }

      return null;
    }
  }

  /**
   * Resolves a field entry and caches the Field in the same slot, so each entry is parsed and
   * searched once. A cached value that is not a String must be a Field, or the cast below fails.
   */
  public static Field resolveField(long first, long second) {
    int index = decodeEntry(first, second);
    Object cached = MemberResolver.encodedStrings[index];
    if (cached instanceof String) {
      // Descriptor: owner class key, field name and field type key, separated by char 8; keys are base 36
      String descriptor = MemberResolver.names[index];
      byte separator = 8;
      int position = descriptor.indexOf(separator);
      Class owner = loadClass(Long.parseLong(descriptor.substring(0, position), 36), 0L);
      int start = position + 1;
      position = descriptor.indexOf(separator, start);
      String fieldName = descriptor.substring(start, position);
      start = position + 1;
      Class fieldType = loadClass(Long.parseLong(descriptor.substring(start), 36), 0L);
      Class current = owner;

      // Order at each level: fields declared on the class, then its interfaces and their
      // superinterfaces, then one step up to the superclass. A field on a closer class therefore
      // wins over one with the same name and type further up.
      while (true) {
        Field field = findDeclaredField(current, fieldName, fieldType);
        if (field != null) {
          MemberResolver.encodedStrings[index] = field;
          return field;
        }

        Class[] interfaces = current.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            Field inherited = findField(interfaces[i], fieldName, fieldType);
            if (inherited != null) {
              MemberResolver.encodedStrings[index] = inherited;
              return inherited;
            }
          }
        }

        // The name check follows the search of the current class, so fields of java.lang.Object
        // itself are still searched before giving up.
        if (current.getName().equals("java.lang.Object")) {
          StringBuffer message = new StringBuffer();
          // The message reads "NoSuchFieldException in", then owner name, type name and field
          // name, separated by single spaces.
          message.append("NoSuchFieldException in ").append(owner.getName()).append(' ');
          message.append(fieldType.getName()).append(' ').append(fieldName);
          throw new RuntimeException(message.toString());
        }

        current = current.getSuperclass();
        // getSuperclass returns null for interfaces and primitive types; the walk then continues
        // from the class under this fixed key instead of failing on null.
        if (current == null) {
          current = loadClass(105860510853273L, 0L);
        }
      }
    } else {
      return (Field) cached;
    }
  }

  /**
   * Matches name, exact return type and each parameter type by identity, so no widening or boxing
   * applies. The caller must pass parameterCount equal to the length of parameterTypes. Returns
   * null when nothing declared on this type matches.
   */
  private static Method findDeclaredMethod(Class type, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    Method[] methods = type.getDeclaredMethods();
    int count = methods.length;

    for (int i = 0; i < count; ++i) {
      Method method = methods[i];
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class[] types = method.getParameterTypes();
        if (types.length == parameterCount) {
          int position = 0;

          // Leaves the loop at the first mismatching parameter and moves on to the next method;
          // reaching parameterCount means every type matched.
          while (true) {
            if (position < parameterCount) {
              if (types[position] == parameterTypes[position]) {
                ++position;
                continue;
              }
              break;
            } else {
              return method;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Same depth-first walk over superinterfaces as findField, for methods; superclasses are left to
   * resolveMethod.
   */
  private static Method findMethod(Class type, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    Method method = findDeclaredMethod(type, name, returnType, parameterCount, parameterTypes);
    if (method != null) {
      return method;
    } else {
      Class[] interfaces = type.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; ++i) {
          method = findMethod(interfaces[i], name, returnType, parameterCount, parameterTypes);
          if (method != null) {
            return method;
          }
        }
      }

      return null;
    }
  }

  /**
   * Resolves a method entry and caches the Method in the slot. A cached value that is not a String
   * must be a Method.
   */
  public static Method resolveMethod(long first, long second) {
    int index = decodeEntry(first, second);
    Object cached = MemberResolver.encodedStrings[index];
    if (cached instanceof String) {
      // Descriptor: owner class key, method name, parameter type keys and finally the return type key,
      // each followed by char 8; keys are base 36
      String descriptor = MemberResolver.names[index];
      byte separator = 8;
      int position = descriptor.indexOf(separator);
      Class owner = loadClass(Long.parseLong(descriptor.substring(0, position), 36), 0L);
      Class current = owner;
      int start = position + 1;
      position = descriptor.indexOf(separator, start);
      String methodName = descriptor.substring(start, position);
      int nameEnd = position;
      // Counts the separators after the method name, which equals the number of type keys. For
      // "a", "run", "b", "c", "d", each followed by char 8, the loop ends with typeCount 3: two
      // parameter keys and the return key.
      int typeCount = -1;

      do {
        start = position + 1;
        position = descriptor.indexOf(separator, start);
        ++typeCount;
      } while (position > -1);

      // At least one type key, the return type, is required; with none typeCount is 0 and the
      // array size of -1 throws NegativeArraySizeException.
      Class[] parameterTypes = new Class[typeCount - 1];
      int typeStart = nameEnd + 1;
      Class returnType = null;

      for (int i = 0; i < typeCount; ++i) {
        int typeEnd = descriptor.indexOf(separator, typeStart);
        String typeKey = descriptor.substring(typeStart, typeEnd);
        Class type = loadClass(Long.parseLong(typeKey, 36), 0L);
        if (i < parameterTypes.length) {
          parameterTypes[i] = type;
        }

        // Every key is assigned here, so once the loop ends the last key, the return type, is the
        // one left.
        returnType = type;
        typeStart = typeEnd + 1;
      }

      Method method;
      // First pass: declared methods only, from the owner up through its superclasses to
      // java.lang.Object. A method found on any class in the chain is preferred over one reachable
      // only through an interface.
      while (true) {
        method = findDeclaredMethod(current, methodName, returnType, parameterTypes.length, parameterTypes);
        if (method != null) {
          break;
        }

        if (current.getName().equals("java.lang.Object")) {
          break;
        }

        current = current.getSuperclass();
        if (current == null) {
          // The owner has no superclass, so the class pass ends here and the interface pass below
          // starts from the owner.
          loadClass(105860510853273L, 0L);
          break;
        }
      }

      if (method != null) {
        MemberResolver.encodedStrings[index] = method;
        return method;
      } else {
        // Second pass restarts at the owner and, at each level of the superclass chain, searches
        // that class's interfaces depth first.
        current = owner;

        while (true) {
          Class[] interfaces = current.getInterfaces();
          if (interfaces != null) {
            for (int i = 0; i < interfaces.length; ++i) {
              method = findMethod(interfaces[i], methodName, returnType, parameterTypes.length, parameterTypes);
              if (method != null) {
                MemberResolver.encodedStrings[index] = method;
                return method;
              }
            }
          }

          if (current.getName().equals("java.lang.Object")) {
            StringBuffer message = new StringBuffer();
            // The message reads "NoSuchMethodException in", then owner, return type and method
            // name, followed by the parameter type names in parentheses separated by ", ".
            message.append("NoSuchMethodException in ").append(owner.getName()).append(' ');
            message.append(returnType.getName()).append(' ').append(methodName).append('(');

            for (int i = 0; i < parameterTypes.length; ++i) {
              message.append(parameterTypes[i].getName());
              int next = i + 1;
              if (next < parameterTypes.length) {
                message.append(", ");
              }
            }

            message.append(')');
            throw new RuntimeException(message.toString());
          }

          current = current.getSuperclass();
          // Same fallback as in resolveField when an interface or primitive has no superclass.
          if (current == null) {
            current = loadClass(105860510853273L, 0L);
          }
        }
      }
    } else {
      Method method = (Method) cached;
      return method;
    }
  }

  /**
   * The packArgs overloads box their arguments into a new Object array in parameter order.
   * Primitives become Long, Integer, Byte or Boolean. The overload is chosen at compile time from
   * the static argument types, so changing an argument's type or order at a call site picks a
   * different overload and changes the boxed types.
   */
  public static Object[] packArgs(Object param) { return new Object[] {param}; }
  public static Object[] packArgs(long param) { return new Object[] {param}; }
  public static Object[] packArgs(long param, Object param1) { return new Object[] {param, param1}; }
  /**
   * Returns a new empty array on each call, never a shared one.
   */
  public static Object[] packArgs() { return new Object[] {}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(int param) { return new Object[] {param}; }
  public static Object[] packArgs(long param, byte param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, long param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, long param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2, long param3, byte param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, byte param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(boolean param, boolean param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(boolean param, long param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, Object param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, byte param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, byte param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, Object param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, byte param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, long param1, Object param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, boolean param4, long param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(long param, Object param1, Object param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(boolean param) { return new Object[] {param}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, boolean param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(boolean param, long param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, boolean param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, Object param4, long param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, long param1, byte param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  /**
   * Boxes the two long values, in the order given, into a new two-element array.
   */
  public static Object[] decodeEntryArgs(long first, long second) { return new Object[] {first, second}; }
  public static Object[] packArgs(Object param, long param1, byte param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, boolean param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, byte param1, Object param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, int param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, long param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, boolean param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, boolean param1, long param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, byte param2, boolean param3, boolean param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, boolean param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4, byte param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, Object param1, long param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, boolean param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, byte param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, int param1, Object param2, long param3, long param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, long param7, boolean param8) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8}; }
  public static Object[] packArgs(Object param, Object param1, long param2, int param3, byte param4, Object param5, long param6, Object param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(Object param, long param1, Object param2, int param3, Object param4, long param5, Object param6, Object param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, byte param4, int param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(long param, Object param1, Object param2, boolean param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, Object param4, Object param5, long param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(long param, Object param1, Object param2, int param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3, Object param4, int param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, byte param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, int param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, int param2, Object param3, long param4, int param5, long param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, Object param1, int param2, long param3, Object param4, long param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, boolean param1, boolean param2, int param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, byte param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, byte param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, byte param1, Object param2, Object param3, long param4, Object param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, Object param1, long param2, long param3, Object param4, Object param5, Object param6, long param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, int param4, Object param5, long param6, Object param7, Object param8) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8}; }
  public static Object[] packArgs(Object param, int param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, long param1, long param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, boolean param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, Object param1, byte param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2, Object param3, Object param4, long param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, byte param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(boolean param, long param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2, long param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(int param, long param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2, byte param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, Object param2, int param3, boolean param4, boolean param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(int param, Object param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, int param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, boolean param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, Object param1, Object param2, byte param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4, boolean param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(long param, Object param1, long param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, long param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, long param1, byte param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, byte param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4, byte param5, Object param6, Object param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3, Object param4, int param5, Object param6, long param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(long param, Object param1, boolean param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, boolean param3, long param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, long param1, Object param2, byte param3, boolean param4, Object param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2, boolean param3, Object param4, long param5, byte param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, long param1, boolean param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, boolean param2, Object param3, Object param4, boolean param5, Object param6, byte param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(long param, boolean param1, boolean param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, boolean param1, Object param2, Object param3, Object param4, byte param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, Object param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4, boolean param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, int param3, long param4, Object param5, long param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, long param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, boolean param5, Object param6, Object param7, Object param8, Object param9, byte param10, Object param11) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11}; }
  public static Object[] packArgs(Object param, long param1, Object param2, byte param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, long param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, int param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(int param, int param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, int param1, int param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, long param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(boolean param, Object param1, long param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, long param4, Object param5, byte param6, Object param7, boolean param8) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, byte param5, boolean param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
}
