/*
 * Keeps one current value per Key2 and notifies the Consumer listeners registered for that key
 * when a different value is stored, and also builds derived subscriptions from these: pairs of
 * keys, and keys computed from one or two others. Values sit in Holder objects in one map, and
 * listener lists sit in another map. Almost every step resolves its field or method through
 * ReflectionHelper by a numeric id and calls it reflectively. The original exception is taken out
 * of any InvocationTargetException and rethrown unchecked through sneakyThrow. Many long
 * parameters are split into high bits and a low byte before a call and rejoined inside the callee.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.licensing.BaseService;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Listener lists are created per key on first subscription and are never removed from the map,
 * even when every subscriber has unsubscribed; only the consumers inside them are removed.
 */
public class ReflectiveRpcProxy implements LicenseGroup {
  /**
   * Required at construction; a null session makes the constructor throw instead of storing it.
   */
  private final @NotNull ComponentContext session;
  /**
   * Per-key listener lists; the field read reflectively in subscribeConsumer is used this way,
   * receiving a Key2 plus a factory that makes a CopyOnWriteArrayList for a key seen for the first
   * time.
   */
  private final Map<Key2<?>, List<Consumer<?>>> listenersByKey = new HashMap<>();
  /**
   * Current value per key, each wrapped in a Holder, so a stored null value can be told apart from
   * a key that was never set.
   */
  private final Map<Key2<?>, Holder<?>> pendingByKey = new HashMap<>();
  /**
   * Static and shared by all instances; the static initializer clears it before anything else
   * runs.
   */
  private static BaseService[] frames;
  /**
   * Seven slots filled by the static initializer, one per decoded chunk, and read by index in
   * decryptString.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazily filled cache parallel to encryptedStrings; a slot stays null until decryptString first
   * decodes that index.
   */
  private static final String[] decryptedStrings;

