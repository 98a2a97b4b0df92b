/*
 * Implements RemoteProxy by routing nearly every operation through ReflectionHelper, which takes a
 * fixed constant plus a key derived from the caller's key to supply field values, argument arrays
 * and methods that are then invoked. Reflective wrappers are unwrapped so the target's own
 * exception propagates, and sneakyThrow rethrows any throwable unchecked. initialize runs a
 * preparatory call on this instance, resolves a name from a ConfigEntry, registers through a
 * field-held registrar, stores the Registration inside a new AccountConnection, subscribes two of
 * its parts and then starts it. startSession does a similar registration on the application
 * executor, waits with a 1000 ms limit, then builds, subscribes, initializes, starts and stores a
 * RemoteSession on the Swing event thread. A small static string table, decoded on first use and
 * cached, supplies the text of the IllegalStateException built by throwError.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.reflect.AsyncResult;
import com.intellij.ide.reflect.AuthRequest;
import com.intellij.ide.reflect.JbaAccountManager;
import com.intellij.ide.reflect.Registration;
import com.intellij.ide.consent.Descriptor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.ConfigEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each public operation passes the caller's key, either unchanged, XORed with a per-method
 * constant, or rebuilt from a long and a byte, to ReflectionHelper for every field read, argument
 * array and method it uses. Changing one of these constants or the key arithmetic therefore
 * changes the input to every lookup in that method.
 */
public final class ProxyClient implements RemoteProxy {
  /**
   * Final ArrayList of Listener values created with the object; package-private access lets other
   * classes in the package reach it without a getter.
   */
  final Collection<Listener> listeners = new ArrayList<>();
  /**
   * Final ArrayList of Handler values; refreshHandlers walks a Collection field of Handler values
   * and updates each one in order.
   */
  final Collection<Handler> handlers = new ArrayList<>();
  /**
   * Supplied by the constructor and never reassigned.
   */
  private final JbaAccountManager accountManager;
  /**
   * The only non-final instance field; it stays null until something assigns it, and
   * disposeConnection returns early when the Connection-typed value it reads is null and no
   * control flags are present.
   */
  private Connection connection;
  private final AuthRequest authRequest;
  /**
   * Raw table entries filled by the static initializer and indexed by decodeString; an entry may
   * be null, and decodeString then answers with an empty string.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of the same length as encodedStrings; decodeString fills a slot on its first request and
   * returns the cached value on every later one.
   */
  private static final String[] decodedStrings;

