/*
 * Routes telemetry events through methods and fields that are looked up at run time. Each public
 * method turns a long key into ids and flavor bytes, resolves its targets with ReflectionHelper,
 * and invokes them in a fixed order. The common path builds an Event by calling a (long, byte)
 * method on this object, then passes the result through one call per value (flags, group, node,
 * listener, scope and so on). It then asks the last result for its field list and hands that list,
 * with an event type read from a static field, to a (long, Object, List, byte) call on this
 * object. Other methods create, invoke and clear a Handler and a Session held in volatile fields.
 * Failures inside the try blocks are rethrown unchanged through sneakyThrow.
 */
package com.intellij.ide.eventlog;

import com.intellij.ide.fus.BaseService;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared logic to send events to FUS.
 * Members are resolved reflectively from encoded ids; each long key packs an id and a flavor byte.
 */
public class EventLogProxy {

  private static final AtomicInteger idCounter = new AtomicInteger();
  /**
   * Set once in the constructor from the Long returned by a static no-argument method resolved at
   * run time. It is the only long instance field this class declares; buildEvent subtracts a long
   * instance field of this object, read reflectively, from a fresh reading.
   */
  private final long baseId;


  /**
   * Set once in the constructor from the Integer returned by an instance method called on a static
   * field's value. It is the only int instance field this class declares; buildEvent reads an int
   * instance field of this object reflectively and passes it into the first step of every event.
   */
  protected final int version;

  /**
   * Volatile, so a value written by one thread is seen by later reads in other threads.
   * logFullEvent stores a newly built Handler through a reflectively resolved field,
   * dispatchToHandler reads a Handler-typed field, and logWithCounter sets a resolved field back
   * to null.
   */
  protected volatile Handler handler;

  /**
   * Volatile for the same cross-thread visibility as handler. startSession stores a new Session
   * through a resolved field. closeSession, notifyState and stopSession read a Session-typed field
   * before invoking a method on it, and clearSession sets a resolved field back to null.
   */
  protected volatile Session session;

