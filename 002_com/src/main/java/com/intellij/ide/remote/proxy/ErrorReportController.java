/*
 * Supplies a UI with Swing actions, browser pages, proxy-settings access and a background report
 * submission, and tells registered string listeners the outcome. Nearly every step looks up a
 * method or field through ReflectionHelper by a numeric id and a seed that the caller's seed is
 * XORed into. It then invokes that member and unwraps InvocationTargetException, so the callee's
 * own exception surfaces, and rethrow lets any Throwable leave without a throws clause. In
 * submitReport a task resolves a ServicePair off the calling thread, and callbacks posted to the
 * Swing event thread submit it or report the failure, ending by running onFinish. User-visible
 * texts and the logger name come from decodeString, which reads the table filled in the static
 * initializer and caches each entry it decodes.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.account.model.Candidate;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.BaseService;
import com.intellij.ide.session.EntryModel;
import com.intellij.ide.remote.FeedbackContext;
import com.intellij.ide.remote.ReportFailure;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.consent.EntryListener;
import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.consent2.ProxyClient;
import com.intellij.ide.consent2.RemoteProxy;
import com.intellij.ide.eventlog.EventLogProxy;
import com.intellij.ide.eventlog.Scope;
import com.intellij.ide.reflect.JbaAccountManager;
import com.intellij.ide.reflect.AuthRequest;
import com.intellij.ide.reflect.ErrorService;
import com.intellij.ide.reflect.LicensedAssetResponse;
import com.intellij.ide.reflect.RemoteSession;
import com.intellij.ide.remote.reflect.ServiceRegistry;
import com.intellij.ide.remote.reflect.SessionRequest;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps the collaborators given to the constructor, a listener list and a nullable view. There is
 * no locking anywhere in the class, and the callbacks that submitReport schedules run on the Swing
 * event thread, so state they touch is shared with that thread.
 */
public class ErrorReportController {
   /**
    * Created last in the static initializer, after both string arrays exist, because its category
    * name comes from decodeString, which reads those arrays.
    */
   private static final Logger LOG;
   /**
    * Listeners take plain string messages; an ArrayList with no locking of its own, so adding and
    * iterating from different threads at once is not guarded here.
    */
   private final List<Consumer<String>> listeners = new ArrayList<>();
   @NotNull
   private final ConsentController connection;
   @NotNull
   private final RemoteProxy service;
   @NotNull
   private final EventLogProxy settings;
   @NotNull
   private final Runnable onClose;
   @Nullable
   private EntryListener view;
   /**
    * Raw string table, filled once by the static initializer; decodeString reads an entry only
    * through the slot it computes and never writes to this array.
    */
   private static final String[] encodedStrings;
   /**
    * Cache parallel to encodedStrings with the same length of 20; a slot stays null until
    * decodeString first decodes it, and after that the cached interned string is returned.
    */
   private static final String[] decodedStrings;

   static {
      // Seed handed to decodeString for the logger name at the end of this block; the int cast
      // keeps only its low 32 bits.
      long seed = 34750627283151L;
      // Holds at most 20 parts across both sections; count is the next free slot, so a 21st part
      // would not fit.
      String[] table = new String[20];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      // Length of the first part only; each later part's length is read from the character that
      // follows the part before it.
      char partLength = 24;
      int position = -1;
      // Section key combined with the position mask; the second section switches it to 58.
      int key = 21;
      // Becomes true once the loop moves to the second section, so that section's end stops the
      // loop instead of starting another.
      boolean lastSection = false;
      // The table is stored in two sections, each split into length-prefixed parts
      while (true) {
         // Steps past the length character in front of the next part; starting at -1 makes the
         // first part begin at index 0.
         position++;
         if (data.isEmpty()) break; // the encoded data is left out of this copy
         char[] chars = data.substring(position, position + partLength).toCharArray();
         int index = 0;
         // The do-while touches chars[0] before testing the length, so each part is assumed to
         // hold at least one character.
         do {
            int mask;
            // The mask repeats every seven characters, so index 7 uses the same mask as index 0,
            // index 8 the same as index 1, and so on.
            switch (index % 7) {
               case 0:
                  mask = 107;
                  break;
               case 1:
                  mask = 89;
                  break;
               case 2:
                  mask = 107;
                  break;
               case 3:
                  mask = 86;
                  break;
               case 4:
                  mask = 26;
                  break;
               case 5:
                  mask = 36;
                  break;
               default:
                  mask = 95;
                  break;
            }
            // Each char is XORed with key ^ mask; for key 21 and index 0 that is 21 ^ 107, which
            // is 126.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         // Interning makes equal entries share one String instance.
         table[count++] = new String(chars).intern();
         // When another part follows, the character at the new position is its length, and the
         // next loop step moves past that character.
         if ((position += partLength) < dataLength) {
            partLength = data.charAt(position);
         } else if (lastSection) {
            break;
         } else {
            // Otherwise the first section is done: the loop restarts on the second section's data
            // with a first-part length of 15, key 58, and lastSection set so the next end is
            // final.
            data = "";
            dataLength = data.length();
            partLength = 15;
            position = -1;
            key = 58;
            lastSection = true;
         }
      }
      // Both arrays must be assigned before any decodeString call, since it reads their lengths
      // and entries; this is why LOG is set only after them.
      encodedStrings = table;
      decodedStrings = new String[20];
      // The two int sums fold to constants; decodeString turns the first and the seed into a slot,
      // and the second and the seed into its starting keys.
      LOG = Logger.getInstance(decodeString(-46923060 - -21419, 46923060 - 13346, (int) seed));
   }

   /**
    * Stores the collaborators and builds service by invoking a reflected method on connection for
    * the account manager and pairing it with a static AuthRequest inside a ProxyClient. Any
    * failure, checked or not, leaves through rethrow, so no instance reaches the caller in that
    * case.
    */
   public ErrorReportController(@NotNull ConsentController connection, @NotNull EventLogProxy settings, @NotNull long seed, @NotNull Runnable onClose) {
      try {
         // Derived seed passed as the only argument of the reflected call; each call site XORs the
         // incoming seed with its own constant, so one seed from the caller feeds every lookup.
         long callbackSeed = seed ^ 0x7e03be95f8d3L;
         this.connection = connection;
         Object[] callbackArgs = ReflectionHelper.args(callbackSeed);
         Method callbackMethod = ReflectionHelper.method(4452265719500095398L, seed);
         JbaAccountManager callback;
         try {
            callback = (JbaAccountManager) callbackMethod.invoke(connection, callbackArgs);
         } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the caller sees the exception the invoked method
            // threw, not InvocationTargetException; the same pattern follows every invoke in this
            // class.
            throw e.getTargetException();
         }
         // A field read with a null receiver reads a static field; its value is cast to
         // AuthRequest before being handed to ProxyClient.
         this.service = new ProxyClient(callback, (AuthRequest) ReflectionHelper.field(4453723467135094410L, seed).get(null));
         this.onClose = onClose;
         this.settings = settings;
      } catch (Throwable thrown) {
         // Passes any Throwable, including checked ones, up unchanged.
         throw rethrow(thrown);
      }
   }