  // Decodes the encoded string table; decoded entries are cached lazily by decodeString
  static {
    // The table has room for exactly four entries and count indexes the next free slot, so data
    // holding more than four chunks would end in ArrayIndexOutOfBoundsException.
    String[] decoded = new String[4];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // chunkLength is a char used as a number: the first chunk's length is the code of '*', 42, and
    // each later length is read from the data at the position just after the previous chunk.
    char chunkLength = '*';
    // Starting at -1 lets the increment at the top of each outer pass move to index 0 for the
    // first chunk, and step over the length char for later chunks.
    int offset = -1;
    outer: while (true) {
      // Key 74 applies to chunks of the first data segment; once the second segment begins, the
      // statements after the switch set the key to 44 for its chunks.
      int key = 74;
      offset++;
      if (data.isEmpty()) { encodedStrings = decoded; decodedStrings = new String[4]; break; } // the encoded data is left out of this copy
      String chunk = data.substring(offset, offset + chunkLength);
      // A stage of -1 sends each finished chunk of the first segment to the default branch; it
      // becomes 0 when the second segment begins, selecting case 0 from then on.
      int stage = -1;
      while (true) {
        int mode = stage;
        char[] chars = chunk.toCharArray();
        int chunkSize = chars.length;
        int index = 0;
        int limit = chunkSize;
        char[] buffer = chars;
        int salt = key;
        int state;
        // A one-char chunk goes straight to the XOR step; a longer chunk starts at the end check,
        // which finds index below limit and so falls through to the XOR step as well.
        if (chunkSize <= 1) {
          state = 0;
        } else {
          state = 1;
        }
        while (true) {
          if (state != 0) {
            // Reached once every char of the chunk has been XORed exactly once; the buffer then
            // becomes an interned string stored at decoded[count].
            if (limit <= index) {
              String value = new String(buffer).intern();
              switch (mode) {
                case 0:
                  decoded[count++] = value;
                  // In the second segment, when data remains, the char at the new offset is the
                  // next chunk's length; the statements after the switch step over it, take the
                  // chunk and restart the inner loop with stage 0.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  // The second segment is exhausted: the table is published with a fresh cache of
                  // the same length and all loops end.
                  encodedStrings = decoded;
                  decodedStrings = new String[4];
                  break outer;
                default:
                  decoded[count++] = value;
                  // In the first segment, when data remains, the next length is read here and the
                  // outer loop restarts, resetting the key to 74 and stepping over the length
                  // char.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  // The first segment is exhausted: switch to the second segment, whose first
                  // chunk length is the code of the escape char, 27, with offset reset to -1 for
                  // the same increment-then-read pattern.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u001b';
                  offset = -1;
                  break;
              }
              key = 44;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            state = 0;
            continue;
          }
          int currentSalt = salt;
          char[] target = buffer;
          int position = index;
          while (true) {
            char current = target[position];
            int mask;
            // The mask cycles with period seven over char positions within a chunk, and each char
            // is XORed with salt ^ mask; for example position 9 gives 9 % 7 = 2 and so mask 19.
            switch (index % 7) {
              case 0:
                mask = 104;
                break;
              case 1:
                mask = 1;
                break;
              case 2:
                mask = 19;
                break;
              case 3:
                mask = 91;
                break;
              case 4:
                mask = 11;
                break;
              case 5:
                mask = 49;
                break;
              default:
                mask = 98;
                break;
            }
            // XOR is its own inverse, so applying the same salt and mask a second time would
            // restore the stored char.
            target[position] = (char) (current ^ (currentSalt ^ mask));
            index++;
            // salt holds key, which is 74 or 44 and so never zero, so after each char control
            // returns to the end check.
            if (salt != 0) {
              state = 1;
              break;
            }
            currentSalt = salt;
            target = buffer;
            position = salt;
          }
        }
      }
    }
  }

  /**
   * Stores the two collaborators and does no other work; connections and sessions come only from
   * later initialize or startSession calls.
   */
  public ProxyClient(JbaAccountManager accountManager, AuthRequest authRequest) {
    this.accountManager = accountManager;
    this.authRequest = authRequest;
  }

  /**
   * Reads a target object from a field, invokes a method on it with arguments built from a derived
   * key, and returns the CompletableFuture it gives back; the result is not awaited or altered
   * here.
   */
  @Override
  @NotNull
  public CompletableFuture invokeAsync(long key, byte keyByte) {
    try {
      // Rebuilds a 64-bit key from a 56-bit part and a low byte: key 0x12 with keyByte (byte) 0x9A
      // gives 0x1200 | 0x9A = 0x129A, because shifting left then unsigned right by 56 keeps only
      // the byte's low eight bits, so a negative byte never sign-extends into the upper bits.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long callKey = fullKey ^ 0x2f798fd197adL;
      try {
        Object target = ReflectionHelper.field(692713134263647208L, fullKey).get(this);
        Object[] callArgs = ReflectionHelper.args(callKey);
        Method callMethod = ReflectionHelper.method(686529382577836735L, fullKey);
        CompletableFuture future;
        try {
          // Unwrapping means the caller sees the exception thrown by the target method itself
          // rather than the reflective InvocationTargetException around it.
          future = (CompletableFuture) callMethod.invoke(target, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The null check runs only for a non-negative key; it invokes a method with no receiver
        // and the argument 0, while the matching step in getDescriptor passes 1.
        if (key >= 0L && future == null) {
          Object[] errorArgs = ReflectionHelper.args(0);
          Method errorMethod = ReflectionHelper.method(691932720524650471L, fullKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      // Every other throwable, checked ones included, leaves through sneakyThrow without being
      // wrapped in a new exception.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Replaces this client's connection: a preparatory call runs first, then a name is resolved from
   * the entry, a Registration is obtained, wrapped in an AccountConnection that is stored on this
   * object, two of its parts are subscribed and the connection is started, in that order.
   */
  @Override
  public void initialize(ConfigEntry entry, long key) {
    try {
      // Each step gets its own key by XORing the caller's key with a distinct constant; the name
      // key is then split into a high part and a low byte, the inverse of the key << 8 | byte
      // form, so 0x129A splits into 0x12 and (byte) 0x9A.
      long disposeKey = key ^ 0x7e426137855L;
      long nameKey = key ^ 0x1861860fc4c4L;
      long nameKeyHigh = nameKey >>> 8;
      int nameKeyLow = (int) (nameKey << 56 >>> 56);
      long registrationKey = key ^ 0x162c7fb6bd03L;
      long startKey = key ^ 0x2209e46c0117L;
      // The control flags are read once; whether they are null decides below whether a null entry
      // short-circuits the name lookup.
      int[] flags = AccessLevel.controlFlags();
      Object[] disposeArgs = ReflectionHelper.args(disposeKey);
      Method disposeMethod = ReflectionHelper.method(7974915109513041215L, key);
      int[] currentFlags;
      try {
        // This call on the instance finishes before any name lookup or registration, so whatever
        // it changes on this object is in place before the new connection is built.
        disposeMethod.invoke(this, disposeArgs);
        currentFlags = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name;
      // Three outcomes: a negative key goes straight to the name call on the entry; null flags
      // with a null entry give a null name without any call; otherwise the name comes from a
      // method invoked on the entry with the split key.
      resolved: {
        Object value;
        lookup: {
          try {
            value = entry;
            if (key < 0L) {
              break lookup;
            }
            if (currentFlags == null) {
              if (value == null) {
                name = null;
                break resolved;
              }
              value = entry;
            }
          } catch (IllegalStateException e) {
            throw passThrough(e);
          }
          Object[] nameArgs = ReflectionHelper.args(nameKeyHigh, (byte) nameKeyLow);
          Method nameMethod = ReflectionHelper.method(7973728077631762877L, key);
          Object receiver = value;
          try {
            value = nameMethod.invoke(receiver, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The cast after the block means the resolved name method must return a String or null, or
        // a ClassCastException leaves through sneakyThrow.
        name = (String) value;
      }
      // The name may be null here and is passed unchanged as the first registration argument.
      String sessionName = name;
      Object registrar = ReflectionHelper.field(7975146789423176920L, key).get(this);
      Object registrarArgument = ReflectionHelper.field(7975240596194272319L, key).get(this);
      Object[] noArgs = ReflectionHelper.emptyArgs();
      Method factoryMethod = ReflectionHelper.method(7975060903787654339L, key);
      Object created;
      try {
        // A static factory taking no arguments supplies the last registration argument, so a new
        // value is made on each initialize.
        created = factoryMethod.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registerArgs = ReflectionHelper.args(sessionName, registrationKey, registrarArgument, created);
      Method registerMethod = ReflectionHelper.method(7973776418197032418L, key);
      Registration registration;
      try {
        registration = (Registration) registerMethod.invoke(registrar, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The connection receives this instance and the registration; once stored, each later step
      // reads the field again instead of using this local, so all of them act on whatever the
      // field holds at that moment.
      AccountConnection accountConnection = new AccountConnection(this, registration);
      ReflectionHelper.field(7973900444160828378L, key).set(this, accountConnection);
      Object firstConnection = ReflectionHelper.field(7973900444160828378L, key).get(this);
      // The first part of the stored connection is subscribed with a value read from a field of
      // this object; the second subscription below resolves the same method constant, applied to a
      // different part with a different field's value.
      Object firstPart = ReflectionHelper.field(7973631880292160762L, key).get(firstConnection);
      Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(7974752452172168044L,
          key).get(this));
      Method firstSubscribeMethod = ReflectionHelper.method(7973920208393851003L, key);
      try {
        firstSubscribeMethod.invoke(firstPart, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondConnection = ReflectionHelper.field(7973900444160828378L, key).get(this);
      Object secondPart = ReflectionHelper.field(7974718359987116936L, key).get(secondConnection);
      Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(7975832638511018875L,
          key).get(this));
      Method secondSubscribeMethod = ReflectionHelper.method(7973920208393851003L, key);
      try {
        secondSubscribeMethod.invoke(secondPart, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object startedConnection = ReflectionHelper.field(7973900444160828378L, key).get(this);
      Object[] startArgs = ReflectionHelper.args(startKey);
      // Start comes after both subscriptions; moving it earlier would invoke start on a connection
      // whose parts have not yet received their subscriptions.
      Method startMethod = ReflectionHelper.method(7974005184545629956L, key);
      try {
        startMethod.invoke(startedConnection, startArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs a preparatory call on this instance synchronously, then returns once a task has been
   * handed to the application executor; registration, waiting and session creation happen later on
   * other threads, so the new session may not exist yet when this method returns.
   */
  @Override
  public void startSession(boolean enabled, @Nullable long key, @Nullable String text) {
    try {
      Object[] disposeArgs = ReflectionHelper.args(key ^ 0x2c8facbedd33L);
      Method disposeMethod = ReflectionHelper.method(-3761987411722751911L, key);
      try {
        disposeMethod.invoke(this, disposeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The task uses a fixed key instead of the caller's key, so none of its lookups depend on
      // the key passed to startSession.
      Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
        try {
          long taskKey = 134459762041946L;
          long registrationKey = taskKey ^ 0x1ea7bd7a9401L;
          Object registrar = ReflectionHelper.field(7282664390631249764L, taskKey).get(this);
          Object registrarArgument = ReflectionHelper.field(7282864292749324163L, taskKey).get(this);
          Object[] noArgs = ReflectionHelper.emptyArgs();
          Method factoryMethod = ReflectionHelper.method(7282684324456064895L, taskKey);
          Object created;
          try {
            created = factoryMethod.invoke(null, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The name argument is null here, whereas initialize passes a name resolved from its
          // ConfigEntry.
          Object[] registerArgs = ReflectionHelper.args(null, registrationKey, registrarArgument, created);
          Method registerMethod = ReflectionHelper.method(7282770673275828877L, taskKey);
          Registration registration;
          try {
            registration = (Registration) registerMethod.invoke(registrar, registerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The arguments give a 1000 ms limit in TimeUnit.MILLISECONDS; this call runs on the
          // executor thread, so any blocking it does stays off both the caller's thread and the
          // Swing thread.
          Object[] waitArgs = ReflectionHelper.args(1000L, TimeUnit.MILLISECONDS);
          Method waitMethod = ReflectionHelper.method(7282486145818545565L, taskKey);
          Object waited;
          try {
            waited = waitMethod.invoke(registration, waitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          AsyncResult result = (AsyncResult) waited;
          // Session setup moves to the Swing event thread through invokeLater, so it runs after
          // events already queued and never on the executor thread.
          SwingUtilities.invokeLater(() -> {
            try {
              // Another fixed key, independent of both the caller's key and the task's key; the
              // session key, the init key and the split start key are all derived from it by XOR.
              long uiKey = 14349700234287L;
              long sessionKey = uiKey ^ 0x3447dff725f0L;
              long initKey = uiKey ^ 0x423102292deL;
              long startKey = uiKey ^ 0x35595dd9979cL;
              long startKeyHigh = startKey >>> 8;
              int startKeyLow = (int) (startKey << 56 >>> 56);
              // The session is built from this client, the awaited result, and the caller's
              // enabled flag and text, which the lambdas capture from the original call.
              RemoteSession session = new RemoteSession(this, result, enabled, text, sessionKey);
              Object firstPart = ReflectionHelper.field(-188832497662572749L, uiKey).get(session);
              Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(-187702918706943835L,
                  uiKey).get(this));
              Method firstSubscribeMethod = ReflectionHelper.method(-189107185013144654L, uiKey);
              try {
                firstSubscribeMethod.invoke(firstPart, firstArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object secondPart = ReflectionHelper.field(-188374713274218431L, uiKey).get(session);
              Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(-187181219985432398L,
                  uiKey).get(this));
              Method secondSubscribeMethod = ReflectionHelper.method(-189107185013144654L, uiKey);
              try {
                secondSubscribeMethod.invoke(secondPart, secondArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Initialization precedes start on the same session, and both run only after the two
              // subscriptions have been made.
              Object[] initArgs = ReflectionHelper.args(initKey);
              Method initMethod = ReflectionHelper.method(-180312875676177580L, uiKey);
              try {
                initMethod.invoke(session, initArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] startArgs = ReflectionHelper.args(startKeyHigh, (byte) startKeyLow);
              Method startMethod = ReflectionHelper.method(-180216520081807963L, uiKey);
              try {
                startMethod.invoke(session, startArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The session is stored only after start returns; if any earlier step throws, the
              // field keeps its previous value.
              ReflectionHelper.field(-188629886237691885L, uiKey).set(this, session);
            } catch (Throwable thrown) {
              // Exceptions thrown here surface on the Swing event thread and never reach
              // startSession's caller.
              throw sneakyThrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The Runnable is the single argument to a method resolved on the executor service;
      // submission happens only if the preparatory call succeeded.
      Method submitMethod = ReflectionHelper.method(-3762072110483437200L, key);
      try {
        submitMethod.invoke(appExecutorService, taskArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a Connection-typed field and, depending on the control flags and the key, removes two
   * subscriptions from its parts, queries it for a boolean, then makes a final call on it. With
   * flags present, only a non-positive key stops the final call; without flags, a null field, a
   * non-positive key or a true query result each end the method early.
   */
  private void disposeConnection(long key) {
    try {
      long checkKey = key ^ 0x1d6103922bf8L;
      long closeKey = key ^ 0x7187357f7a9eL;
      int[] flags = AccessLevel.controlFlags();
      Connection current;
      detached: {
        try {
          current = (Connection) ReflectionHelper.field(1656757112985508751L, key).get(this);
          // With flags present the unsubscribe steps are skipped and the value read first is kept
          // for the final call.
          if (flags != null) {
            break detached;
          }
          // No connection and no flags means there is nothing to undo.
          if (current == null) {
            return;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        try {
          // Both parts are unsubscribed with the same resolved method, each paired with the value
          // read from its own field of this object.
          Object firstConnection = ReflectionHelper.field(1656757112985508751L, key).get(this);
          Object firstPart = ReflectionHelper.field(1656480335998233775L, key).get(firstConnection);
          Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(1655359828303201081L,
              key).get(this));
          Method firstUnsubscribeMethod = ReflectionHelper.method(1656377401943435606L, key);
          try {
            firstUnsubscribeMethod.invoke(firstPart, firstArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondConnection = ReflectionHelper.field(1656757112985508751L, key).get(this);
          Object secondPart = ReflectionHelper.field(1657012386818827229L, key).get(secondConnection);
          Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(1655880328729398062L,
              key).get(this));
          Method secondUnsubscribeMethod = ReflectionHelper.method(1656377401943435606L, key);
          try {
            secondUnsubscribeMethod.invoke(secondPart, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Read again after the unsubscribe calls so the later steps use the field's current
          // value.
          current = (Connection) ReflectionHelper.field(1656757112985508751L, key).get(this);
          break detached;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      checked: {
        try {
          // A non-positive key ends the method here in both flag cases, before the query and the
          // final call.
          if (key <= 0L) {
            return;
          }
          if (flags != null) {
            break checked;
          }
          Object[] checkArgs = ReflectionHelper.args(checkKey);
          Method checkMethod = ReflectionHelper.method(1656436034461876327L, key);
          Connection receiver = current;
          boolean closed;
          try {
            // The Boolean result is unboxed, so a null return would throw NullPointerException; a
            // true answer ends the method without the final call.
            closed = (Boolean) checkMethod.invoke(receiver, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (closed) {
            return;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        try {
          current = (Connection) ReflectionHelper.field(1656757112985508751L, key).get(this);
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      // The final call receives the current connection and a key derived from the caller's key.
      Object[] closeArgs = ReflectionHelper.args(closeKey);
      Method closeMethod = ReflectionHelper.method(1649225717290534918L, key);
      Connection receiver = current;
      try {
        closeMethod.invoke(receiver, closeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * First invokes a method on an object read from a field, then walks a Collection field of
   * Handler values; for each handler it computes a value with a method on this instance and passes
   * it to a method on that handler.
   */
  @Override
  public void refreshHandlers(long key) {
    try {
      long refreshKey = key ^ 0x6bf89419cd6fL;
      Object target = ReflectionHelper.field(5886325261367468997L, key).get(this);
      Object[] refreshArgs = ReflectionHelper.args(refreshKey);
      Method refreshMethod = ReflectionHelper.method(5888037120632497945L, key);
      try {
        refreshMethod.invoke(target, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) ReflectionHelper.field(5886494404230284401L, key).get(this))
          .forEach((Consumer<Handler>) handler -> {
        try {
          // This fixed key is shared by every handler, and because the value is computed inside
          // the loop body, each handler receives a freshly computed value rather than one shared
          // result.
          long handlerKey = 84489829522705L;
          Object[] stateArgs = ReflectionHelper.args(handlerKey ^ 0x7171ef7890eL);
          Method stateMethod = ReflectionHelper.method(-7187633428368940757L, handlerKey);
          Object state;
          try {
            state = stateMethod.invoke(this, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] updateArgs = ReflectionHelper.args(state);
          Method updateMethod = ReflectionHelper.method(-7187283785458906391L, handlerKey);
          try {
            updateMethod.invoke(handler, updateArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets an object from a method on this instance, asks it for a String, and returns one of two
   * static AccessLevel fields: the first when that string is null, the second otherwise.
   */
  @Override
  public AccessLevel resolveAccessLevel(long key) {
    try {
      long sessionKey = key ^ 0x7b2bd5ff971bL;
      try {
        Object[] sessionArgs = ReflectionHelper.args(sessionKey);
        Method sessionMethod = ReflectionHelper.method(1536735996534561643L, key);
        Object session;
        try {
          session = sessionMethod.invoke(this, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArgs = ReflectionHelper.emptyArgs();
        Method nameMethod = ReflectionHelper.method(1536849373330696866L, key);
        String name;
        try {
          name = (String) nameMethod.invoke(session, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (name == null) {
          // Reading with a null receiver works only for static fields, so both AccessLevel values
          // come from static fields.
          return (AccessLevel) ReflectionHelper.field(1536393396033064830L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      return (AccessLevel) ReflectionHelper.field(1536301895102703112L, key).get(null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a target from a field, asks it for a Descriptor with a derived key, and returns it; for
   * a non-negative key a null result first triggers a no-receiver call with the argument 1.
   */
  @Override
  @NotNull
  public Descriptor getDescriptor(long key) {
    try {
      long descriptorKey = key ^ 0x24f14430effcL;
      try {
        Object target = ReflectionHelper.field(-9056894926148423622L, key).get(this);
        Object[] descriptorArgs = ReflectionHelper.args(descriptorKey);
        Method descriptorMethod = ReflectionHelper.method(-9058959321994727139L, key);
        Descriptor descriptor;
        try {
          descriptor = (Descriptor) descriptorMethod.invoke(target, descriptorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && descriptor == null) {
          Object[] errorArgs = ReflectionHelper.args(1);
          Method errorMethod = ReflectionHelper.method(-9058905143784903627L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return descriptor;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds through a one-argument method on a field's object and uses the caller's key unchanged,
   * whereas removeListener first combines its key with a byte.
   */
  @Override
  public void addListener(Listener listener, long key) {
    try {
      Object target = ReflectionHelper.field(3559213021091933360L, key).get(this);
      Object[] listenerArgs = ReflectionHelper.args(listener);
      Method addMethod = ReflectionHelper.method(3559130317820385686L, key);
      try {
        addMethod.invoke(target, listenerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The listener comes first here, the key and byte after it, unlike addListener, which takes only
   * a plain key.
   */
  @Override
  public void removeListener(Listener listener, long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      Object target = ReflectionHelper.field(4431239928788557994L, fullKey).get(this);
      Object[] listenerArgs = ReflectionHelper.args(listener);
      Method removeMethod = ReflectionHelper.method(4424398169411345536L, fullKey);
      try {
        removeMethod.invoke(target, listenerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The parameter order is key, handler, byte; removeHandler takes key, byte, handler, so calls to
   * the two must not be copied across unchanged.
   */
  @Override
  public void addHandler(long key, Handler handler, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      Object target = ReflectionHelper.field(-7417397803882492720L, fullKey).get(this);
      Object[] handlerArgs = ReflectionHelper.args(handler);
      Method addMethod = ReflectionHelper.method(-7416427842826833439L, fullKey);
      try {
        addMethod.invoke(target, handlerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Combines key and byte exactly as addHandler does before looking up the field and the
   * one-argument method.
   */
  @Override
  public void removeHandler(long key, byte keyByte, Handler handler) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      Object target = ReflectionHelper.field(3556773014536643740L, fullKey).get(this);
      Object[] handlerArgs = ReflectionHelper.args(handler);
      Method removeMethod = ReflectionHelper.method(3550977425669607585L, fullKey);
      try {
        removeMethod.invoke(target, handlerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message with String.format from a decoded format string and two decoded arguments,
   * then throws it as an IllegalStateException; the method never returns normally.
   */
  private static void throwError(int kind) {
    long key = 47067756886768L;
    int[] flags = AccessLevel.controlFlags();
    String format;
    Object[] formatArgs;
    try {
      // Each decodeString call passes an index part and a mask part written as int sums, where the
      // (char) cast makes the negative literal an unsigned 16-bit value before the addition, plus
      // the same key truncated to int.
      format = decodeString(789696750 + (char) -22476, -789696750 - 19166, (int) key);
      formatArgs = new Object[2];
      formatArgs[0] = decodeString(789696750 + (char) -22475, -789696750 - 32460, (int) key);
      // With control flags present, the second argument stays null.
      if (flags == null) {
        // A kind of 1 picks one decoded second argument; every other kind, 0 included, picks the
        // other.
        switch (kind) {
          case 1:
            formatArgs[1] = decodeString(789696750 + (char) -22477, -789696750 - 23338, (int) key);
            break;
          default:
            formatArgs[1] = decodeString(789696750 + (char) -22478, 789696750 + (char) -30780, (int) key);
            break;
        }
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalStateException(message);
  }

  // Returns the given exception unchanged so that it can be rethrown
  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Lazily decodes and caches an entry of the string table
  private static String decodeString(int indexPart, int maskPart, int key) {
    // Only the low 16 bits of indexPart ^ key ^ 0xffff83d2 are kept, so any int inputs map into 0
    // to 65535; a slot beyond the table or without an entry yields an empty string instead of
    // failing.
    int index = (indexPart ^ key ^ 0xffff83d2) & 0xffff;
    if (index >= encodedStrings.length || encodedStrings[index] == null) return ""; // entry left out of this copy
    // Decoding happens at most once per slot; later calls return the cached result directly.
    if (ProxyClient.decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first char selects the shift from a fixed table whose cases run from 0
      // to 254, with the default branch taking 255, so every byte value has an entry.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 169;
          break;
        case 1:
          shift = 163;
          break;
        case 2:
          shift = 95;
          break;
        case 3:
          shift = 135;
          break;
        case 4:
          shift = 219;
          break;
        case 5:
          shift = 83;
          break;
        case 6:
          shift = 11;
          break;
        case 7:
          shift = 9;
          break;
        case 8:
          shift = 151;
          break;
        case 9:
          shift = 105;
          break;
        case 10:
          shift = 170;
          break;
        case 11:
          shift = 186;
          break;
        case 12:
          shift = 184;
          break;
        case 13:
          shift = 43;
          break;
        case 14:
          shift = 217;
          break;
        case 15:
          shift = 18;
          break;
        case 16:
          shift = 231;
          break;
        case 17:
          shift = 141;
          break;
        case 18:
          shift = 181;
          break;
        case 19:
          shift = 198;
          break;
        case 20:
          shift = 74;
          break;
        case 21:
          shift = 225;
          break;
        case 22:
          shift = 239;
          break;
        case 23:
          shift = 104;
          break;
        case 24:
          shift = 152;
          break;
        case 25:
          shift = 203;
          break;
        case 26:
          shift = 119;
          break;
        case 27:
          shift = 1;
          break;
        case 28:
          shift = 164;
          break;
        case 29:
          shift = 226;
          break;
        case 30:
          shift = 189;
          break;
        case 31:
          shift = 213;
          break;
        case 32:
          shift = 143;
          break;
        case 33:
          shift = 26;
          break;
        case 34:
          shift = 232;
          break;
        case 35:
          shift = 54;
          break;
        case 36:
          shift = 107;
          break;
        case 37:
          shift = 240;
          break;
        case 38:
          shift = 50;
          break;
        case 39:
          shift = 82;
          break;
        case 40:
          shift = 96;
          break;
        case 41:
          shift = 209;
          break;
        case 42:
          shift = 31;
          break;
        case 43:
          shift = 59;
          break;
        case 44:
          shift = 156;
          break;
        case 45:
          shift = 250;
          break;
        case 46:
          shift = 221;
          break;
        case 47:
          shift = 88;
          break;
        case 48:
          shift = 149;
          break;
        case 49:
          shift = 168;
          break;
        case 50:
          shift = 100;
          break;
        case 51:
          shift = 125;
          break;
        case 52:
          shift = 106;
          break;
        case 53:
          shift = 7;
          break;
        case 54:
          shift = 249;
          break;
        case 55:
          shift = 62;
          break;
        case 56:
          shift = 126;
          break;
        case 57:
          shift = 195;
          break;
        case 58:
          shift = 233;
          break;
        case 59:
          shift = 27;
          break;
        case 60:
          shift = 180;
          break;
        case 61:
          shift = 193;
          break;
        case 62:
          shift = 183;
          break;
        case 63:
          shift = 116;
          break;
        case 64:
          shift = 85;
          break;
        case 65:
          shift = 165;
          break;
        case 66:
          shift = 228;
          break;
        case 67:
          shift = 75;
          break;
        case 68:
          shift = 44;
          break;
        case 69:
          shift = 86;
          break;
        case 70:
          shift = 210;
          break;
        case 71:
          shift = 78;
          break;
        case 72:
          shift = 190;
          break;
        case 73:
          shift = 16;
          break;
        case 74:
          shift = 142;
          break;
        case 75:
          shift = 77;
          break;
        case 76:
          shift = 39;
          break;
        case 77:
          shift = 179;
          break;
        case 78:
          shift = 113;
          break;
        case 79:
          shift = 118;
          break;
        case 80:
          shift = 45;
          break;
        case 81:
          shift = 132;
          break;
        case 82:
          shift = 212;
          break;
        case 83:
          shift = 129;
          break;
        case 84:
          shift = 70;
          break;
        case 85:
          shift = 128;
          break;
        case 86:
          shift = 2;
          break;
        case 87:
          shift = 124;
          break;
        case 88:
          shift = 138;
          break;
        case 89:
          shift = 91;
          break;
        case 90:
          shift = 133;
          break;
        case 91:
          shift = 89;
          break;
        case 92:
          shift = 120;
          break;
        case 93:
          shift = 3;
          break;
        case 94:
          shift = 224;
          break;
        case 95:
          shift = 115;
          break;
        case 96:
          shift = 73;
          break;
        case 97:
          shift = 103;
          break;
        case 98:
          shift = 40;
          break;
        case 99:
          shift = 253;
          break;
        case 100:
          shift = 245;
          break;
        case 101:
          shift = 207;
          break;
        case 102:
          shift = 109;
          break;
        case 103:
          shift = 140;
          break;
        case 104:
          shift = 10;
          break;
        case 105:
          shift = 172;
          break;
        case 106:
          shift = 187;
          break;
        case 107:
          shift = 147;
          break;
        case 108:
          shift = 134;
          break;
        case 109:
          shift = 79;
          break;
        case 110:
          shift = 117;
          break;
        case 111:
          shift = 108;
          break;
        case 112:
          shift = 200;
          break;
        case 113:
          shift = 215;
          break;
        case 114:
          shift = 52;
          break;
        case 115:
          shift = 47;
          break;
        case 116:
          shift = 175;
          break;
        case 117:
          shift = 192;
          break;
        case 118:
          shift = 90;
          break;
        case 119:
          shift = 255;
          break;
        case 120:
          shift = 28;
          break;
        case 121:
          shift = 121;
          break;
        case 122:
          shift = 64;
          break;
        case 123:
          shift = 182;
          break;
        case 124:
          shift = 236;
          break;
        case 125:
          shift = 146;
          break;
        case 126:
          shift = 154;
          break;
        case 127:
          shift = 238;
          break;
        case 128:
          shift = 204;
          break;
        case 129:
          shift = 46;
          break;
        case 130:
          shift = 30;
          break;
        case 131:
          shift = 19;
          break;
        case 132:
          shift = 123;
          break;
        case 133:
          shift = 247;
          break;
        case 134:
          shift = 148;
          break;
        case 135:
          shift = 4;
          break;
        case 136:
          shift = 244;
          break;
        case 137:
          shift = 41;
          break;
        case 138:
          shift = 174;
          break;
        case 139:
          shift = 130;
          break;
        case 140:
          shift = 80;
          break;
        case 141:
          shift = 251;
          break;
        case 142:
          shift = 57;
          break;
        case 143:
          shift = 223;
          break;
        case 144:
          shift = 177;
          break;
        case 145:
          shift = 144;
          break;
        case 146:
          shift = 137;
          break;
        case 147:
          shift = 139;
          break;
        case 148:
          shift = 218;
          break;
        case 149:
          shift = 97;
          break;
        case 150:
          shift = 131;
          break;
        case 151:
          shift = 145;
          break;
        case 152:
          shift = 101;
          break;
        case 153:
          shift = 229;
          break;
        case 154:
          shift = 5;
          break;
        case 155:
          shift = 235;
          break;
        case 156:
          shift = 29;
          break;
        case 157:
          shift = 61;
          break;
        case 158:
          shift = 230;
          break;
        case 159:
          shift = 8;
          break;
        case 160:
          shift = 51;
          break;
        case 161:
          shift = 17;
          break;
        case 162:
          shift = 68;
          break;
        case 163:
          shift = 214;
          break;
        case 164:
          shift = 242;
          break;
        case 165:
          shift = 81;
          break;
        case 166:
          shift = 241;
          break;
        case 167:
          shift = 167;
          break;
        case 168:
          shift = 166;
          break;
        case 169:
          shift = 216;
          break;
        case 170:
          shift = 234;
          break;
        case 171:
          shift = 15;
          break;
        case 172:
          shift = 42;
          break;
        case 173:
          shift = 87;
          break;
        case 174:
          shift = 71;
          break;
        case 175:
          shift = 53;
          break;
        case 176:
          shift = 56;
          break;
        case 177:
          shift = 12;
          break;
        case 178:
          shift = 246;
          break;
        case 179:
          shift = 84;
          break;
        case 180:
          shift = 0;
          break;
        case 181:
          shift = 136;
          break;
        case 182:
          shift = 155;
          break;
        case 183:
          shift = 252;
          break;
        case 184:
          shift = 127;
          break;
        case 185:
          shift = 66;
          break;
        case 186:
          shift = 65;
          break;
        case 187:
          shift = 67;
          break;
        case 188:
          shift = 14;
          break;
        case 189:
          shift = 197;
          break;
        case 190:
          shift = 20;
          break;
        case 191:
          shift = 63;
          break;
        case 192:
          shift = 35;
          break;
        case 193:
          shift = 153;
          break;
        case 194:
          shift = 55;
          break;
        case 195:
          shift = 111;
          break;
        case 196:
          shift = 25;
          break;
        case 197:
          shift = 188;
          break;
        case 198:
          shift = 194;
          break;
        case 199:
          shift = 93;
          break;
        case 200:
          shift = 191;
          break;
        case 201:
          shift = 49;
          break;
        case 202:
          shift = 173;
          break;
        case 203:
          shift = 208;
          break;
        case 204:
          shift = 22;
          break;
        case 205:
          shift = 220;
          break;
        case 206:
          shift = 60;
          break;
        case 207:
          shift = 13;
          break;
        case 208:
          shift = 94;
          break;
        case 209:
          shift = 58;
          break;
        case 210:
          shift = 171;
          break;
        case 211:
          shift = 24;
          break;
        case 212:
          shift = 227;
          break;
        case 213:
          shift = 201;
          break;
        case 214:
          shift = 72;
          break;
        case 215:
          shift = 48;
          break;
        case 216:
          shift = 98;
          break;
        case 217:
          shift = 110;
          break;
        case 218:
          shift = 34;
          break;
        case 219:
          shift = 196;
          break;
        case 220:
          shift = 185;
          break;
        case 221:
          shift = 162;
          break;
        case 222:
          shift = 206;
          break;
        case 223:
          shift = 99;
          break;
        case 224:
          shift = 157;
          break;
        case 225:
          shift = 248;
          break;
        case 226:
          shift = 6;
          break;
        case 227:
          shift = 32;
          break;
        case 228:
          shift = 243;
          break;
        case 229:
          shift = 205;
          break;
        case 230:
          shift = 158;
          break;
        case 231:
          shift = 211;
          break;
        case 232:
          shift = 176;
          break;
        case 233:
          shift = 102;
          break;
        case 234:
          shift = 21;
          break;
        case 235:
          shift = 161;
          break;
        case 236:
          shift = 202;
          break;
        case 237:
          shift = 33;
          break;
        case 238:
          shift = 112;
          break;
        case 239:
          shift = 199;
          break;
        case 240:
          shift = 38;
          break;
        case 241:
          shift = 237;
          break;
        case 242:
          shift = 159;
          break;
        case 243:
          shift = 92;
          break;
        case 244:
          shift = 76;
          break;
        case 245:
          shift = 37;
          break;
        case 246:
          shift = 254;
          break;
        case 247:
          shift = 178;
          break;
        case 248:
          shift = 114;
          break;
        case 249:
          shift = 23;
          break;
        case 250:
          shift = 36;
          break;
        case 251:
          shift = 69;
          break;
        case 252:
          shift = 222;
          break;
        case 253:
          shift = 122;
          break;
        case 254:
          shift = 160;
          break;
        default:
          shift = 150;
          break;
      }
      // The mask part XORed with the key supplies two starting bytes, bits 0 to 7 for even
      // positions and bits 8 to 15 for odd ones, each reduced by the shift modulo 256; a low byte
      // of 16 with a shift of 169 gives 16 - 169 + 256 = 103.
      int mask = maskPart ^ key;
      int evenKey = (mask & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mask & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys; after each char its key is rotated
      // right by 3 within 8 bits and XORed with the char just produced, so every output depends on
      // all earlier outputs of the same parity. A key of 1 becomes (1 >>> 3 | 1 << 5) & 0xff = 32
      // before that XOR.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The result is interned and cached, so repeated calls for one slot return the same String
      // instance.
      ProxyClient.decodedStrings[index] = new String(chars).intern();
    }
    return ProxyClient.decodedStrings[index];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no check happens at run time and the original
    // throwable propagates; the RuntimeException return type is never produced, but it lets
    // callers write throw sneakyThrow(...) so the compiler treats that path as ending.
    throw (T) thrown;
  }
}
