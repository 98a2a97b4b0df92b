/*
 * Provides asynchronous operations over a set of optional components that the constructor picks by
 * type from a collection returned by componentSource. Most public methods first check an int flag
 * from Hs and, when the required component is absent, log an error and return the future that a
 * static Method builds from a new H_. Otherwise they wrap their work in a ThrowableComputable and
 * pass it to a Method invoked on this with a derived key. Every call goes through Method objects
 * from t.d, whose InvocationTargetException is unwrapped so the callee's own exception propagates.
 * Each long key is XOR-mixed with constants to derive the keys for later calls, and messages come
 * from decryptString.
 */
package com.intellij.ide.h.X;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.reflect.H;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.t;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HF {
  /**
   * Logger for the class, assigned at the end of the static initializer, after the string tables
   * are built.
   */
  private static final Logger g;
  /**
   * Application executor service, assigned in the constructor.
   */
  @NotNull private final ExecutorService H;
  /**
   * State holder passed to the constructor and kept for the life of the object.
   */
  @NotNull private final com.intellij.ide.h.g.i n;
  /**
   * Source object; the constructor invokes a Method on it to get the component collection.
   */
  @NotNull private final o h;
  /**
   * Context passed to the constructor; it is also the argument list for the component lookup.
   */
  @NotNull private final com.intellij.ide.h.Y s;
  /**
   * First element of the component collection that is an f, or null when none is; methods that
   * need it log an error when it is null.
   */
  @Nullable private final com.intellij.ide.h.a.f X;
  /**
   * First component that is an E, or null when the collection holds none.
   */
  @Nullable private final com.intellij.ide.reflect.E a;
  /**
   * First component that is a J, or null when the collection holds none.
   */
  @Nullable private final com.intellij.ide.reflect.J L;
  /**
   * First component that is a G, or null when the collection holds none.
   */
  @Nullable private final com.intellij.ide.reflect.G x;
  /**
   * Packed strings after the first unmasking pass, indexed by the slot that decryptString
   * computes; it has room for 18 entries.
   */
  private static final String[] stringTable;
  /**
   * Lazily filled per-slot cache of fully decoded strings, parallel to stringTable, so each slot
   * is decoded at most once.
   */
  private static final String[] stringCache;

  // Decodes the packed string table: two blocks of length-prefixed chunks, each chunk xor-masked.
  static {
    // Holds each unmasked chunk in order; count is the next free slot.
    String[] decoded = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; after it, each chunk's length is the single char just before that
    // chunk.
    char chunkLength = '0';
    // Starts at -1 because it is pre-incremented before each substring, which skips over the
    // length char that precedes every chunk after the first.
    int position = -1;
    // Per-block key; every char is XORed with key ^ mask, so the same mask position gives
    // different results in the two blocks.
    int key = 86;
    // Set once the second block is loaded, so that finishing the second block ends the loop
    // instead of loading it again.
    boolean lastBlock = false;
    while (true) {
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      position++;
      // Takes chunkLength chars starting at position; a chunk that runs past the end of packed
      // makes substring throw.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // A do-while touches index 0 before testing the length, so every chunk must hold at least
      // one char.
      do {
        int mask;
        // The mask cycles over seven values by index within the chunk, restarting at 0 for each
        // chunk. For example, index 9 gives 9 % 7 = 2, so mask 4 and XOR value 86 ^ 4 = 82 in the
        // first block.
        switch (index % 7) {
          case 0:
            mask = 43;
            break;
          case 1:
            mask = 116;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 84;
            break;
          case 4:
            mask = 10;
            break;
          case 5:
            mask = 59;
            break;
          default:
            mask = 61;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets later identical strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Advances past the chunk. If more data remains, the char at the new position gives the next
      // chunk's length, and the next loop turn skips over it.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // Switches to the second block, which has its own first-chunk length of 16 and key 91.
      // Position is reset to -1 so the pre-increment lands on index 0.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0010';
      position = -1;
      key = 91;
      lastBlock = true;
    }
    stringTable = decoded;
    // The cache starts empty; decryptString fills it slot by slot.
    stringCache = new String[18];
    g = Logger.getInstance(HF.class);
  }

  /**
   * Sets up the shared executor and the injected dependencies, then asks componentSource for its
   * components and keeps the first one of each needed type.
   */
  public HF(@NotNull com.intellij.ide.h.g.i stateHolder, @NotNull long key, @NotNull byte keyByte,
            @NotNull o componentSource, @NotNull com.intellij.ide.h.Y context) {
    try {
      // Rebuilds one long from the split pair: the high part shifted left 8, ORed with keyByte
      // read as unsigned. For key 0x12 and keyByte -128, this gives 0x1200 | 0x80 = 0x1280.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long lookupKey = fullKey ^ 0x4f0a3698a5e5L;
      // Each null parameter goes to the static H(int), which always throws
      // IllegalArgumentException, so no field is assigned after a null check fails. Codes 0, 1 and
      // 2 mark the first, second and third checked parameter.
      if (stateHolder == null) {
        H(0);
      }
      if (componentSource == null) {
        H(1);
      }
      if (context == null) {
        H(2);
      }
      // The executor comes from the application-wide pool, not from a parameter.
      H = AppExecutorUtil.getAppExecutorService();
      this.n = stateHolder;
      this.h = componentSource;
      this.s = context;
      // Builds the argument array for the component lookup from the context and the key derived on
      // the line above.
      Object[] args = t.a(context, lookupKey);
      Method method = t.d(718390282579087358L, fullKey);
      Collection<com.intellij.ide.h.z> components;
      try {
        // Unwrapping InvocationTargetException makes the callee's own exception leave the
        // constructor, and the outer catch rethrows it unchecked.
        components = (Collection<com.intellij.ide.h.z>) method.invoke(componentSource, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ContainerUtil.find returns the first match or null, so each of the four fields may be
      // null. When several components share a type, only the first is kept.
      a = (com.intellij.ide.reflect.E) ContainerUtil.find(components,
          component -> component instanceof com.intellij.ide.reflect.E);
      X = (com.intellij.ide.h.a.f) ContainerUtil.find(components,
          component -> component instanceof com.intellij.ide.h.a.f);
      L = (com.intellij.ide.reflect.J) ContainerUtil.find(components,
          component -> component instanceof com.intellij.ide.reflect.J);
      x = (com.intellij.ide.reflect.G) ContainerUtil.find(components,
          component -> component instanceof com.intellij.ide.reflect.G);
    } catch (Throwable thrown) {
      // rethrow lets checked throwables escape a constructor that declares none, while keeping the
      // original type.
      throw rethrow(thrown);
    }
  }

  /**
   * Validates the list, checks the state and session, and then runs a send-and-read step on the
   * executor. It returns the future of that step, or an early future when a check fails.
   */
  public CompletableFuture H(long key, List list, byte keyByte) {
    try {
      // Same reassembly as the constructor; the four derived keys below are all XOR variants of
      // this one value.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long formatKey = fullKey ^ 0x61530924deeL;
      long stateKey = fullKey ^ 0x48de20519673L;
      long sessionKey = fullKey ^ 0x33f5f5ae0168L;
      long requestKey = fullKey ^ 0x1ba3859ee19dL;
      long asyncKey = fullKey ^ 0x3a7d7e162832L;
      int flag = Hs.h();
      // Leaving this block by break skips the main path and falls through to the H_-based future
      // at the end of the method.
      available:
      {
        // A zero flag skips every check and goes straight to the H_-based future.
        if (flag == 0) {
          break available;
        }
        // Reads an f-typed value from this object (X is the only field of that type) as the
        // starting value of checkResult.
        Object checkResult = (com.intellij.ide.h.a.f) t.c(-9153801266994650370L, fullKey).get(this);
        // Only a non-negative keyByte runs the null check and the list check. Otherwise the value
        // read above is used as the check result as it is.
        if (keyByte >= 0) {
          // With no f component, an error is logged and the method returns the H_-based future
          // instead of proceeding.
          if (checkResult == null) {
            ((Logger) t.c(-9153731912940976398L, fullKey).get(null))
                .error(new IllegalStateException(decryptString(320859360 - (char) -25210,
                    -320859360 - -(char) -24047, (int) fullKey)));
            break available;
          }
          // The list check invokes a Method on list with a decoded string; its result replaces
          // checkResult and must be a Boolean for the test below.
          Object[] args = t.a(decryptString(320859360 - (char) -25211, 320859360 - (char) -13488, (int) fullKey));
          Method method = t.d(-9198920663174803390L, fullKey);
          try {
            checkResult = method.invoke(list, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A false check turns into a future built from an IllegalStateException. The same Method
        // (same lookup pair) as the final H_ path builds it, with a message from a static
        // formatting Method.
        if (!(Boolean) checkResult) {
          Object[] formatArgs = t.a(decryptString(320859360 - (char) -25208, 320859360 - (char) -27442,
              (int) fullKey), formatKey, new Object[0]);
          Method formatMethod = t.d(-8992270627549606127L, fullKey);
          String message;
          try {
            message = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failArgs = t.a(new IllegalStateException(message));
          Method failMethod = t.d(-9218735329395898385L, fullKey);
          try {
            return (CompletableFuture) failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Reads a state object from a field of this and compares it by identity with a static
        // value. Any other instance, even an equal one, fails the call.
        Object stateSource = t.c(-9154264818037065664L, fullKey).get(this);
        Object[] stateArgs = t.a(stateKey);
        Method stateMethod = t.d(-8939678298096257962L, fullKey);
        com.intellij.ide.h.g.j state;
        try {
          state = (com.intellij.ide.h.g.j) stateMethod.invoke(stateSource, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state != (com.intellij.ide.h.g.j) t.c(-8997837251643002757L, fullKey).get(null)) {
          Object[] formatArgs = t.a(decryptString(320859360 - (char) -25209, 320859360 - (char) -6324,
              (int) fullKey), formatKey, new Object[0]);
          Method formatMethod = t.d(-8992270627549606127L, fullKey);
          String message;
          try {
            message = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failArgs = t.a(new IllegalStateException(message));
          Method failMethod = t.d(-9218735329395898385L, fullKey);
          try {
            return (CompletableFuture) failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The session comes from the same field as the state, and the request object wraps it
        // together with a static H_ value, the list and requestKey.
        Object sessionSource = t.c(-9154264818037065664L, fullKey).get(this);
        Object[] sessionArgs = t.a(sessionKey);
        Method sessionMethod = t.d(-8993527464591219633L, fullKey);
        z session;
        try {
          session = (z) sessionMethod.invoke(sessionSource, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        H request = new H(session,
            (com.intellij.ide.reflect.H_) t.c(-8940002918434359985L, fullKey).get(null), list, requestKey);
        // Runs on the executor: sends the request through a Method on a field value, then invokes
        // a Method on this with resultKey and that same field value. Its argument order matches
        // the private H(long, z).
        Object[] asyncArgs = t.a((ThrowableComputable) () -> {
          long lambdaKey = 77561968963769L;
          long sendKey = lambdaKey ^ 0x316cfe699bd4L;
          long resultKey = lambdaKey ^ 0x4d14d3c1e53bL;
          Object target = t.c(-5610799405499658197L, lambdaKey).get(this);
          Object[] sendArgs = t.a(request, sendKey);
          Method sendMethod = t.d(-5677606644883176535L, lambdaKey);
          try {
            sendMethod.invoke(target, sendArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = t.a(resultKey, t.c(-5610799405499658197L, lambdaKey).get(this));
          Method resultMethod = t.d(-5610388919762480622L, lambdaKey);
          try {
            return (com.intellij.H.h.X) resultMethod.invoke(this, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }, asyncKey);
        // Hands the computable and asyncKey to a Method on this. Its argument shape matches the
        // private H(ThrowableComputable, long), which returns a future at once.
        Method asyncMethod = t.d(-9154089604581170347L, fullKey);
        try {
          return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Fallback reached when the flag is zero or the f component is missing: the future comes
      // from a static Method given a new H_.
      Object[] args = t.a(new H_());
      Method method = t.d(-9218735329395898385L, fullKey);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Needs the E component. It copies a value from one field object back into the same object,
   * reads a result and opens it, and returns that result through the future.
   */
  public CompletableFuture X(long key) {
    try {
      long asyncKey = key ^ 0x3bb2d864e7b4L;
      int flag = Hs.h();
      // With a nonzero flag and no E component, the method logs and returns the H_-based future.
      // With a zero flag, it goes ahead even when E is null.
      if (flag != 0 && (com.intellij.ide.reflect.E) t.c(5724165171328922708L, key).get(this) == null) {
        ((Logger) t.c(5724471626923100532L, key).get(null))
            .error(new IllegalStateException(decryptString(-1251063150 + -(char) -13894,
                1251063150 + (char) -28809, (int) key)));
        Object[] args = t.a(new H_());
        Method method = t.d(5734903942395021417L, key);
        try {
          return (CompletableFuture) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The computable reads, writes, reads a result and then opens, strictly in that order; the
      // open step gets the same field object.
      Object[] args = t.a((ThrowableComputable) () -> {
        long lambdaKey = 44433195881392L;
        long readKey = lambdaKey ^ 0x6d912a67a69eL;
        long writeKey = lambdaKey ^ 0x7cf4e8f1ecedL;
        long resultKey = lambdaKey ^ 0x23f776810632L;
        long openKey = lambdaKey ^ 0x27c1af4276b2L;
        // Splits openKey back into a high part and its low byte. For 0x1280 this gives high 0x12
        // and low 0x80, which becomes byte -128 and is recombined by the callee.
        long openKeyHigh = openKey >>> 8;
        int openKeyLow = (int) (openKey << 56 >>> 56);
        // target and source come from the same lookup pair, so the write puts the value back into
        // the object it was read from.
        Object target = t.c(5848622705908132366L, lambdaKey).get(this);
        Object source = t.c(5848622705908132366L, lambdaKey).get(this);
        Object[] readArgs = t.a(readKey);
        Method readMethod = t.d(5924800522933354388L, lambdaKey);
        Object value;
        try {
          value = readMethod.invoke(source, readArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] writeArgs = t.a(writeKey, value);
        Method writeMethod = t.d(5964565151469102680L, lambdaKey);
        try {
          writeMethod.invoke(target, writeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs = t.a(resultKey, t.c(5848622705908132366L, lambdaKey).get(this));
        Method resultMethod = t.d(5848640873377952027L, lambdaKey);
        com.intellij.H.h.X result;
        try {
          result = (com.intellij.H.h.X) resultMethod.invoke(this, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The (object, long, byte) argument shape matches the private H(E, long, byte), which
        // opens links in the browser.
        Object[] openArgs = t.a(t.c(5848622705908132366L, lambdaKey).get(this), openKeyHigh, (byte) openKeyLow);
        Method openMethod = t.d(5849084437303523571L, lambdaKey);
        try {
          openMethod.invoke(this, openArgs);
          // The result read before opening is returned even though opening happens later in the
          // same task; a failure while opening fails the whole task instead.
          return result;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }, asyncKey);
      Method method = t.d(5724116697018084563L, key);
      try {
        return (CompletableFuture) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs a map, filter and consume chain on a value that a static Method builds from provider.
   * Each item that passes the filter gets a URL built from provider and this object's fields, and
   * the URL is opened in the browser.
   */
  private void H(com.intellij.ide.reflect.E provider, long key, byte keyByte) {
    try {
      // Same long reassembly as in the constructor; the reassembled key picks the four chain
      // Methods below.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      Object[] args = t.a(provider);
      Method method = t.d(2633998367920553272L, fullKey);
      Object wrapped;
      try {
        wrapped = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Mapping step: each item is turned into an X by a no-argument Method on the item.
      Object[] mapArgs = t.a((Function<com.intellij.ide.reflect.E, com.intellij.H.h.X>) item -> {
        try {
          long lambdaKey = 86611104013480L;
          // The no-argument array fits a Method that takes no parameters.
          Object[] itemArgs = t.d();
          Method itemMethod = t.d(-7121561926556431887L, lambdaKey);
          try {
            return (com.intellij.H.h.X) itemMethod.invoke(item, itemArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method mapMethod = t.d(2635179290701896474L, fullKey);
      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Filtering step: an item passes only when its status Method gives a value that matches a
      // fresh HB, checked by Boolean.TRUE.equals, so a null or non-Boolean result counts as no
      // match.
      Object[] filterArgs = t.a((Predicate<com.intellij.H.h.X>) item -> {
        try {
          long lambdaKey = 43915799115652L;
          long statusKey = lambdaKey ^ 0x21ce309f43L;
          long matchKey = lambdaKey ^ 0x4460636bf0f9L;
          int flag = Hs.H();
          // With flag 0, non-H6 items are dropped before the cast. With a nonzero flag, the cast
          // is reached for every item.
          if (flag == 0 && !(item instanceof com.intellij.ide.reflect.H6)) {
            return false;
          }
          com.intellij.ide.reflect.H6 candidate = (com.intellij.ide.reflect.H6) item;
          Object[] statusArgs = t.a(statusKey);
          Method statusMethod = t.d(3952764213814995105L, lambdaKey);
          Object status;
          try {
            status = statusMethod.invoke(candidate, statusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] matchArgs = t.a(new com.intellij.ide.reflect.HB(), matchKey);
          Method matchMethod = t.d(3952832275627663236L, lambdaKey);
          Object matched;
          try {
            matched = matchMethod.invoke(status, matchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return Boolean.TRUE.equals(matched);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method filterMethod = t.d(2635332749284922079L, fullKey);
      Object filtered;
      try {
        filtered = filterMethod.invoke(mapped, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Consuming step: builds a URL and opens it with BrowserUtil.browse. The item itself is not
      // read; the id comes from provider, captured from the enclosing call.
      Object[] consumeArgs = t.a((Consumer<com.intellij.H.h.X>) item -> {
        try {
          long lambdaKey = 53582789977672L;
          long sourceKey = lambdaKey ^ 0x73aa40821bf1L;
          long idKey = lambdaKey ^ 0x62feff2d1d9fL;
          // idKey and linkKey are split into a high part and a low byte, each passed as a (long,
          // byte) pair, the same shape that the reassembly lines rebuild.
          long idKeyHigh = idKey >>> 8;
          int idKeyLow = (int) (idKey << 56 >>> 56);
          long linkKey = lambdaKey ^ 0x3d26e87e03a6L;
          long linkKeyHigh = linkKey >>> 8;
          int linkKeyLow = (int) (linkKey << 56 >>> 56);
          long rootKey = lambdaKey ^ 0x6d6a64e785ddL;
          long childKey = lambdaKey ^ 0x483ab97244fdL;
          long leafKey = lambdaKey ^ 0x38298758dbb7L;
          long urlKey = lambdaKey ^ 0x1567e70f0cd8L;
          Object[] sourceArgs = t.a(sourceKey);
          Method sourceMethod = t.d(-6355456116321107035L, lambdaKey);
          Object source;
          try {
            source = sourceMethod.invoke(provider, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] idArgs = t.a(idKeyHigh, (byte) idKeyLow);
          Method idMethod = t.d(-6355371694881726922L, lambdaKey);
          int id;
          try {
            id = (Integer) idMethod.invoke(source, idArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The id is passed to the URL builder in decimal text form, for example 42 becomes "42".
          String idText = Integer.toString(id);
          int flag = Hs.h();
          // The link text comes from one of this object's fields, not from provider.
          Object linkSource = t.c(-6569632987110001967L, lambdaKey).get(this);
          Object[] linkArgs = t.a(linkKeyHigh, (byte) linkKeyLow);
          Method linkMethod = t.d(-6355498022117385533L, lambdaKey);
          String link;
          try {
            link = (String) linkMethod.invoke(linkSource, linkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Walks a static root, then a child, then a leaf; each step is a Method invoked on the
          // previous result with its own derived key.
          Object[] rootArgs = t.a(rootKey);
          Method rootMethod = t.d(-6403461963915050097L, lambdaKey);
          Object root;
          try {
            root = rootMethod.invoke(null, rootArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] childArgs = t.a(childKey);
          Method childMethod = t.d(-6403380640135471884L, lambdaKey);
          Object child;
          try {
            child = childMethod.invoke(root, childArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] leafArgs = t.a(leafKey);
          Method leafMethod = t.d(-6403232845412387034L, lambdaKey);
          Object leaf;
          try {
            leaf = leafMethod.invoke(child, leafArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The URL Method gets the link, the id text, a null third argument and urlKey, in that
          // order.
          Object[] urlArgs = t.a(link, idText, null, urlKey);
          Method urlMethod = t.d(-6355294357184659192L, lambdaKey);
          String url;
          try {
            url = (String) urlMethod.invoke(leaf, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A null URL is skipped only when the flag is nonzero. With flag 0, browse is called
          // even when url is null.
          if (flag != 0 && url == null) {
            return;
          }
          BrowserUtil.browse(url);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method consumeMethod = t.d(2635280709138545564L, fullKey);
      try {
        consumeMethod.invoke(filtered, consumeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Submits a request built from the session and list when the f component exists. Otherwise it
   * returns the H_-based future, logging an error first when the flag is zero and f is missing.
   */
  public CompletableFuture h(List list, long key) {
    try {
      long sessionKey = key ^ 0x66fa64ed72a4L;
      long requestKey = key ^ 0x4eac14dd9251L;
      long asyncKey = key ^ 0x6f72ef555bfeL;
      // Only a zero flag tries the main path; any nonzero value goes straight to the H_-based
      // future without logging.
      int flag = Hs.H();
      if (flag == 0) {
        if ((com.intellij.ide.h.a.f) t.c(-920001851762405070L, key).get(this) != null) {
          Object sessionSource = t.c(-920474122150474868L, key).get(this);
          Object[] sessionArgs = t.a(sessionKey);
          Method sessionMethod = t.d(-1081770577593542781L, key);
          z session;
          try {
            session = (z) sessionMethod.invoke(sessionSource, sessionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Built like the request in H(long, List, byte): session, a static H_ value, the list
          // and requestKey. This version skips the list check and the state check.
          H request = new H(session,
              (com.intellij.ide.reflect.H_) t.c(-1142831319344728789L, key).get(null), list, requestKey);
          // Sends the request and reads the result on the executor, in the same two steps as the
          // computable in H(long, List, byte).
          Object[] asyncArgs = t.a((ThrowableComputable) () -> {
            long lambdaKey = 35186631211958L;
            long sendKey = lambdaKey ^ 0x57e6b55550dbL;
            long resultKey = lambdaKey ^ 0x2b9e98fd2e34L;
            Object target = t.c(8731645291121646372L, lambdaKey).get(this);
            Object[] sendArgs = t.a(request, sendKey);
            Method sendMethod = t.d(8807475562762963110L, lambdaKey);
            try {
              sendMethod.invoke(target, sendArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resultArgs = t.a(resultKey, t.c(8731645291121646372L, lambdaKey).get(this));
            Method resultMethod = t.d(8731498410101299485L, lambdaKey);
            try {
              return (com.intellij.H.h.X) resultMethod.invoke(this, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }, asyncKey);
          Method asyncMethod = t.d(-920298865182863207L, key);
          try {
            return (CompletableFuture) asyncMethod.invoke(this, asyncArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ((Logger) t.c(-920075327416535746L, key).get(null))
            .error(new IllegalStateException(decryptString(-2107867740 - 16658, 2107867740 + 30291, (int) key)));
      }
      // Reached when the flag is nonzero or after the missing-component error has been logged.
      Object[] args = t.a(new H_());
      Method method = t.d(-874775849033731037L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Sends payload through a field object on the executor and completes the future with the y-typed
   * response read afterwards.
   */
  public CompletableFuture H(@NotNull long key, @NotNull com.intellij.ide.h.a.y payload) {
    try {
      long asyncKey = key ^ 0x5d5324503b4cL;
      int flag = Hs.h();
      // A null payload is reported through a static Method given code 3. Code 3 is one of the
      // codes H(int) maps to messages, and the method does not go on after it.
      if (payload == null) {
        Object[] args = t.a(3);
        Method method = t.d(-7814039121497899016L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // result stays this unless the key is positive; the cast on return then needs the submit
      // Method's future.
      Object result = this;
      if (key > 0L) {
        // With a nonzero flag and no f component, the method logs and returns the H_-based future
        // before anything is sent.
        if (flag != 0 && (com.intellij.ide.h.a.f) t.c(-7815630940867825280L, key).get(this) == null) {
          ((Logger) t.c(-7815699750342552180L, key).get(null))
              .error(new IllegalStateException(decryptString(1230616230 - 23174, -1230616230 - -20163,
                  (int) key)));
          Object[] args = t.a(new H_());
          Method method = t.d(-7823282372135775087L, key);
          try {
            return (CompletableFuture) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Sends, then reads the response by invoking a Method on this with resultKey and the same
        // field value, and returns it cast to y.
        Object[] args = t.a((ThrowableComputable) () -> {
          long lambdaKey = 92663317825019L;
          long sendKey = lambdaKey ^ 0x3e50b3465d4eL;
          long resultKey = lambdaKey ^ 0x5fd8c27ed079L;
          Object target = t.c(-8691809399212645015L, lambdaKey).get(this);
          Object[] sendArgs = t.a(payload, sendKey);
          Method sendMethod = t.d(-8890045594658395227L, lambdaKey);
          try {
            sendMethod.invoke(target, sendArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = t.a(resultKey, t.c(-8691809399212645015L, lambdaKey).get(this));
          Method resultMethod = t.d(-8691393347207944368L, lambdaKey);
          Object response;
          try {
            response = resultMethod.invoke(this, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (com.intellij.ide.h.a.y) response;
        }, asyncKey);
        Method method = t.d(-7815923283780308949L, key);
        try {
          result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CompletableFuture) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Sends the trimmed text to a handler. When the flag is set, it waits up to 5000 ms for a
   * follow-up poll unless the first response already has a matching status.
   */
  public CompletableFuture H(@NotNull String text, long key) {
    try {
      long asyncKey = key ^ 0x585f8ce23196L;
      int flag = Hs.H();
      // A null text is reported through a static Method given code 4 before any key checks.
      if (text == null) {
        Object[] args = t.a(4);
        Method method = t.d(-7398022354650090206L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result = this;
      // Unlike the payload variant, a zero key also takes the main path here.
      if (key >= 0L) {
        // This check runs when the flag is zero, the reverse of X(long), and needs the E
        // component.
        if (flag == 0 && (com.intellij.ide.reflect.E) t.c(-7398796226059050378L, key).get(this) == null) {
          ((Logger) t.c(-7398557186419646634L, key).get(null))
              .error(new IllegalStateException(decryptString(-504619500 + -(char) -14566,
                  504619500 + (char) -20261, (int) key)));
          Object[] args = t.a(new H_());
          Method method = t.d(-7371236808266899893L, key);
          try {
            return (CompletableFuture) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = t.a((ThrowableComputable) () -> {
          long lambdaKey = 137372470015166L;
          long sendKey = lambdaKey ^ 0x286d056c4be3L;
          long statusKey = lambdaKey ^ 0x5b21baed5c79L;
          long matchKey = lambdaKey ^ 0x1f6017b633c3L;
          long waitKey = lambdaKey ^ 0x459317b05ee0L;
          long responseKey = lambdaKey ^ 0x776e9b1ca13cL;
          // Read once when the task starts, so all the branches below see one value.
          int innerFlag = Hs.h();
          Object handler = t.c(-710390318206448384L, lambdaKey).get(this);
          // trim removes leading and trailing whitespace, so "  ab " is sent as "ab".
          Object[] sendArgs = t.a(sendKey, text.trim());
          Method sendMethod = t.d(-736284668485123754L, lambdaKey);
          try {
            sendMethod.invoke(handler, sendArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          com.intellij.ide.h.G failure = null;
          checked:
          {
            // any failure while reading or waiting leaves failure unset
            try {
              Object source = t.c(-710390318206448384L, lambdaKey).get(this);
              Object[] readArgs = t.d();
              Method readMethod = t.d(-775442541587193369L, lambdaKey);
              com.intellij.H.h.X response;
              try {
                response = (com.intellij.H.h.X) readMethod.invoke(source, readArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object outcome = response;
              // With innerFlag zero, no wait happens and the response itself is cast to G; a non-G
              // response fails that cast, which the catch below absorbs.
              if (innerFlag != 0) {
                if (response instanceof com.intellij.ide.reflect.H6) {
                  com.intellij.ide.reflect.H6 candidate = (com.intellij.ide.reflect.H6) response;
                  Object[] statusArgs = t.a(statusKey);
                  Method statusMethod = t.d(-729212482185565285L, lambdaKey);
                  Object status;
                  try {
                    status = statusMethod.invoke(candidate, statusArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] matchArgs = t.a(new com.intellij.ide.reflect.HB(), matchKey);
                  Method matchMethod = t.d(-729280763037377346L, lambdaKey);
                  Object matched;
                  try {
                    matched = matchMethod.invoke(status, matchArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // A matching status leaves the block without waiting, so failure stays null and
                  // the response step runs.
                  if (Boolean.TRUE.equals(matched)) {
                    break checked;
                  }
                }
                // The poll task returns a caught G as its value instead of throwing it; a normal
                // poll returns null, which means no failure.
                Object[] waitArgs = t.a((ThrowableComputable) () -> {
                  long waitLambdaKey = 96946012231450L;
                  long pollKey = waitLambdaKey ^ 0x5c16b75ec9faL;
                  try {
                    Object poller = t.c(1549250471446998692L, waitLambdaKey).get(this);
                    Object[] pollArgs = t.a(pollKey);
                    Method pollMethod = t.d(1551303166047229816L, waitLambdaKey);
                    try {
                      pollMethod.invoke(poller, pollArgs);
                      return null;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (com.intellij.ide.h.G caught) {
                    return caught;
                  }
                }, waitKey);
                Method asyncMethod = t.d(-710341758534183545L, lambdaKey);
                Object future;
                try {
                  future = asyncMethod.invoke(this, waitArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The wait lasts at most 5000 ms. A timeout or any other throw lands in the empty
                // catch, so failure stays null and the code goes on as if the poll had succeeded.
                Object[] getArgs = t.a(5000L, TimeUnit.MILLISECONDS);
                Method getMethod = t.d(-709403205392699444L, lambdaKey);
                try {
                  outcome = getMethod.invoke(future, getArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              failure = (com.intellij.ide.h.G) outcome;
            } catch (Throwable ignored) {
            }
          }
          // The response is read only when the flag is set and no G failure came back. Otherwise
          // the captured failure is thrown out of the task.
          if (innerFlag != 0 && failure == null) {
            Object[] responseArgs = t.a(responseKey, t.c(-710390318206448384L, lambdaKey).get(this));
            Method responseMethod = t.d(-710197122362223083L, lambdaKey);
            try {
              return (com.intellij.H.h.X) responseMethod.invoke(this, responseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          throw failure;
        }, asyncKey);
        Method method = t.d(-7398774118488474895L, key);
        try {
          result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CompletableFuture) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads the current y value from a field object and replaces it for the length of one send. It
   * reads back a list and then restores the saved value, so the field object ends as it started.
   */
  public CompletableFuture h(long key) {
    try {
      long asyncKey = key ^ 0x3773d0a8c567L;
      int flag = Hs.h();
      // With a nonzero flag and no f component, the method logs and returns the H_-based future
      // before any state is saved.
      if (flag != 0 && (com.intellij.ide.h.a.f) t.c(7899919790167134123L, key).get(this) == null) {
        ((Logger) t.c(7899987044561185703L, key).get(null))
            .error(new IllegalStateException(decryptString(-1113439650 + -(char) -24493,
                1113439650 + (char) -22380, (int) key)));
        Object[] args = t.a(new H_());
        Method method = t.d(7873827072173238970L, key);
        try {
          return (CompletableFuture) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Save, send, read, restore: the restore in the finally block runs even when the session
      // lookup, the send or the list read throws.
      Object[] args = t.a((ThrowableComputable) () -> {
        long lambdaKey = 83760144703332L;
        long saveKey = lambdaKey ^ 0x3824888b84b3L;
        long sessionKey = lambdaKey ^ 0x7cc6f4e55c60L;
        long requestKey = lambdaKey ^ 0x68337fe3bd5aL;
        // The request key is split into high part and low byte because the H request object takes
        // a (long, byte, session) argument list here.
        long requestKeyHigh = requestKey >>> 8;
        int requestKeyLow = (int) (requestKey << 56 >>> 56);
        long sendKey = lambdaKey ^ 0x3bcbde59f409L;
        long listKey = lambdaKey ^ 0x6d6ff35c8666L;
        long restoreKey = lambdaKey ^ 0x263b82c907d1L;
        Object saveTarget = t.c(-2450128569498058762L, lambdaKey).get(this);
        Object[] saveArgs = t.a(saveKey);
        Method saveMethod = t.d(-2385153741554840719L, lambdaKey);
        com.intellij.ide.h.a.y saved;
        try {
          saved = (com.intellij.ide.h.a.y) saveMethod.invoke(saveTarget, saveArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        List list;
        try {
          Object sendTarget = t.c(-2450128569498058762L, lambdaKey).get(this);
          Object sessionSource = t.c(-2450578780398279352L, lambdaKey).get(this);
          Object[] sessionArgs = t.a(sessionKey);
          Method sessionMethod = t.d(-2433952225578878649L, lambdaKey);
          z session;
          try {
            session = (z) sessionMethod.invoke(sessionSource, sessionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // This H request holds only the split key and the session, unlike the list-carrying
          // requests in the other methods.
          Object[] sendArgs = t.a(new H(requestKeyHigh, (byte) requestKeyLow, session), sendKey);
          Method sendMethod = t.d(-2384624729602970508L, lambdaKey);
          try {
            sendMethod.invoke(sendTarget, sendArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object listSource = t.c(-2450128569498058762L, lambdaKey).get(this);
          Object[] listArgs = t.a(listKey);
          Method listMethod = t.d(-2435760318017855834L, lambdaKey);
          try {
            list = (List) listMethod.invoke(listSource, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } finally {
          // A throw from the restore step replaces any exception already leaving the try block,
          // following Java's finally rules.
          Object restoreTarget = t.c(-2450128569498058762L, lambdaKey).get(this);
          Object[] restoreArgs = t.a(saved, restoreKey);
          Method restoreMethod = t.d(-2432173832315637446L, lambdaKey);
          try {
            restoreMethod.invoke(restoreTarget, restoreArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The list returned is the one read while the saved value was replaced.
        return list;
      }, asyncKey);
      Method method = t.d(7900203319537765888L, key);
      try {
        return (CompletableFuture) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Opens a handler, sends a message built from text, and returns the D-typed response. The
   * handler is closed on most failure paths, and runnable runs when a non-null reply reaches the
   * callback.
   */
  public CompletableFuture H(@NotNull String text, @Nullable long key, @Nullable Runnable runnable) {
    try {
      long asyncKey = key ^ 0x47f92556746fL;
      int flag = Hs.h();
      // A null text is reported through a static Method given code 5.
      if (text == null) {
        Object[] args = t.a(5);
        Method method = t.d(-2545115998871424805L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result = this;
      if (key > 0L) {
        // With a nonzero flag and no J component, the method logs and returns the H_-based future.
        if (flag != 0 && (com.intellij.ide.reflect.J) t.c(-2545360781568396434L, key).get(this) == null) {
          ((Logger) t.c(-2546199727741904209L, key).get(null))
              .error(new IllegalStateException(decryptString(1214232480 - (char) -23395,
                  -1214232480 - -(char) -28962, (int) key)));
          Object[] args = t.a(new H_());
          Method method = t.d(-2572394813651166286L, key);
          try {
            return (CompletableFuture) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = t.a((ThrowableComputable) () -> {
          long lambdaKey = 47053314894213L;
          long openKey = lambdaKey ^ 0x432e80a58c58L;
          long requestKey = lambdaKey ^ 0x3b6c845a1cb4L;
          long sendKey = lambdaKey ^ 0x14fffa95e643L;
          long responseKey = lambdaKey ^ 0x21556a44fc07L;
          long capabilityKey = lambdaKey ^ 0x2abec5dde738L;
          long messageKey = lambdaKey ^ 0x5e126092c07aL;
          long closeKey = lambdaKey ^ 0xc173e7fdddbL;
          // Read once when the task starts; it decides whether the E-specific close logic below
          // runs.
          int innerFlag = Hs.H();
          try {
            Object handler = t.c(-6117757965595720486L, lambdaKey).get(this);
            Object[] openArgs = t.a(openKey);
            Method openMethod = t.d(-6338764151838449688L, lambdaKey);
            try {
              // The handler is opened before the send, so each close below follows an open that
              // succeeded, or one whose failure was caught.
              openMethod.invoke(handler, openArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object sender = t.c(-6117757965595720486L, lambdaKey).get(this);
            Object[] sendArgs = t.a(sendKey,
                new com.intellij.ide.h.a.m(text, requestKey, (Consumer<com.intellij.ide.reflect.L>) reply -> {
                  try {
                    long callbackKey = 90456244391520L;
                    int callbackFlag = Hs.h();
                    if (reply == null) {
                      return;
                    }
                    if (callbackFlag != 0 && runnable == null) {
                      return;
                    }
                    runnable.run();
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                }));
            Method sendMethod = t.d(-6338737883471556130L, lambdaKey);
            try {
              sendMethod.invoke(sender, sendArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] responseArgs = t.a(responseKey, t.c(-6117757965595720486L, lambdaKey).get(this));
            Method responseMethod = t.d(-6116018856407332050L, lambdaKey);
            Object response;
            try {
              response = responseMethod.invoke(this, responseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return (com.intellij.ide.reflect.D) response;
          } catch (com.intellij.ide.h.E failure) {
            // When innerFlag is nonzero, an E is thrown again without closing the handler.
            if (innerFlag == 0) {
              Object[] capabilityArgs = t.a(capabilityKey);
              Method capabilityMethod = t.d(-6271013118966376436L, lambdaKey);
              boolean flagged;
              try {
                flagged = (Boolean) capabilityMethod.invoke(failure, capabilityArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // An E with a false capability and a non-null message is thrown at once without
              // closing. Any other E closes the handler first.
              if (!flagged) {
                Object[] messageArgs = t.a(messageKey);
                Method messageMethod = t.d(-6270357565914816843L, lambdaKey);
                String message;
                try {
                  message = (String) messageMethod.invoke(failure, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (message != null) {
                  throw failure;
                }
              }
              Object closer = t.c(-6117757965595720486L, lambdaKey).get(this);
              Object[] closeArgs = t.a(closeKey);
              Method closeMethod = t.d(-6270306304718016918L, lambdaKey);
              try {
                closeMethod.invoke(closer, closeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            throw failure;
          } catch (Throwable error) {
            // Every failure other than E closes the handler and is then thrown again, so its
            // original type is kept.
            Object closer = t.c(-6117757965595720486L, lambdaKey).get(this);
            Object[] closeArgs = t.a(closeKey);
            Method closeMethod = t.d(-6270306304718016918L, lambdaKey);
            try {
              closeMethod.invoke(closer, closeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw error;
          }
        }, asyncKey);
        Method method = t.d(-2545842736186540280L, key);
        try {
          result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CompletableFuture) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Needs the G component and fetches a result on the executor by invoking a Method on this with a
   * derived key and a field value.
   */
  public CompletableFuture H(long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long asyncKey = fullKey ^ 0x98cafaace73L;
      int flag = Hs.H();
      // This check runs when the flag is zero. With a nonzero flag, the task is submitted even
      // when G is null.
      if (flag == 0 && (com.intellij.ide.reflect.G) t.c(7399935326286475623L, fullKey).get(this) == null) {
        ((Logger) t.c(7401202693995487411L, fullKey).get(null))
            .error(new IllegalStateException(decryptString(-1029423780 + -(char) -27586,
                -1029423780 + -(char) -25228, (int) fullKey)));
        Object[] args = t.a(new H_());
        Method method = t.d(7372756520917754286L, fullKey);
        try {
          return (CompletableFuture) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = t.a((ThrowableComputable) () -> {
        long lambdaKey = 51453817005041L;
        // The key is derived inline from lambdaKey; the argument order (long, field value) matches
        // the private H(long, z).
        Object[] resultArgs = t.a(lambdaKey ^ 0x255218267673L,
            t.c(2408801115887580859L, lambdaKey).get(this));
        Method resultMethod = t.d(2408173759193317722L, lambdaKey);
        try {
          return (com.intellij.H.h.X) resultMethod.invoke(this, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }, asyncKey);
      Method method = t.d(7401410834807325972L, fullKey);
      try {
        return (CompletableFuture) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Registers component in a registry held in a field, looks up the resulting entry by another
   * field value, and returns the X taken from that entry. It returns null when the flag is set and
   * no entry is found.
   */
  @Nullable
  private com.intellij.H.h.X H(long key, com.intellij.ide.h.z component) throws Exception {
    try {
      // Three keys come from key: one for registering and two split into (long, byte) pairs for
      // the lookup and result calls.
      long registerKey = key ^ 0x567539b3817bL;
      long lookupKey = key ^ 0x1b7998a23304L;
      long lookupKeyHigh = lookupKey >>> 8;
      int lookupKeyLow = (int) (lookupKey << 56 >>> 56);
      long resultKey = key ^ 0x742d1a3251dbL;
      long resultKeyHigh = resultKey >>> 8;
      int resultKeyLow = (int) (resultKey << 56 >>> 56);
      int flag = Hs.h();
      Object registry = t.c(6276255360870282826L, key).get(this);
      // Registration gets a second field value, registerKey and the component, and that same
      // second field value is the lookup key afterwards.
      Object[] registerArgs = t.a(t.c(6276261679767306523L, key).get(this), registerKey, component);
      Method registerMethod = t.d(6056573873658602355L, key);
      try {
        registerMethod.invoke(registry, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object lookupTarget = t.c(6276255360870282826L, key).get(this);
      Object[] lookupArgs = t.a(lookupKeyHigh, t.c(6276261679767306523L, key).get(this), (byte) lookupKeyLow);
      Method lookupMethod = t.d(6124285863779320401L, key);
      com.intellij.ide.h.c entry;
      try {
        entry = (com.intellij.ide.h.c) lookupMethod.invoke(lookupTarget, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = entry;
      // With a negative key, the entry itself is cast to X with no result call.
      if (key >= 0L) {
        // With the flag zero, a null entry still reaches the result call.
        if (flag != 0 && entry == null) {
          return null;
        }
        Object[] resultArgs = t.a(resultKeyHigh, (byte) resultKeyLow);
        Method resultMethod = t.d(6053787258207762563L, key);
        try {
          result = resultMethod.invoke(entry, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (com.intellij.H.h.X) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a new CompletableFuture at once and schedules a Runnable through an executor-typed
   * field value. The Runnable completes the future with the computable's value or with its
   * throwable.
   */
  private CompletableFuture H(ThrowableComputable computable, long key) {
    try {
      // Created before scheduling so the caller holds the future even when the task runs on
      // another thread before this method returns.
      CompletableFuture future = new CompletableFuture<>();
      Object executor = t.c(-6285684036879870056L, key).get(this);
      Object[] args = t.a((Runnable) () -> {
        try {
          long lambdaKey = 90554837213678L;
          long reportKey = lambdaKey ^ 0x7d1f637cf115L;
          try {
            // The computed value, including null, is passed to a completing Method on the future.
            Object[] completeArgs = t.a(computable.compute());
            Method completeMethod = t.d(-6885620407385992954L, lambdaKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (com.intellij.ide.h.f failure) {
            Object reporter = t.c(-6667625551809979454L, lambdaKey).get(this);
            Object[] reportArgs = t.a(reportKey);
            Method reportMethod = t.d(-6888652454698950197L, lambdaKey);
            try {
              reportMethod.invoke(reporter, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failArgs = t.a(failure);
            Method failMethod = t.d(-6667930233652382737L, lambdaKey);
            try {
              failMethod.invoke(future, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable error) {
            Object[] failArgs = t.a(error);
            Method failMethod = t.d(-6667930233652382737L, lambdaKey);
            try {
              failMethod.invoke(future, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method method = t.d(-6119170924925785682L, key);
      try {
        method.invoke(executor, args);
        // The future is returned only after the scheduling call succeeds; a scheduling failure is
        // thrown to the caller instead.
        return future;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded format string and three decoded arguments picked by code, and
   * always throws IllegalArgumentException with it.
   */
  private static void H(int code) {
    long key = 78735310931991L;
    int flag = Hs.h();
    String format = decryptString(29490750 + (char) -30999, -29490750 + -(char) -26763, (int) key);
    Object[] args = new Object[3];
    // With flag zero, args[0] and args[2] stay null, and String.format writes them as "null".
    if (flag != 0) {
      // Codes 1 to 5 each pick their own first argument; 0 and any other code share the default.
      switch (code) {
        case 1:
          args[0] = decryptString(29490750 + (char) -30997, -29490750 + -(char) -14924, (int) key);
          break;
        case 2:
          args[0] = decryptString(29490750 + (char) -30998, 29490750 + (char) -13788, (int) key);
          break;
        case 3:
          args[0] = decryptString(29490750 + (char) -30995, 29490750 + (char) -4395, (int) key);
          break;
        case 4:
          args[0] = decryptString(29490750 + (char) -30996, -29490750 + -(char) -29518, (int) key);
          break;
        case 5:
          args[0] = decryptString(29490750 + (char) -30993, 29490750 + (char) -23137, (int) key);
          break;
        default:
          args[0] = decryptString(29490750 + (char) -31000, -29490750 + -(char) -8863, (int) key);
          break;
      }
    }
    // The middle argument is the same for every code.
    args[1] = decryptString(29490750 + (char) -30994, 29490750 + (char) -22076, (int) key);
    if (flag != 0) {
      // Only codes 3, 4 and 5 pick their own third argument; codes 0, 1 and 2 share the default.
      switch (code) {
        case 3:
          args[2] = decryptString(29490750 + (char) -30992, -29490750 + -(char) -16155, (int) key);
          break;
        case 4:
          args[2] = decryptString(29490750 + (char) -30989, 29490750 + (char) -3757, (int) key);
          break;
        case 5:
          args[2] = decryptString(29490750 + (char) -30990, 29490750 + (char) -17839, (int) key);
          break;
        default:
          args[2] = decryptString(29490750 + (char) -30991, -29490750 + -(char) -5689, (int) key);
          break;
      }
    }
    // String.format with three arguments; a format that uses fewer placeholders ignores the rest.
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  /**
   * Decodes one stringTable entry on first use and caches it by slot. id picks the slot, and mask
   * and key seed the per-character keys.
   */
  private static String decryptString(int id, int mask, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0xffffcd36, so any key value works as long as it
    // matches what the call site passed.
    int slot = (id ^ key ^ 0xffffcd36) & 0xffff;
    if (slot >= stringTable.length || stringTable[slot] == null) return ""; // entry left out of this copy
    // Decoded once per slot; later calls return the cached interned string whatever mask they
    // pass.
    if (stringCache[slot] == null) {
      char[] chars = stringTable[slot].toCharArray();
      int seed;
      // The first char's low byte picks a seed from a fixed 256-entry table; the default covers
      // 255.
      switch (chars[0] & 0xff) {
        case 0: seed = 81; break;
        case 1: seed = 72; break;
        case 2: seed = 33; break;
        case 3: seed = 188; break;
        case 4: seed = 170; break;
        case 5: seed = 128; break;
        case 6: seed = 50; break;
        case 7: seed = 18; break;
        case 8: seed = 192; break;
        case 9: seed = 44; break;
        case 10: seed = 15; break;
        case 11: seed = 146; break;
        case 12: seed = 218; break;
        case 13: seed = 198; break;
        case 14: seed = 30; break;
        case 15: seed = 21; break;
        case 16: seed = 132; break;
        case 17: seed = 9; break;
        case 18: seed = 54; break;
        case 19: seed = 182; break;
        case 20: seed = 46; break;
        case 21: seed = 124; break;
        case 22: seed = 142; break;
        case 23: seed = 235; break;
        case 24: seed = 56; break;
        case 25: seed = 28; break;
        case 26: seed = 91; break;
        case 27: seed = 6; break;
        case 28: seed = 41; break;
        case 29: seed = 172; break;
        case 30: seed = 143; break;
        case 31: seed = 230; break;
        case 32: seed = 87; break;
        case 33: seed = 249; break;
        case 34: seed = 55; break;
        case 35: seed = 126; break;
        case 36: seed = 161; break;
        case 37: seed = 23; break;
        case 38: seed = 104; break;
        case 39: seed = 37; break;
        case 40: seed = 25; break;
        case 41: seed = 29; break;
        case 42: seed = 204; break;
        case 43: seed = 114; break;
        case 44: seed = 145; break;
        case 45: seed = 191; break;
        case 46: seed = 152; break;
        case 47: seed = 61; break;
        case 48: seed = 108; break;
        case 49: seed = 194; break;
        case 50: seed = 240; break;
        case 51: seed = 83; break;
        case 52: seed = 97; break;
        case 53: seed = 153; break;
        case 54: seed = 17; break;
        case 55: seed = 53; break;
        case 56: seed = 115; break;
        case 57: seed = 59; break;
        case 58: seed = 133; break;
        case 59: seed = 106; break;
        case 60: seed = 125; break;
        case 61: seed = 195; break;
        case 62: seed = 197; break;
        case 63: seed = 217; break;
        case 64: seed = 184; break;
        case 65: seed = 237; break;
        case 66: seed = 36; break;
        case 67: seed = 211; break;
        case 68: seed = 156; break;
        case 69: seed = 224; break;
        case 70: seed = 241; break;
        case 71: seed = 196; break;
        case 72: seed = 239; break;
        case 73: seed = 16; break;
        case 74: seed = 199; break;
        case 75: seed = 148; break;
        case 76: seed = 157; break;
        case 77: seed = 47; break;
        case 78: seed = 117; break;
        case 79: seed = 11; break;
        case 80: seed = 76; break;
        case 81: seed = 86; break;
        case 82: seed = 32; break;
        case 83: seed = 80; break;
        case 84: seed = 109; break;
        case 85: seed = 212; break;
        case 86: seed = 165; break;
        case 87: seed = 12; break;
        case 88: seed = 122; break;
        case 89: seed = 99; break;
        case 90: seed = 111; break;
        case 91: seed = 162; break;
        case 92: seed = 77; break;
        case 93: seed = 150; break;
        case 94: seed = 154; break;
        case 95: seed = 60; break;
        case 96: seed = 171; break;
        case 97: seed = 243; break;
        case 98: seed = 123; break;
        case 99: seed = 221; break;
        case 100: seed = 234; break;
        case 101: seed = 84; break;
        case 102: seed = 85; break;
        case 103: seed = 88; break;
        case 104: seed = 8; break;
        case 105: seed = 130; break;
        case 106: seed = 179; break;
        case 107: seed = 245; break;
        case 108: seed = 186; break;
        case 109: seed = 101; break;
        case 110: seed = 169; break;
        case 111: seed = 238; break;
        case 112: seed = 189; break;
        case 113: seed = 26; break;
        case 114: seed = 62; break;
        case 115: seed = 90; break;
        case 116: seed = 185; break;
        case 117: seed = 183; break;
        case 118: seed = 213; break;
        case 119: seed = 79; break;
        case 120: seed = 75; break;
        case 121: seed = 164; break;
        case 122: seed = 34; break;
        case 123: seed = 24; break;
        case 124: seed = 200; break;
        case 125: seed = 131; break;
        case 126: seed = 138; break;
        case 127: seed = 167; break;
        case 128: seed = 64; break;
        case 129: seed = 252; break;
        case 130: seed = 73; break;
        case 131: seed = 107; break;
        case 132: seed = 222; break;
        case 133: seed = 39; break;
        case 134: seed = 20; break;
        case 135: seed = 201; break;
        case 136: seed = 220; break;
        case 137: seed = 155; break;
        case 138: seed = 173; break;
        case 139: seed = 1; break;
        case 140: seed = 203; break;
        case 141: seed = 227; break;
        case 142: seed = 49; break;
        case 143: seed = 248; break;
        case 144: seed = 51; break;
        case 145: seed = 242; break;
        case 146: seed = 70; break;
        case 147: seed = 105; break;
        case 148: seed = 246; break;
        case 149: seed = 93; break;
        case 150: seed = 2; break;
        case 151: seed = 89; break;
        case 152: seed = 254; break;
        case 153: seed = 158; break;
        case 154: seed = 57; break;
        case 155: seed = 74; break;
        case 156: seed = 236; break;
        case 157: seed = 116; break;
        case 158: seed = 202; break;
        case 159: seed = 113; break;
        case 160: seed = 98; break;
        case 161: seed = 193; break;
        case 162: seed = 67; break;
        case 163: seed = 96; break;
        case 164: seed = 144; break;
        case 165: seed = 136; break;
        case 166: seed = 247; break;
        case 167: seed = 135; break;
        case 168: seed = 119; break;
        case 169: seed = 140; break;
        case 170: seed = 209; break;
        case 171: seed = 10; break;
        case 172: seed = 223; break;
        case 173: seed = 244; break;
        case 174: seed = 141; break;
        case 175: seed = 219; break;
        case 176: seed = 22; break;
        case 177: seed = 178; break;
        case 178: seed = 14; break;
        case 179: seed = 163; break;
        case 180: seed = 228; break;
        case 181: seed = 35; break;
        case 182: seed = 45; break;
        case 183: seed = 159; break;
        case 184: seed = 233; break;
        case 185: seed = 48; break;
        case 186: seed = 180; break;
        case 187: seed = 190; break;
        case 188: seed = 52; break;
        case 189: seed = 232; break;
        case 190: seed = 68; break;
        case 191: seed = 175; break;
        case 192: seed = 253; break;
        case 193: seed = 42; break;
        case 194: seed = 38; break;
        case 195: seed = 225; break;
        case 196: seed = 187; break;
        case 197: seed = 226; break;
        case 198: seed = 13; break;
        case 199: seed = 58; break;
        case 200: seed = 250; break;
        case 201: seed = 149; break;
        case 202: seed = 102; break;
        case 203: seed = 65; break;
        case 204: seed = 94; break;
        case 205: seed = 100; break;
        case 206: seed = 134; break;
        case 207: seed = 216; break;
        case 208: seed = 19; break;
        case 209: seed = 92; break;
        case 210: seed = 208; break;
        case 211: seed = 214; break;
        case 212: seed = 255; break;
        case 213: seed = 5; break;
        case 214: seed = 69; break;
        case 215: seed = 3; break;
        case 216: seed = 120; break;
        case 217: seed = 7; break;
        case 218: seed = 78; break;
        case 219: seed = 139; break;
        case 220: seed = 151; break;
        case 221: seed = 118; break;
        case 222: seed = 129; break;
        case 223: seed = 63; break;
        case 224: seed = 229; break;
        case 225: seed = 176; break;
        case 226: seed = 110; break;
        case 227: seed = 160; break;
        case 228: seed = 137; break;
        case 229: seed = 0; break;
        case 230: seed = 177; break;
        case 231: seed = 251; break;
        case 232: seed = 66; break;
        case 233: seed = 103; break;
        case 234: seed = 95; break;
        case 235: seed = 71; break;
        case 236: seed = 4; break;
        case 237: seed = 210; break;
        case 238: seed = 40; break;
        case 239: seed = 206; break;
        case 240: seed = 31; break;
        case 241: seed = 207; break;
        case 242: seed = 181; break;
        case 243: seed = 82; break;
        case 244: seed = 127; break;
        case 245: seed = 166; break;
        case 246: seed = 205; break;
        case 247: seed = 43; break;
        case 248: seed = 121; break;
        case 249: seed = 27; break;
        case 250: seed = 215; break;
        case 251: seed = 147; break;
        case 252: seed = 112; break;
        case 253: seed = 231; break;
        case 254: seed = 168; break;
        default: seed = 174; break;
      }
      // Two 8-bit starting keys come from mask ^ key, minus the seed and wrapped into 0..255. For
      // mixed 0x1234 and seed 0x40, evenKey is 0x34 - 0x40 + 256 = 244 and oddKey is 0x12 - 0x40 +
      // 256 = 210.
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits (1 becomes 32) and XORed with the decoded char, so each char depends on the
      // ones before it at the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning means identical decoded texts share one instance across slots.
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  /**
   * Throws any throwable without declaring it. T is inferred as an unchecked type at each call
   * site, and the call never returns, so writing throw before the call only satisfies the
   * compiler's flow checks.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