  // Decodes the chunked string pools into encryptedStrings.
  static {
    // Holds at most seven chunks; count is the next free slot.
    String[] decoded = new String[7];
    int count = 0;
    setFrames(null);
    String pool = "";
    int poolLength = ""
        .length();
    // Length of the first chunk, 62; later lengths are read from the pool itself.
    char chunkLength = '>';
    // Starts at -1 because the loop increments it first, so the first chunk begins at position 0.
    int offset = -1;
    int key = 78;
    boolean lastPool = false;
    // Each pass decodes one chunk of the current pool, then either reads the next chunk length,
    // moves on to the second pool, or stops after the second pool is done.
    while (true) {
      offset++;
      if (pool.isEmpty()) break; // the encoded data is left out of this copy
      // Copies the chunk so the decoded characters can be written back in place before building
      // the string.
      char[] chars = pool.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The per-character mask cycles through seven values by position, so character 7 reuses
        // the mask of character 0.
        switch (position % 7) {
          case 0:
            mask = 50;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 85;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 1;
            break;
          case 5:
            mask = 82;
            break;
          default:
            mask = 64;
            break;
        }
        // Each character is XORed with the pool key combined with the positional mask; the pool
        // key differs between the two pools.
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      } while (position < chars.length);
      // Interned so equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // After a chunk, offset lands on the character holding the next chunk length; for example,
      // after a first chunk of 62 at offset 0, the length is read at 62, and the next pass moves
      // offset to 63 and decodes from there.
      if ((offset += chunkLength) < poolLength) {
        chunkLength = pool.charAt(offset);
        continue;
      }
      // Reached when the current pool is exhausted; if it was already the second pool, decoding
      // ends.
      if (lastPool) {
        break;
      }
      // Switches to the second pool with its own first chunk length of 9 and key 2, and restarts
      // offset at -1 for the same pre-increment reason.
      pool = "";
      poolLength = ""
          .length();
      chunkLength = '\t';
      offset = -1;
      key = 2;
      lastPool = true;
    }
    // Publishes the decoded strings; the cache array is sized to match so an index valid in one is
    // valid in the other.
    encryptedStrings = decoded;
    decryptedStrings = new String[7];
  }

  /**
   * The long and the low byte are combined the same way as in subscribeConsumer, but only the
   * session is kept; the null check runs before the assignment, so an instance never holds a null
   * session.
   */
  public ReflectiveRpcProxy(@NotNull long l, byte lowByte, @NotNull ComponentContext session) {
    long combined = l << 8 | (long) lowByte << 56 >>> 56;
    // throwFormatted with kind 0 ends in a throw on every path, so the assignment below is not
    // reached when session is null.
    if (session == null) {
      throwFormatted(0);
    }
    this.session = session;
  }

  @NotNull
  @Override
  public ComponentContext getStatus(long l) {
    try {
      try {
        // Reads a ComponentContext field of this instance through a reflective lookup keyed by the
        // argument.
        ComponentContext context = (ComponentContext) ReflectionHelper.fieldOf(3901906910906147643L, l).get(this);
        // Only when the argument is non-negative and the field is still null is a static method
        // invoked with the single argument 1; the value returned below is the one read before that
        // call, so it can still be null.
        if (l >= 0L && context == null) {
          Object[] args = ReflectionHelper.args(1);
          Method method = ReflectionHelper.method(3901949347470253955L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        // Returns the field value as read, despite the NotNull annotation on the method.
        return context;
      } catch (IllegalArgumentException illegalArgumentException) {
        // unwrap hands back the same exception, so IllegalArgumentException reaches the outer
        // catch unchanged and is rethrown from there.
        throw unwrap(illegalArgumentException);
      }
    } catch (Throwable throwable) {
      // Every Throwable, checked or not, leaves this method unchecked and unwrapped.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Adds consumer to the listener list of key, immediately passes it the stored value when one
   * exists and lowByte is non-negative, and returns a Subscription that removes that consumer from
   * the same list.
   */
  @Override
  public Subscription subscribeConsumer(long l, Key2 key, Consumer consumer, byte lowByte) {
    try {
      // Rejoins the split argument: l moves up 8 bits and only the low 8 bits of lowByte are ORed
      // in; for example l = 0x12 and lowByte = (byte) 0xFF give 0x12FF, because the shifts drop
      // the sign extension.
      long combined = l << 8 | (long) lowByte << 56 >>> 56;
      Object listeners = ReflectionHelper.fieldOf(-6656905417782860059L, combined).get(this);
      // The factory runs only for a key with no list yet and makes a CopyOnWriteArrayList, so
      // setProperty can iterate the list while a listener subscribes or unsubscribes during
      // notification.
      Object[] objectArray = ReflectionHelper.args(key, (Function<Key2, List>) absent -> new CopyOnWriteArrayList<>());
      Method method = ReflectionHelper.method(-6664540478224927147L, combined);
      Object object;
      try {
        object = method.invoke(listeners, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // The same list object is captured by the returned Subscription, so removal targets the list
      // this consumer was added to.
      List list = (List) object;
      Object[] objectArray2 = ReflectionHelper.args(consumer);
      Method method2 = ReflectionHelper.method(-6911241906061494042L, combined);
      try {
        // The consumer is added before the replay below, so it is already registered when it first
        // receives a value.
        method2.invoke(list, objectArray2);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // Looks up the key in the value map; a null result means the key was never set, and then
      // nothing is replayed.
      Object pending = ReflectionHelper.fieldOf(-6657012716478564385L, combined).get(this);
      Object[] objectArray3 = ReflectionHelper.args(key);
      Method method3 = ReflectionHelper.method(-6857426547969585522L, combined);
      Object found;
      try {
        found = method3.invoke(pending, objectArray3);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Holder holder = (Holder) found;
      try {
        // A negative lowByte suppresses the replay even when a value is stored; the replayed value
        // is a field read from the Holder, which can itself be null.
        if (lowByte >= 0 && holder != null) {
          Object[] objectArray4 = ReflectionHelper.args(ReflectionHelper.fieldOf(-6664646456476607884L, combined).get(holder));
          Method method4 = ReflectionHelper.method(-6914008454123807777L, combined);
          try {
            method4.invoke(consumer, objectArray4);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      } catch (IllegalArgumentException illegalArgumentException) {
        throw unwrap(illegalArgumentException);
      }
      // Cancelling removes only this consumer; the list stays in the map, and cancelling twice
      // just performs a second removal call.
      return () -> {
        try {
          // This lambda uses its own fixed lookup key rather than the caller's argument.
          long removeKey = 82066770448137L;
          Object[] removeArgs = ReflectionHelper.args(consumer);
          Method removeMethod = ReflectionHelper.method(5562628833636101403L, removeKey);
          try {
            removeMethod.invoke(list, removeArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Subscribes one combined consumer to two keys: whichever key changes, consumer receives a Pair
   * whose first element is the firstKey value and whose second element is the secondKey value.
   */
  @Override
  public Subscription subscribeWithConsumer(Key2 firstKey, Key2 secondKey, long l, Consumer consumer) {
    try {
      // Splits the mixed value into high bits and a low byte; the callee rejoins them as high << 8
      // | (low & 0xFF), which restores mixed exactly, since only the low 8 bits are shifted out
      // and they come back through the byte.
      long mixed = l ^ 0x56c6fd7ec136L;
      long high = mixed >>> 8;
      int low = (int) (mixed << 56 >>> 56);
      // Called with the new firstKey value; it fetches the current secondKey value through a
      // method of this that takes a long and a key, the same shape as getProperty, so the pair
      // reflects the other key's value at that moment.
      Consumer firstListener = x -> {
        try {
          long lambdaKey = 79063598379295L;
          Object[] lookupArgs = ReflectionHelper.args(lambdaKey ^ 0x35036e282c7cL, secondKey);
          Method lookupMethod = ReflectionHelper.method(3503099425074786635L, lambdaKey);
          Object other;
          try {
            other = lookupMethod.invoke(this, lookupArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object[] acceptArgs = ReflectionHelper.args(new Pair(x, other));
          Method acceptMethod = ReflectionHelper.method(3486222605033442226L, lambdaKey);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
      // Mirror of the first listener: the new secondKey value goes in the second slot and the
      // looked-up firstKey value in the first, so pair order never depends on which key fired.
      Consumer secondListener = x -> {
        try {
          long lambdaKey = 61398034622188L;
          Object[] lookupArgs = ReflectionHelper.args(lambdaKey ^ 0x453c5b913b8fL, firstKey);
          Method lookupMethod = ReflectionHelper.method(2841474921292113592L, lambdaKey);
          Object other;
          try {
            other = lookupMethod.invoke(this, lookupArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object[] acceptArgs = ReflectionHelper.args(new Pair(other, x));
          Method acceptMethod = ReflectionHelper.method(2851619425194187841L, lambdaKey);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
      // Registers through a method with the signature shape of subscribeConsumer, so each
      // subscription can replay immediately; a replay then calls consumer with the other side's
      // current value, possibly null.
      Object[] objectArray = ReflectionHelper.args(high, firstKey, firstListener, (byte) low);
      Method method = ReflectionHelper.method(7006900306985231517L, l);
      Subscription subscription;
      try {
        subscription = (Subscription) method.invoke(this, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Subscription firstSubscription = subscription;
      Object[] objectArray2 = ReflectionHelper.args(high, secondKey, secondListener, (byte) low);
      // If this second registration throws, the first subscription above has already been made and
      // is not cancelled here.
      Method method2 = ReflectionHelper.method(7006900306985231517L, l);
      Subscription secondSubscription;
      try {
        secondSubscription = (Subscription) method2.invoke(this, objectArray2);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // Cancels both inner subscriptions, first then second; if the first cancel throws, the
      // second is not attempted.
      return () -> {
        try {
          long lambdaKey = 33152359100814L;
          Object[] firstArgs = ReflectionHelper.noArgs();
          Method firstMethod = ReflectionHelper.method(8322648697290686579L, lambdaKey);
          try {
            firstMethod.invoke(firstSubscription, firstArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object[] secondArgs = ReflectionHelper.noArgs();
          Method secondMethod = ReflectionHelper.method(8322648697290686579L, lambdaKey);
          try {
            secondMethod.invoke(secondSubscription, secondArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Replaces the stored value for key and, unless the new value compares equal to the old one,
   * passes value to every listener registered for key.
   */
  @Override
  public void setProperty(Key2 key, long l, Object value) {
    try {
      // Read once at the start; the branches below test this snapshot, not a fresh read.
      BaseService[] currentFrames = Key2.getFrames();
      Object pending = ReflectionHelper.fieldOf(5220112834907839539L, l).get(this);
      // The new Holder is stored before the comparison, so even an unchanged value replaces the
      // previous Holder instance; the call's result is treated as the Holder it replaced.
      Object[] putArgs = ReflectionHelper.args(key, new Holder(value));
      Method putMethod = ReflectionHelper.method(5404644774406303632L, l);
      Object replaced;
      try {
        replaced = putMethod.invoke(pending, putArgs);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Holder previous = (Holder) replaced;
      Object target = previous;
      lookup:
      {
        // When the snapshot is non-null, the lookup block is skipped and target still refers to
        // the replaced Holder.
        if (currentFrames != null) {
          break lookup;
        }
        // A key set for the first time has no previous Holder, skips the comparison and always
        // notifies.
        if (previous != null) {
          target = ReflectionHelper.fieldOf(5219233919929397656L, l).get(previous);
          if (currentFrames != null) {
            break lookup;
          }
          // Compares the old value with the new one through a static two-argument method returning
          // Boolean; for example, setting a key to the same value twice stores twice but notifies
          // only the first time.
          Object[] compareArgs = ReflectionHelper.args(target, value);
          Method compareMethod = ReflectionHelper.method(5412195903311490830L, l);
          boolean unchanged;
          try {
            unchanged = (Boolean) compareMethod.invoke(null, compareArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // nothing to notify when the stored value did not change
          if (unchanged) {
            return;
          }
        }
        // Fetches the key's listener list, passing a default produced by a static no-argument
        // method, so a key nobody subscribed to yields that default instead of null.
        Object listeners = ReflectionHelper.fieldOf(5220218468091497737L, l).get(this);
        Object[] fallbackArgs = ReflectionHelper.noArgs();
        Method fallbackMethod = ReflectionHelper.method(5413259172395927625L, l);
        Object fallback;
        try {
          fallback = fallbackMethod.invoke(null, fallbackArgs);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
        Object[] listenerArgs = ReflectionHelper.args(key, fallback);
        Method listenerMethod = ReflectionHelper.method(5219110195848041772L, l);
        try {
          // The fetched list replaces target, so the forEach below iterates listeners, not the
          // Holder.
          target = listenerMethod.invoke(listeners, listenerArgs);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      ((List) target).forEach((Consumer<Consumer>) listener -> {
        try {
          // Each listener is called in list order with the new value; an exception from one
          // listener is rethrown and stops the listeners after it.
          long lambdaKey = 74370854480555L;
          Object[] acceptArgs = ReflectionHelper.args(value);
          Method acceptMethod = ReflectionHelper.method(-1453104986520399866L, lambdaKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      });
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns the value stored for key, or null when the key has no Holder.
   */
  @Override
  public Object getProperty(long l, Key2 key) {
    try {
      // Reads the value map and looks up the key; the result may be null for an unset key.
      Object pending = ReflectionHelper.fieldOf(2273387880236895182L, l).get(this);
      Object[] getArgs = ReflectionHelper.args(key);
      Method getMethod = ReflectionHelper.method(2072991649348924063L, l);
      Object found;
      try {
        found = getMethod.invoke(pending, getArgs);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // The possibly null Holder is passed to a static wrapping method, so the later steps run on
      // the wrapper instead of calling getValue on a null Holder.
      Object[] wrapArgs = ReflectionHelper.args((Holder) found);
      Method wrapMethod = ReflectionHelper.method(2084228523515430233L, l);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // Maps the wrapper through Holder::getValue, moving from the Holder to the value it carries.
      Object[] mapArgs = ReflectionHelper.args((Function<Holder<Object>, Object>) Holder::getValue);
      Method mapMethod = ReflectionHelper.method(2086139530473350011L, l);
      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // Calls a method of the mapped result with a single null argument and returns its result,
      // the fallback used when nothing was mapped.
      Object[] orElseArgs = ReflectionHelper.args(null);
      Method orElseMethod = ReflectionHelper.method(2275352859199883214L, l);
      try {
        return orElseMethod.invoke(mapped, orElseArgs);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Keeps targetKey derived from sourceKey: every value announced for sourceKey is passed through
   * function and stored under targetKey, which in turn notifies targetKey's listeners.
   */
  @Override
  public Subscription bindFunction(Key2 targetKey, Key2 sourceKey, Function function, long l) {
    try {
      // Split into high bits and a low byte the same way as in subscribeWithConsumer, so the
      // subscribing call rejoins them to mixed.
      long mixed = l ^ 0x375f41c1fd96L;
      // Because the subscription can replay, an already set sourceKey immediately produces a first
      // targetKey value during this call.
      Object[] objectArray = ReflectionHelper.args(mixed >>> 8, sourceKey, (Consumer<Object>) x -> {
        try {
          long lambdaKey = 124205520205775L;
          long dispatchKey = lambdaKey ^ 0x20d1f8627d51L;
          Object[] applyArgs = ReflectionHelper.args(x);
          Method applyMethod = ReflectionHelper.method(3901256888361806244L, lambdaKey);
          Object mapped;
          try {
            mapped = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // Dispatches through a method of this shaped like setProperty, key then long then value,
          // so an unchanged result causes no notification on targetKey.
          Object[] dispatchArgs = ReflectionHelper.args(targetKey, dispatchKey, mapped);
          Method dispatchMethod = ReflectionHelper.method(3932243997001415210L, lambdaKey);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }, (byte) (int) (mixed << 56 >>> 56));
      // The returned Subscription only stops listening to sourceKey; the value already written to
      // targetKey stays.
      Method method = ReflectionHelper.method(6745797602552387645L, l);
      try {
        return (Subscription) method.invoke(this, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Keeps targetKey equal to biFunction applied to the current leftKey and rightKey values,
   * recomputed whenever either side is announced, with the arguments always in left, right order.
   */
  @Override
  public Subscription bindBiFunction(Key2 targetKey, Key2 leftKey, long l, Key2 rightKey, BiFunction biFunction) {
    try {
      long mixed = l ^ 0x5b941947171bL;
      long high = mixed >>> 8;
      int low = (int) (mixed << 56 >>> 56);
      // On a new left value, it reads the current right value, which is null if rightKey was never
      // set, combines them and stores the result under targetKey.
      Consumer leftListener = x -> {
        try {
          long lambdaKey = 115653085961543L;
          long lookupKey = lambdaKey ^ 0x1bc496810024L;
          long dispatchKey = lambdaKey ^ 0x3908b49057d9L;
          Object[] lookupArgs = ReflectionHelper.args(lookupKey, rightKey);
          Method lookupMethod = ReflectionHelper.method(2073252981248892179L, lambdaKey);
          Object other;
          try {
            other = lookupMethod.invoke(this, lookupArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // Left value first, looked-up right value second.
          Object[] applyArgs = ReflectionHelper.args(x, other);
          Method applyMethod = ReflectionHelper.method(2285130390860572566L, lambdaKey);
          Object combined;
          try {
            combined = applyMethod.invoke(biFunction, applyArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object[] dispatchArgs = ReflectionHelper.args(targetKey, dispatchKey, combined);
          Method dispatchMethod = ReflectionHelper.method(2024995637276987554L, lambdaKey);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
      // Mirror of the left listener: it looks up the left value and still passes it as the first
      // argument.
      Consumer rightListener = x -> {
        try {
          long lambdaKey = 39666633126848L;
          long lookupKey = lambdaKey ^ 0x56f89809aea3L;
          long dispatchKey = lambdaKey ^ 0x7434ba18f95eL;
          Object[] lookupArgs = ReflectionHelper.args(lookupKey, leftKey);
          Method lookupMethod = ReflectionHelper.method(-5601666882972896364L, lambdaKey);
          Object other;
          try {
            other = lookupMethod.invoke(this, lookupArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // Looked-up left value first, new right value second, keeping the argument order fixed.
          Object[] applyArgs = ReflectionHelper.args(other, x);
          Method applyMethod = ReflectionHelper.method(-5678717215030310639L, lambdaKey);
          Object combined;
          try {
            combined = applyMethod.invoke(biFunction, applyArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object[] dispatchArgs = ReflectionHelper.args(targetKey, dispatchKey, combined);
          Method dispatchMethod = ReflectionHelper.method(-5576168884209910235L, lambdaKey);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
      // Subscribing to leftKey first means its replay computes targetKey with the right side as it
      // is then, possibly null; the rightKey subscription below recomputes it when its own replay
      // fires.
      Object[] objectArray = ReflectionHelper.args(high, leftKey, leftListener, (byte) low);
      Method method = ReflectionHelper.method(-5255542544546663760L, l);
      Subscription subscription;
      try {
        subscription = (Subscription) method.invoke(this, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Subscription leftSubscription = subscription;
      Object[] objectArray2 = ReflectionHelper.args(high, rightKey, rightListener, (byte) low);
      Method method2 = ReflectionHelper.method(-5255542544546663760L, l);
      Subscription rightSubscription;
      try {
        rightSubscription = (Subscription) method2.invoke(this, objectArray2);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // Cancels the left subscription, then the right one; a failure in the first cancel leaves
      // the second in place.
      return () -> {
        try {
          long lambdaKey = 53653313986759L;
          Object[] leftArgs = ReflectionHelper.noArgs();
          Method leftMethod = ReflectionHelper.method(-6757983225327398598L, lambdaKey);
          try {
            leftMethod.invoke(leftSubscription, leftArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object[] rightArgs = ReflectionHelper.noArgs();
          Method rightMethod = ReflectionHelper.method(-6757983225327398598L, lambdaKey);
          try {
            rightMethod.invoke(rightSubscription, rightArgs);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      };
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Builds the message for the given kind and throws IllegalStateException for kind 1, else IllegalArgumentException.
  private static void throwFormatted(int kind) {
    // The same seed is used for every string looked up in this method.
    long seed = 66444793634109L;
    // A non-null snapshot changes both the argument count and which slots are filled below.
    BaseService[] currentFrames = Key2.getFrames();
    String format;
    // Kind 1 selects one format string and every other kind selects another.
    if (kind == 1) {
      format = decryptString(-1649515950 + -(char) -17017, -1649515950 + -(char) -11267, (int) seed);
    } else {
      format = decryptString(-1649515950 + -(char) -17016, 1649515950 + (char) -24093, (int) seed);
    }
    // With a null snapshot, kind 1 gets two format arguments and any other kind gets three.
    int size;
    if (currentFrames != null) {
      size = kind;
    } else if (kind == 1) {
      size = 2;
    } else {
      size = 3;
    }
    // Slots filled below are chosen by kind and the snapshot; with a null snapshot every slot of
    // the array is filled.
    Object[] formatArgs = new Object[size];
    if (currentFrames == null) {
      if (kind == 1) {
        formatArgs[0] = decryptString(-1649515950 + -(char) -17015, 1649515950 + (char) -16263, (int) seed);
      } else {
        formatArgs[0] = decryptString(-1649515950 + -(char) -17014, 1649515950 + 32146, (int) seed);
      }
    }
    // Slot 1 is filled by this step for kinds other than 1, or by the next step for kind 1; when
    // the snapshot is non-null, the next step overwrites it.
    if (kind != 1) {
      formatArgs[1] = decryptString(-1649515950 + -(char) -17020, 1649515950 + (char) -22913, (int) seed);
    }
    if (kind == 1 || currentFrames != null) {
      formatArgs[1] = decryptString(-1649515950 + -(char) -17021, -1649515950 + -(char) -8751, (int) seed);
    }
    // The third slot exists only for kinds other than 1.
    if (kind != 1) {
      formatArgs[2] = decryptString(-1649515950 + -(char) -17018, 1649515950 + (char) -18195, (int) seed);
    }
    // String.format ignores extra arguments, and a format that needs more than are given raises an
    // exception.
    String message = String.format(format, formatArgs);
    RuntimeException exception;
    // Kind 1 maps to IllegalStateException and every other kind to IllegalArgumentException; the
    // method never returns normally.
    if (kind == 1) {
      exception = new IllegalStateException(message);
    } else {
      exception = new IllegalArgumentException(message);
    }
    throw exception;
  }

  /**
   * Replaces the shared static array for all instances; no copy is made.
   */
  public static void setFrames(BaseService[] newFrames) {
    frames = newFrames;
  }

  /**
   * Returns the shared array itself, so callers see later setFrames calls.
   */
  public static BaseService[] getFrames() {
    return frames;
  }

  /**
   * Returns its argument unchanged; callers use it in a throw so the original
   * IllegalArgumentException propagates as is.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Returns the string for an index derived from id and seed, decoding it on the first request and
   * serving the cached copy after that.
   */
  private static String decryptString(int id, int keyBits, int seed) {
    // The mask keeps 16 bits, so the index ranges from 0 to 65535 and must still be checked
    // against the seven-entry table.
    int index = (id ^ seed ^ 0xfffff9f7) & 0xffff;
    if (index >= encryptedStrings.length || encryptedStrings[index] == null) return ""; // entry left out of this copy
    // Decoding happens once per index; later calls return the cached interned string.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the first stored character selects a subtraction value from a fixed
      // 256-entry table.
      switch (chars[0] & 0xff) {
        case 0: shift = 203; break;
        case 1: shift = 32; break;
        case 2: shift = 216; break;
        case 3: shift = 39; break;
        case 4: shift = 16; break;
        case 5: shift = 173; break;
        case 6: shift = 236; break;
        case 7: shift = 8; break;
        case 8: shift = 83; break;
        case 9: shift = 243; break;
        case 10: shift = 250; break;
        case 11: shift = 147; break;
        case 12: shift = 107; break;
        case 13: shift = 50; break;
        case 14: shift = 19; break;
        case 15: shift = 225; break;
        case 16: shift = 119; break;
        case 17: shift = 118; break;
        case 18: shift = 223; break;
        case 19: shift = 134; break;
        case 20: shift = 138; break;
        case 21: shift = 52; break;
        case 22: shift = 179; break;
        case 23: shift = 227; break;
        case 24: shift = 164; break;
        case 25: shift = 235; break;
        case 26: shift = 200; break;
        case 27: shift = 74; break;
        case 28: shift = 71; break;
        case 29: shift = 25; break;
        case 30: shift = 155; break;
        case 31: shift = 79; break;
        case 32: shift = 47; break;
        case 33: shift = 204; break;
        case 34: shift = 91; break;
        case 35: shift = 158; break;
        case 36: shift = 121; break;
        case 37: shift = 109; break;
        case 38: shift = 57; break;
        case 39: shift = 141; break;
        case 40: shift = 139; break;
        case 41: shift = 245; break;
        case 42: shift = 192; break;
        case 43: shift = 46; break;
        case 44: shift = 98; break;
        case 45: shift = 35; break;
        case 46: shift = 62; break;
        case 47: shift = 194; break;
        case 48: shift = 69; break;
        case 49: shift = 114; break;
        case 50: shift = 145; break;
        case 51: shift = 183; break;
        case 52: shift = 33; break;
        case 53: shift = 0; break;
        case 54: shift = 214; break;
        case 55: shift = 215; break;
        case 56: shift = 202; break;
        case 57: shift = 48; break;
        case 58: shift = 51; break;
        case 59: shift = 111; break;
        case 60: shift = 42; break;
        case 61: shift = 127; break;
        case 62: shift = 115; break;
        case 63: shift = 209; break;
        case 64: shift = 20; break;
        case 65: shift = 152; break;
        case 66: shift = 199; break;
        case 67: shift = 99; break;
        case 68: shift = 63; break;
        case 69: shift = 234; break;
        case 70: shift = 1; break;
        case 71: shift = 49; break;
        case 72: shift = 161; break;
        case 73: shift = 170; break;
        case 74: shift = 36; break;
        case 75: shift = 218; break;
        case 76: shift = 100; break;
        case 77: shift = 75; break;
        case 78: shift = 169; break;
        case 79: shift = 120; break;
        case 80: shift = 24; break;
        case 81: shift = 97; break;
        case 82: shift = 153; break;
        case 83: shift = 78; break;
        case 84: shift = 101; break;
        case 85: shift = 143; break;
        case 86: shift = 122; break;
        case 87: shift = 110; break;
        case 88: shift = 92; break;
        case 89: shift = 171; break;
        case 90: shift = 248; break;
        case 91: shift = 124; break;
        case 92: shift = 166; break;
        case 93: shift = 191; break;
        case 94: shift = 154; break;
        case 95: shift = 40; break;
        case 96: shift = 229; break;
        case 97: shift = 6; break;
        case 98: shift = 196; break;
        case 99: shift = 181; break;
        case 100: shift = 186; break;
        case 101: shift = 26; break;
        case 102: shift = 11; break;
        case 103: shift = 129; break;
        case 104: shift = 68; break;
        case 105: shift = 178; break;
        case 106: shift = 174; break;
        case 107: shift = 112; break;
        case 108: shift = 70; break;
        case 109: shift = 162; break;
        case 110: shift = 7; break;
        case 111: shift = 233; break;
        case 112: shift = 9; break;
        case 113: shift = 13; break;
        case 114: shift = 123; break;
        case 115: shift = 253; break;
        case 116: shift = 244; break;
        case 117: shift = 106; break;
        case 118: shift = 150; break;
        case 119: shift = 80; break;
        case 120: shift = 213; break;
        case 121: shift = 66; break;
        case 122: shift = 93; break;
        case 123: shift = 10; break;
        case 124: shift = 82; break;
        case 125: shift = 126; break;
        case 126: shift = 167; break;
        case 127: shift = 17; break;
        case 128: shift = 21; break;
        case 129: shift = 135; break;
        case 130: shift = 108; break;
        case 131: shift = 96; break;
        case 132: shift = 177; break;
        case 133: shift = 103; break;
        case 134: shift = 197; break;
        case 135: shift = 27; break;
        case 136: shift = 205; break;
        case 137: shift = 222; break;
        case 138: shift = 77; break;
        case 139: shift = 198; break;
        case 140: shift = 140; break;
        case 141: shift = 252; break;
        case 142: shift = 255; break;
        case 143: shift = 23; break;
        case 144: shift = 175; break;
        case 145: shift = 84; break;
        case 146: shift = 159; break;
        case 147: shift = 249; break;
        case 148: shift = 86; break;
        case 149: shift = 113; break;
        case 150: shift = 15; break;
        case 151: shift = 251; break;
        case 152: shift = 188; break;
        case 153: shift = 201; break;
        case 154: shift = 117; break;
        case 155: shift = 237; break;
        case 156: shift = 41; break;
        case 157: shift = 195; break;
        case 158: shift = 247; break;
        case 159: shift = 55; break;
        case 160: shift = 58; break;
        case 161: shift = 53; break;
        case 162: shift = 208; break;
        case 163: shift = 133; break;
        case 164: shift = 144; break;
        case 165: shift = 206; break;
        case 166: shift = 95; break;
        case 167: shift = 221; break;
        case 168: shift = 168; break;
        case 169: shift = 64; break;
        case 170: shift = 240; break;
        case 171: shift = 239; break;
        case 172: shift = 28; break;
        case 173: shift = 18; break;
        case 174: shift = 163; break;
        case 175: shift = 60; break;
        case 176: shift = 54; break;
        case 177: shift = 246; break;
        case 178: shift = 241; break;
        case 179: shift = 90; break;
        case 180: shift = 5; break;
        case 181: shift = 212; break;
        case 182: shift = 81; break;
        case 183: shift = 3; break;
        case 184: shift = 231; break;
        case 185: shift = 224; break;
        case 186: shift = 228; break;
        case 187: shift = 217; break;
        case 188: shift = 182; break;
        case 189: shift = 72; break;
        case 190: shift = 38; break;
        case 191: shift = 34; break;
        case 192: shift = 232; break;
        case 193: shift = 22; break;
        case 194: shift = 31; break;
        case 195: shift = 61; break;
        case 196: shift = 219; break;
        case 197: shift = 142; break;
        case 198: shift = 132; break;
        case 199: shift = 148; break;
        case 200: shift = 12; break;
        case 201: shift = 104; break;
        case 202: shift = 89; break;
        case 203: shift = 165; break;
        case 204: shift = 151; break;
        case 205: shift = 125; break;
        case 206: shift = 87; break;
        case 207: shift = 37; break;
        case 208: shift = 45; break;
        case 209: shift = 226; break;
        case 210: shift = 207; break;
        case 211: shift = 184; break;
        case 212: shift = 14; break;
        case 213: shift = 187; break;
        case 214: shift = 128; break;
        case 215: shift = 76; break;
        case 216: shift = 149; break;
        case 217: shift = 29; break;
        case 218: shift = 88; break;
        case 219: shift = 4; break;
        case 220: shift = 230; break;
        case 221: shift = 220; break;
        case 222: shift = 137; break;
        case 223: shift = 65; break;
        case 224: shift = 130; break;
        case 225: shift = 193; break;
        case 226: shift = 189; break;
        case 227: shift = 43; break;
        case 228: shift = 30; break;
        case 229: shift = 44; break;
        case 230: shift = 116; break;
        case 231: shift = 94; break;
        case 232: shift = 105; break;
        case 233: shift = 185; break;
        case 234: shift = 67; break;
        case 235: shift = 56; break;
        case 236: shift = 238; break;
        case 237: shift = 102; break;
        case 238: shift = 176; break;
        case 239: shift = 160; break;
        case 240: shift = 73; break;
        case 241: shift = 136; break;
        case 242: shift = 190; break;
        case 243: shift = 85; break;
        case 244: shift = 172; break;
        case 245: shift = 2; break;
        case 246: shift = 59; break;
        case 247: shift = 157; break;
        case 248: shift = 211; break;
        case 249: shift = 146; break;
        case 250: shift = 180; break;
        case 251: shift = 254; break;
        case 252: shift = 156; break;
        case 253: shift = 210; break;
        case 254: shift = 242; break;
        default: shift = 131; break;
      }
      // keyBits and seed together give two 8-bit starting keys: the low byte for even positions
      // and the next byte for odd positions.
      int mixed = keyBits ^ seed;
      // Subtraction wraps modulo 256; for example, a low byte of 10 with a table value of 203
      // gives -193, which becomes 63.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each key advances only on its own
      // positions.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // Rotates the 8-bit key right by 3, for example 0x01 becomes 0x20, then mixes in the
          // just-decoded character, so every output depends on all earlier characters at the same
          // parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned so the cached string is shared with equal string constants.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * The cast to T is unchecked and erased, so the compiler sees no checked exception while the
   * original Throwable is thrown unchanged; the RuntimeException return type exists only so
   * callers can write throw sneakyThrow(...) and satisfy flow analysis.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Always throws; no value is ever returned.
    throw (T) thrown;
  }
}
