package com.intellij.ide.licensing.activation;

import com.intellij.ide.licensing.LicenseProvider;
import com.intellij.ide.licensing.SessionInfo;
import com.intellij.ide.consent.Callback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.CertSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Runs after an activation attempt, using the pending request and, when reuse is allowed, a
 * BuildInfo that accept may obtain itself. Based on the result it builds an error text, raises or
 * expires an ERROR notification, calls the environment with a SessionInfo, and passes two parts of
 * the BuildInfo to an update call. Fields of this class and of its collaborators are read through
 * ReflectionHelper Field objects. Methods are run through Method.invoke, with a numeric id and a
 * long key picking each one.
 */
class ActivationCallback implements Callback {

  /**
   * Holder for an error value, reachable by whoever created this callback. The Ref object is
   * final, but its content can change.
   */
  final Ref errorRef;
  /**
   * Whether accept may try to obtain a BuildInfo on its own; when false, the probing branch in
   * accept is skipped entirely.
   */
  final boolean allowOldTicketReuse;
  final String serverUrl;
  /**
   * Holder whose content can be replaced while this callback runs, so the BuildInfo stored there
   * reaches anyone holding the same Ref.
   */
  final Ref newLicenseRef;
  final Activator activator;
  /**
   * Table of encoded strings filled once by the static initializer; entries can be null, and
   * decrypt treats a null entry as an empty result.
   */
  private static final String[] ENCODED;
  /**
   * Lazily filled cache parallel to ENCODED: decrypt decodes entry i at most once and keeps the
   * interned result at the same index i.
   */
  private static final String[] DECODED;