  /**
   * Static and not volatile. The static initializer sets it to null through setMarkers. setMarkers
   * and getMarkers store and return the caller's array reference itself, so later changes to that
   * array's elements are visible to every reader.
   */
  private static String[] markers;
  /**
   * Filled once by the static initializer with up to 16 interned strings. Slots the initializer
   * does not reach stay null, and decodeString checks for that before it reads a slot.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache for decodeString, with the same length of 16 as the encoded table. A null entry
   * means that slot has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Decodes the string table read by decodeString
  static {
    // Holds at most 16 chunks. count is the next free slot, so a seventeenth chunk would throw
    // ArrayIndexOutOfBoundsException and fail class initialization.
    String[] decoded = new String[16];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // The first chunk length is the char constant '*', which is 42. After each chunk, the next
    // length is read from the character that directly follows the chunk in data.
    int chunkLength = '*';
    // Resets the static markers reference during class initialization, before any instance or
    // caller can see the class.
    setMarkers(null);
    // XOR key for the first block. The second block switches to 125 below.
    int key = 72;
    // Becomes true once the loop has moved on to the second block, so the end of that block stops
    // the loop instead of starting a third.
    boolean lastBlock = false;
    // Starts one before the first character because the loop increments pos before reading. The
    // same increment later steps over each length character.
    int pos = -1;
    while (true) {
      pos++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      // Copies out chunkLength characters starting at pos. substring throws
      // StringIndexOutOfBoundsException if a declared length runs past the end of the data.
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Seven masks repeat along the chunk, so position 7 uses the same mask as position 0. With
        // key 72 at index 0, the mask is 73 and the character is XORed with 72 ^ 73 = 1.
        switch (index % 7) {
          case 0: mask = 73; break;
          case 1: mask = 37; break;
          case 2: mask = 84; break;
          case 3: mask = 85; break;
          case 4: mask = 91; break;
          case 5: mask = 43; break;
          default: mask = 76; break;
        }
        // XOR is its own inverse: applying the same key and mask to the result again would give
        // back the input characters.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal strings share one instance, so later equality checks by reference
      // also hold.
      decoded[count++] = new String(chars).intern();
      // Advances pos past the chunk. If data remains, the character there becomes the next chunk's
      // length, and the pos++ at the top of the loop skips over it.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // End of the current data. The loop stops after the second block; after the first block it
      // sets up the second one below.
      if (lastBlock) {
        break;
      }
      // Second block: new data, a fixed first chunk length of 15, pos reset to -1 and key 125.
      // lastBlock makes the end of this block final.
      data = "";
      dataLength = ""
        .length();
      chunkLength = 15;
      pos = -1;
      key = 125;
      lastBlock = true;
    }
    // Assigned only after the loop, so each static final array is assigned exactly once, as Java
    // requires.
    encodedStrings = decoded;
    // Starts with all 16 slots empty; decodeString fills them on first use.
    decodedStrings = new String[16];
  }

  /**
   * Package-private, so only classes in com.intellij.ide.eventlog can construct or extend this
   * class. The constructor fills baseId and version in two reflective steps, and any failure in
   * either step stops construction.
   */
  EventLogProxy() {
    try {
      // The same key goes to every lookup in the constructor, so the lookups differ only by their
      // first id.
      long key = 13806919042116L;
      Object[] currentArgs = ReflectionHelper.noArgs();
      Method currentMethod = ReflectionHelper.method(5011877762768939361L, key);
      long current;
      try {
        // The null receiver means a static call. The cast to Long, with unboxing, throws if the
        // result is null or of another type.
        current = (Long) currentMethod.invoke(null, currentArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper, so the outer catch sees the callee's own exception and
        // not InvocationTargetException. Every invoke in this class follows this pattern.
        throw e.getTargetException();
      }
      baseId = current;
      // Reads a static field (null receiver). Its value becomes the receiver of the version call
      // below.
      Object target = ReflectionHelper.field(5088280089830980591L, key).get(null);
      Object[] versionArgs = ReflectionHelper.noArgs();
      Method versionMethod = ReflectionHelper.method(5088154412943062850L, key);
      int currentVersion;
      try {
        // The Integer result is unboxed into version. A null result throws NullPointerException
        // here, before version is assigned.
        currentVersion = (Integer) versionMethod.invoke(target, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      version = currentVersion;
    } catch (Throwable thrown) {
      // The throw is never reached, because sneakyThrow always throws. It lets the compiler see
      // that this path ends, which the definite-assignment rules for the final fields baseId and
      // version need.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs through the given VarargEventId by wrapping varargEventId.log(data) in a Runnable and
   * passing it to a static method resolved from the packed key. The Runnable is not run in this
   * method, so when and on which thread data gets logged is decided by the resolved method. Its
   * parameters (long, VarargEventId, List, byte) match the log calls that the other methods invoke
   * on this object.
   */
  protected void logVarargEvent(long eventId, @NotNull VarargEventId varargEventId,
                                @NotNull List data, byte flavor) {
    try {
      // Packs the id into the upper 56 bits and the flavor into the low byte. For example, eventId
      // 5 and flavor -1 give 5 << 8 = 1280 and (long) -1 << 56 >>> 56 = 255, so the key is 1280 |
      // 255 = 1535.
      long key = eventId << 8 | (long) flavor << 56 >>> 56;
      // The lambda captures the list reference, not a copy, so changes made to data before the
      // Runnable runs show up in what is logged.
      Object[] args = ReflectionHelper.args((Runnable) () -> varargEventId.log(data), key ^ 0x797fd190282bL);
      Method method = ReflectionHelper.method(-8952623239293736669L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates an Event and passes it through two calls of the same resolved method. The first call
   * adds a static field's value together with this object's int field. The second adds a static
   * EventField together with the difference between a fresh long reading and this object's long
   * field. If that chain returns null and the flavor is non-negative, an error call with code 0
   * runs; with a negative flavor, a null result is returned as is.
   */
  @NotNull
  protected Event buildEvent(long eventId, byte flavor) {
    try {
      long key = eventId << 8 | (long) flavor << 56 >>> 56;
      // A single fieldKey is shared by both add calls below.
      long fieldKey = key ^ 0x3d40f6f2f69dL;
      Event event = new Event();
      Object[] versionArgs = ReflectionHelper.args(ReflectionHelper.field(2433186986508514304L, key).get(null),
        Integer.valueOf(ReflectionHelper.field(2433284507540334991L, key).getInt(this)), fieldKey);
      // versionMethod and elapsedMethod are resolved with the same id and key, so both steps call
      // the same method; only the receiver and arguments differ.
      Method versionMethod = ReflectionHelper.method(2433948788835386816L, key);
      Object withVersion;
      try {
        withVersion = versionMethod.invoke(event, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventField field = (EventField) ReflectionHelper.field(2433268389246806378L, key).get(null);
      Object[] currentArgs = ReflectionHelper.noArgs();
      // A static no-argument call, resolved with its own id, supplies the current long reading
      // used for the elapsed value.
      Method currentMethod = ReflectionHelper.method(2509906337896713784L, key);
      long current;
      try {
        current = (Long) currentMethod.invoke(null, currentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] elapsedArgs = ReflectionHelper.args(field,
        Long.valueOf(current - ReflectionHelper.field(2433997378965620949L, key).getLong(this)), fieldKey);
      Method elapsedMethod = ReflectionHelper.method(2433948788835386816L, key);
      Event result;
      try {
        // Chains on withVersion, not on event, so this second value is added to the result of the
        // first step.
        result = (Event) elapsedMethod.invoke(withVersion, elapsedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // flavor is a signed byte, so values 0 to 127 take this check and -128 to -1 skip it. The
      // cast to Event above already accepts null without failing.
      if (flavor >= 0 && result == null) {
        // Code 0 falls in the default branch of throwFormatted's switches, which separate 1 to 9
        // from every other value.
        Object[] errorArgs = ReflectionHelper.args(0);
        Method errorMethod = ReflectionHelper.method(2434123766108663598L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes a derived key to a static method resolved by eventId. eventId is used directly as the
   * lookup key and is never shifted together with a flavor byte.
   */
  public void flushEvents(long eventId) {
    try {
      Object[] args = ReflectionHelper.args(eventId ^ 0x480780096dd4L);
      Method method = ReflectionHelper.method(2112226194400467694L, eventId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an event, adds three boolean values in order, collects the event's fields and logs
   * them, all through members resolved from eventId.
   */
  public void logBooleanFlags(long eventId, boolean first, boolean second, boolean third) {
    try {
      // Each step gets its own key by XORing eventId with a constant. For the build and log steps,
      // that key is split into an id (the upper 56 bits, via >>> 8) and a flavor (the low 8 bits).
      // For example, a key of 0x1234 gives id 0x12 and flavor 0x34.
      long buildKey = eventId ^ 0x1125c0bf3e55L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      // One fieldKey is shared by every add step. fieldsKey is used only for the field-list call.
      long fieldKey = eventId ^ 0x2c65364dc8c8L;
      long fieldsKey = eventId ^ 0x7431dd9d6972L;
      long logKey = eventId ^ 0x1c38e7449cdaL;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // The (long, byte) arguments match buildEvent's parameters. The (byte) cast turns the 0–255
      // flavor back into a signed byte, so a low byte of 0xFF arrives as -1.
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(2275366470336713048L, eventId);
      Object event;
      try {
        // Invoked on this, so the build step runs against this object's own state.
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each add call takes a static field's value, the boxed flag and the shared fieldKey. Its
      // result is the receiver of the next call, so the steps must stay in this order.
      Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(2275119704249252173L, eventId).get(null), Boolean.valueOf(first), fieldKey);
      Method firstMethod = ReflectionHelper.method(2274896854493281173L, eventId);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(event, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(2275167820904465172L, eventId).get(null), Boolean.valueOf(second), fieldKey);
      // Resolved with the same id as firstMethod, so the same Method handles each of the three
      // flags.
      Method secondMethod = ReflectionHelper.method(2274896854493281173L, eventId);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.args(ReflectionHelper.field(2275299197662606378L, eventId).get(null), Boolean.valueOf(third), fieldKey);
      Method thirdMethod = ReflectionHelper.method(2274896854493281173L, eventId);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(2275441890836181959L, eventId);
      List fields;
      try {
        // The result is cast to List, which throws ClassCastException if the resolved method
        // returns another type. A null result passes the cast.
        fields = (List) fieldsMethod.invoke(withThird, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The arguments (long, static value, List, byte) match logVarargEvent's parameters, and the
      // call is made on this.
      Object[] logArgs = ReflectionHelper.args(logId, ReflectionHelper.field(2275495260088664339L, eventId).get(null), fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(2275535098998370397L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same pipeline as logBooleanFlags, but with two flags. Here eventId is the second parameter,
   * between the two booleans, so callers must match this argument order.
   */
  public void logFlagsWithList(boolean first, long eventId, boolean second) {
    try {
      // The constants differ from those in logBooleanFlags, so the same eventId yields different
      // build, field and log keys here.
      long buildKey = eventId ^ 0x5980b84862c3L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x64c04eba945eL;
      long fieldsKey = eventId ^ 0x3c94a56a35e4L;
      long logKey = eventId ^ 0x549d9fb3c04cL;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(4829531272327351758L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // first is added before second; each add call chains on the previous result.
      Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(4828050930726744288L, eventId).get(null), Boolean.valueOf(first), fieldKey);
      Method firstMethod = ReflectionHelper.method(4829061698882037507L, eventId);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(event, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(4828212852237523774L, eventId).get(null), Boolean.valueOf(second), fieldKey);
      Method secondMethod = ReflectionHelper.method(4829061698882037507L, eventId);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(4829467375090937681L, eventId);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withSecond, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The event type passed to the log step is read from a static field right before the call.
      Object[] logArgs = ReflectionHelper.args(logId, ReflectionHelper.field(4828194228036737307L, eventId).get(null), fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(4828452230691318987L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an event and logs it with no values added: the built event goes straight to the
   * field-list call.
   */
  public void logScopedEvent(long eventId) {
    try {
      long buildKey = eventId ^ 0x2c683aa44011L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldsKey = eventId ^ 0x497c27861736L;
      long logKey = eventId ^ 0x21751d5fe29eL;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // The event type is read before the build step, so a failing lookup stops the call before
      // any event is created.
      Object eventType = ReflectionHelper.field(7056954092558406751L, eventId).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(7050249917332877084L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(7050318240665177475L, eventId);
      Object fields;
      try {
        // The field list is kept as Object, not cast to List, so its type is checked only by the
        // log method that receives it.
        fields = fieldsMethod.invoke(event, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(7048254707711626777L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same pipeline as logScopedEvent, but it first packs eventId and flag into one key. All derived
   * keys and lookups then use that packed key.
   */
  public void logFieldAndValue(long eventId, byte flag) {
    try {
      // For example, eventId 2 and flag 3 give key 2 << 8 | 3 = 515. A negative flag keeps only
      // its low byte, so -1 gives 255.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x129f2f514bbfL;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldsKey = key ^ 0x778b32731c98L;
      long logKey = key ^ 0x1f8208aae930L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // A static event type, resolved from the packed key before the event is built.
      Object eventType = ReflectionHelper.field(7656559955617575071L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(7672367971807749298L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(7672442591161026093L, key);
      Object fields;
      try {
        fields = fieldsMethod.invoke(event, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(7673659494053004727L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an event, adds two boolean values in order, and logs its fields together with a static
   * event type read before the build step.
   */
  public void logTwoFlags(long eventId, boolean first, boolean second) {
    try {
      long buildKey = eventId ^ 0x14ee469e3c49L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x29aeb06ccad4L;
      long fieldsKey = eventId ^ 0x71fa5bbc6b6eL;
      long logKey = eventId ^ 0x19f361659ec6L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // The event type is read first, so a missing or inaccessible field stops the call before any
      // event is built.
      Object eventType = ReflectionHelper.field(2140339682321708121L, eventId).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(2130128356520235844L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // first must be added before second, because the second add call uses this result as its
      // receiver.
      Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(2128944928098395063L, eventId).get(null), Boolean.valueOf(first), fieldKey);
      Method firstMethod = ReflectionHelper.method(2129652221113579913L, eventId);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(event, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(2129050751473550406L, eventId).get(null), Boolean.valueOf(second), fieldKey);
      Method secondMethod = ReflectionHelper.method(2129652221113579913L, eventId);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(2130197759904739803L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withSecond, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(2128046302256837185L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs eventId and flag into one key, then builds an event, adds one boolean value, and logs
   * the field list cast to List. value is the first parameter and eventId the second.
   */
  public void logFlagAndList(boolean value, long eventId, byte flag) {
    try {
      // For example, eventId 1 and flag 0 give key 256, so the id derived for each step comes from
      // 256 XORed with that step's constant.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x356bff178484L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = key ^ 0x82b09e57219L;
      long fieldsKey = key ^ 0x507fe235d3a3L;
      long logKey = key ^ 0x3876d8ec260bL;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-6538490046651454583L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The static field value, the boxed flag and fieldKey go to the single add step.
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(-6538103923907230820L, key).get(null), Boolean.valueOf(value), fieldKey);
      Method valueMethod = ReflectionHelper.method(-6538335037168746172L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(event, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-6538423920058578666L, key);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withValue, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The event type is read inline at log time, not before the build step as in some sibling
      // methods.
      Object[] logArgs = ReflectionHelper.args(logId, ReflectionHelper.field(-6537625833858337802L, key).get(null), fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-6537688081429722484L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs an event carrying a group and an optional node, under a key packed from eventId and flag.
   * A null group triggers the error call with code 1 before any lookup of the event type.
   */
  public void logWithGroupAndNode(long eventId, @NotNull Group group, @Nullable Node node, byte flag) {
    try {
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x428953100926L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = key ^ 0x7fc9a5e2ffbbL;
      long fieldsKey = key ^ 0x279d4e325e01L;
      long logKey = key ^ 0x4f9474ebaba9L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // Checked at run time because @NotNull alone does not stop a null argument. If the resolved
      // error call returns without throwing, execution continues with the null group.
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(1);
        Method errorMethod = ReflectionHelper.method(2945912855866517000L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventType = ReflectionHelper.field(2943995878837435033L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(2945611524798817835L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The group is added before the node; both steps share one Method and one fieldKey.
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(2947525973376260235L, key).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(2945737947918798054L, key);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(event, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // node is @Nullable and is passed on as is, including null. How null is stored is up to the
      // resolved method.
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(2946773865859641578L, key).get(null), node, fieldKey);
      Method nodeMethod = ReflectionHelper.method(2945737947918798054L, key);
      Object withNode;
      try {
        withNode = nodeMethod.invoke(withGroup, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(2945545422367245492L, key);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withNode, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(2947325242723534638L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Like logWithGroupAndNode but without a node. A null group triggers the error call with code 2.
   */
  public void logWithGroup(@NotNull long eventId, @NotNull Group group, byte flag) {
    try {
      // Packs eventId and flag. The @NotNull on a primitive long has no effect on the value, which
      // can never be null anyway.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x7ddd770de21eL;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = key ^ 0x409d81ff1483L;
      long fieldsKey = key ^ 0x18c96a2fb539L;
      long logKey = key ^ 0x70c050f64091L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // Error code 2 identifies this method's group check among codes 1 to 9 used by the sibling
      // methods.
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(2);
        Method errorMethod = ReflectionHelper.method(-4334218253632811728L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventType = ReflectionHelper.field(-4331359539620892068L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-4334480138781340397L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The only add step; its result goes straight to the field-list call.
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(-4332594689689930829L, key).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(-4334325026220447778L, key);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(event, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-4334553422265602164L, key);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withGroup, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-4332674061746705386L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same steps as logWithGroupAndNode, but it uses eventId directly as the key instead of packing
   * it with a flag byte. A null group gives error code 3.
   */
  public void logGroupNode(@NotNull long eventId, @NotNull Group group, @Nullable Node node) {
    try {
      long buildKey = eventId ^ 0x1bfb98d3ac22L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x26bb6e215abfL;
      long fieldsKey = eventId ^ 0x7eef85f1fb05L;
      long logKey = eventId ^ 0x16e6bf280eadL;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // Runs before the event type is read and before the build step.
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(3);
        Method errorMethod = ReflectionHelper.method(-8221983778811313396L, eventId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventType = ReflectionHelper.field(-8223628463214155011L, eventId).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-8222249788093136081L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(-8222466590317740657L, eventId).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(-8222160610971538974L, eventId);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(event, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Chains on withGroup, so the node is added after the group.
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(-8223200987621075474L, eventId).get(null), node, fieldKey);
      Method nodeMethod = ReflectionHelper.method(-8222160610971538974L, eventId);
      Object withNode;
      try {
        withNode = nodeMethod.invoke(withGroup, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-8222178161929363024L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withNode, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-8222629798013853142L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds an optional input event, an optional node and a required group, in that order, before
   * logging. A null group gives error code 4.
   */
  public void logInputEvent(@Nullable FusInputEvent inputEvent, @Nullable Node node, @NotNull long eventId, @NotNull Group group) {
    try {
      long buildKey = eventId ^ 0x6cf914284b96L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x51b9e2dabd0bL;
      long fieldsKey = eventId ^ 0x9ed090a1cb1L;
      long logKey = eventId ^ 0x61e433d3e919L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // Only group is checked; inputEvent and node may be null and are passed to their add steps
      // unchanged.
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(4);
        Method errorMethod = ReflectionHelper.method(7661135691402077368L, eventId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventType = ReflectionHelper.field(7667978206473997768L, eventId).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(7660838895685624987L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first add step. The order input, node, group differs from the parameter order, so keep
      // the chain as it is when editing.
      Object[] inputArgs = ReflectionHelper.args(ReflectionHelper.field(7668069799893912815L, eventId).get(null), inputEvent, fieldKey);
      Method inputMethod = ReflectionHelper.method(7661031427012480598L, eventId);
      Object withInput;
      try {
        withInput = inputMethod.invoke(event, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(7662071330678747738L, eventId).get(null), node, fieldKey);
      Method nodeMethod = ReflectionHelper.method(7661031427012480598L, eventId);
      Object withNode;
      try {
        withNode = nodeMethod.invoke(withInput, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(7662761730324044347L, eventId).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(7661031427012480598L, eventId);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(withNode, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(7660767572853392900L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withGroup, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(7662644697812977054L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Invokes a resolved method, with a derived key, on a Handler read through a resolved field.
   */
  public void dispatchToHandler(long eventId) {
    try {
      long callKey = eventId ^ 0x4303b47839b6L;
      BaseService[] entries = Registry.getEntries();
      // The value read is cast to Handler; a value of another type throws ClassCastException.
      Handler current = (Handler) ReflectionHelper.field(2687520057288820403L, eventId).get(this);
      // When Registry.getEntries() returns non-null, a null handler makes the method return
      // quietly and the field is read a second time. When it returns null, neither check nor
      // re-read happens, and the first value, even if null, is used as the receiver.
      if (entries != null) {
        if (current == null) {
          return;
        }
        // The second read takes whatever value the volatile field holds now, which may differ from
        // the first if another thread wrote in between.
        current = (Handler) ReflectionHelper.field(2687520057288820403L, eventId).get(this);
      }
      Object[] args = ReflectionHelper.args(callKey);
      Method method = ReflectionHelper.method(2688227151614436515L, eventId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Optionally creates and stores a Handler, then builds an event from node, partition, inputEvent
   * and group and logs it. parent serves as the lookup key for every step and also chooses the
   * branches: build only when it is positive, and reset the Registry entries when it is
   * non-negative and a BaseService instance exists.
   */
  public void logFullEvent(@NotNull Group group, @NotNull Node node, @Nullable long parent, @Nullable String partition, @Nullable FusInputEvent inputEvent) {
    try {
      // Five derived keys. The handler, build and log keys are each split into a 56-bit id and a
      // low flavor byte.
      long handlerKey = parent ^ 0x276238ccfadfL;
      long handlerId = handlerKey >>> 8;
      int handlerFlavor = (int) (handlerKey << 56 >>> 56);
      long buildKey = parent ^ 0x37870ef643aL;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = parent ^ 0x3e38861d92a7L;
      long fieldsKey = parent ^ 0x666c6dcd331dL;
      long logKey = parent ^ 0xe655714c6b5L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Registry.getEntries();
      // Error code 5 for a null group, checked before anything is built.
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(5);
        Method errorMethod = ReflectionHelper.method(5043395872781585172L, parent);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // When parent is zero or negative, no event is built and node itself becomes the receiver of
      // the first add step below.
      Object event = node;
      if (parent > 0L) {
        if (event == null) {
          // Error code 6: with a positive parent, node must not be null before a Handler is made
          // from it.
          Object[] errorArgs = ReflectionHelper.args(6);
          Method errorMethod = ReflectionHelper.method(5043395872781585172L, parent);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The Handler gets this object, every value passed in, and the handler id and flavor taken
        // from handlerKey.
        Handler created = new Handler(this, group, node, partition, inputEvent, handlerId, (byte) handlerFlavor);
        // Stores the new Handler on this object through a resolved field. The store happens before
        // the build step, so a later failure in the build still leaves the Handler in place.
        ReflectionHelper.field(5027940802754340414L, parent).set(this, created);
        Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
        Method buildMethod = ReflectionHelper.method(5043094671611480887L, parent);
        try {
          event = buildMethod.invoke(this, buildArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The add steps run in the order node, partition, input event, group, all through one Method
      // and one fieldKey.
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(5042143475303751158L, parent).get(null), node, fieldKey);
      Method nodeMethod = ReflectionHelper.method(5043219040624566778L, parent);
      Object withNode;
      try {
        withNode = nodeMethod.invoke(event, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] partitionArgs = ReflectionHelper.args(ReflectionHelper.field(5027884059637747671L, parent).get(null), partition, fieldKey);
      Method partitionMethod = ReflectionHelper.method(5043219040624566778L, parent);
      Object withPartition;
      try {
        withPartition = partitionMethod.invoke(withNode, partitionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = ReflectionHelper.args(ReflectionHelper.field(5027736109301687107L, parent).get(null), inputEvent, fieldKey);
      Method inputMethod = ReflectionHelper.method(5043219040624566778L, parent);
      Object withInput;
      try {
        withInput = inputMethod.invoke(withPartition, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(5042895446543644055L, parent).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(5043219040624566778L, parent);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(withInput, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(5043165192088005032L, parent);
      List fields;
      try {
        // The result is cast to List, so a non-List result fails here, before the log step.
        fields = (List) fieldsMethod.invoke(withGroup, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, ReflectionHelper.field(5027434321139477796L, parent).get(null), fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(5042695952816368178L, parent);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Runs only after logging succeeds. It installs a new two-element array whose slots are both
      // null, so any code that reads Registry.getEntries() afterwards sees a non-null array.
      if (parent >= 0L && BaseService.getInstance() != null) {
        Registry.setEntries(new BaseService[2]);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * If the Registry entries and the handler field are both non-null, invokes a resolved method on
   * the handler with a derived key and isCounter. Then, whether or not that call ran, clears the
   * field to null.
   */
  public void logWithCounter(boolean isCounter, long eventId, byte flag) {
    try {
      // For example, eventId 4 and flag 1 give key 4 << 8 | 1 = 1025. That key resolves the field
      // and method, and XORed with a constant it gives callKey.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long callKey = key ^ 0x601b7667569L;
      BaseService[] entries = Registry.getEntries();
      // Reads the field once for the null test and again for the call; with a volatile field, the
      // second read may see a newer value.
      if (entries != null && (Handler) ReflectionHelper.field(-2345277103031911285L, key).get(this) != null) {
        Object current = ReflectionHelper.field(-2345277103031911285L, key).get(this);
        Object[] args = ReflectionHelper.args(callKey, isCounter);
        Method method = ReflectionHelper.method(-2344467035744454595L, key);
        try {
          method.invoke(current, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Not reached if the invoke throws, because the exception leaves through the outer catch, so
      // the field keeps its value in that case.
      ReflectionHelper.field(-2345277103031911285L, key).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the Session field and invokes a resolved method on it with a derived key, following the
   * same read, check and re-read pattern as dispatchToHandler.
   */
  public void closeSession(long eventId) {
    try {
      long callKey = eventId ^ 0x76b1dfd4ba5eL;
      BaseService[] entries = Registry.getEntries();
      Session current = (Session) ReflectionHelper.field(5385561601859186123L, eventId).get(this);
      // A null session returns early only when Registry.getEntries() is non-null; otherwise the
      // first read is used as the receiver.
      if (entries != null) {
        if (current == null) {
          return;
        }
        current = (Session) ReflectionHelper.field(5385561601859186123L, eventId).get(this);
      }
      Object[] args = ReflectionHelper.args(callKey);
      Method method = ReflectionHelper.method(5385519335026590570L, eventId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Like closeSession, but the call receives the boolean first and the derived key second, in the
   * order the resolved method's parameters expect.
   */
  public void notifyState(long eventId, boolean hasErrors) {
    try {
      long callKey = eventId ^ 0x2ffde89e1cc4L;
      BaseService[] entries = Registry.getEntries();
      // The Session field is resolved with an id that differs from the one used in closeSession.
      Session current = (Session) ReflectionHelper.field(6683959981597391796L, eventId).get(this);
      if (entries != null) {
        if (current == null) {
          return;
        }
        current = (Session) ReflectionHelper.field(6683959981597391796L, eventId).get(this);
      }
      Object[] args = ReflectionHelper.args(hasErrors, callKey);
      Method method = ReflectionHelper.method(6684100408152204246L, eventId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Third session call with the same read, check and re-read pattern; only the constants and the
   * resolved method differ.
   */
  public void stopSession(long eventId) {
    try {
      long callKey = eventId ^ 0x4880c5817661L;
      BaseService[] entries = Registry.getEntries();
      // The value read is cast to Session; another type throws ClassCastException before any call
      // is made.
      Session current = (Session) ReflectionHelper.field(-1424170468312724662L, eventId).get(this);
      if (entries != null) {
        if (current == null) {
          return;
        }
        current = (Session) ReflectionHelper.field(-1424170468312724662L, eventId).get(this);
      }
      Object[] args = ReflectionHelper.args(callKey);
      Method method = ReflectionHelper.method(-1424107062229793560L, eventId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a Session from a derived key and this object, and stores it through a resolved field.
   * Any previous value in that field is replaced without any method being called on it.
   */
  public void startSession(long eventId) {
    try {
      Session created = new Session(eventId ^ 0x3ebae2e4c310L, this);
      ReflectionHelper.field(7133435241701754249L, eventId).set(this, created);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * If the Registry entries and the session field are both non-null, invokes a resolved method on
   * the session with flag and a derived key. Then clears the field to null, mirroring
   * logWithCounter.
   */
  public void clearSession(long eventId, boolean flag) {
    try {
      long callKey = eventId ^ 0x6bcaafd3dea3L;
      BaseService[] entries = Registry.getEntries();
      // Both conditions must hold. When Registry.getEntries() is null, no call is made, but the
      // field is still cleared below.
      if (entries != null && (Session) ReflectionHelper.field(-2768009986880209184L, eventId).get(this) != null) {
        Object current = ReflectionHelper.field(-2768009986880209184L, eventId).get(this);
        Object[] args = ReflectionHelper.args(flag, callKey);
        Method method = ReflectionHelper.method(-2768236271161096337L, eventId);
        try {
          method.invoke(current, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ReflectionHelper.field(-2768009986880209184L, eventId).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an event that carries a boolean, a group, a listener and an optional detail, under a
   * key packed from eventId and flag. A null group gives error code 7. A null listener gives error
   * code 8, but only when eventId is positive.
   */
  public void logComplexEvent(long eventId, @NotNull boolean value, @NotNull Group group, @NotNull @Nullable Listener listener, @Nullable Detail detail, byte flag) {
    try {
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x2224b46e2847L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = key ^ 0x1f64429cdedaL;
      long fieldsKey = key ^ 0x4730a94c7f60L;
      long logKey = key ^ 0x2f3993958ac8L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(7);
        Method errorMethod = ReflectionHelper.method(684719283607963497L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The test uses the raw eventId, not the packed key. With eventId zero or negative, a null
      // listener is passed on to its add step.
      if (eventId > 0L && listener == null) {
        Object[] errorArgs = ReflectionHelper.args(8);
        Method errorMethod = ReflectionHelper.method(684719283607963497L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventType = ReflectionHelper.field(686667293773936622L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(684981169712793418L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The add steps run in the order value, group, listener, detail, all through one Method and
      // one fieldKey.
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(684804774114471775L, key).get(null), Boolean.valueOf(value), fieldKey);
      Method valueMethod = ReflectionHelper.method(684614916139167111L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(event, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(686473403815328234L, key).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(684614916139167111L, key);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(withValue, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenerArgs = ReflectionHelper.args(ReflectionHelper.field(686551763039803860L, key).get(null), listener, fieldKey);
      Method listenerMethod = ReflectionHelper.method(684614916139167111L, key);
      Object withListener;
      try {
        withListener = listenerMethod.invoke(withGroup, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // detail may be null and is passed to the add step unchanged.
      Object[] detailArgs = ReflectionHelper.args(ReflectionHelper.field(686609988762892169L, key).get(null), detail, fieldKey);
      Method detailMethod = ReflectionHelper.method(684614916139167111L, key);
      Object withDetail;
      try {
        withDetail = detailMethod.invoke(withListener, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(685054402595415509L, key);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withDetail, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(686341669639562831L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds a boolean and a group to a built event and logs it. A null group gives error code 9, the
   * highest of the codes checked in this class.
   */
  public void logGroupFlag(boolean bool, @NotNull Group group, long eventId) {
    try {
      long buildKey = eventId ^ 0x1ff12ab9c43fL;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x22b1dc4b32a2L;
      long fieldsKey = eventId ^ 0x7ae5379b9318L;
      long logKey = eventId ^ 0x12ec0d4266b0L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // Runs before the event type is read, so a throwing error call prevents every later lookup.
      if (group == null) {
        Object[] errorArgs = ReflectionHelper.args(9);
        Method errorMethod = ReflectionHelper.method(-1875571836469122287L, eventId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventType = ReflectionHelper.field(-1873501419369464339L, eventId).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-1875266098622371022L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The boolean is added before the group, in parameter order.
      Object[] boolArgs = ReflectionHelper.args(ReflectionHelper.field(-1875512275159071961L, eventId).get(null), Boolean.valueOf(bool), fieldKey);
      Method boolMethod = ReflectionHelper.method(-1875748737813364225L, eventId);
      Object withBool;
      try {
        withBool = boolMethod.invoke(event, boolArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(-1873802860496579182L, eventId).get(null), group, fieldKey);
      Method groupMethod = ReflectionHelper.method(-1875748737813364225L, eventId);
      Object withGroup;
      try {
        withGroup = groupMethod.invoke(withBool, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-1875203281973442131L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withGroup, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-1873957276335879625L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds a boolean result and a listener, then reads the event type after the add steps instead of
   * before them. listener has no null check here.
   */
  public void logWithListener(boolean result, long eventId, Listener listener) {
    try {
      long buildKey = eventId ^ 0x4f1cdfa042b8L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x725c2952b425L;
      long fieldsKey = eventId ^ 0x2a08c282159fL;
      long logKey = eventId ^ 0x4201f85be037L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(7169422222910451125L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resultArgs = ReflectionHelper.args(ReflectionHelper.field(7169598013589669280L, eventId).get(null), Boolean.valueOf(result), fieldKey);
      Method resultMethod = ReflectionHelper.method(7169537762736392056L, eventId);
      Object withResult;
      try {
        withResult = resultMethod.invoke(event, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenerArgs = ReflectionHelper.args(ReflectionHelper.field(7167604187929883435L, eventId).get(null), listener, fieldKey);
      Method listenerMethod = ReflectionHelper.method(7169537762736392056L, eventId);
      Event withListener;
      try {
        // Cast to Event; a result of another type throws ClassCastException before the field-list
        // call.
        withListener = (Event) listenerMethod.invoke(withResult, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read at this point, so a failing lookup here comes after the add steps have already run.
      Object eventType = ReflectionHelper.field(7168463058003648713L, eventId).get(null);
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(7169343995649855274L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withListener, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(7167774733942148272L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logWithNode(boolean value, Listener listener, @Nullable long eventId, @Nullable Node node) {
    try {
      long buildKey = eventId ^ 0x440b215cef68L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x794bd7ae19f5L;
      long fieldsKey = eventId ^ 0x211f3c7eb84fL;
      long logKey = eventId ^ 0x491606a74de7L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-3553642947500916635L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // All three add steps share one Method, resolved with the same id, and one fieldKey.
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(-3553467100651100048L, eventId).get(null), Boolean.valueOf(value), fieldKey);
      Method valueMethod = ReflectionHelper.method(-3553520924095780184L, eventId);
      Object withValue;
      try {
        withValue = valueMethod.invoke(event, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenerArgs = ReflectionHelper.args(ReflectionHelper.field(-3555458729764380933L, eventId).get(null), listener, fieldKey);
      Method listenerMethod = ReflectionHelper.method(-3553520924095780184L, eventId);
      Object withListener;
      try {
        withListener = listenerMethod.invoke(withValue, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(-3554732407393675612L, eventId).get(null), node, fieldKey);
      Method nodeMethod = ReflectionHelper.method(-3553520924095780184L, eventId);
      Event withNode;
      try {
        // Cast to Event before the event type is read and the field list is requested.
        withNode = (Event) nodeMethod.invoke(withListener, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventType = ReflectionHelper.field(-3554528434755669728L, eventId).get(null);
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-3553714528699636998L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(withNode, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-3555303614176501408L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs eventId and flag, builds an event with no added values and logs its field list, like
   * logFieldAndValue but with its own constants.
   */
  public void logFieldAndValueList(long eventId, byte flag) {
    try {
      // For example, eventId 3 and flag -128 give 3 << 8 | 128 = 896, because the low byte of -128
      // is 0x80.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x5d7e76c088aeL;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldsKey = key ^ 0x386a6be2df89L;
      long logKey = key ^ 0x5063513b2a21L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // The static event type is resolved before the build step.
      Object eventType = ReflectionHelper.field(-6246325813681049405L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-6239466922505754717L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-6239541554610256580L, key);
      Object fields;
      try {
        fields = fieldsMethod.invoke(event, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-6237732571367307610L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an event and logs it with no added values, using eventId directly as the lookup key.
   */
  public void logFieldSimple(long eventId) {
    try {
      long buildKey = eventId ^ 0x14f9804d6baaL;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldsKey = eventId ^ 0x71ed9d6f3c8dL;
      long logKey = eventId ^ 0x19e4a7b6c925L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      // The event type is read first, so lookup errors surface before any event exists.
      Object eventType = ReflectionHelper.field(5355643209693870128L, eventId).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(5362868392207533223L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(5362937801898141240L, eventId);
      Object fields;
      try {
        fields = fieldsMethod.invoke(event, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(5362475170412455330L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same steps as logFieldAndValueList, packing eventId and flag into one key, but with different
   * XOR constants and lookup ids.
   */
  public void logWithCounterByte(long eventId, byte flag) {
    try {
      // The flag keeps only its low 8 bits after << 56 >>> 56, so flag 1 gives key eventId * 256 +
      // 1.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x794ec0841f87L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldsKey = key ^ 0x1c5adda648a0L;
      long logKey = key ^ 0x7453e77fbd08L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object eventType = ReflectionHelper.field(4503095665136785737L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(4486097415899328650L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(4486031849800225301L, key);
      Object fields;
      try {
        fields = fieldsMethod.invoke(event, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(logId, eventType, fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(4487339459959853455L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds a scope value to a built event, casts the field list to List and logs it. scope has no
   * null check and is passed on as is.
   */
  public void logWithScope(Scope scope, long eventId) {
    try {
      long buildKey = eventId ^ 0x1d1e02270719L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = eventId ^ 0x205ef4d5f184L;
      long fieldsKey = eventId ^ 0x780a1f05503eL;
      long logKey = eventId ^ 0x100325dca596L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(2801157072137824276L, eventId);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The single add step: the static field value, the scope and fieldKey.
      Object[] scopeArgs = ReflectionHelper.args(ReflectionHelper.field(2803088425597554748L, eventId).get(null), scope, fieldKey);
      Method scopeMethod = ReflectionHelper.method(2800678874996900569L, eventId);
      Object withScope;
      try {
        withScope = scopeMethod.invoke(event, scopeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(2801224003632319115L, eventId);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withScope, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The event type is read at log time, after the field list has been collected.
      Object[] logArgs = ReflectionHelper.args(logId, ReflectionHelper.field(2803146047255238231L, eventId).get(null), fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(2799091785276786961L, eventId);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs eventId and flag, adds an optional node, and logs the field list cast to List. node
   * comes first in the parameter list.
   */
  public void logNodeList(@Nullable Node node, long eventId, byte flag) {
    try {
      // For example, eventId 7 and flag 2 give key 7 << 8 | 2 = 1794.
      long key = eventId << 8 | (long) flag << 56 >>> 56;
      long buildKey = key ^ 0x60bbc587bdd8L;
      long buildId = buildKey >>> 8;
      int buildFlavor = (int) (buildKey << 56 >>> 56);
      long fieldKey = key ^ 0x5dfb33754b45L;
      long fieldsKey = key ^ 0x5afd8a5eaffL;
      long logKey = key ^ 0x6da6e27c1f57L;
      long logId = logKey >>> 8;
      int logFlavor = (int) (logKey << 56 >>> 56);
      Object[] buildArgs = ReflectionHelper.args(buildId, (byte) buildFlavor);
      Method buildMethod = ReflectionHelper.method(-7197095106884037931L, key);
      Object event;
      try {
        event = buildMethod.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null node is passed to the add step unchanged.
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(-7198114476000787436L, key).get(null), node, fieldKey);
      Method nodeMethod = ReflectionHelper.method(-7196893779989546984L, key);
      Object withNode;
      try {
        withNode = nodeMethod.invoke(event, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fieldsArgs = ReflectionHelper.args(fieldsKey);
      Method fieldsMethod = ReflectionHelper.method(-7197157073666314166L, key);
      List fields;
      try {
        fields = (List) fieldsMethod.invoke(withNode, fieldsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] logArgs = ReflectionHelper.args(logId, ReflectionHelper.field(-7194712089792813454L, key).get(null), fields, (byte) logFlavor);
      Method logMethod = ReflectionHelper.method(-7198684580042001456L, key);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an error message from strings in the decoded table and always throws. Codes 1 to 9 give
   * IllegalArgumentException with one message template, and every other code gives
   * IllegalStateException with another. Registry.getEntries() being null or not changes the
   * argument count and which strings fill the arguments.
   */
  private static void throwFormatted(int flavor) {
    // Fixed key whose int cast is passed to every decodeString call here, so slot and seed depend
    // only on the index and seed arguments.
    final long eventId = 86754447052968L;
    BaseService[] entries = Registry.getEntries();
    String errorMessage;
    switch (flavor) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        // The index and seed are written as differences of constants; only their values matter to
        // decodeString.
        errorMessage = decodeString(402647040-22953,-402647040-(-26517),(int)eventId);
        break;
      default:
        errorMessage = decodeString(402647040-22954,402647040-10385,(int)eventId);
    }

    int length;
    // With no Registry entries, the argument array length equals the code itself. Otherwise it is
    // 3 for codes 1 to 9 and 2 for any other code.
    if (entries == null) {
      length = flavor;
    } else {
      switch (flavor) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          length = 3;
          break;
        default:
          length = 2;
      }
    }

    final Object[] argsArray = new Object[length];
    // The first argument is filled only when entries exist; otherwise it stays null, which
    // String.format prints as "null".
    if (entries != null) {
      switch (flavor) {
        case 1:
        case 4:
        case 5:
        case 7:
        case 9:
          argsArray[0] = decodeString(402647040-22955,-402647040-(-16913),(int)eventId);
          break;
        case 2:
        case 3:
          argsArray[0] = decodeString(402647040-22958,402647040-2682,(int)eventId);
          break;
        case 6:
          argsArray[0] = decodeString(402647040-22957,402647040-4421,(int)eventId);
          break;
        case 8:
          argsArray[0] = decodeString(402647040-22960,402647040-3522,(int)eventId);
          break;
        default:
          argsArray[0] = decodeString(402647040-22956,-402647040-(-9905),(int)eventId);
      }
    }

    // The second argument has two choices. For codes outside 1 to 9, the first choice is replaced
    // when entries are null, which makes both branches end on the same string.
    switch (flavor) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        argsArray[1] = decodeString(402647040-22946,-402647040-(-9282),(int)eventId);
        break;
      default:
        argsArray[1] = decodeString(402647040-22959,402647040-5702,(int)eventId);
        if (entries == null) {
          argsArray[1] = decodeString(402647040-22946,-402647040-(-9282),(int)eventId);
        }
    }

    // The third argument: one fixed string when entries are null; otherwise chosen per code, with
    // codes 5 and 6 and codes 7 and 8 sharing strings and other codes leaving it unset.
    if (entries == null) {
      argsArray[2] = decodeString(402647040-22951,-402647040-700,(int)eventId);
    } else {
      switch (flavor) {
        case 1:
          argsArray[2] = decodeString(402647040-22945,-402647040-(-23593),(int)eventId);
          break;
        case 2:
          argsArray[2] = decodeString(402647040-22948,-402647040-(-1584),(int)eventId);
          break;
        case 3:
          argsArray[2] = decodeString(402647040-22947,402647040-12809,(int)eventId);
          break;
        case 4:
          argsArray[2] = decodeString(402647040-22950,402647040-13658,(int)eventId);
          break;
        case 5:
        case 6:
          argsArray[2] = decodeString(402647040-22949,-402647040-(-2491),(int)eventId);
          break;
        case 7:
        case 8:
          argsArray[2] = decodeString(402647040-22952,-402647040-(-4031),(int)eventId);
          break;
        case 9:
          argsArray[2] = decodeString(402647040-22951,-402647040-700,(int)eventId);
          break;
        default:
          break;
      }
    }

    // Extra arguments beyond what the template uses are ignored by String.format, and a missing
    // one throws MissingFormatArgumentException.
    String formattedMessage = String.format(errorMessage, argsArray);

    RuntimeException e;
    switch (flavor) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        e = new IllegalArgumentException(formattedMessage);
        break;
      default:
        e = new IllegalStateException(formattedMessage);
    }
    throw e;
  }

  /**
   * Replaces the shared static markers reference; the static initializer passes null here. The
   * field is not volatile, so other threads may keep seeing an older array.
   */
  public static void setMarkers(String[] newMarkers) {
    markers = newMarkers;
  }

  /**
   * Returns the stored array itself, not a copy, so a caller that changes its elements changes
   * what every other caller sees.
   */
  public static String[] getMarkers() {
    return markers;
  }

  /**
   * Returns the string for one slot of the encoded table, decoding it on first use and caching it.
   * The slot is the low 16 bits of index ^ key ^ 0x5efe; seed ^ key supplies two starting keys,
   * one for even positions and one for odd positions.
   */
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x5efe) & 0xffff;
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
    // The cache check and the write below are not synchronized, so two threads may decode the same
    // slot at once. Both compute the same interned string, so either write leaves the same value.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first stored character picks a shift from a fixed 256-entry table. The
      // shift is read before the loop changes that character.
      switch (chars[0] & 0xff) {
        case 0: shift = 135; break;
        case 1: shift = 67; break;
        case 2: shift = 10; break;
        case 3: shift = 182; break;
        case 4: shift = 237; break;
        case 5: shift = 62; break;
        case 6: shift = 207; break;
        case 7: shift = 34; break;
        case 8: shift = 231; break;
        case 9: shift = 209; break;
        case 10: shift = 124; break;
        case 11: shift = 172; break;
        case 12: shift = 32; break;
        case 13: shift = 123; break;
        case 14: shift = 204; break;
        case 15: shift = 87; break;
        case 16: shift = 14; break;
        case 17: shift = 153; break;
        case 18: shift = 80; break;
        case 19: shift = 197; break;
        case 20: shift = 114; break;
        case 21: shift = 170; break;
        case 22: shift = 150; break;
        case 23: shift = 194; break;
        case 24: shift = 213; break;
        case 25: shift = 141; break;
        case 26: shift = 31; break;
        case 27: shift = 187; break;
        case 28: shift = 0; break;
        case 29: shift = 103; break;
        case 30: shift = 163; break;
        case 31: shift = 211; break;
        case 32: shift = 137; break;
        case 33: shift = 15; break;
        case 34: shift = 177; break;
        case 35: shift = 54; break;
        case 36: shift = 35; break;
        case 37: shift = 136; break;
        case 38: shift = 4; break;
        case 39: shift = 60; break;
        case 40: shift = 130; break;
        case 41: shift = 72; break;
        case 42: shift = 117; break;
        case 43: shift = 140; break;
        case 44: shift = 238; break;
        case 45: shift = 42; break;
        case 46: shift = 200; break;
        case 47: shift = 230; break;
        case 48: shift = 234; break;
        case 49: shift = 188; break;
        case 50: shift = 68; break;
        case 51: shift = 50; break;
        case 52: shift = 166; break;
        case 53: shift = 61; break;
        case 54: shift = 106; break;
        case 55: shift = 240; break;
        case 56: shift = 158; break;
        case 57: shift = 12; break;
        case 58: shift = 161; break;
        case 59: shift = 247; break;
        case 60: shift = 97; break;
        case 61: shift = 250; break;
        case 62: shift = 159; break;
        case 63: shift = 121; break;
        case 64: shift = 13; break;
        case 65: shift = 178; break;
        case 66: shift = 109; break;
        case 67: shift = 47; break;
        case 68: shift = 18; break;
        case 69: shift = 83; break;
        case 70: shift = 84; break;
        case 71: shift = 224; break;
        case 72: shift = 19; break;
        case 73: shift = 175; break;
        case 74: shift = 49; break;
        case 75: shift = 186; break;
        case 76: shift = 23; break;
        case 77: shift = 27; break;
        case 78: shift = 248; break;
        case 79: shift = 128; break;
        case 80: shift = 36; break;
        case 81: shift = 218; break;
        case 82: shift = 165; break;
        case 83: shift = 46; break;
        case 84: shift = 64; break;
        case 85: shift = 217; break;
        case 86: shift = 229; break;
        case 87: shift = 25; break;
        case 88: shift = 254; break;
        case 89: shift = 115; break;
        case 90: shift = 55; break;
        case 91: shift = 144; break;
        case 92: shift = 145; break;
        case 93: shift = 33; break;
        case 94: shift = 193; break;
        case 95: shift = 39; break;
        case 96: shift = 70; break;
        case 97: shift = 92; break;
        case 98: shift = 2; break;
        case 99: shift = 3; break;
        case 100: shift = 203; break;
        case 101: shift = 20; break;
        case 102: shift = 168; break;
        case 103: shift = 129; break;
        case 104: shift = 52; break;
        case 105: shift = 220; break;
        case 106: shift = 75; break;
        case 107: shift = 100; break;
        case 108: shift = 63; break;
        case 109: shift = 79; break;
        case 110: shift = 102; break;
        case 111: shift = 7; break;
        case 112: shift = 151; break;
        case 113: shift = 195; break;
        case 114: shift = 235; break;
        case 115: shift = 110; break;
        case 116: shift = 146; break;
        case 117: shift = 101; break;
        case 118: shift = 196; break;
        case 119: shift = 173; break;
        case 120: shift = 167; break;
        case 121: shift = 81; break;
        case 122: shift = 255; break;
        case 123: shift = 28; break;
        case 124: shift = 227; break;
        case 125: shift = 215; break;
        case 126: shift = 184; break;
        case 127: shift = 38; break;
        case 128: shift = 134; break;
        case 129: shift = 108; break;
        case 130: shift = 125; break;
        case 131: shift = 245; break;
        case 132: shift = 236; break;
        case 133: shift = 113; break;
        case 134: shift = 26; break;
        case 135: shift = 44; break;
        case 136: shift = 174; break;
        case 137: shift = 148; break;
        case 138: shift = 253; break;
        case 139: shift = 198; break;
        case 140: shift = 78; break;
        case 141: shift = 156; break;
        case 142: shift = 11; break;
        case 143: shift = 202; break;
        case 144: shift = 119; break;
        case 145: shift = 94; break;
        case 146: shift = 199; break;
        case 147: shift = 111; break;
        case 148: shift = 205; break;
        case 149: shift = 171; break;
        case 150: shift = 21; break;
        case 151: shift = 169; break;
        case 152: shift = 201; break;
        case 153: shift = 214; break;
        case 154: shift = 98; break;
        case 155: shift = 8; break;
        case 156: shift = 241; break;
        case 157: shift = 93; break;
        case 158: shift = 51; break;
        case 159: shift = 43; break;
        case 160: shift = 105; break;
        case 161: shift = 216; break;
        case 162: shift = 41; break;
        case 163: shift = 252; break;
        case 164: shift = 77; break;
        case 165: shift = 210; break;
        case 166: shift = 180; break;
        case 167: shift = 9; break;
        case 168: shift = 147; break;
        case 169: shift = 53; break;
        case 170: shift = 17; break;
        case 171: shift = 226; break;
        case 172: shift = 208; break;
        case 173: shift = 246; break;
        case 174: shift = 73; break;
        case 175: shift = 107; break;
        case 176: shift = 88; break;
        case 177: shift = 74; break;
        case 178: shift = 29; break;
        case 179: shift = 69; break;
        case 180: shift = 225; break;
        case 181: shift = 57; break;
        case 182: shift = 104; break;
        case 183: shift = 155; break;
        case 184: shift = 232; break;
        case 185: shift = 162; break;
        case 186: shift = 6; break;
        case 187: shift = 76; break;
        case 188: shift = 219; break;
        case 189: shift = 206; break;
        case 190: shift = 24; break;
        case 191: shift = 185; break;
        case 192: shift = 192; break;
        case 193: shift = 89; break;
        case 194: shift = 58; break;
        case 195: shift = 133; break;
        case 196: shift = 160; break;
        case 197: shift = 239; break;
        case 198: shift = 5; break;
        case 199: shift = 138; break;
        case 200: shift = 191; break;
        case 201: shift = 45; break;
        case 202: shift = 131; break;
        case 203: shift = 96; break;
        case 204: shift = 249; break;
        case 205: shift = 90; break;
        case 206: shift = 122; break;
        case 207: shift = 243; break;
        case 208: shift = 154; break;
        case 209: shift = 71; break;
        case 210: shift = 91; break;
        case 211: shift = 183; break;
        case 212: shift = 190; break;
        case 213: shift = 233; break;
        case 214: shift = 152; break;
        case 215: shift = 221; break;
        case 216: shift = 164; break;
        case 217: shift = 1; break;
        case 218: shift = 251; break;
        case 219: shift = 116; break;
        case 220: shift = 56; break;
        case 221: shift = 59; break;
        case 222: shift = 30; break;
        case 223: shift = 181; break;
        case 224: shift = 95; break;
        case 225: shift = 112; break;
        case 226: shift = 48; break;
        case 227: shift = 149; break;
        case 228: shift = 37; break;
        case 229: shift = 66; break;
        case 230: shift = 16; break;
        case 231: shift = 212; break;
        case 232: shift = 179; break;
        case 233: shift = 65; break;
        case 234: shift = 223; break;
        case 235: shift = 142; break;
        case 236: shift = 126; break;
        case 237: shift = 157; break;
        case 238: shift = 85; break;
        case 239: shift = 189; break;
        case 240: shift = 99; break;
        case 241: shift = 40; break;
        case 242: shift = 143; break;
        case 243: shift = 139; break;
        case 244: shift = 118; break;
        case 245: shift = 86; break;
        case 246: shift = 244; break;
        case 247: shift = 82; break;
        case 248: shift = 132; break;
        case 249: shift = 127; break;
        case 250: shift = 22; break;
        case 251: shift = 176; break;
        case 252: shift = 120; break;
        case 253: shift = 222; break;
        case 254: shift = 228; break;
        default: shift = 242; break;
      }
      // The low byte of mixed, minus the shift, seeds the even key; bits 8 to 15 seed the odd key.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      // Keeps the key in 0 to 255. For example, a low byte of 10 with shift 135 gives -125, which
      // becomes 131.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          // After each character is decoded, the key is rotated right by 3 within 8 bits and XORed
          // with the decoded character, so each key depends on all earlier characters at the same
          // parity. For example, key 1 rotates to 32 before the XOR.
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned so the cached string shares one instance with any equal string.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased at run time, and T is inferred as RuntimeException at call
    // sites, so checked exceptions pass through without being declared or wrapped. The
    // RuntimeException return type lets callers write throw sneakyThrow(e), which marks the path
    // as ended.
    throw (T) thrown;
  }
}