   @Nullable
   public EntryListener getView(long seed, byte seedByte) {
      try {
         // Reads an instance field of this by id, with the seed rebuilt from seed and seedByte:
         // for seed 0x1234 and seedByte (byte) 0xAB, seed << 8 is 0x123400, the byte widened and
         // shifted left then right by 56 is 0xAB without sign bits, and the OR gives 0x1234AB.
         return (EntryListener) ReflectionHelper.field(-4259877646868110535L, seed << 8 | (long) seedByte << 56 >>> 56).get(this);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * seed is not used; the name comes straight from ApplicationInfoImpl's shadow instance.
    */
   @NlsSafe
   @NotNull
   public String getFullAppName(long seed) {
      return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
   }

   /**
    * seed is not used; the version name comes from ApplicationInfoImpl's shadow instance.
    */
   @NotNull
   public String getVersion(long seed) {
      return ApplicationInfoImpl.getShadowInstance().getVersionName();
   }

   /**
    * Builds help, report and copy actions. All three get their texts from the same static
    * reflected method, called with a key from decodeString, messageSeed and a parameter array. It
    * returns the result of a static call that receives either the help and report actions or an
    * empty Action array; the copy action goes into neither.
    */
   public List createActions(long seed) {
      try {
         // Each derived seed serves particular calls below: messageSeed all three text lookups,
         // infoSeed the info call, sessionSeed the session lookup and stateSeed the boolean check
         // on that session.
         long messageSeed = seed ^ 0x19fd215cf72bL;
         long infoSeed = seed ^ 0x7587f3264075L;
         long sessionSeed = seed ^ 0x8965caa6cf5L;
         long stateSeed = seed ^ 0x1f3e350729c2L;
         Object[] helpTextArgs = ReflectionHelper.args(decodeString(47316270 - 3862, 47316270 - 28242, (int) seed), messageSeed, new Object[0]);
         Method helpTextMethod = ReflectionHelper.method(4174861498850784724L, seed);
         String helpText;
         try {
            helpText = (String) helpTextMethod.invoke(null, helpTextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         AbstractAction helpAction = new OpenHelpAction(this, helpText);
         // Read once; a non-null marker skips the session check and both putValue calls, so help
         // and report are returned unchanged.
         BaseService[] marker = Key2.keys();
         Object[] reportTextArgs = ReflectionHelper.args(decodeString(47316270 - 3861, 47316270 - 12964, (int) seed), messageSeed, new Object[0]);
         Method reportTextMethod = ReflectionHelper.method(4174861498850784724L, seed);
         String reportText;
         try {
            reportText = (String) reportTextMethod.invoke(null, reportTextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         OpenReportAction reportAction = new OpenReportAction(this, reportText);
         // Only the copy text takes a parameter: the string from a reflected call on this, placed
         // in a one-element array.
         String copyTextKey = decodeString(47316270 - 3860, 47316270 - 871, (int) seed);
         Object[] copyTextParams = new Object[1];
         Object[] infoArgs = ReflectionHelper.args(infoSeed);
         Method infoMethod = ReflectionHelper.method(4313897345250504515L, seed);
         String info;
         try {
            info = (String) infoMethod.invoke(this, infoArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         copyTextParams[0] = info;
         Object[] copyTextArgs = ReflectionHelper.args(copyTextKey, messageSeed, copyTextParams);
         Method copyTextMethod = ReflectionHelper.method(4174861498850784724L, seed);
         String copyText;
         try {
            copyText = (String) copyTextMethod.invoke(null, copyTextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         AbstractAction copyAction = new CopyInfoAction(this, copyText);
         // The session comes from a method invoked on an object read from an instance field of
         // this, and it may be null.
         Object sessionOwner = ReflectionHelper.field(4313978726460619031L, seed).get(this);
         Object[] sessionArgs = ReflectionHelper.args(sessionSeed);
         Method sessionMethod = ReflectionHelper.method(4162829923951637778L, seed);
         SessionInfo session;
         try {
            session = (SessionInfo) sessionMethod.invoke(sessionOwner, sessionArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (marker == null) {
            // active stays false for a null session, which then leads to the help-action branch
            // rather than the early return.
            boolean active = false;
            if (session != null) {
               Object[] stateArgs = ReflectionHelper.args(stateSeed);
               Method stateMethod = ReflectionHelper.method(4120757150896490386L, seed);
               try {
                  active = ((Boolean) stateMethod.invoke(session, stateArgs)).booleanValue();
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            if (active) {
               // Sets a boolean property, named by a key from decodeString, to true on the copy
               // action before the early return.
               copyAction.putValue(decodeString(47316270 - 3859, 47316270 - 31623, (int) seed), true);
               Object[] listArgs = ReflectionHelper.args(new Action[]{});
               Method listMethod = ReflectionHelper.method(4221187213562739230L, seed);
               try {
                  return (List) listMethod.invoke(null, listArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            // Reached when the session check fails: the help action gets its property set to true,
            // then control falls through to the common return.
            helpAction.putValue(decodeString(47316270 - 3858, 47316270 - 1813, (int) seed), true);
         }
         // Common result, with help first and report second, in the order they are handed to the
         // static list call.
         Action[] actions = new Action[2];
         actions[0] = helpAction;
         actions[1] = reportAction;
         Object[] actionListArgs = ReflectionHelper.args(actions);
         Method actionListMethod = ReflectionHelper.method(4221187213562739230L, seed);
         try {
            return (List) actionListMethod.invoke(null, actionListArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Records an event first, through a reflected call on an instance field with two static values,
    * then resolves a registry, a FeedbackContext, an account and a URL, and opens it with
    * BrowserUtil.browse. Each step needs the one before it, so the order is fixed, and a failure
    * at any step stops the method before the browser opens.
    */
   public void openBrowser(long seed) {
      try {
         long trackSeed = seed ^ 0x6ecc9c7f24abL;
         // Splits trackSeed into upper bits and low byte, passed first and last: for trackSeed
         // 0x1234AB, trackSeedHigh is 0x1234 and trackSeedLow is 0xAB, which the byte cast turns
         // into -85.
         long trackSeedHigh = trackSeed >>> 8;
         int trackSeedLow = (int) (trackSeed << 56 >>> 56);
         long registrySeed = seed ^ 0x43dbf2702d05L;
         long contextSeed = seed ^ 0x668b2fe5ec25L;
         long accountSeed = seed ^ 0xa6a803a5accL;
         long urlSeed = seed ^ 0xdb4086e65c5L;
         Object tracker = ReflectionHelper.field(1002898821695073286L, seed).get(this);
         Object[] trackArgs = ReflectionHelper.args(trackSeedHigh,
               ReflectionHelper.field(1002795590873078667L, seed).get(null),
               ReflectionHelper.field(1002714987350090964L, seed).get(null), (byte) trackSeedLow);
         Method trackMethod = ReflectionHelper.method(1002872803153665150L, seed);
         try {
            trackMethod.invoke(tracker, trackArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The registry comes from a static reflected call; the FeedbackContext is then obtained
         // from it, not from this.
         Object[] registryArgs = ReflectionHelper.args(registrySeed);
         Method registryMethod = ReflectionHelper.method(1151368945912638295L, seed);
         Object registry;
         try {
            registry = registryMethod.invoke(null, registryArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] contextArgs = ReflectionHelper.args(contextSeed);
         Method contextMethod = ReflectionHelper.method(1151427862780916780L, seed);
         FeedbackContext feedbackContext;
         try {
            feedbackContext = (FeedbackContext) contextMethod.invoke(registry, contextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The account is produced by a method on an object read from an instance field of this,
         // separate from the registry chain.
         Object accountOwner = ReflectionHelper.field(1001864237608783662L, seed).get(this);
         Object[] accountArgs = ReflectionHelper.args(accountSeed);
         Method accountMethod = ReflectionHelper.method(1151889330567955243L, seed);
         Object account;
         try {
            account = accountMethod.invoke(accountOwner, accountArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The URL is built on the FeedbackContext with the account first, then urlSeed and a
         // false flag.
         Object[] urlArgs = ReflectionHelper.args(account, urlSeed, false);
         Method urlMethod = ReflectionHelper.method(1151513555890900946L, seed);
         String url;
         try {
            url = (String) urlMethod.invoke(feedbackContext, urlArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         BrowserUtil.browse(url);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Runs a reflected call on an instance field, then onStart on the calling thread, then passes
    * four values to a static reflected call: a Callable producing a ServicePair, a success
    * callback, taskSeed and an error callback, in the same order as runInBackground's parameters.
    * onFinish is run by whichever callback handles the outcome, except when the success callback
    * returns early on a non-null marker.
    */
   public void submitReport(Runnable onStart, Runnable onFinish, long seed) {
      try {
         long viewSeed = seed ^ 0x4b229c46b1ebL;
         // Same split as elsewhere: viewSeedHigh drops the low byte and viewSeedLow keeps only it,
         // passed as a byte.
         long viewSeedHigh = viewSeed >>> 8;
         int viewSeedLow = (int) (viewSeed << 56 >>> 56);
         long taskSeed = seed ^ 0xa3c55e095a8L;
         Object target = ReflectionHelper.field(1811354366492539086L, seed).get(this);
         Object[] targetArgs = ReflectionHelper.args(viewSeedHigh, (byte) viewSeedLow);
         Method targetMethod = ReflectionHelper.method(1811694889064893497L, seed);
         try {
            targetMethod.invoke(target, targetArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Runs before the task is scheduled, so anything it starts is in place before either
         // callback can fire.
         onStart.run();
         // The task uses its own fixed seed rather than the caller's for a reflected call on this,
         // and casts the result to ServicePair, the type resolveServices returns.
         Object[] taskArgs = ReflectionHelper.args((Callable<ServicePair>) () -> {
            try {
               long resolveSeed = 81252276409028L;
               Object[] resolveArgs = ReflectionHelper.args(resolveSeed ^ 0x607f80f2f4b6L);
               Method resolveMethod = ReflectionHelper.method(-7946270212870648150L, resolveSeed);
               try {
                  return (ServicePair) resolveMethod.invoke(this, resolveArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }, (Consumer<ServicePair>) pair -> {
            try {
               long pairSeed = 9556770186595L;
               long messageSeed = pairSeed ^ 0xdbac796aae1L;
               long notifySeed = pairSeed ^ 0x33ae0a2b6ccaL;
               long sourceSeed = pairSeed ^ 0x1cd1ba60313fL;
               long submitSeed = pairSeed ^ 0x555a3c0db19aL;
               long closeSeed = pairSeed ^ 0x5bbc9803f9f1L;
               long stateSeed = pairSeed ^ 0x7a450f2683c5L;
               BaseService[] marker = Key2.keys();
               if (marker != null) {
                  return;
               }
               // A null Candidate read from the pair means there is nothing to submit: the error
               // is logged, a message is built and sent with a static value through a reflected
               // call on this, and onFinish runs before returning. This path lies outside the try
               // below, so its finally does not run onFinish a second time.
               if ((Candidate) ReflectionHelper.field(7357310925122913061L, pairSeed).get(pair) == null) {
                  ((Logger) ReflectionHelper.field(7357744915865479807L, pairSeed).get(null))
                        .error(decodeString(-467919900 - 26639, 467919900 + 10468, (int) pairSeed));
                  Object[] messageArgs = ReflectionHelper.args(decodeString(-467919900 - 26634, -467919900 - 27391, (int) pairSeed), messageSeed, new Object[0]);
                  Method messageMethod = ReflectionHelper.method(7222087349432150046L, pairSeed);
                  Object message;
                  try {
                     message = messageMethod.invoke(null, messageArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // A message, a seed and a static value, the same shape as notifyListeners'
                  // parameters.
                  Object[] notifyArgs = ReflectionHelper.args(message, notifySeed,
                        ReflectionHelper.field(7357595780349231174L, pairSeed).get(null));
                  Method notifyMethod = ReflectionHelper.method(7357205135062801532L, pairSeed);
                  try {
                     notifyMethod.invoke(this, notifyArgs);
                     onFinish.run();
                     return;
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
               // Submit path: the finally runs onFinish once, whichever way the block ends.
               try {
                  // submitTarget and sourceOwner come from the same field id, so both hold the
                  // same object unless the field changes between the reads.
                  Object submitTarget = ReflectionHelper.field(7355575063347504349L, pairSeed).get(this);
                  Object sourceOwner = ReflectionHelper.field(7355575063347504349L, pairSeed).get(this);
                  Object[] sourceArgs = ReflectionHelper.args(sourceSeed);
                  Method sourceMethod = ReflectionHelper.method(7210055769021655256L, pairSeed);
                  Object source;
                  try {
                     source = sourceMethod.invoke(sourceOwner, sourceArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // The submit call gets the source, submitSeed and a value read from the pair by
                  // field id.
                  Object[] submitArgs = ReflectionHelper.args(source, submitSeed,
                        ReflectionHelper.field(7357371872364767525L, pairSeed).get(pair));
                  Method submitMethod = ReflectionHelper.method(7272265522063545234L, pairSeed);
                  try {
                     submitMethod.invoke(submitTarget, submitArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  ((Runnable) ReflectionHelper.field(7357452856732254814L, pairSeed).get(this)).run();
                  Object[] closeArgs = ReflectionHelper.args(closeSeed);
                  Method closeMethod = ReflectionHelper.method(7356963360747637393L, pairSeed);
                  try {
                     closeMethod.invoke(this, closeArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Object stateTarget = ReflectionHelper.field(7355575063347504349L, pairSeed).get(this);
                  Object[] stateArgs = ReflectionHelper.args(stateSeed, false);
                  Method stateMethod = ReflectionHelper.method(7357638139194527196L, pairSeed);
                  try {
                     stateMethod.invoke(stateTarget, stateArgs);
                     return;
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Exception failure) {
                  ((Logger) ReflectionHelper.field(7357744915865479807L, pairSeed).get(null)).error(failure);
                  // failure.getMessage() may be null and is passed on as is; the same static value
                  // as in the missing-Candidate path goes with it.
                  Object[] notifyArgs = ReflectionHelper.args(failure.getMessage(), notifySeed,
                        ReflectionHelper.field(7357595780349231174L, pairSeed).get(null));
                  Method notifyMethod = ReflectionHelper.method(7357205135062801532L, pairSeed);
                  try {
                     notifyMethod.invoke(this, notifyArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } finally {
                  // Runs after the normal return and after the catch alike.
                  onFinish.run();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }, taskSeed, (Consumer<Exception>) error -> {
            // Error callback: every error is logged first; the message is the exception's own
            // unless a ReportFailure supplies non-empty details.
            try {
               long errorSeed = 130172226897078L;
               long detailsSeed = errorSeed ^ 0x7f1d1099daf5L;
               long notifySeed = errorSeed ^ 0x4d7b04970d1fL;
               ((Logger) ReflectionHelper.field(562537437191293866L, errorSeed).get(null)).error(error);
               BaseService[] marker = Key2.keys();
               String message = error.getMessage();
               boolean expected;
               // With a non-null marker the details lookup is skipped and only ReportFailure
               // counts as expected; otherwise only ReportException does.
               if (marker != null) {
                  expected = error instanceof ReportFailure;
               } else {
                  if (error instanceof ReportFailure) {
                     ReportFailure failure = (ReportFailure) error;
                     Object[] detailsArgs = ReflectionHelper.args(detailsSeed);
                     Method detailsMethod = ReflectionHelper.method(426907009294267754L, errorSeed);
                     String details;
                     try {
                        details = (String) detailsMethod.invoke(failure, detailsArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     // StringUtil.isEmpty is true for null as well as for an empty string, so a
                     // null result keeps the exception's message.
                     if (!StringUtil.isEmpty(details)) {
                        Object[] messageArgs = ReflectionHelper.args(detailsSeed);
                        Method messageMethod = ReflectionHelper.method(426907009294267754L, errorSeed);
                        try {
                           // The message becomes the result of a second call made with the same id
                           // and seed as the first.
                           message = (String) messageMethod.invoke(failure, messageArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                     }
                  }
                  expected = error instanceof ReportException;
               }
               Scope scope;
               // expected chooses between two static Scope values, read by field id, that
               // accompany the message.
               if (expected) {
                  scope = (Scope) ReflectionHelper.field(562120591955405165L, errorSeed).get(null);
               } else {
                  scope = (Scope) ReflectionHelper.field(562405369924379027L, errorSeed).get(null);
               }
               Object[] notifyArgs = ReflectionHelper.args(message, notifySeed, scope);
               Method notifyMethod = ReflectionHelper.method(562797954958982569L, errorSeed);
               try {
                  notifyMethod.invoke(this, notifyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // Runs after the notification; if the notification throws, rethrow leaves this
               // callback before onFinish is reached.
               onFinish.run();
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         });
         // The static call receives the four values built above; an exception it throws itself
         // comes back unwrapped to this method's caller.
         Method runMethod = ReflectionHelper.method(1811775891888148578L, seed);
         try {
            runMethod.invoke(null, taskArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a URL from an access token, a number as text, a provider string and urlSeed, and opens
    * it in the browser. The token is null when seed is non-negative, marker is null and no session
    * info is found; otherwise a reflected call on the session info supplies it. With a null
    * marker, a null URL returns without opening anything.
    */
   private void openReportPage(long seed) {
      try {
         long serviceSeed = seed ^ 0xedc5029bf07L;
         long settingsSeed = seed ^ 0x7a44bc47a736L;
         // Seeds that are passed in two pieces are split here into upper bits and a low byte,
         // ready for the reflected calls below.
         long settingsSeedHigh = settingsSeed >>> 8;
         int settingsSeedLow = (int) (settingsSeed << 56 >>> 56);
         long valueSeed = seed ^ 0x148cbe32745L;
         long valueSeedHigh = valueSeed >>> 8;
         int valueSeedLow = (int) (valueSeed << 56 >>> 56);
         long sessionSeed = seed ^ 0x476d2263c8ceL;
         long tokenSeed = seed ^ 0x5e90dcb0397cL;
         long tokenSeedHigh = tokenSeed >>> 8;
         int tokenSeedLow = (int) (tokenSeed << 56 >>> 56);
         long contextSeed = seed ^ 0x63e69aa91f96L;
         long providerSeed = seed ^ 0x3a8f24a2797cL;
         long dataSeed = seed ^ 0x2b8c8dbc7e27L;
         long portalSeed = seed ^ 0x5b9fb396e16dL;
         long urlSeed = seed ^ 0x76d1d3c13602L;
         BaseService[] marker = Key2.keys();
         Object[] serviceArgs = ReflectionHelper.args(serviceSeed);
         Method serviceMethod = ReflectionHelper.method(-7063835596601394859L, seed);
         BaseService baseService;
         try {
            // The service is obtained from a static call; both the settings object and the data
            // object further down are asked of this same instance.
            baseService = (BaseService) serviceMethod.invoke(null, serviceArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] settingsArgs = ReflectionHelper.args(settingsSeedHigh, (byte) settingsSeedLow);
         Method settingsMethod = ReflectionHelper.method(-7123095628957235443L, seed);
         Object serviceSettings;
         try {
            serviceSettings = settingsMethod.invoke(baseService, settingsArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] valueArgs = ReflectionHelper.args(valueSeedHigh, (byte) valueSeedLow);
         Method valueMethod = ReflectionHelper.method(-7127143585084955412L, seed);
         int value;
         try {
            // The result is unboxed from Integer; a null return would throw NullPointerException
            // here, which rethrow passes on.
            value = (Integer) valueMethod.invoke(serviceSettings, valueArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Integer.toString gives plain decimal text, so 42 becomes "42" and -7 becomes "-7".
         String valueText = Integer.toString(value);
         Object sessionOwner = ReflectionHelper.field(-6925098955121402580L, seed).get(this);
         Object[] sessionArgs = ReflectionHelper.args(sessionSeed);
         Method sessionMethod = ReflectionHelper.method(-7062180528764923607L, seed);
         SessionInfo sessionInfo;
         try {
            sessionInfo = (SessionInfo) sessionMethod.invoke(sessionOwner, sessionArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         String accessToken;
         // For seed 5 with marker and sessionInfo both null the token is null; a negative seed, a
         // non-null marker or a non-null sessionInfo leads to the reflected call instead.
         if (seed >= 0L && marker == null && sessionInfo == null) {
            accessToken = null;
         } else {
            // tokenArgs starts as marker and is replaced by the split seed only for a non-negative
            // seed, so with a negative seed the marker array itself is the argument array.
            Object[] tokenArgs = marker;
            if (seed >= 0L) {
               tokenArgs = ReflectionHelper.args(tokenSeedHigh, (byte) tokenSeedLow);
            }
            Method tokenMethod = ReflectionHelper.method(-7127263555259146215L, seed);
            try {
               accessToken = (String) tokenMethod.invoke(sessionInfo, tokenArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         // The provider string comes from a context object produced by a method on an instance
         // field of this.
         Object contextOwner = ReflectionHelper.field(-6924899553756385059L, seed).get(this);
         Object[] contextArgs = ReflectionHelper.args(contextSeed);
         Method contextMethod = ReflectionHelper.method(-7075504140204033359L, seed);
         Object context;
         try {
            context = contextMethod.invoke(contextOwner, contextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] providerArgs = ReflectionHelper.args(providerSeed);
         Method providerMethod = ReflectionHelper.method(-7013117807769807611L, seed);
         String provider;
         try {
            provider = (String) providerMethod.invoke(context, providerArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] dataArgs = ReflectionHelper.args(dataSeed);
         Method dataMethod = ReflectionHelper.method(-7063618329590454738L, seed);
         Object data;
         try {
            data = dataMethod.invoke(baseService, dataArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The portal that builds the URL comes from the data object, which in turn came from the
         // same service as the number.
         Object[] portalArgs = ReflectionHelper.args(portalSeed);
         Method portalMethod = ReflectionHelper.method(-7063537501325324804L, seed);
         Object portal;
         try {
            portal = portalMethod.invoke(data, portalArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] urlArgs = ReflectionHelper.args(accessToken, valueText, provider, urlSeed);
         Method urlMethod = ReflectionHelper.method(-7127202862807319598L, seed);
         String url;
         try {
            url = (String) urlMethod.invoke(portal, urlArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // With a null marker a null URL ends the method; a non-null marker skips this check and
         // always reaches the browse call.
         if (marker == null && url == null) {
            return;
         }
         BrowserUtil.browse(url);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Records an event through a reflected call on an instance field with one static value, then
    * opens HttpConfigurable's settings editor with component as its parent.
    */
   public void openSettings(long seed, byte seedByte, JComponent component) {
      try {
         // fullSeed is rebuilt from seed and seedByte just as in getView, then XORed and split
         // again for the call.
         long fullSeed = seed << 8 | (long) seedByte << 56 >>> 56;
         long trackSeed = fullSeed ^ 0x233cb8ae821cL;
         long trackSeedHigh = trackSeed >>> 8;
         int trackSeedLow = (int) (trackSeed << 56 >>> 56);
         Object tracker = ReflectionHelper.field(4639958371536380297L, fullSeed).get(this);
         Object[] trackArgs = ReflectionHelper.args(trackSeedHigh,
               ReflectionHelper.field(4640352360506136068L, fullSeed).get(null), (byte) trackSeedLow);
         Method trackMethod = ReflectionHelper.method(4640077156421205831L, fullSeed);
         try {
            trackMethod.invoke(tracker, trackArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         HttpConfigurable.editConfigurable(component);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Passes the raw Consumer to a reflected call on an object read from an instance field of this;
    * this method makes no null or duplicate check of its own.
    */
   public void addListener(Consumer listener, long seed) {
      try {
         Object listenerList = ReflectionHelper.field(-4839997009703380230L, seed).get(this);
         Object[] addArgs = ReflectionHelper.args(listener);
         Method addMethod = ReflectionHelper.method(-4699989687541488074L, seed);
         try {
            addMethod.invoke(listenerList, addArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns one of two ServicePair shapes. With a null marker and an access level identical to a
    * static constant, it finds a RemoteSession, connects it with a SessionRequest and pairs it
    * with the asset response. Otherwise it finds an ErrorService and pairs it with a Candidate. A
    * missing session or service ends in a ReportException whose message comes from a static text
    * lookup.
    */
   private ServicePair resolveServices(long seed) throws ReportFailure {
      try {
         long levelSeed = seed ^ 0x62594951726dL;
         long sessionSeed = seed ^ 0x59e9bf5be58aL;
         long sessionSeedHigh = sessionSeed >>> 8;
         int sessionSeedLow = (int) (sessionSeed << 56 >>> 56);
         long messageSeed = seed ^ 0x2c925992a9f0L;
         long exceptionSeed = seed ^ 0x7a3b90d4997dL;
         long descriptorSeed = seed ^ 0x19729caee576L;
         long requestSeed = seed ^ 0x3124ec9e0583L;
         long connectSeed = seed ^ 0x5e7fb6124d1fL;
         long assetSeed = seed ^ 0x5d90e0c03da5L;
         long errorServiceSeed = seed ^ 0x41818c45f178L;
         long readSeed = seed ^ 0x6c61c75c935cL;
         long writeSeed = seed ^ 0x7d0405cad92fL;
         // A non-null marker skips the access-level check entirely and goes straight to the
         // ErrorService path.
         BaseService[] marker = Key2.keys();
         if (marker == null) {
            Object levelOwner = ReflectionHelper.field(7279411425772112445L, seed).get(this);
            Object[] levelArgs = ReflectionHelper.args(levelSeed);
            Method levelMethod = ReflectionHelper.method(7489991357100249160L, seed);
            AccessLevel level;
            try {
               level = (AccessLevel) levelMethod.invoke(levelOwner, levelArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // Compared with ==, so only the very instance held by the static field leads to the
            // session path.
            if (level == (AccessLevel) ReflectionHelper.field(7439779692121052261L, seed).get(null)) {
               // Same shape as findActionService's parameters: the high part of the seed, a value
               // read from an instance field of this, and the low byte.
               Object[] sessionArgs = ReflectionHelper.args(sessionSeedHigh,
                     ReflectionHelper.field(7279331733735516108L, seed).get(this), (byte) sessionSeedLow);
               Method sessionMethod = ReflectionHelper.method(7279474669965448690L, seed);
               RemoteSession remoteSession;
               try {
                  remoteSession = (RemoteSession) sessionMethod.invoke(null, sessionArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // A null session ends the method with a ReportException; nothing has been connected
               // at that point.
               if (remoteSession == null) {
                  Object[] messageArgs = ReflectionHelper.args(decodeString(2048886240 + 10982, -2048886240 - 13449, (int) seed), messageSeed, new Object[0]);
                  Method messageMethod = ReflectionHelper.method(7434074120892640015L, seed);
                  String message;
                  try {
                     message = (String) messageMethod.invoke(null, messageArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  throw new ReportException(message, exceptionSeed);
               }
               Object descriptorOwner = ReflectionHelper.field(7279411425772112445L, seed).get(this);
               Object[] descriptorArgs = ReflectionHelper.args(descriptorSeed);
               Method descriptorMethod = ReflectionHelper.method(7435083362249916497L, seed);
               Descriptor descriptor;
               try {
                  descriptor = (Descriptor) descriptorMethod.invoke(descriptorOwner, descriptorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // The registry is a static value read by field id, and the list comes from a static
               // call with no arguments.
               ServiceRegistry registry = (ServiceRegistry) ReflectionHelper.field(7489951757658202873L, seed).get(null);
               Object[] listArgs = ReflectionHelper.noArgs();
               Method listMethod = ReflectionHelper.method(7490536454366684325L, seed);
               List list;
               try {
                  list = (List) listMethod.invoke(null, listArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // The SessionRequest bundles the descriptor, registry and list, and is passed with
               // connectSeed to the session before the asset response is requested.
               Object[] connectArgs = ReflectionHelper.args(new SessionRequest(descriptor, registry, list, requestSeed), connectSeed);
               Method connectMethod = ReflectionHelper.method(7493560718032934242L, seed);
               try {
                  connectMethod.invoke(remoteSession, connectArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] assetArgs = ReflectionHelper.args(assetSeed);
               Method assetMethod = ReflectionHelper.method(7489590613716087399L, seed);
               LicensedAssetResponse assetResponse;
               try {
                  assetResponse = (LicensedAssetResponse) assetMethod.invoke(remoteSession, assetArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // The session path pairs the connected session with the asset response, in that
               // order.
               return new ServicePair(remoteSession, assetResponse);
            }
         }
         // Fallback path, also reached with a non-null marker or any other access level; its
         // arguments match findErrorService's parameters in shape.
         Object[] errorServiceArgs = ReflectionHelper.args(errorServiceSeed,
               ReflectionHelper.field(7279331733735516108L, seed).get(this));
         Method errorServiceMethod = ReflectionHelper.method(7280632777152323763L, seed);
         ErrorService errorService;
         try {
            errorService = (ErrorService) errorServiceMethod.invoke(null, errorServiceArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // candidateArgs starts as marker; a positive seed swaps it for an empty argument list, so
         // for a seed of 0 or below the marker array is the argument array of the final call.
         Object[] candidateArgs = marker;
         if (seed > 0L) {
            if (marker == null) {
               // A missing ErrorService is caught here only for a positive seed with a null
               // marker, and then ends in a ReportException with its own message.
               if (errorService == null) {
                  Object[] errorMessageArgs = ReflectionHelper.args(decodeString(2048886240 + 10981, 2048886240 + 24403, (int) seed), messageSeed, new Object[0]);
                  Method errorMessageMethod = ReflectionHelper.method(7434074120892640015L, seed);
                  String errorMessage;
                  try {
                     errorMessage = (String) errorMessageMethod.invoke(null, errorMessageArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  throw new ReportException(errorMessage, exceptionSeed);
               }
               // The value read from the service is written straight back with writeSeed before
               // the Candidate is requested.
               Object[] readArgs = ReflectionHelper.args(readSeed);
               Method readMethod = ReflectionHelper.method(7492616900816833110L, seed);
               Object value;
               try {
                  value = readMethod.invoke(errorService, readArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] writeArgs = ReflectionHelper.args(writeSeed, value);
               Method writeMethod = ReflectionHelper.method(7423169788144669594L, seed);
               try {
                  writeMethod.invoke(errorService, writeArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            candidateArgs = ReflectionHelper.noArgs();
         }
         Method candidateMethod = ReflectionHelper.method(7489845123289625387L, seed);
         Candidate candidate;
         try {
            candidate = (Candidate) candidateMethod.invoke(errorService, candidateArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The fallback pairs the service with its Candidate; submitReport's success callback
         // reads a Candidate from the pair and reports its absence.
         return new ServicePair(errorService, candidate);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * First passes scope and a derived seed to a reflected call on an instance field, then invokes
    * each element of a List field with the same message, in list order. A listener that throws
    * ends the iteration, and rethrow carries its exception out of forEach, so later listeners are
    * not called.
    */
   private void notifyListeners(String message, long seed, Scope scope) {
      try {
         long scopeSeed = seed ^ 0x144efd392dadL;
         Object target = ReflectionHelper.field(779727737995389759L, seed).get(this);
         Object[] scopeArgs = ReflectionHelper.args(scope, scopeSeed);
         Method scopeMethod = ReflectionHelper.method(780745640447835673L, seed);
         try {
            scopeMethod.invoke(target, scopeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         ((List) ReflectionHelper.field(783503166602603761L, seed).get(this))
               .forEach((Consumer<Consumer>) listener -> {
            try {
               // Fixed seed for the per-listener lookup; the outer seed is not used inside the
               // lambda.
               long listenerSeed = 12562395020047L;
               Object[] acceptArgs = ReflectionHelper.args(message);
               Method acceptMethod = ReflectionHelper.method(-5012013282076065374L, listenerSeed);
               try {
                  acceptMethod.invoke(listener, acceptArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         });
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Chains reflected calls that start at connection: the first result is passed to a second call
    * on connection, and the value that returns is processed with a predicate that keeps only
    * RemoteSession instances and a function that casts them. The last call gets a null argument,
    * and its result is cast to RemoteSession, a cast that also lets null through.
    */
   private static RemoteSession findActionService(long seed, ConsentController connection, byte seedByte) {
      try {
         // Rebuilds the full seed from seed and seedByte: 0x12 and (byte) 0x34 give 0x1234.
         long fullSeed = seed << 8 | (long) seedByte << 56 >>> 56;
         long platformSeed = fullSeed ^ 0x64109b3fd7a4L;
         long providersSeed = fullSeed ^ 0x242fc46b2eb0L;
         Object[] platformArgs = ReflectionHelper.args(platformSeed);
         Method platformMethod = ReflectionHelper.method(-9037533387470582205L, fullSeed);
         Object platform;
         try {
            platform = platformMethod.invoke(connection, platformArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] providersArgs = ReflectionHelper.args(platform, providersSeed);
         Method providersMethod = ReflectionHelper.method(-9030466011407874901L, fullSeed);
         Object providers;
         try {
            providers = providersMethod.invoke(connection, providersArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] streamArgs = ReflectionHelper.noArgs();
         Method streamMethod = ReflectionHelper.method(-9082764640007845516L, fullSeed);
         Object stream;
         try {
            stream = streamMethod.invoke(providers, streamArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // instanceof is false for null, so null models are dropped and the cast in the next
         // function can't fail for anything that passed.
         Object[] filterArgs = ReflectionHelper.args((Predicate<EntryModel>) model -> model instanceof RemoteSession);
         Method filterMethod = ReflectionHelper.method(-9082882927893531387L, fullSeed);
         Object filtered;
         try {
            filtered = filterMethod.invoke(stream, filterArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] mapArgs = ReflectionHelper.args((Function<EntryModel, RemoteSession>) model -> (RemoteSession) model);
         Method mapMethod = ReflectionHelper.method(-9077452452971425010L, fullSeed);
         Object mapped;
         try {
            mapped = mapMethod.invoke(filtered, mapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] firstArgs = ReflectionHelper.noArgs();
         Method firstMethod = ReflectionHelper.method(-9183212870755565668L, fullSeed);
         Object first;
         try {
            first = firstMethod.invoke(mapped, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] resultArgs = ReflectionHelper.args(null);
         Method resultMethod = ReflectionHelper.method(-9148869380104857259L, fullSeed);
         Object result;
         try {
            result = resultMethod.invoke(first, resultArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return (RemoteSession) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Same chain as findActionService, filtering for ErrorService and taking seed whole rather than
    * as a long plus a byte.
    */
   private static ErrorService findErrorService(long seed, ConsentController connection) {
      try {
         long platformSeed = seed ^ 0x7c78a821c356L;
         long providersSeed = seed ^ 0x3c47f7753a42L;
         Object[] platformArgs = ReflectionHelper.args(platformSeed);
         Method platformMethod = ReflectionHelper.method(-7609355846747989327L, seed);
         Object platform;
         try {
            platform = platformMethod.invoke(connection, platformArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] providersArgs = ReflectionHelper.args(platform, providersSeed);
         Method providersMethod = ReflectionHelper.method(-7611277527963299751L, seed);
         Object providers;
         try {
            providers = providersMethod.invoke(connection, providersArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] streamArgs = ReflectionHelper.noArgs();
         Method streamMethod = ReflectionHelper.method(-7709720805230994042L, seed);
         Object stream;
         try {
            stream = streamMethod.invoke(providers, streamArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Only ErrorService instances pass, so the cast in the mapping function below can't fail.
         Object[] filterArgs = ReflectionHelper.args((Predicate<EntryModel>) model -> model instanceof ErrorService);
         Method filterMethod = ReflectionHelper.method(-7709874002106506761L, seed);
         Object filtered;
         try {
            filtered = filterMethod.invoke(stream, filterArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] mapArgs = ReflectionHelper.args((Function<EntryModel, ErrorService>) model -> (ErrorService) model);
         Method mapMethod = ReflectionHelper.method(-7569300285303175172L, seed);
         Object mapped;
         try {
            mapped = mapMethod.invoke(filtered, mapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] firstArgs = ReflectionHelper.noArgs();
         Method firstMethod = ReflectionHelper.method(-7747118366316319890L, seed);
         Object first;
         try {
            first = firstMethod.invoke(mapped, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] resultArgs = ReflectionHelper.args(null);
         Method resultMethod = ReflectionHelper.method(-7639591861178806873L, seed);
         Object result;
         try {
            result = resultMethod.invoke(first, resultArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The cast also lets null through; resolveServices checks for a null ErrorService on its
         // positive-seed path.
         return (ErrorService) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a Runnable that calls task and then posts either onSuccess with the result or onError
    * with the caught Exception to the Swing event thread through SwingUtilities.invokeLater, and
    * hands that Runnable to a reflected call on the Application. Only Exceptions reach onError; an
    * Error thrown by the task leaves the Runnable through rethrow instead.
    */
   private static void runInBackground(Callable task, Consumer onSuccess, long seed, Consumer onError) {
      try {
         // Taken from ApplicationManager on the calling thread, before the Runnable exists.
         Application application = ApplicationManager.getApplication();
         // The Runnable uses fixed seeds for its own lookups, so the caller's seed affects only
         // the lookup of the scheduling call below.
         Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
            try {
               long callSeed = 116245997847413L;
               try {
                  Object[] callArgs = ReflectionHelper.noArgs();
                  Method callMethod = ReflectionHelper.method(-9220980110409553802L, callSeed);
                  Object result;
                  try {
                     result = callMethod.invoke(task, callArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // invokeLater only queues the callback, so onSuccess runs later on the event
                  // thread, after this Runnable has moved on.
                  SwingUtilities.invokeLater(() -> {
                     try {
                        long successSeed = 101837217004024L;
                        Object[] successArgs = ReflectionHelper.args(result);
                        Method successMethod = ReflectionHelper.method(-538576479175163051L, successSeed);
                        try {
                           successMethod.invoke(onSuccess, successArgs);
                           return;
                        } catch (InvocationTargetException successFailure) {
                           throw successFailure.getTargetException();
                        }
                     } catch (Throwable successThrown) {
                        throw rethrow(successThrown);
                     }
                  });
               } catch (Exception failure) {
                  // Also covers an Exception unwrapped from InvocationTargetException inside the
                  // inner try, so a checked or runtime exception from the task ends in onError.
                  SwingUtilities.invokeLater(() -> {
                     try {
                        long errorSeed = 8084536837444L;
                        Object[] errorArgs = ReflectionHelper.args(failure);
                        Method errorMethod = ReflectionHelper.method(4916466583753523177L, errorSeed);
                        try {
                           errorMethod.invoke(onError, errorArgs);
                           return;
                        } catch (InvocationTargetException errorFailure) {
                           throw errorFailure.getTargetException();
                        }
                     } catch (Throwable errorThrown) {
                        throw rethrow(errorThrown);
                     }
                  });
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         });
         Method runMethod = ReflectionHelper.method(-8262868793806359465L, seed);
         try {
            runMethod.invoke(application, taskArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Decodes and caches an entry of the string table
   private static String decodeString(int index, int key, int seed) {
      // Only the low 16 bits of index ^ seed ^ 0xffffd6b1 choose the slot; key plays no part in
      // the choice.
      int slot = (index ^ seed ^ 0xffffd6b1) & 0xffff;
      if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
      // Decoding happens once per slot; later calls return the cached string even when key or seed
      // differ.
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int mask;
         // The mask comes from the low byte of the first stored char through a 256-way table, with
         // 255 taking the default case.
         switch (chars[0] & 0xff) {
            case 0: mask = 122; break;
            case 1: mask = 26; break;
            case 2: mask = 31; break;
            case 3: mask = 157; break;
            case 4: mask = 251; break;
            case 5: mask = 116; break;
            case 6: mask = 128; break;
            case 7: mask = 120; break;
            case 8: mask = 138; break;
            case 9: mask = 7; break;
            case 10: mask = 218; break;
            case 11: mask = 186; break;
            case 12: mask = 67; break;
            case 13: mask = 152; break;
            case 14: mask = 224; break;
            case 15: mask = 16; break;
            case 16: mask = 80; break;
            case 17: mask = 162; break;
            case 18: mask = 21; break;
            case 19: mask = 105; break;
            case 20: mask = 0; break;
            case 21: mask = 130; break;
            case 22: mask = 83; break;
            case 23: mask = 96; break;
            case 24: mask = 61; break;
            case 25: mask = 167; break;
            case 26: mask = 148; break;
            case 27: mask = 141; break;
            case 28: mask = 181; break;
            case 29: mask = 192; break;
            case 30: mask = 237; break;
            case 31: mask = 146; break;
            case 32: mask = 9; break;
            case 33: mask = 147; break;
            case 34: mask = 228; break;
            case 35: mask = 197; break;
            case 36: mask = 45; break;
            case 37: mask = 182; break;
            case 38: mask = 65; break;
            case 39: mask = 33; break;
            case 40: mask = 170; break;
            case 41: mask = 10; break;
            case 42: mask = 58; break;
            case 43: mask = 29; break;
            case 44: mask = 203; break;
            case 45: mask = 232; break;
            case 46: mask = 211; break;
            case 47: mask = 43; break;
            case 48: mask = 78; break;
            case 49: mask = 72; break;
            case 50: mask = 1; break;
            case 51: mask = 158; break;
            case 52: mask = 126; break;
            case 53: mask = 24; break;
            case 54: mask = 109; break;
            case 55: mask = 133; break;
            case 56: mask = 132; break;
            case 57: mask = 135; break;
            case 58: mask = 198; break;
            case 59: mask = 137; break;
            case 60: mask = 60; break;
            case 61: mask = 79; break;
            case 62: mask = 59; break;
            case 63: mask = 140; break;
            case 64: mask = 242; break;
            case 65: mask = 174; break;
            case 66: mask = 207; break;
            case 67: mask = 165; break;
            case 68: mask = 185; break;
            case 69: mask = 95; break;
            case 70: mask = 71; break;
            case 71: mask = 244; break;
            case 72: mask = 52; break;
            case 73: mask = 51; break;
            case 74: mask = 160; break;
            case 75: mask = 76; break;
            case 76: mask = 129; break;
            case 77: mask = 175; break;
            case 78: mask = 115; break;
            case 79: mask = 57; break;
            case 80: mask = 253; break;
            case 81: mask = 64; break;
            case 82: mask = 166; break;
            case 83: mask = 30; break;
            case 84: mask = 235; break;
            case 85: mask = 50; break;
            case 86: mask = 163; break;
            case 87: mask = 104; break;
            case 88: mask = 40; break;
            case 89: mask = 85; break;
            case 90: mask = 20; break;
            case 91: mask = 214; break;
            case 92: mask = 213; break;
            case 93: mask = 103; break;
            case 94: mask = 81; break;
            case 95: mask = 215; break;
            case 96: mask = 238; break;
            case 97: mask = 75; break;
            case 98: mask = 49; break;
            case 99: mask = 255; break;
            case 100: mask = 210; break;
            case 101: mask = 91; break;
            case 102: mask = 243; break;
            case 103: mask = 114; break;
            case 104: mask = 149; break;
            case 105: mask = 193; break;
            case 106: mask = 92; break;
            case 107: mask = 202; break;
            case 108: mask = 199; break;
            case 109: mask = 11; break;
            case 110: mask = 5; break;
            case 111: mask = 159; break;
            case 112: mask = 231; break;
            case 113: mask = 204; break;
            case 114: mask = 208; break;
            case 115: mask = 150; break;
            case 116: mask = 156; break;
            case 117: mask = 101; break;
            case 118: mask = 2; break;
            case 119: mask = 191; break;
            case 120: mask = 176; break;
            case 121: mask = 56; break;
            case 122: mask = 90; break;
            case 123: mask = 12; break;
            case 124: mask = 118; break;
            case 125: mask = 84; break;
            case 126: mask = 136; break;
            case 127: mask = 195; break;
            case 128: mask = 180; break;
            case 129: mask = 97; break;
            case 130: mask = 36; break;
            case 131: mask = 94; break;
            case 132: mask = 151; break;
            case 133: mask = 48; break;
            case 134: mask = 209; break;
            case 135: mask = 13; break;
            case 136: mask = 177; break;
            case 137: mask = 217; break;
            case 138: mask = 184; break;
            case 139: mask = 226; break;
            case 140: mask = 39; break;
            case 141: mask = 143; break;
            case 142: mask = 220; break;
            case 143: mask = 131; break;
            case 144: mask = 206; break;
            case 145: mask = 221; break;
            case 146: mask = 15; break;
            case 147: mask = 178; break;
            case 148: mask = 183; break;
            case 149: mask = 34; break;
            case 150: mask = 230; break;
            case 151: mask = 144; break;
            case 152: mask = 106; break;
            case 153: mask = 121; break;
            case 154: mask = 32; break;
            case 155: mask = 169; break;
            case 156: mask = 110; break;
            case 157: mask = 100; break;
            case 158: mask = 229; break;
            case 159: mask = 145; break;
            case 160: mask = 223; break;
            case 161: mask = 42; break;
            case 162: mask = 93; break;
            case 163: mask = 4; break;
            case 164: mask = 62; break;
            case 165: mask = 240; break;
            case 166: mask = 3; break;
            case 167: mask = 35; break;
            case 168: mask = 68; break;
            case 169: mask = 127; break;
            case 170: mask = 123; break;
            case 171: mask = 139; break;
            case 172: mask = 173; break;
            case 173: mask = 41; break;
            case 174: mask = 70; break;
            case 175: mask = 227; break;
            case 176: mask = 113; break;
            case 177: mask = 14; break;
            case 178: mask = 201; break;
            case 179: mask = 99; break;
            case 180: mask = 142; break;
            case 181: mask = 134; break;
            case 182: mask = 164; break;
            case 183: mask = 246; break;
            case 184: mask = 28; break;
            case 185: mask = 219; break;
            case 186: mask = 252; break;
            case 187: mask = 69; break;
            case 188: mask = 172; break;
            case 189: mask = 54; break;
            case 190: mask = 190; break;
            case 191: mask = 89; break;
            case 192: mask = 108; break;
            case 193: mask = 98; break;
            case 194: mask = 55; break;
            case 195: mask = 234; break;
            case 196: mask = 112; break;
            case 197: mask = 86; break;
            case 198: mask = 250; break;
            case 199: mask = 27; break;
            case 200: mask = 117; break;
            case 201: mask = 161; break;
            case 202: mask = 194; break;
            case 203: mask = 196; break;
            case 204: mask = 74; break;
            case 205: mask = 254; break;
            case 206: mask = 25; break;
            case 207: mask = 82; break;
            case 208: mask = 248; break;
            case 209: mask = 44; break;
            case 210: mask = 247; break;
            case 211: mask = 77; break;
            case 212: mask = 37; break;
            case 213: mask = 200; break;
            case 214: mask = 212; break;
            case 215: mask = 23; break;
            case 216: mask = 8; break;
            case 217: mask = 38; break;
            case 218: mask = 17; break;
            case 219: mask = 233; break;
            case 220: mask = 168; break;
            case 221: mask = 46; break;
            case 222: mask = 111; break;
            case 223: mask = 216; break;
            case 224: mask = 107; break;
            case 225: mask = 179; break;
            case 226: mask = 241; break;
            case 227: mask = 102; break;
            case 228: mask = 249; break;
            case 229: mask = 66; break;
            case 230: mask = 236; break;
            case 231: mask = 73; break;
            case 232: mask = 189; break;
            case 233: mask = 88; break;
            case 234: mask = 187; break;
            case 235: mask = 171; break;
            case 236: mask = 124; break;
            case 237: mask = 239; break;
            case 238: mask = 22; break;
            case 239: mask = 19; break;
            case 240: mask = 225; break;
            case 241: mask = 154; break;
            case 242: mask = 63; break;
            case 243: mask = 119; break;
            case 244: mask = 125; break;
            case 245: mask = 205; break;
            case 246: mask = 188; break;
            case 247: mask = 47; break;
            case 248: mask = 155; break;
            case 249: mask = 87; break;
            case 250: mask = 245; break;
            case 251: mask = 222; break;
            case 252: mask = 53; break;
            case 253: mask = 18; break;
            case 254: mask = 6; break;
            default: mask = 153; break;
         }
         int combined = key ^ seed;
         // evenKey is the low byte of key ^ seed minus mask, wrapped into 0 to 255: a low byte of
         // 16 with mask 20 gives -4, which becomes 252.
         int evenKey = (combined & 0xff) - mask;
         if (evenKey < 0) {
            evenKey += 256;
         }
         // oddKey does the same with the second byte, since (combined & 0xffff) >>> 8 keeps only
         // bits 8 to 15.
         int oddKey = ((combined & 0xffff) >>> 8) - mask;
         if (oddKey < 0) {
            oddKey += 256;
         }
         // Even and odd positions use separate rolling keys fed by the decoded chars
         for (int i = 0; i < chars.length; i++) {
            // A key below 256 changes only the low byte of each char, so higher bits pass through
            // as stored.
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               // The key rotates right by 3 within a byte and then absorbs the decoded char: key 1
               // becomes 32 before the XOR, since 1 >>> 3 is 0 and 1 << 5 is 32, and & 0xff keeps
               // the result one byte wide.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }
         // Interning plus the cache make repeated calls for one slot return the identical String
         // instance.
         decodedStrings[slot] = new String(chars).intern();
      }
      // Returns the cached entry; a slot that was decoded once never changes afterwards.
      return decodedStrings[slot];
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Never returns normally; the RuntimeException return type only lets call sites write throw
      // rethrow(t), so the compiler sees that path end. T is inferred as RuntimeException there,
      // so checked exceptions need no throws clause.
      throw (T) thrown;
   }
}