  // unpacks the encoded string table, chunk by chunk
  static {
    // The table has room for three entries, so the packed data may hold at most three chunks.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk is 'P' (80) chars long; every later chunk is preceded by one char giving its
    // length.
    char chunkLength = 'P';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at 0.
    // Later increments skip each length char: after an 80-char chunk, offset is 80, the length is
    // read there, and the next chunk starts at 81.
    int offset = -1;
    while (true) {
      offset++;
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The XOR mask repeats every seven chars, so chars 0 and 7 share a mask. Char 0 is XORed
        // with 51 ^ 62 = 13, and char 3 with 51 ^ 80 = 99.
        switch (index % 7) {
          case 0: mask = 62; break;
          case 1: mask = 10; break;
          case 2: mask = 39; break;
          case 3: mask = 80; break;
          case 4: mask = 19; break;
          case 5: mask = 77; break;
          default: mask = 37; break;
        }
        chars[index] = (char)(chars[index] ^ (51 ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // Advances past the chunk just read; if data remains, the char at the new offset is the next
      // chunk's length, otherwise unpacking ends.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    ENCODED = strings;
    // Created empty with the same size as ENCODED, so any index that passes decrypt's range check
    // is valid here too.
    DECODED = new String[3];
  }

  /**
   * Only stores references; no lookup or work happens until accept or reset is called.
   */
  ActivationCallback(Activator activator, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.activator = activator;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Order matters: the owner's state is set first, then the request is read, an optional probe
   * fills the result Ref, and a message is built. Then come check/apply, prepare, install plus
   * notify or expire, and the environment call, and the update runs last. Whether env is null
   * picks between two paths at almost every step. Any Throwable, checked or not, leaves through
   * rethrow unchanged.
   */
  @Override
  public void accept(Application application) {
    try {
      // Every per-call key below is this constant XORed with its own mask. For the 'Seed' values,
      // the high bits (>>> 8) become a key and the low byte becomes a salt passed as a byte; a
      // seed of 0x1234 gives key 0x12 and salt 0x34.
      long key = 86934446695982L;
      long requestKey = key ^ 0x1d2f0c059896L;
      long formatSeed = key ^ 0x377c0d9b8bb4L;
      long formatKey = formatSeed >>> 8;
      int formatSalt = (int)(formatSeed << 56 >>> 56);
      long bundleKey = key ^ 0x4a1adca2a9acL;
      long errorDetailKey = key ^ 0x6f821152025aL;
      long errorFormatSeed = key ^ 0x2f57e5f469b7L;
      long errorFormatKey = errorFormatSeed >>> 8;
      int errorFormatSalt = (int)(errorFormatSeed << 56 >>> 56);
      long checkKey = key ^ 0x3089af5deb70L;
      long applyKey = key ^ 0x25076fb2be9bL;
      long prepareKey = key ^ 0x5aaf94d4a2b2L;
      long installKey = key ^ 0x10c79c2c821fL;
      long notifyKey = key ^ 0x1b7ff4810673L;
      long expireKey = key ^ 0x4a84705ff7d6L;
      long providerCheckKey = key ^ 0x79eb513ab192L;
      long sessionKey = key ^ 0x1d4d0e489859L;
      long dialogKey = key ^ 0x29f81a0c580L;
      long firstPartSeed = key ^ 0x3c46ea0a9791L;
      long firstPartKey = firstPartSeed >>> 8;
      int firstPartSalt = (int)(firstPartSeed << 56 >>> 56);
      long secondPartSeed = key ^ 0x46772ed567a8L;
      long secondPartKey = secondPartSeed >>> 8;
      int secondPartSalt = (int)(secondPartSeed << 56 >>> 56);
      long updateKey = key ^ 0xfa122d0c6d6L;

      // Whether this is null selects the branch in most later steps, so the two paths below are
      // easiest to read by following env == null and env != null separately.
      String env = AppEnvironment.get();

      // Reads an object from a field of this callback, then a field of that object, and invokes a
      // method on it with the single argument false before any request handling.
      Object owner = ReflectionHelper.field(7314280799963901922L, key).get(this);
      Object ownerState = ReflectionHelper.field(7219754724892529193L, key).get(owner);
      Object[] stateArgs = ReflectionHelper.args(false);
      Method stateMethod = ReflectionHelper.method(7444850234393176601L, key);
      try {
        stateMethod.invoke(ownerState, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The request comes out of a Ref held by this callback and may be null; later code tests for
      // null and for GrantedRequest, PendingRequest, EvaluationException and ErrorRequest.
      ActivationRequest request = (ActivationRequest)((Ref)ReflectionHelper.field(7322412114800929335L, key).get(this)).get();
      String message = null;

      boolean reuse = ReflectionHelper.field(7322304843684056635L, key).getBoolean(this);
      // Probing needs the boolean flag. It also needs either no environment or a request that is a
      // GrantedRequest or an ErrorRequest. A PendingRequest with env set never probes.
      if (reuse && (env == null || request instanceof GrantedRequest || request instanceof ErrorRequest)) {
        BuildInfo obtained = null;
        String failure = null;
        // ProbeFailure and WmiFailure are turned into a failure text and leave obtained null; any
        // other throwable aborts accept through the outer catch.
        try {
          Object target = ReflectionHelper.field(7314280799963901922L, key).get(this);
          Object[] requestArgs = ReflectionHelper.args(ReflectionHelper.field(7322533379556617527L, key).get(this), requestKey);
          Method requestMethod = ReflectionHelper.method(7208738354691342275L, key);
          try {
            obtained = (BuildInfo)requestMethod.invoke(target, requestArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (ProbeFailure probeFailure) {
          Object[] noArgs = ReflectionHelper.noArgs();
          Method describeMethod = ReflectionHelper.method(7322497921765448090L, key);
          try {
            // The failure text comes from a no-argument method on the ProbeFailure itself, while
            // WmiFailure supplies its text through getMessage.
            failure = (String)describeMethod.invoke(probeFailure, noArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (WmiFailure wmiFailure) {
          failure = wmiFailure.getMessage();
        }

        ((Ref)ReflectionHelper.field(7322689839208678217L, key).get(this)).set(obtained);

        // A message is formatted here only when nothing was obtained, and only with no environment
        // or for a GrantedRequest; the failure text, possibly null, is passed along.
        if (obtained == null && (env == null || request instanceof GrantedRequest)) {
          Object[] formatArgs = ReflectionHelper.args(request, formatKey, failure, (byte)formatSalt);
          Method formatMethod = ReflectionHelper.method(7208963686347351901L, key);
          try {
            message = (String)formatMethod.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // With no environment, resolved takes the message built above; otherwise it is whatever the
      // probe stored in the result Ref.
      Object resolved;
      if (env == null) {
        resolved = message;
      }
      else {
        // With an environment and no message yet, the text depends on the request type. A
        // GrantedRequest is formatted without detail text. A PendingRequest and an
        // EvaluationException each add a text from the bundle method under their own decrypted
        // key. An ErrorRequest combines its message with a detail. Any other type, including null,
        // leaves message null.
        if (message == null) {
          if (request instanceof GrantedRequest) {
            Object[] formatArgs = ReflectionHelper.args(request, formatKey, null, (byte)formatSalt);
            Method formatMethod = ReflectionHelper.method(7208963686347351901L, key);
            try {
              message = (String)formatMethod.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (request instanceof PendingRequest) {
            // Ids 6903, 6902 and 6901 above 13631280 are XORed with the same key in decrypt, so
            // each gives a distinct table index. An index of 3 or more yields an empty string.
            Object[] bundleArgs = ReflectionHelper.args(decrypt(13631280 + 6903, -13631280 - 13840, (int)key), bundleKey, new Object[0]);
            Method bundleMethod = ReflectionHelper.method(7455504184533248851L, key);
            Object text;
            try {
              text = bundleMethod.invoke(null, bundleArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = ReflectionHelper.args(request, formatKey, text, (byte)formatSalt);
            Method formatMethod = ReflectionHelper.method(7208963686347351901L, key);
            try {
              message = (String)formatMethod.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (request instanceof EvaluationException) {
            Object[] bundleArgs = ReflectionHelper.args(decrypt(13631280 + 6902, -13631280 - 19789, (int)key), bundleKey, new Object[0]);
            Method bundleMethod = ReflectionHelper.method(7455504184533248851L, key);
            Object text;
            try {
              text = bundleMethod.invoke(null, bundleArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = ReflectionHelper.args(request, formatKey, text, (byte)formatSalt);
            Method formatMethod = ReflectionHelper.method(7208963686347351901L, key);
            try {
              message = (String)formatMethod.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (request instanceof ErrorRequest) {
            // The ErrorRequest path uses its own format method and salt, passing the error's
            // message plus a detail from a method on the error itself.
            ErrorRequest error = (ErrorRequest)request;
            String errorMessage = error.getMessage();
            Object[] detailArgs = ReflectionHelper.args(errorDetailKey);
            Method detailMethod = ReflectionHelper.method(7209598650127800253L, key);
            Object detail;
            try {
              detail = detailMethod.invoke(error, detailArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorArgs = ReflectionHelper.args(errorMessage, errorFormatKey, (byte)errorFormatSalt, detail);
            Method errorMethod = ReflectionHelper.method(7322616888858441372L, key);
            try {
              message = (String)errorMethod.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        resolved = ((Ref)ReflectionHelper.field(7322689839208678217L, key).get(this)).get();
      }
      BuildInfo license = (BuildInfo)resolved;

      // The labelled block lets a failed check jump straight to the update step below, skipping
      // prepare, title, notification and the environment call.
      handle:
      {
        Activator checkedOwner = (Activator)ReflectionHelper.field(7314280799963901922L, key).get(this);
        // With an environment, a boolean method on the owner must return true before the resolved
        // BuildInfo is applied. False breaks out of the block even when a BuildInfo exists.
        if (env != null) {
          Object[] checkArgs = ReflectionHelper.args(checkKey);
          Method checkMethod = ReflectionHelper.method(7322816255150094244L, key);
          boolean accepted;
          try {
            accepted = (Boolean)checkMethod.invoke(checkedOwner, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!accepted) {
            break handle;
          }
          Object applyTarget = ReflectionHelper.field(7314280799963901922L, key).get(this);
          Object[] applyArgs = ReflectionHelper.args(license, applyKey);
          Method applyMethod = ReflectionHelper.method(7470973821060694258L, key);
          try {
            applyMethod.invoke(applyTarget, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The owner is read again after apply instead of reusing the earlier value.
          checkedOwner = (Activator)ReflectionHelper.field(7314280799963901922L, key).get(this);
        }

        // An object from a field of the owner is prepared through a method before the title is
        // fetched and the environment call is made.
        Object environment = ReflectionHelper.field(7219514960709342818L, key).get(checkedOwner);
        Object[] prepareArgs = ReflectionHelper.args(prepareKey);
        Method prepareMethod = ReflectionHelper.method(7480313746386078640L, key);
        try {
          prepareMethod.invoke(environment, prepareArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The title is a bundle text under its own decrypted key. It is reused as the notification
        // title, as the expiry filter's title and as the first half of the pair passed to the
        // environment.
        Object[] titleArgs = ReflectionHelper.args(decrypt(13631280 + 6901, -13631280 - 22763, (int)key), bundleKey, new Object[0]);
        Method titleMethod = ReflectionHelper.method(7455504184533248851L, key);
        String title;
        try {
          title = (String)titleMethod.invoke(null, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Runs with no environment, or when a BuildInfo was resolved. Install happens only in the
        // second case, before any notification.
        if (env == null || license != null) {
          if (env != null) {
            Object installTarget = ReflectionHelper.field(7314280799963901922L, key).get(this);
            Object[] installArgs = ReflectionHelper.args(license, installKey);
            Method installMethod = ReflectionHelper.method(7207718345891752153L, key);
            try {
              installMethod.invoke(installTarget, installArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Notifications raised and expired here are all of type ERROR, which is what the expiry
          // filter compares against.
          NotificationType type = NotificationType.ERROR;
          // A notification is shown only with an environment, a message and a non-ErrorRequest
          // request. Otherwise, when the request is null, matching ERROR notifications are expired
          // instead.
          if (env != null && message != null && !(request instanceof ErrorRequest)) {
            Object[] notifyArgs = ReflectionHelper.args(title, message, type, notifyKey);
            Method notifyMethod = ReflectionHelper.method(7243954738433507795L, key);
            try {
              notifyMethod.invoke(null, notifyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (request == null) {
            // drops earlier error notifications carrying the same title
            Object[] expireArgs = ReflectionHelper.args(expireKey, (Predicate<Notification>)notification -> matches(type, title, notification));
            Method expireMethod = ReflectionHelper.method(7241171826392355969L, key);
            try {
              expireMethod.invoke(null, expireArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }

        // Runs with no environment, or with an environment but no BuildInfo. In the second case a
        // LicenseProvider whose boolean check returns true skips the environment call.
        if (env == null || license == null) {
          dialog:
          {
            Activator dialogOwner = (Activator)ReflectionHelper.field(7314280799963901922L, key).get(this);
            if (env != null) {
              // The instanceof test also rules out null, so a missing provider goes straight to
              // the environment call.
              if (ReflectionHelper.field(7219333469182625334L, key).get(dialogOwner) instanceof LicenseProvider) {
                dialogOwner = (Activator)ReflectionHelper.field(7314280799963901922L, key).get(this);
                LicenseProvider provider = (LicenseProvider)ReflectionHelper.field(7219333469182625334L, key).get(dialogOwner);
                Object[] providerArgs = ReflectionHelper.args(providerCheckKey);
                Method providerMethod = ReflectionHelper.method(7322762307000426405L, key);
                boolean provided;
                try {
                  provided = (Boolean)providerMethod.invoke(provider, providerArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (provided) {
                  break dialog;
                }
              }
              dialogOwner = (Activator)ReflectionHelper.field(7314280799963901922L, key).get(this);
            }
            // The environment is taken from a field of the owner, and the SessionInfo from an
            // object in another field of the owner, before the call is made.
            AppEnvironment dialogEnvironment = (AppEnvironment)ReflectionHelper.field(7219514960709342818L, key).get(dialogOwner);
            Object providerOwner = ReflectionHelper.field(7314280799963901922L, key).get(this);
            Object source = ReflectionHelper.field(7219333469182625334L, key).get(providerOwner);
            Object[] sessionArgs = ReflectionHelper.args(sessionKey);
            Method sessionMethod = ReflectionHelper.method(7464258368530119813L, key);
            SessionInfo session;
            try {
              session = (SessionInfo)sessionMethod.invoke(source, sessionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The title/message pair is passed only when a message exists; otherwise the
            // environment call gets null as its last argument.
            CertSource hint = message != null ? new CertSource<>(title, message) : null;
            Object[] dialogArgs = ReflectionHelper.args(application, dialogKey, session, hint);
            Method dialogMethod = ReflectionHelper.method(7217057645541861002L, key);
            try {
              dialogMethod.invoke(dialogEnvironment, dialogArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }

        // With an environment, accept ends here, so the update step below runs only with no
        // environment or after the check above failed.
        if (env != null) {
          return;
        }
      }

      // Without a BuildInfo there is nothing to update. Otherwise two values are read from the
      // BuildInfo, each with its own key and salt, and passed to an update method on the owner.
      if (license == null) {
        return;
      }
      Object updateTarget = ReflectionHelper.field(7314280799963901922L, key).get(this);
      Object[] firstArgs = ReflectionHelper.args(firstPartKey, (byte)firstPartSalt);
      Method firstMethod = ReflectionHelper.method(7209064751814700264L, key);
      Object first;
      try {
        first = firstMethod.invoke(license, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(secondPartKey, (byte)secondPartSalt);
      Method secondMethod = ReflectionHelper.method(7208110906684042649L, key);
      Object second;
      try {
        second = secondMethod.invoke(license, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ReflectionHelper.args(updateKey, first, second);
      Method updateMethod = ReflectionHelper.method(7207285143335218622L, key);
      try {
        updateMethod.invoke(updateTarget, updateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Repeats the update step of accept, but the key comes from the caller and every id and mask
   * differs from those in accept. The owner's state is again set with false before the stored
   * BuildInfo is read.
   */
  @Override
  public void reset(long key) {
    try {
      long firstPartSeed = key ^ 0x17d046fcc3c5L;
      long firstPartKey = firstPartSeed >>> 8;
      int firstPartSalt = (int)(firstPartSeed << 56 >>> 56);
      long secondPartSeed = key ^ 0x6de1822333fcL;
      long secondPartKey = secondPartSeed >>> 8;
      int secondPartSalt = (int)(secondPartSeed << 56 >>> 56);
      long updateKey = key ^ 0x24378e269282L;

      Object owner = ReflectionHelper.field(3590952423796554678L, key).get(this);
      Object ownerState = ReflectionHelper.field(3487355377515529853L, key).get(owner);
      Object[] stateArgs = ReflectionHelper.args(false);
      Method stateMethod = ReflectionHelper.method(3676415320178523725L, key);
      try {
        stateMethod.invoke(ownerState, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BuildInfo bi = (BuildInfo)((Ref)ReflectionHelper.field(3588031940471756573L, key).get(this)).get();
      Object target = bi;
      // The key's sign picks the target. For a key of zero or more, a missing BuildInfo ends the
      // call, and the update goes to the owner read from this callback. For a negative key such as
      // -1, the target stays the BuildInfo itself and no null check is made.
      if (key >= 0L) {
        if (target == null) {
          return;
        }
        target = ReflectionHelper.field(3590952423796554678L, key).get(this);
      }
      Object[] firstArgs = ReflectionHelper.args(firstPartKey, (byte)firstPartSalt);
      Method firstMethod = ReflectionHelper.method(3485669172011219132L, key);
      Object first;
      try {
        // Both parts are read from the stored BuildInfo whatever the target is, so the update
        // always receives values taken from that object.
        first = firstMethod.invoke(bi, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(secondPartKey, (byte)secondPartSalt);
      Method secondMethod = ReflectionHelper.method(3484784711009778125L, key);
      Object second;
      try {
        second = secondMethod.invoke(bi, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ReflectionHelper.args(updateKey, first, second);
      Method updateMethod = ReflectionHelper.method(3481634563036576234L, key);
      try {
        updateMethod.invoke(target, updateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Used as the expiry filter: a notification matches only if its type is the same and a static
   * method, given both titles, returns true.
   */
  private static boolean matches(NotificationType type, String title, Notification notification) {
    try {
      long key = 68520025436456L;
      // The cheap type comparison runs first, so notifications of other types never reach the
      // reflective title comparison.
      if (type != notification.getType()) {
        return false;
      }
      Object[] args = ReflectionHelper.args(title, notification.getTitle());
      Method m = ReflectionHelper.method(-5715748485874494280L, key);
      try {
        return (Boolean)m.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Maps an id to a table index and returns the decoded string at that index, decoding at most
   * once per index. An index outside the table or a null entry gives an empty string.
   */
  private static String decrypt(int id, int seed, int key) {
    // Only the low 16 bits count: the id, the key and 0x7c09 are XORed and masked with 0xffff, so
    // ids that differ only above bit 15 select the same entry.
    int index = (id ^ key ^ 0x7c09) & 0xffff;
    if (index >= ENCODED.length || ENCODED[index] == null) return ""; // entry left out of this copy
    if (DECODED[index] == null) {
      char[] chars = ENCODED[index].toCharArray();
      int shift;
      // The low byte of the first encoded char selects a value between 0 and 255 from the table
      // below; it offsets both running keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 51; break;
        case 1: shift = 199; break;
        case 2: shift = 26; break;
        case 3: shift = 4; break;
        case 4: shift = 193; break;
        case 5: shift = 74; break;
        case 6: shift = 250; break;
        case 7: shift = 32; break;
        case 8: shift = 214; break;
        case 9: shift = 228; break;
        case 10: shift = 76; break;
        case 11: shift = 121; break;
        case 12: shift = 13; break;
        case 13: shift = 42; break;
        case 14: shift = 33; break;
        case 15: shift = 2; break;
        case 16: shift = 247; break;
        case 17: shift = 166; break;
        case 18: shift = 205; break;
        case 19: shift = 94; break;
        case 20: shift = 111; break;
        case 21: shift = 29; break;
        case 22: shift = 50; break;
        case 23: shift = 197; break;
        case 24: shift = 165; break;
        case 25: shift = 156; break;
        case 26: shift = 30; break;
        case 27: shift = 140; break;
        case 28: shift = 158; break;
        case 29: shift = 192; break;
        case 30: shift = 130; break;
        case 31: shift = 188; break;
        case 32: shift = 95; break;
        case 33: shift = 162; break;
        case 34: shift = 164; break;
        case 35: shift = 171; break;
        case 36: shift = 70; break;
        case 37: shift = 182; break;
        case 38: shift = 123; break;
        case 39: shift = 168; break;
        case 40: shift = 161; break;
        case 41: shift = 246; break;
        case 42: shift = 208; break;
        case 43: shift = 155; break;
        case 44: shift = 100; break;
        case 45: shift = 38; break;
        case 46: shift = 68; break;
        case 47: shift = 244; break;
        case 48: shift = 218; break;
        case 49: shift = 47; break;
        case 50: shift = 163; break;
        case 51: shift = 213; break;
        case 52: shift = 66; break;
        case 53: shift = 61; break;
        case 54: shift = 184; break;
        case 55: shift = 134; break;
        case 56: shift = 24; break;
        case 57: shift = 226; break;
        case 58: shift = 252; break;
        case 59: shift = 207; break;
        case 60: shift = 203; break;
        case 61: shift = 124; break;
        case 62: shift = 180; break;
        case 63: shift = 5; break;
        case 64: shift = 178; break;
        case 65: shift = 71; break;
        case 66: shift = 59; break;
        case 67: shift = 122; break;
        case 68: shift = 97; break;
        case 69: shift = 125; break;
        case 70: shift = 242; break;
        case 71: shift = 1; break;
        case 72: shift = 183; break;
        case 73: shift = 231; break;
        case 74: shift = 43; break;
        case 75: shift = 110; break;
        case 76: shift = 138; break;
        case 77: shift = 46; break;
        case 78: shift = 58; break;
        case 79: shift = 0; break;
        case 80: shift = 45; break;
        case 81: shift = 227; break;
        case 82: shift = 190; break;
        case 83: shift = 181; break;
        case 84: shift = 11; break;
        case 85: shift = 191; break;
        case 86: shift = 31; break;
        case 87: shift = 119; break;
        case 88: shift = 219; break;
        case 89: shift = 170; break;
        case 90: shift = 137; break;
        case 91: shift = 194; break;
        case 92: shift = 78; break;
        case 93: shift = 225; break;
        case 94: shift = 28; break;
        case 95: shift = 142; break;
        case 96: shift = 233; break;
        case 97: shift = 154; break;
        case 98: shift = 104; break;
        case 99: shift = 103; break;
        case 100: shift = 44; break;
        case 101: shift = 167; break;
        case 102: shift = 150; break;
        case 103: shift = 56; break;
        case 104: shift = 114; break;
        case 105: shift = 10; break;
        case 106: shift = 239; break;
        case 107: shift = 131; break;
        case 108: shift = 215; break;
        case 109: shift = 255; break;
        case 110: shift = 117; break;
        case 111: shift = 21; break;
        case 112: shift = 81; break;
        case 113: shift = 90; break;
        case 114: shift = 187; break;
        case 115: shift = 69; break;
        case 116: shift = 40; break;
        case 117: shift = 237; break;
        case 118: shift = 159; break;
        case 119: shift = 145; break;
        case 120: shift = 99; break;
        case 121: shift = 139; break;
        case 122: shift = 206; break;
        case 123: shift = 144; break;
        case 124: shift = 53; break;
        case 125: shift = 204; break;
        case 126: shift = 6; break;
        case 127: shift = 211; break;
        case 128: shift = 253; break;
        case 129: shift = 19; break;
        case 130: shift = 12; break;
        case 131: shift = 77; break;
        case 132: shift = 157; break;
        case 133: shift = 73; break;
        case 134: shift = 37; break;
        case 135: shift = 20; break;
        case 136: shift = 132; break;
        case 137: shift = 200; break;
        case 138: shift = 106; break;
        case 139: shift = 240; break;
        case 140: shift = 35; break;
        case 141: shift = 135; break;
        case 142: shift = 105; break;
        case 143: shift = 49; break;
        case 144: shift = 87; break;
        case 145: shift = 238; break;
        case 146: shift = 127; break;
        case 147: shift = 245; break;
        case 148: shift = 210; break;
        case 149: shift = 146; break;
        case 150: shift = 221; break;
        case 151: shift = 169; break;
        case 152: shift = 34; break;
        case 153: shift = 148; break;
        case 154: shift = 54; break;
        case 155: shift = 249; break;
        case 156: shift = 241; break;
        case 157: shift = 7; break;
        case 158: shift = 16; break;
        case 159: shift = 62; break;
        case 160: shift = 152; break;
        case 161: shift = 79; break;
        case 162: shift = 235; break;
        case 163: shift = 222; break;
        case 164: shift = 195; break;
        case 165: shift = 102; break;
        case 166: shift = 149; break;
        case 167: shift = 153; break;
        case 168: shift = 217; break;
        case 169: shift = 9; break;
        case 170: shift = 93; break;
        case 171: shift = 141; break;
        case 172: shift = 113; break;
        case 173: shift = 52; break;
        case 174: shift = 88; break;
        case 175: shift = 209; break;
        case 176: shift = 3; break;
        case 177: shift = 116; break;
        case 178: shift = 80; break;
        case 179: shift = 236; break;
        case 180: shift = 254; break;
        case 181: shift = 198; break;
        case 182: shift = 243; break;
        case 183: shift = 107; break;
        case 184: shift = 229; break;
        case 185: shift = 82; break;
        case 186: shift = 189; break;
        case 187: shift = 96; break;
        case 188: shift = 128; break;
        case 189: shift = 25; break;
        case 190: shift = 234; break;
        case 191: shift = 136; break;
        case 192: shift = 101; break;
        case 193: shift = 57; break;
        case 194: shift = 83; break;
        case 195: shift = 41; break;
        case 196: shift = 151; break;
        case 197: shift = 248; break;
        case 198: shift = 212; break;
        case 199: shift = 147; break;
        case 200: shift = 8; break;
        case 201: shift = 251; break;
        case 202: shift = 98; break;
        case 203: shift = 63; break;
        case 204: shift = 174; break;
        case 205: shift = 75; break;
        case 206: shift = 72; break;
        case 207: shift = 129; break;
        case 208: shift = 177; break;
        case 209: shift = 65; break;
        case 210: shift = 186; break;
        case 211: shift = 115; break;
        case 212: shift = 23; break;
        case 213: shift = 173; break;
        case 214: shift = 55; break;
        case 215: shift = 112; break;
        case 216: shift = 216; break;
        case 217: shift = 108; break;
        case 218: shift = 118; break;
        case 219: shift = 18; break;
        case 220: shift = 64; break;
        case 221: shift = 230; break;
        case 222: shift = 172; break;
        case 223: shift = 185; break;
        case 224: shift = 14; break;
        case 225: shift = 89; break;
        case 226: shift = 160; break;
        case 227: shift = 176; break;
        case 228: shift = 133; break;
        case 229: shift = 179; break;
        case 230: shift = 143; break;
        case 231: shift = 86; break;
        case 232: shift = 85; break;
        case 233: shift = 15; break;
        case 234: shift = 91; break;
        case 235: shift = 175; break;
        case 236: shift = 232; break;
        case 237: shift = 84; break;
        case 238: shift = 22; break;
        case 239: shift = 109; break;
        case 240: shift = 223; break;
        case 241: shift = 48; break;
        case 242: shift = 60; break;
        case 243: shift = 27; break;
        case 244: shift = 120; break;
        case 245: shift = 220; break;
        case 246: shift = 126; break;
        case 247: shift = 36; break;
        case 248: shift = 224; break;
        case 249: shift = 67; break;
        case 250: shift = 196; break;
        case 251: shift = 39; break;
        case 252: shift = 202; break;
        case 253: shift = 92; break;
        case 254: shift = 17; break;
        default: shift = 201; break;
      }
      // Two 8-bit keys come from the caller's seed and key: the low byte and the second byte, each
      // minus the table value and wrapped into 0..255. A low byte of 10 with a table value of 51
      // gives 10 - 51 = -41, then 215.
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      // Even positions use one running key and odd positions the other, so the two keys advance
      // independently.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char)(c ^ even);
          // The key is rotated right by 3 within 8 bits and then XORed with the char just decoded.
          // 0x01 rotates to 0x20, so each output depends on all earlier chars at the same parity.
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(c ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning and caching here let repeated calls with the same index return the same String
      // instance without decoding again.
      DECODED[index] = new String(chars).intern();
    }
    return DECODED[index];
  }

  // rethrows checked throwables without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At call sites T is inferred as RuntimeException, so the compiler asks for no throws clause,
    // while the JVM throws the original object unchanged. Callers write throw rethrow(...) so the
    // compiler sees that the method ends there.
    throw (T)thrown;
  }
}
