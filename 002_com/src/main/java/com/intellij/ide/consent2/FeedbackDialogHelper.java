/*
 * Opens the IDE's consent, login and remote-client dialogs, and builds futures for authentication
 * responses. Nearly every internal step is a reflective Method.invoke, where the Method comes from
 * t.d given a constant and a key. Public entry points take a long key, derive further keys by XOR
 * with constants and pass them on, sometimes split into a long shifted right by 8 and a low byte
 * that the receiver joins back together. Dialogs come from supplier lambdas; they are sized,
 * colored, titled and given a close listener, then shown after the splash is hidden. Keys must
 * reach each call unchanged, because decodeString picks its table entry from the key.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.auth.AuthClient;
import com.intellij.ide.consent.auth.AuthResponse;
import com.intellij.ide.consent.auth.AuthSettings;
import com.intellij.ide.consent.auth.PendingResponse;
import com.intellij.ide.consent.results.ErrorInfo;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.t;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Calls to other members are dispatched reflectively through keyed method and field lookups.
public final class FeedbackDialogHelper {
  /**
   * Scrambled entries filled in slot order by the static block; decodeString stops early for an
   * index past the end or for a null slot.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazily filled cache at the same indexes as ENCODED_STRINGS. An entry is decoded on its first
   * request, and the interned result is returned for every later request with that index, whatever
   * second and third values the later call passes.
   */
  private static final String[] DECODED_STRINGS;

  // Unpacks the string table that decodeString reads from.
  static {
    // Fifteen slots, matching DECODED_STRINGS; count is the next free slot and grows by one per
    // unpacked chunk, so a sixteenth chunk would throw ArrayIndexOutOfBoundsException.
    String[] strings = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk; after that, each chunk's length is the char stored right after
    // the previous chunk. With a length of 18, the first chunk is chars 0 to 17, char 18 holds the
    // next length, and the next chunk starts at 19, because the offset++ at the loop head steps
    // over the length char.
    char chunkLength = '\u0012';
    // Starts at -1 so the offset++ at the top of the loop places the first chunk at index 0.
    int offset = -1;
    chunks:
    while (true) {
      // Mask for chunks of the first packed string; the second packed string uses 28 instead, set
      // where phase becomes 0.
      int keyMask = 1;
      offset++;
      if (packed.isEmpty()) { ENCODED_STRINGS = strings; DECODED_STRINGS = new String[15]; break; } // the encoded data is left out of this copy
      String chunk = packed.substring(offset, offset + chunkLength);
      // A phase of -1 routes a finished chunk to the default branch, which handles the first
      // packed string; a phase of 0 routes it to case 0, which handles the second and ends the
      // whole loop once that string is used up.
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int previousPhase = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = keyMask;
        int scanning;
        // scanning chooses between the end check (non-zero) and one XOR step (zero); the two
        // alternate until position reaches limit.
        if (charCount <= 1) {
          scanning = 0;
        } else {
          scanning = 1;
        }
        while (true) {
          if (scanning != 0) {
            int currentLimit = limit;
            char[] currentBuffer = buffer;
            int currentMask = mask;
            limit = currentLimit;
            // Every char of the chunk has been unscrambled at this point, so the buffer becomes
            // the next stored string.
            if (currentLimit <= position) {
              String decoded = new String(buffer).intern();
              int finalLimit = limit;
              switch (currentPhase) {
                case 0:
                  strings[count++] = decoded;
                  // Second-string path: a remaining length char becomes the next chunkLength, and
                  // control drops to the shared code below, which keeps mask 28 and phase 0. When
                  // the string is used up, both arrays are published and the labelled break ends
                  // the static block.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  ENCODED_STRINGS = strings;
                  DECODED_STRINGS = new String[15];
                  break chunks;
                default:
                  strings[count++] = decoded;
                  // First-string path: with chars left, continue chunks restarts the outer loop,
                  // which resets keyMask to 1 and phase to -1.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue chunks;
                  }
                  // The first packed string is used up: the second is loaded with a first chunk
                  // length of 20 and offset reset to -1, then the shared code below starts it with
                  // mask 28.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0014';
                  offset = -1;
                  break;
              }
              // Shared by the second string's start and its later chunks: the next chunk is cut
              // from packed, and phase 0 sends its result to case 0.
              keyMask = 28;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            scanning = 0;
            continue;
          }
          int xorMask = mask;
          char[] target = buffer;
          int slot = position;
          while (true) {
            char[] targetCopy = target;
            int slotCopy = slot;
            int maskCopy = xorMask;
            char original = target[slot];
            int salt;
            // Each char's XOR key is the chunk mask combined with one of seven salts picked by
            // position % 7, so positions 0, 7 and 14 share a salt; XORing a char twice with the
            // same value gives back the char.
            switch (position % 7) {
              case 0:
                salt = 3;
                break;
              case 1:
                salt = 58;
                break;
              case 2:
                salt = 122;
                break;
              case 3:
                salt = 38;
                break;
              case 4:
                salt = 52;
                break;
              case 5:
                salt = 104;
                break;
              default:
                salt = 39;
                break;
            }
            targetCopy[slotCopy] = (char) (original ^ (maskCopy ^ salt));
            position++;
            // mask is taken from keyMask, which the block sets only to 1 or 28, so exactly one
            // char is processed before control returns to the end check.
            if (mask != 0) {
              scanning = 1;
              break;
            }
            xorMask = mask;
            target = buffer;
            slot = mask;
          }
        }
      }
    }
  }

  public static void showRemoteDialog(long key, @NotNull @NlsSafe AuthClient client, @NotNull @NlsSafe String title) {
    try {
      // Derives a key for the next call and splits it: nextKey holds the upper 56 bits shifted
      // down, and keyByte holds the low 8 bits. For a mixed key of 0x1234, nextKey is 0x12 and
      // keyByte is 0x34; the receiver computes 0x12 << 8 | 0x34 to get 0x1234 back.
      long mixedKey = key ^ 0x132ea3b3b686L;
      long nextKey = mixedKey >>> 8;
      int keyByte = (int) (mixedKey << 56 >>> 56);
      try {
        // A null title leads to a reflective call with the int 0 before any dialog work; an
        // IllegalArgumentException from it reaches the catch below and is thrown on unchanged by
        // unwrapException.
        if (title == null) {
          Object[] arguments = t.a(0);
          Method method = t.d(-7575992185537769900L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the invoked method's own exception reach
            // callers instead of the reflection wrapper; the same pattern follows every invoke in
            // this class.
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // The argument list matches showRemoteWindow's parameters (client, options, title, key,
      // byte). The second value is a static read through t.c(...).get(null), and keyByte goes in
      // as a byte, which is how the receiver rejoins it.
      Object[] arguments = t.a(client,
          t.c(-7575751124758267684L, key).get(null), title, nextKey, (byte) keyByte);
      Method method = t.d(-7575482354554428957L, key);
      try {
        method.invoke(null, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow throws its argument unchecked, so checked Throwables from the reflective calls
      // leave this void method without a throws clause.
      throw rethrow(thrown);
    }
  }

  public static void showConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String title) {
    try {
      // Two keys derived from the caller's key: one for the call that yields the Consent, and one
      // for the call that builds the dialog.
      long consentKey = key ^ 0x4f9b7357938dL;
      long dialogKey = key ^ 0x66a8f13b1a8L;
      try {
        if (title == null) {
          Object[] arguments = t.a(1);
          Method method = t.d(-2956180881795674511L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // The single-long argument list matches findEapConsent(long); the result is cast to Consent.
      Object[] arguments = t.a(consentKey);
      Method method = t.d(-2955568524300349118L, key);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = consent;
      // With a non-negative key, a null Consent ends the method without showing anything;
      // otherwise the dialog is built from dialogKey, title and the consent, an argument list that
      // matches createConsentDialog.
      if (key >= 0L) {
        if (value == null) {
          return;
        }
        Object[] dialogArguments = t.a(dialogKey, title, consent);
        Method dialogMethod = t.d(-2955976573713290151L, key);
        try {
          value = dialogMethod.invoke(null, dialogArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) value;
      // The splash is hidden first so it is gone before show() runs.
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void showVersionDialog(AuthClient client, DialogOptions options, long key) {
    try {
      long mixedKey = key ^ 0x72129b082358L;
      long nextKey = mixedKey >>> 8;
      int keyByte = (int) (mixedKey << 56 >>> 56);
      // A no-argument static call, matching readAppVersion's shape, supplies the value passed on
      // as the title.
      Object[] arguments = t.d();
      Method method = t.d(220169767665923685L, key);
      Object version;
      try {
        version = method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Matches showRemoteWindow's parameters, with the version in the title position and the
      // split key in the last two.
      Object[] showArguments = t.a(client, options, version, nextKey, (byte) keyByte);
      Method showMethod = t.d(216203376746083389L, key);
      try {
        showMethod.invoke(null, showArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void showRemoteWindow(AuthClient client, DialogOptions options, @NotNull @NlsSafe String title, long key,
      byte keyByte) {
    try {
      // Joins the split key: key << 8 restores the upper 56 bits, and (long) keyByte << 56 >>> 56
      // keeps only the low 8 bits, undoing sign extension. A byte of -74 becomes 0xB6 rather than
      // a long with all upper bits set, so fullKey equals the value the sender split.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dialogKey = fullKey ^ 0x483dc335e7e4L;
      try {
        if (title == null) {
          Object[] arguments = t.a(2);
          Method method = t.d(2331378143431063762L, fullKey);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // Matches createRemoteDialog(long, AuthClient, DialogOptions, String); the returned
      // DialogWrapper is shown after the splash is hidden.
      Object[] arguments = t.a(dialogKey, client, options, title);
      Method method = t.d(2331174848775130376L, fullKey);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void showLoginForVersion(LoginFlow flow, boolean interactive, @Nullable String message, long key) {
    try {
      long dialogKey = key ^ 0x781eb07fdbfdL;
      // Fetches the version through a no-argument static call and passes it where showLoginDialog
      // takes its title, after the flow, interactive flag, message and dialogKey.
      Object[] arguments = t.d();
      Method method = t.d(5481250488765757818L, key);
      Object version;
      try {
        version = method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArguments = t.a(flow, interactive, message, dialogKey, version);
      Method showMethod = t.d(5484822376591563772L, key);
      try {
        showMethod.invoke(null, showArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void showLoginDialog(LoginFlow flow, boolean interactive, @Nullable String message,
      @NotNull @NlsSafe long key, @NotNull @NlsSafe String title) {
    try {
      // Two derived keys: the split one for building the dialog, and flowKey for the call made on
      // the flow afterwards.
      long mixedKey = key ^ 0x201290262039L;
      long nextKey = mixedKey >>> 8;
      int keyByte = (int) (mixedKey << 56 >>> 56);
      long flowKey = key ^ 0x14cdfacc5f24L;
      try {
        if (title == null) {
          Object[] arguments = t.a(3);
          Method method = t.d(-7502766741085827224L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // Builds the dialog from the flow, a static value read through t.c, the split key and the
      // title, an argument list that matches createSupplierDialog.
      Object[] arguments = t.a(flow,
          t.c(-7502338125501501657L, key).get(null), nextKey, title, (byte) keyByte);
      Method method = t.d(-7502663015703499024L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Invoked on the flow itself with the interactive flag, flowKey and message; the code makes
      // this call after the dialog is built and before show().
      Object[] flowArguments = t.a(interactive, flowKey, message);
      Method flowMethod = t.d(-7502229874589788514L, key);
      try {
        flowMethod.invoke(flow, flowArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapper.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static CompletableFuture requestFutureWithMap(@Nullable long key, @Nullable String title, AuthClient client,
      AuthSettings settings, Map parameters) {
    try {
      // Invoked on the client with the title, a derived key, the settings and the parameter map;
      // the result is the PendingResponse that the supplier below reads.
      Object[] arguments = t.a(title, key ^ 0x684db178374fL, settings, parameters);
      Method method = t.d(-1953166932189657170L, key);
      PendingResponse pending;
      try {
        pending = (PendingResponse) method.invoke(client, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier makes a no-argument call on pending and casts the result to AuthResponse; it
      // uses a fixed key of its own rather than one derived from the caller's key.
      Object[] futureArguments = t.a((Supplier<AuthResponse>) () -> {
        try {
          long lambdaKey = 24182275189696L;
          Object[] callArguments = t.d();
          Method awaitMethod = t.d(3058347933608746963L, lambdaKey);
          Object response;
          try {
            response = awaitMethod.invoke(pending, callArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (AuthResponse) response;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      // The supplier and the application executor service go to a static call whose result is
      // returned as the future, a pair that matches the shape of
      // CompletableFuture.supplyAsync(Supplier, Executor).
      Method futureMethod = t.d(-2010080828028378401L, key);
      try {
        return (CompletableFuture) futureMethod.invoke(null, futureArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static CompletableFuture requestInteractiveFuture(AuthClient client, long key,
      @NotNull @NlsSafe AuthSettings settings, byte keyByte, @NotNull @NlsSafe String title, Map parameters) {
    try {
      // Same join as in showRemoteWindow, so a byte that arrives negative still restores the
      // original low 8 bits.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dialogKey = fullKey ^ 0x394d647e49dbL;
      try {
        if (title == null) {
          Object[] arguments = t.a(5);
          Method method = t.d(-3203818788203820287L, fullKey);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // Matches openDialogOnEdt's parameters, with interactive set to true and no message;
      // chainCompletion passes false and the response's message in the same slots.
      Object[] arguments = t.a(client, settings, true, null, title, dialogKey, parameters);
      Method method = t.d(-3204012076930091206L, fullKey);
      try {
        return (CompletableFuture) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static CompletableFuture openDialogOnEdt(AuthClient client, AuthSettings settings, boolean interactive,
      @Nullable String message, @NotNull @NlsSafe String title, long key, Map parameters) {
    try {
      try {
        // Only a non-negative key combined with a null title leads to the call with index 6.
        if (key >= 0L && title == null) {
          Object[] arguments = t.a(6);
          Method method = t.d(-7326645742282620198L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // The future is returned before the dialog is built; this method never completes it, and the
      // LoginResultListener created below receives it.
      CompletableFuture future = new CompletableFuture<>();
      // invokeLater moves flow and dialog creation onto the Swing event dispatch thread; an
      // exception thrown inside the Runnable surfaces on that thread and is not passed to the
      // future.
      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 75880071147902L;
          // The listener's key comes from a fixed constant and is split the same way as elsewhere
          // before being handed to LoginResultListener together with the future.
          long listenerKey = lambdaKey ^ 0x77ac5a2dd067L;
          long listenerNextKey = listenerKey >>> 8;
          int listenerKeyByte = (int) (listenerKey << 56 >>> 56);
          long callbackKey = lambdaKey ^ 0x6ac0b0628153L;
          long dialogKey = lambdaKey ^ 0x5182bc4824daL;
          // A new ClientLoginFlow is built for each request from the given client and settings.
          ClientLoginFlow flow = new ClientLoginFlow(client, settings);
          Object[] listenerArguments = t.a(new LoginResultListener(listenerNextKey, (byte) listenerKeyByte, future),
              callbackKey);
          // This call on the flow, carrying the listener and callbackKey, comes before the show
          // call below.
          Method listenerMethod = t.d(-5761278347560648104L, lambdaKey);
          try {
            listenerMethod.invoke(flow, listenerArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Matches showLoginDialog's parameters (flow, interactive, message, key, title).
          Object[] showArguments = t.a(flow, interactive, message, dialogKey, title);
          Method showMethod = t.d(-5532345070651611941L, lambdaKey);
          try {
            showMethod.invoke(null, showArguments);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      return future;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NlsSafe
  private static String readAppVersion() {
    // Reads the version name from the shadow ApplicationInfoImpl instance; it takes no key, unlike
    // the other members.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  private static boolean isConsentAccepted(long key, AuthResponse response) {
    try {
      // argumentKey is used only for the last call, the one made on the response.
      long argumentKey = key ^ 0xfe3a2aa2e78L;
      int[] flags = ControlFlags.current();
      try {
        Object value = response;
        // When ControlFlags.current() is null, a null response gives true at once; otherwise a
        // no-argument call on the response gives the value checked next.
        if (flags == null) {
          if (value == null) {
            return true;
          }
          Object[] arguments = t.d();
          Method method = t.d(8404894220150285134L, key);
          try {
            value = method.invoke(response, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a positive key with null flags, a null first result gives true. Otherwise the same
        // no-argument call is made on the response again; its result is cast to ErrorInfo, and one
        // more no-argument call on it yields the String checked below.
        if (key >= 0L) {
          if (flags == null) {
            if (value == null) {
              return true;
            }
            if (key <= 0L) {
              return (Boolean) (Object) response;
            }
            Object[] arguments = t.d();
            Method method = t.d(8404894220150285134L, key);
            try {
              value = method.invoke(response, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          ErrorInfo error = (ErrorInfo) value;
          Object[] arguments = t.d();
          Method method = t.d(8623811429708597340L, key);
          try {
            value = method.invoke(error, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        String message = (String) value;
        // A null String gives true; otherwise the result is the Boolean from a call on the
        // response with argumentKey.
        if (message == null) {
          return true;
        }
        Object[] arguments = t.a(argumentKey);
        Method method = t.d(8405092743883355585L, key);
        Object accepted;
        try {
          accepted = method.invoke(response, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (Boolean) accepted;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  static Consent findEapConsent(long key) {
    try {
      int[] flags = ControlFlags.current();
      // getFirst() of the getConsents result, under the EAP feedback condition, is taken as the
      // list searched below.
      List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
          .getFirst();
      Object[] arguments = t.d();
      // A no-argument call on the list yields its Iterator.
      Method method = t.d(5073215348156596515L, key);
      Iterator iterator;
      int[] currentFlags;
      try {
        iterator = (Iterator) method.invoke(consents, arguments);
        currentFlags = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object value = iterator;
        // With a positive key and null flags, hasNext and next on that iterator give the first
        // Consent, or null when the list is empty; only that first match is returned.
        if (key > 0L) {
          if (currentFlags != null) {
            return (Consent) value;
          }
          Object[] hasNextArguments = t.d();
          Method hasNextMethod = t.d(5071645916693728384L, key);
          try {
            value = hasNextMethod.invoke(value, hasNextArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean hasNext = (Boolean) value;
        if (!hasNext) {
          return null;
        }
        Object[] nextArguments = t.d();
        Method nextMethod = t.d(5071695437942491666L, key);
        try {
          value = nextMethod.invoke(iterator, nextArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (Consent) value;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static DialogWrapper createRemoteDialog(long key, AuthClient client, @NotNull @NlsSafe DialogOptions options,
      @NotNull @NlsSafe String title) {
    try {
      // The derived key is split into nextKey and a low byte for the dialog call, which joins them
      // back as createSupplierDialog does.
      long mixedKey = key ^ 0x15893b47067L;
      long nextKey = mixedKey >>> 8;
      int keyByte = (int) (mixedKey << 56 >>> 56);
      try {
        if (title == null) {
          Object[] arguments = t.a(7);
          Method method = t.d(-4053538540680339658L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // A new ClientLoginFlow is built from the client and an AuthSettings value read statically
      // through t.c; the flow, options, split key and title match createSupplierDialog's
      // parameters.
      Object[] arguments = t.a(new ClientLoginFlow(client,
          (AuthSettings) t.c(-4300145752469640874L, key).get(null)), options, nextKey, title, (byte) keyByte);
      Method method = t.d(-4053504685924254034L, key);
      try {
        return (DialogWrapper) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static DialogWrapper createSupplierDialog(LoginFlow flow, DialogOptions options, @NotNull @NlsSafe long key,
      @NotNull @NlsSafe String title, byte keyByte) {
    try {
      // Same join of shifted key and low byte as in showRemoteWindow.
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dialogKey = fullKey ^ 0x6e13f143affcL;
      int[] flags = ControlFlags.current();
      String checkedTitle = title;
      try {
        // The title check runs only when ControlFlags.current() is null; either way, checkedTitle
        // ends up equal to title.
        if (flags == null) {
          if (checkedTitle == null) {
            Object[] arguments = t.a(8);
            Method method = t.d(-5198858810330910895L, fullKey);
            try {
              method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          checkedTitle = title;
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // Title, dialogKey and supplier match configureDialog's parameters. The supplier delays
      // building the LoginDialog until it is called, and its key is the XOR of two constants,
      // split into a shifted long and a low byte.
      Object[] arguments = t.a(checkedTitle, dialogKey, (Supplier<DialogWrapper>) () -> {
        long lambdaKey = 0x3e20ff251ad8L ^ 0x2d1769e24523L;
        return new LoginDialog(flow, lambdaKey >>> 8, options, title, (byte) (int) (lambdaKey << 56 >>> 56));
      });
      Method method = t.d(-5198608178576865096L, fullKey);
      try {
        return (DialogWrapper) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String title,
      Consent consent) {
    try {
      long dialogKey = key ^ 0x102b1a447f74L;
      int[] flags = ControlFlags.current();
      String checkedTitle = title;
      try {
        if (flags == null) {
          if (checkedTitle == null) {
            Object[] arguments = t.a(9);
            Method method = t.d(7444889215731974105L, key);
            try {
              method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          checkedTitle = title;
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // The supplier builds a ConsentDialog from the title, a key computed as the XOR of two
      // constants, and the consent, but only when it is called.
      Object[] arguments = t.a(checkedTitle, dialogKey,
          (Supplier<DialogWrapper>) () -> new ConsentDialog(title, 0x2f83e3c3dd99L ^ 0x5b32b4771d67L, consent));
      Method method = t.d(7445201559689599024L, key);
      try {
        return (DialogWrapper) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static DialogWrapper configureDialog(@NotNull @NlsSafe String title, @NotNull long key,
      @NotNull Supplier supplier) {
    try {
      int[] flags = ControlFlags.current();
      try {
        // Index 10 is used for a null title and index 11, below, for a null supplier; both calls
        // use the same Method constant.
        if (key >= 0L && title == null) {
          Object[] arguments = t.a(10);
          Method method = t.d(1739972096275202221L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      Object created = supplier;
      try {
        if (flags == null) {
          if (created == null) {
            Object[] arguments = t.a(11);
            Method method = t.d(1739972096275202221L, key);
            try {
              method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A no-argument call on the supplier produces the dialog that is configured next.
          Object[] arguments = t.d();
          Method method = t.d(2007913509257216765L, key);
          try {
            created = method.invoke(supplier, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      DialogWrapper wrapper = (DialogWrapper) created;
      // The dialog is fixed at 600 by 500 and made non-resizable, and both the content panel and
      // the root pane get the theme background from JBColor.
      wrapper.setSize(600, 500);
      wrapper.getContentPanel().setBackground(JBColor.background());
      wrapper.getRootPane().setBackground(JBColor.background());
      wrapper.setResizable(false);
      // The title comes from IdeBundle, using a message key from decodeString and the caller's
      // title as its only argument. Because (int) key decides which table entry decodeString
      // reads, this depends on receiving the key unchanged.
      wrapper.setTitle(IdeBundle.message(decodeString(-377350530 - -11178, 377350530 - 20051, (int) key),
          new Object[]{title}));
      // DialogCloseListener is attached to the dialog's window and given the wrapper itself.
      wrapper.getWindow().addWindowListener(new DialogCloseListener(wrapper));
      return wrapper;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static AuthResponse awaitResult(PendingResponse pending) {
    try {
      long key = 134783314630218L;
      // The call on pending receives 30000 with TimeUnit.MILLISECONDS, that is 30 seconds, and its
      // result is cast to AuthResponse.
      Object[] arguments = t.a(30000L, TimeUnit.MILLISECONDS);
      Method method = t.d(1657489930243981197L, key);
      Object response;
      try {
        response = method.invoke(pending, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (AuthResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static CompletionStage chainCompletion(AuthClient client, AuthSettings settings, String title,
      Map parameters, AuthResponse response) {
    try {
      // A fixed key rather than one from a caller; checkKey and dialogKey are derived from it.
      long key = 4868679510384L;
      long checkKey = key ^ 0x5d3c784cdf91L;
      long dialogKey = key ^ 0x470e67e53166L;
      int[] flags = ControlFlags.current();
      AuthResponse result = response;
      try {
        if (flags == null) {
          // The (long, AuthResponse) argument list matches isConsentAccepted; a true result leads
          // to a second, non-interactive dialog.
          Object[] arguments = t.a(checkKey, result);
          Method method = t.d(-6110107629245494359L, key);
          boolean accepted;
          try {
            accepted = (Boolean) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (accepted) {
            Object[] messageArguments = t.d();
            Method messageMethod = t.d(-6110198601964524815L, key);
            Object message;
            try {
              // The message comes from a no-argument call on the response and goes where
              // openDialogOnEdt takes its message, with interactive set to false.
              message = messageMethod.invoke(response, messageArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] dialogArguments = t.a(client, settings, false, message, title, dialogKey, parameters);
            Method dialogMethod = t.d(-6110133729934553209L, key);
            try {
              return (CompletableFuture) dialogMethod.invoke(null, dialogArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          result = response;
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      // Otherwise, or when ControlFlags.current() is non-null, the response alone goes to a static
      // call whose CompletableFuture becomes this stage.
      Object[] arguments = t.a(result);
      Method method = t.d(-6110321823848457451L, key);
      try {
        return (CompletableFuture) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the error message for the given argument check and throws it.
  private static void throwFormattedError(int check) {
    long key = 80128639247416L;
    int[] flags = ControlFlags.current();
    String format;
    Object[] arguments;
    try {
      // Every decodeString call here uses (int) key of the fixed key as third, and first differs
      // only by a small offset; (char) -7292, for instance, is 65536 - 7292 = 58244, so first is
      // 1729337580 + 58244.
      format = decodeString(1729337580 + (char) -7292, -1729337580 + -(char) -15304, (int) key);
      arguments = new Object[3];
      if (flags == null) {
        // Check 11 selects its own first argument, and every other check value shares the default
        // one; with non-null flags, arguments[0] and arguments[2] stay null.
        switch (check) {
          case 11:
            arguments[0] = decodeString(1729337580 + (char) -7290, -1729337580 + -(char) -8814, (int) key);
            break;
          default:
            arguments[0] = decodeString(1729337580 + (char) -7289, -1729337580 + -(char) -13554, (int) key);
            break;
        }
      }
      arguments[1] = decodeString(1729337580 + (char) -7287, 1729337580 + (char) -18698, (int) key);
      if (flags == null) {
        // Checks 7 and 8 share a third argument, as do 10 and 11; values outside 1 to 11 fall to
        // the default.
        switch (check) {
          case 1:
            arguments[2] = decodeString(1729337580 + (char) -7285, -1729337580 + -(char) -11031, (int) key);
            break;
          case 2:
            arguments[2] = decodeString(1729337580 + (char) -7286, -1729337580 - 30582, (int) key);
            break;
          case 3:
            arguments[2] = decodeString(1729337580 + (char) -7283, -1729337580 + -(char) -8813, (int) key);
            break;
          case 4:
            arguments[2] = decodeString(1729337580 + (char) -7284, 1729337580 + 29773, (int) key);
            break;
          case 5:
            arguments[2] = decodeString(1729337580 + (char) -7281, -1729337580 + -(char) -30541, (int) key);
            break;
          case 6:
            arguments[2] = decodeString(1729337580 + (char) -7282, 1729337580 + (char) -17786, (int) key);
            break;
          case 7:
          case 8:
            arguments[2] = decodeString(1729337580 + (char) -7279, -1729337580 + -(char) -31463, (int) key);
            break;
          case 9:
            arguments[2] = decodeString(1729337580 + (char) -7280, -1729337580 + -(char) -8199, (int) key);
            break;
          case 10:
          case 11:
            arguments[2] = decodeString(1729337580 + (char) -7277, 1729337580 + (char) -28048, (int) key);
            break;
          default:
            arguments[2] = decodeString(1729337580 + (char) -7288, -1729337580 + -(char) -19042, (int) key);
            break;
        }
      }
    } catch (IllegalArgumentException e) {
      throw unwrapException(e);
    }
    // The three arguments are formatted into the decoded format string and thrown as an
    // IllegalArgumentException, which is the type the callers' catch blocks pass through
    // unwrapException.
    String message = String.format(format, arguments);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns the exception it is given, so each catch block that uses it rethrows the original
   * IllegalArgumentException unchanged.
   */
  private static IllegalArgumentException unwrapException(IllegalArgumentException e) {
    return e;
  }

  private static String decodeString(int first, int second, int third) {
    // The table index is first XOR third XOR 0x5849, masked to 16 bits; if first ^ third is
    // 0x584B, the index is 2.
    int index = (first ^ third ^ 0x5849) & 0xffff;
    if (index >= ENCODED_STRINGS.length || ENCODED_STRINGS[index] == null) return ""; // entry left out of this copy
    // Decoding happens once per index; later calls read the cache.
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int seed;
      // The low byte of the first char picks a seed from a fixed 256-entry table, and that seed is
      // subtracted from both key bytes below.
      switch (chars[0] & 0xff) {
        case 0: seed = 195; break;
        case 1: seed = 24; break;
        case 2: seed = 135; break;
        case 3: seed = 0; break;
        case 4: seed = 201; break;
        case 5: seed = 40; break;
        case 6: seed = 44; break;
        case 7: seed = 78; break;
        case 8: seed = 233; break;
        case 9: seed = 224; break;
        case 10: seed = 183; break;
        case 11: seed = 142; break;
        case 12: seed = 58; break;
        case 13: seed = 12; break;
        case 14: seed = 38; break;
        case 15: seed = 177; break;
        case 16: seed = 147; break;
        case 17: seed = 180; break;
        case 18: seed = 228; break;
        case 19: seed = 84; break;
        case 20: seed = 151; break;
        case 21: seed = 76; break;
        case 22: seed = 30; break;
        case 23: seed = 23; break;
        case 24: seed = 165; break;
        case 25: seed = 124; break;
        case 26: seed = 210; break;
        case 27: seed = 74; break;
        case 28: seed = 200; break;
        case 29: seed = 50; break;
        case 30: seed = 216; break;
        case 31: seed = 206; break;
        case 32: seed = 129; break;
        case 33: seed = 16; break;
        case 34: seed = 239; break;
        case 35: seed = 54; break;
        case 36: seed = 138; break;
        case 37: seed = 164; break;
        case 38: seed = 181; break;
        case 39: seed = 13; break;
        case 40: seed = 154; break;
        case 41: seed = 118; break;
        case 42: seed = 4; break;
        case 43: seed = 217; break;
        case 44: seed = 235; break;
        case 45: seed = 225; break;
        case 46: seed = 227; break;
        case 47: seed = 18; break;
        case 48: seed = 128; break;
        case 49: seed = 48; break;
        case 50: seed = 21; break;
        case 51: seed = 238; break;
        case 52: seed = 208; break;
        case 53: seed = 188; break;
        case 54: seed = 219; break;
        case 55: seed = 214; break;
        case 56: seed = 213; break;
        case 57: seed = 68; break;
        case 58: seed = 107; break;
        case 59: seed = 53; break;
        case 60: seed = 185; break;
        case 61: seed = 52; break;
        case 62: seed = 125; break;
        case 63: seed = 222; break;
        case 64: seed = 106; break;
        case 65: seed = 5; break;
        case 66: seed = 205; break;
        case 67: seed = 62; break;
        case 68: seed = 134; break;
        case 69: seed = 123; break;
        case 70: seed = 113; break;
        case 71: seed = 35; break;
        case 72: seed = 19; break;
        case 73: seed = 141; break;
        case 74: seed = 241; break;
        case 75: seed = 97; break;
        case 76: seed = 117; break;
        case 77: seed = 166; break;
        case 78: seed = 145; break;
        case 79: seed = 231; break;
        case 80: seed = 116; break;
        case 81: seed = 191; break;
        case 82: seed = 94; break;
        case 83: seed = 42; break;
        case 84: seed = 252; break;
        case 85: seed = 131; break;
        case 86: seed = 8; break;
        case 87: seed = 79; break;
        case 88: seed = 121; break;
        case 89: seed = 36; break;
        case 90: seed = 75; break;
        case 91: seed = 198; break;
        case 92: seed = 104; break;
        case 93: seed = 70; break;
        case 94: seed = 254; break;
        case 95: seed = 179; break;
        case 96: seed = 119; break;
        case 97: seed = 155; break;
        case 98: seed = 199; break;
        case 99: seed = 184; break;
        case 100: seed = 82; break;
        case 101: seed = 26; break;
        case 102: seed = 143; break;
        case 103: seed = 103; break;
        case 104: seed = 163; break;
        case 105: seed = 11; break;
        case 106: seed = 250; break;
        case 107: seed = 71; break;
        case 108: seed = 245; break;
        case 109: seed = 194; break;
        case 110: seed = 60; break;
        case 111: seed = 192; break;
        case 112: seed = 49; break;
        case 113: seed = 126; break;
        case 114: seed = 196; break;
        case 115: seed = 203; break;
        case 116: seed = 102; break;
        case 117: seed = 170; break;
        case 118: seed = 246; break;
        case 119: seed = 85; break;
        case 120: seed = 133; break;
        case 121: seed = 9; break;
        case 122: seed = 162; break;
        case 123: seed = 240; break;
        case 124: seed = 229; break;
        case 125: seed = 6; break;
        case 126: seed = 153; break;
        case 127: seed = 91; break;
        case 128: seed = 251; break;
        case 129: seed = 14; break;
        case 130: seed = 187; break;
        case 131: seed = 90; break;
        case 132: seed = 77; break;
        case 133: seed = 114; break;
        case 134: seed = 226; break;
        case 135: seed = 204; break;
        case 136: seed = 96; break;
        case 137: seed = 122; break;
        case 138: seed = 202; break;
        case 139: seed = 218; break;
        case 140: seed = 244; break;
        case 141: seed = 212; break;
        case 142: seed = 64; break;
        case 143: seed = 98; break;
        case 144: seed = 83; break;
        case 145: seed = 249; break;
        case 146: seed = 95; break;
        case 147: seed = 37; break;
        case 148: seed = 99; break;
        case 149: seed = 33; break;
        case 150: seed = 108; break;
        case 151: seed = 223; break;
        case 152: seed = 157; break;
        case 153: seed = 220; break;
        case 154: seed = 111; break;
        case 155: seed = 232; break;
        case 156: seed = 255; break;
        case 157: seed = 17; break;
        case 158: seed = 29; break;
        case 159: seed = 160; break;
        case 160: seed = 66; break;
        case 161: seed = 148; break;
        case 162: seed = 209; break;
        case 163: seed = 65; break;
        case 164: seed = 3; break;
        case 165: seed = 236; break;
        case 166: seed = 175; break;
        case 167: seed = 109; break;
        case 168: seed = 22; break;
        case 169: seed = 57; break;
        case 170: seed = 190; break;
        case 171: seed = 248; break;
        case 172: seed = 89; break;
        case 173: seed = 7; break;
        case 174: seed = 127; break;
        case 175: seed = 243; break;
        case 176: seed = 72; break;
        case 177: seed = 88; break;
        case 178: seed = 105; break;
        case 179: seed = 242; break;
        case 180: seed = 221; break;
        case 181: seed = 130; break;
        case 182: seed = 168; break;
        case 183: seed = 156; break;
        case 184: seed = 86; break;
        case 185: seed = 120; break;
        case 186: seed = 55; break;
        case 187: seed = 2; break;
        case 188: seed = 197; break;
        case 189: seed = 186; break;
        case 190: seed = 45; break;
        case 191: seed = 158; break;
        case 192: seed = 146; break;
        case 193: seed = 167; break;
        case 194: seed = 230; break;
        case 195: seed = 101; break;
        case 196: seed = 173; break;
        case 197: seed = 32; break;
        case 198: seed = 43; break;
        case 199: seed = 56; break;
        case 200: seed = 137; break;
        case 201: seed = 207; break;
        case 202: seed = 150; break;
        case 203: seed = 27; break;
        case 204: seed = 67; break;
        case 205: seed = 169; break;
        case 206: seed = 59; break;
        case 207: seed = 28; break;
        case 208: seed = 176; break;
        case 209: seed = 20; break;
        case 210: seed = 159; break;
        case 211: seed = 178; break;
        case 212: seed = 80; break;
        case 213: seed = 93; break;
        case 214: seed = 115; break;
        case 215: seed = 140; break;
        case 216: seed = 110; break;
        case 217: seed = 149; break;
        case 218: seed = 193; break;
        case 219: seed = 46; break;
        case 220: seed = 112; break;
        case 221: seed = 161; break;
        case 222: seed = 144; break;
        case 223: seed = 51; break;
        case 224: seed = 152; break;
        case 225: seed = 69; break;
        case 226: seed = 1; break;
        case 227: seed = 139; break;
        case 228: seed = 39; break;
        case 229: seed = 136; break;
        case 230: seed = 174; break;
        case 231: seed = 25; break;
        case 232: seed = 31; break;
        case 233: seed = 182; break;
        case 234: seed = 211; break;
        case 235: seed = 73; break;
        case 236: seed = 34; break;
        case 237: seed = 10; break;
        case 238: seed = 100; break;
        case 239: seed = 92; break;
        case 240: seed = 172; break;
        case 241: seed = 87; break;
        case 242: seed = 41; break;
        case 243: seed = 61; break;
        case 244: seed = 15; break;
        case 245: seed = 247; break;
        case 246: seed = 81; break;
        case 247: seed = 63; break;
        case 248: seed = 47; break;
        case 249: seed = 189; break;
        case 250: seed = 234; break;
        case 251: seed = 215; break;
        case 252: seed = 171; break;
        case 253: seed = 237; break;
        case 254: seed = 132; break;
        default: seed = 253; break;
      }
      int base = seed;
      int mixed;
      // evenKey is the low byte of second ^ third minus the seed, wrapped into 0 to 255: a low
      // byte of 0x10 with a seed of 0x20 gives -16, then 240. oddKey is built the same way from
      // the next byte.
      int evenKey = ((mixed = second ^ third) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey, so the two key streams advance
      // independently.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int slot = position;
        char current = chars[slot];
        if (parity == 0) {
          chars[slot] = (char) (current ^ evenKey);
          // After each char, the key is rotated right by 3 within 8 bits and XORed with the
          // just-decoded char, so each later char depends on those before it; a key of 0x01
          // rotates to 0x20.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[slot] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached under the index alone, not under second or third.
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

  /**
   * Throws its argument as T, which callers infer as RuntimeException; erasure removes the cast,
   * so checked exceptions pass through unchecked. It never returns normally, and the
   * RuntimeException return type lets callers write throw rethrow(x) so the compiler treats that
   * path as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
