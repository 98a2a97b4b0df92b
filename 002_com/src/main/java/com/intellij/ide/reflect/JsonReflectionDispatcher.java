/*
 * Walks a JSON document with a Jackson JsonParser and reports objects, arrays and scalar values to
 * a JsonHandler, reaching each nested step and each handler callback through a Method that
 * ReflectionHelper.resolveMethod returns for a constant and the caller's key. parseInto creates
 * the parser and hands it on. The private parse methods each read parser.currentToken(), call
 * handler methods that answer Boolean, and advance past what they consumed, so each expects the
 * parser on the token it handles. A false answer at an end or scalar callback throws
 * ParseCancelledException, which parseInto catches. Keys travel between calls as a high long plus
 * a low byte, or are XORed with per-call constants.
 */
package com.intellij.ide.reflect;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class JsonReflectionDispatcher {
  /**
   * Entries unmasked by the static initializer; decodeString picks one by index and applies a
   * second, key-dependent pass to it.
   */
  private static final String[] strings;
  /**
   * Lazily filled per index with the fully decoded, interned string, so each entry is decoded at
   * most once.
   */
  private static final String[] cache;

  // Maps the first character of an encoded string to the key offset used by decodeString
  private static final int[] SUBSTITUTION = {
      197, 100, 147, 86, 122, 98, 34, 39, 115, 189,
      18, 193, 25, 224, 146, 78, 179, 232, 233, 80,
      156, 237, 65, 40, 207, 23, 17, 55, 143, 201,
      161, 208, 138, 227, 204, 159, 82, 142, 27, 64,
      63, 43, 134, 148, 177, 188, 71, 118, 245, 61,
      111, 155, 114, 213, 44, 126, 186, 2, 205, 128,
      133, 7, 199, 14, 106, 47, 52, 226, 16, 97,
      218, 58, 35, 196, 125, 198, 241, 109, 92, 190,
      194, 217, 247, 41, 130, 93, 81, 153, 137, 244,
      251, 84, 32, 50, 33, 1, 70, 141, 212, 215,
      117, 85, 172, 30, 252, 67, 139, 185, 243, 150,
      21, 77, 62, 246, 163, 255, 53, 170, 183, 94,
      167, 5, 222, 180, 51, 36, 12, 15, 3, 160,
      135, 129, 91, 149, 113, 210, 110, 171, 66, 121,
      8, 249, 112, 239, 74, 238, 88, 178, 46, 116,
      140, 206, 250, 162, 219, 152, 184, 20, 200, 235,
      164, 75, 26, 119, 230, 0, 220, 253, 90, 79,
      216, 19, 192, 228, 158, 203, 209, 176, 191, 102,
      73, 4, 29, 13, 242, 127, 68, 37, 145, 166,
      72, 22, 214, 108, 231, 59, 83, 175, 95, 132,
      89, 211, 124, 103, 6, 181, 123, 131, 229, 120,
      101, 57, 10, 168, 236, 56, 221, 48, 69, 202,
      42, 31, 195, 54, 254, 99, 136, 45, 248, 104,
      234, 28, 240, 9, 60, 107, 157, 154, 187, 105,
      174, 173, 151, 96, 76, 49, 223, 169, 225, 87,
      144, 165, 182, 11, 24, 38
  };

  static {
    // Room for two entries, the same length as cache, so an index valid in one table is valid in
    // the other.
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first segment; each later segment's length is the single char stored right
    // before it.
    char segmentLength = '\u0011';
    // Starts at -1 because the loop increments before reading, so the first segment starts at
    // offset 0 and each later one starts one past its length char.
    int offset = -1;
    int[] mask = {100, 75, 58, 40, 69, 106, 5};
    // The packed table holds length-prefixed segments; each one is unmasked in place
    while (true) {
      offset++;
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        // The mask has seven entries, so the XOR key repeats every seven chars, e.g. index 8 uses
        // mask[1].
        chars[index] = (char) (chars[index] ^ (119 ^ mask[index % 7]));
        index++;
      } while (index < chars.length);
      // count advances once per segment, so the table is filled in the order the segments appear.
      decoded[count++] = new String(chars).intern();
      offset += segmentLength;
      if (offset >= packedLength) {
        break;
      }
      segmentLength = packed.charAt(offset);
    }
    strings = decoded;
    cache = new String[2];
  }

  /**
   * Reassembles the key: keyHigh moves up one byte and keyLow fills the bottom byte, where <<56
   * >>>56 drops sign extension, e.g. keyHigh 0x12 and keyLow (byte) 0xFF give 0x12FF rather than
   * -1. The derived key is split the same way for the callee, and an InvocationTargetException is
   * unwrapped so callers see the target's own throwable.
   */
  public static Object invokeStatic(long keyHigh, byte[] data, byte keyLow, Session session) throws Throwable {
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    long nextKey = key ^ 0x109A228C18BDL;
    Object[] args = ReflectionHelper.packArguments(data, session, nextKey >>> 8, null, (byte) (int) (nextKey << 56 >>> 56));
    Method method = ReflectionHelper.resolveMethod(3861450152659338246L, key);

    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Wraps value in a StringHolder with a derived key and passes it to a resolved static method.
   * That method's result must be a StringHolder, or the cast throws ClassCastException; the String
   * returned is read from a field resolved with the same key.
   */
  public static Object readString(byte[] data, Session session, long keyHigh, String value, byte keyLow) throws Throwable {
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    Object[] args = ReflectionHelper.packArguments(key ^ 0x40EDBC8295D1L, data, new StringHolder(key ^ 0xF8ED39BDF9FL, value, session));
    Method method = ReflectionHelper.resolveMethod(3047206601311958673L, key);

    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }

    StringHolder holder = (StringHolder) result;
    return (String) ReflectionHelper.resolveField(3047158465409689943L, key).get(holder);
  }

  /**
   * Runs two resolved calls in sequence: a static one that must return a PropertyStore built from
   * the sessions, then an instance method invoked on that store with resultKey. All three derived
   * keys come from the one key by XOR.
   */
  public static Object invokeWithArgs(byte[] data, Session session, long key, Session... sessions) throws Throwable {
    long storeKey = key ^ 0x1747364A9877L;
    long loadKey = key ^ 0x5C9D7581C0B7L;
    long resultKey = key ^ 0x519DF28765E3L;
    Object[] args = ReflectionHelper.packArguments(loadKey, data, new PropertyStore(storeKey, sessions, session));
    Method method = ReflectionHelper.resolveMethod(9164761687414268919L, key);

    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }

    PropertyStore store = (PropertyStore) result;
    Object[] resultArgs = ReflectionHelper.packArguments(resultKey);
    Method resultMethod = ReflectionHelper.resolveMethod(9162672187752469336L, key);

    try {
      return resultMethod.invoke(store, resultArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  public static JsonHandler parseInto(long key, byte[] data, JsonHandler handler) throws Throwable {
    long valueKey = key ^ 0x4A629940255DL;
    String flag = AppEnvironment.marker();

    try {
      // The parser reads the whole byte array; if creation throws, the exception leaves this
      // method without the close logic below.
      JsonParser parser = new JsonFactory().createParser(data);
      try {
        // Without the marker the document is not read at all
        if (flag != null && parser.nextToken() != null) {
          // The root value has no field name, so null is passed where nested calls pass the
          // field's name.
          Object[] args = ReflectionHelper.packArguments(valueKey, null, parser, handler);
          Method method = ReflectionHelper.resolveMethod(-4638913645874916035L, key);

          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable e) {
        // On failure the parser is closed only for a positive key; a failure during close is
        // attached as suppressed so the first throwable stays the one thrown.
        if (key > 0L && (flag == null || parser != null)) {
          try {
            parser.close();
          } catch (Throwable closeFailure) {
            e.addSuppressed(closeFailure);
          }
        }
        // passThrough returns its argument unchanged; a ParseCancelledException rethrown here is
        // caught just below, so a cancelled parse still returns the handler.
        throw passThrough(e);
      }

      if (flag == null || parser != null) {
        parser.close();
      }
    } catch (ParseCancelledException ignored) {
      // the handler refused a value; return what it has collected so far
    }

    return handler;
  }

  /**
   * Expects the parser on START_OBJECT; any other token, or a missing marker, goes to a failure
   * method with failKey, and the method returns if that call returns.
   */
  private static void parseObject(long key, String name, JsonParser parser, JsonHandler handler) throws IOException {
    try {
      long startKey = key ^ 0x600B539904FFL;
      long fieldsKey = key ^ 0x398946278D1CL;
      // The fields key is split into a high long and a low byte so the callee can rebuild it with
      // the same shift-and-mask as invokeStatic.
      long fieldsKeyHigh = fieldsKey >>> 8;
      int fieldsKeyLow = (int) (fieldsKey << 56 >>> 56);
      long endKey = key ^ 0x4E21473E187CL;
      long failKey = key ^ 0x6F723DB2EF0L;
      String flag = AppEnvironment.marker();
      JsonToken token = parser.currentToken();

      if (flag == null || token != JsonToken.START_OBJECT) {
        Object[] failArgs = ReflectionHelper.packArguments(token, failKey);
        Method failMethod = ReflectionHelper.resolveMethod(-7295745974641355063L, key);

        try {
          failMethod.invoke(null, failArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] startArgs = ReflectionHelper.packArguments(startKey, name);
      Method startMethod = ReflectionHelper.resolveMethod(-7294956912143867438L, key);
      boolean accepted;
      try {
        accepted = (Boolean) startMethod.invoke(handler, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // When the handler declines, skipChildren leaves the parser on the matching END_OBJECT, so
      // the end check below still applies.
      if (accepted) {
        parser.nextToken();
        Object[] fieldArgs = ReflectionHelper.packArguments(parser, handler, fieldsKeyHigh, (byte) fieldsKeyLow);
        Method fieldMethod = ReflectionHelper.resolveMethod(-7294751508174076589L, key);

        try {
          fieldMethod.invoke(null, fieldArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        parser.skipChildren();
      }

      token = parser.currentToken();
      // A key of zero or below returns here, skipping both the end callback and the advance past
      // the closing brace.
      if (key <= 0L) {
        return;
      }

      if (token != JsonToken.END_OBJECT) {
        Object[] failArgs = ReflectionHelper.packArguments(token, failKey);
        Method failMethod = ReflectionHelper.resolveMethod(-7295745974641355063L, key);

        try {
          failMethod.invoke(null, failArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] endArgs = ReflectionHelper.packArguments(endKey, name);
      Method endMethod = ReflectionHelper.resolveMethod(-7294786115283952070L, key);
      boolean ended;
      try {
        ended = (Boolean) endMethod.invoke(handler, endArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A false answer from the end callback cancels the whole parse rather than just this object.
      if (!ended) {
        throw new ParseCancelledException();
      }

      // Moves past END_OBJECT so the caller sees the token after this object.
      parser.nextToken();
    } catch (Throwable thrown) {
      // Rethrows checked throwables, such as the target's own exception, without wrapping, even
      // though only IOException is declared.
      throw sneakyThrow(thrown);
    }
  }

  private static void parseObjectFields(JsonParser parser, JsonHandler handler, long keyHigh, byte keyLow) throws IOException {
    try {
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long valueKey = key ^ 0x17D39DFA9261L;
      long failKey = key ^ 0x3F7E65FCA3ECL;
      String flag = AppEnvironment.marker();

      // A continue in this do-while jumps to the while test, so with a marker the next field is
      // read; the loop relies on the value method leaving the parser on the token after the value.
      do {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.FIELD_NAME) {
          String fieldName = parser.getCurrentName();
          parser.nextToken();
          Object[] valueArgs = ReflectionHelper.packArguments(valueKey, fieldName, parser, handler);
          Method valueMethod = ReflectionHelper.resolveMethod(1719273085015672590L, key);

          try {
            valueMethod.invoke(null, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // Without a marker a non-negative keyHigh returns after the first field.
          if (keyHigh >= 0L && flag == null) {
            return;
          }
          if (keyLow >= 0 || flag != null) {
            continue;
          }
        }

        // The closing token ends the field list; an array end is accepted only for a non-negative key
        if (flag != null && (token == JsonToken.END_OBJECT || keyHigh >= 0L && token == JsonToken.END_ARRAY)) {
          return;
        }

        // Any token that neither names a field nor closes the list is reported with failKey; with
        // a marker the loop then tests the same token again.
        Object[] failArgs = ReflectionHelper.packArguments(token, failKey);
        Method failMethod = ReflectionHelper.resolveMethod(1719376948261788629L, key);

        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flag != null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void parseScalar(long key, String name, JsonParser parser, JsonHandler handler) throws IOException {
    try {
      long scalarKey = key ^ 0x36ACA64B54F9L;
      long objectKey = key ^ 0x2E5ADBDD1F7DL;
      long arrayKey = key ^ 0x2BD52495ED03L;
      String flag = AppEnvironment.marker();
      JsonToken token = parser.currentToken();

      // Scalars are reported as text via getText(), and the parser moves past the value only if
      // the handler accepts it.
      if (flag != null && token.isScalarValue()) {
        Object[] scalarArgs = ReflectionHelper.packArguments(name, scalarKey, parser.getText());
        Method scalarMethod = ReflectionHelper.resolveMethod(-8809090010001695327L, key);
        boolean accepted;
        try {
          accepted = (Boolean) scalarMethod.invoke(handler, scalarArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (!accepted) {
          throw new ParseCancelledException();
        }

        parser.nextToken();
        return;
      }

      // Which start token is dispatched to parseArray depends on the key and the marker
      JsonToken containerStart = JsonToken.START_OBJECT;
      if (key >= 0L && flag != null) {
        if (token == JsonToken.START_OBJECT) {
          Object[] objectArgs = ReflectionHelper.packArguments(objectKey, name, parser, handler);
          Method objectMethod = ReflectionHelper.resolveMethod(-8809286449926705379L, key);

          try {
            objectMethod.invoke(null, objectArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // Only key 0 reaches this return, since key is non-negative here, e.g. key 0 with a marker
        // returns after any non-object token. For key 5 with a marker, START_ARRAY goes to the
        // array call below; for a negative key, START_OBJECT does.
        if (key <= 0L) {
          return;
        }

        containerStart = JsonToken.START_ARRAY;
      }

      if (token == containerStart) {
        Object[] arrayArgs = ReflectionHelper.packArguments(name, parser, arrayKey, handler);
        Method arrayMethod = ReflectionHelper.resolveMethod(-8809124983003471955L, key);

        try {
          arrayMethod.invoke(null, arrayArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // With a marker, an array call ends the method; otherwise control falls through to the
        // failure message.
        if (flag != null) {
          return;
        }
      }

      String tokenName = token.name();
      // The message is a decoded prefix followed by the token name; decodeString's index and keys
      // mix in (int) key, so the prefix chosen depends on the caller's key.
      Object[] failArgs = ReflectionHelper.packArguments(decodeString(-1994885400 + -(char) -21406, 1994885400 + (char) -20004, (int) key) + tokenName);
      Method failMethod = ReflectionHelper.resolveMethod(-8809486188769325778L, key);

      try {
        failMethod.invoke(null, failArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same shape as the object method, but elements are read until END_ARRAY, each with a null name.
   * The loop relies on the element method advancing the parser, or it would call it again on the
   * same token.
   */
  private static void parseArray(String name, JsonParser parser, long key, JsonHandler handler) throws IOException {
    try {
      long startKey = key ^ 0x5B227CB488E9L;
      long elementKey = key ^ 0x2BD52495ED03L;
      long endKey = key ^ 0x495E41FB01EBL;
      long failKey = key ^ 0x378DC93DC8EL;
      String flag = AppEnvironment.marker();
      JsonToken token = parser.currentToken();

      if (flag == null || token != JsonToken.START_ARRAY) {
        Object[] failArgs = ReflectionHelper.packArguments(token, failKey);
        Method failMethod = ReflectionHelper.resolveMethod(7547549461833901239L, key);

        try {
          failMethod.invoke(null, failArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] startArgs = ReflectionHelper.packArguments(startKey, name);
      Method startMethod = ReflectionHelper.resolveMethod(7547715858980619591L, key);
      boolean accepted;
      try {
        accepted = (Boolean) startMethod.invoke(handler, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (accepted) {
        parser.nextToken();
        while (parser.currentToken() != JsonToken.END_ARRAY) {
          Object[] elementArgs = ReflectionHelper.packArguments(elementKey, null, parser, handler);
          Method elementMethod = ReflectionHelper.resolveMethod(7547515954713901164L, key);

          try {
            elementMethod.invoke(null, elementArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } else {
        parser.skipChildren();
      }

      token = parser.currentToken();
      // Only a negative key returns early here, so key 0 still gets the end check and callback,
      // unlike the object method.
      if (key < 0L) {
        return;
      }

      if (token != JsonToken.END_ARRAY) {
        Object[] failArgs = ReflectionHelper.packArguments(token, failKey);
        Method failMethod = ReflectionHelper.resolveMethod(7547549461833901239L, key);

        try {
          failMethod.invoke(null, failArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] endArgs = ReflectionHelper.packArguments(name, endKey);
      Method endMethod = ReflectionHelper.resolveMethod(7547619387528381939L, key);
      boolean ended;
      try {
        ended = (Boolean) endMethod.invoke(handler, endArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (!ended) {
        throw new ParseCancelledException();
      }

      // Moves past END_ARRAY so the caller continues with the next token.
      parser.nextToken();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the same kind of prefix-plus-token-name message as the scalar failure path, and returns
   * normally if the resolved method does.
   */
  private static void failUnexpectedToken(JsonToken token, long key) throws IOException {
    try {
      String tokenName = token.name();
      Object[] args = ReflectionHelper.packArguments(decodeString(1896976110 + 27676, 1896976110 + 6971, (int) key) + tokenName);
      Method method = ReflectionHelper.resolveMethod(-5461949004982518621L, key);

      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Throws a ParseError carrying the message.
   */
  private static void fail(String message) throws IOException {
    throw new ParseError(message);
  }

  private static final Throwable passThrough(Throwable thrown) {
    return thrown;
  }

  private static final String decodeString(int seed, int ctx, int arg) {
    // The index mixes seed, arg and a constant and is cut to 16 bits; a result outside the table
    // yields the empty string.
    int index = (seed ^ arg ^ 0x4B6D) & 0xFFFF;
    if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
    // The cache is keyed by index alone, so the first call's ctx and arg fix the string that later
    // calls for that index get.
    if (cache[index] == null) {
      char[] chars = strings[index].toCharArray();
      // The first char's low byte selects the shift taken away from both starting keys.
      int shift = SUBSTITUTION[chars[0] & 0xFF];
      int mixed = ctx ^ arg;
      // Keys wrap into 0..255, e.g. a low byte of 10 with shift 30 gives -20 and then 236; the odd
      // key uses bits 8 to 15 of mixed the same way.
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each use their own rolling key
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key rotates right by three within eight bits and then absorbs the decoded char,
          // e.g. key 1 becomes 32 before the XOR, so each char depends on every earlier char of
          // the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }

  /**
   * T is inferred as RuntimeException at the call sites and the cast is erased, so the throwable
   * is thrown as it is; the return type lets callers write throw sneakyThrow(...) even though no
   * value is ever returned.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
