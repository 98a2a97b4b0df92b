/*
 * Supplies texts, dates and yes/no checks for a candidate or a session by calling other objects
 * reflectively: each method XORs its long code argument with fixed constants into per-call keys,
 * resolves members through ReflectionHelper, invokes them and rethrows failures through
 * sneakyThrow. lookupName, formatDate and getMessage make reflective calls on this whose argument
 * shapes match the protected helpers isEnabled, checkFlag, matchesKind, getTimestamp and
 * parseDate. Message patterns come from decode, which lazily deciphers and caches entries of a
 * table the static initializer builds once. Branches depend on ProductNotifications.getFlowFlag()
 * and on the code's sign, and bad arguments end in fail, which throws.
 */
package com.intellij.ide.consent;

import com.intellij.account.model.Candidate;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.reflect.Comparator;
import com.intellij.ide.reflect.ContextHolder;
import com.intellij.ide.consent.data.DetailKey;
import com.intellij.ide.consent.data.LabelKey;
import com.intellij.ide.reflect.MapValue;
import com.intellij.ide.reflect.TextValue;
import com.intellij.ide.reflect.Transformer;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Member calls go through ReflectionHelper, which resolves methods and fields from encoded keys.
public class EncodedStringProvider implements ConsentStrategy {
  /**
   * Controller passed to the constructor; it is required, because a null controller makes the
   * constructor call fail(0), which throws before this field is assigned.
   */
  private final @NotNull ConsentController owner;
  /**
   * Ciphered table filled by the static initializer in chunk order; decode reads it by index and
   * never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache of deciphered strings, sized like encodedStrings; a null slot means that entry
   * has not been deciphered yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the XOR-masked string table in two parts; each chunk is prefixed by its length.
  static {
    // Fixed at 34 slots, and count grows by one per chunk, so the combined data of both parts must
    // hold at most 34 chunks or the store below runs past the array.
    String[] strings = new String[34];
    int count = 0;
    String data = "";
    // Length of the current part, compared against position after each chunk to decide whether
    // another length character follows.
    int dataLength = "".length();
    // Length of the first chunk of the first part; every later chunk length is read from the data
    // itself, and the second part starts with its own fixed length.
    char chunkLength = '\u0018';
    // Starts at -1 because the loop head increments it before reading: the first chunk is read
    // from index 0, and after a chunk the increment skips the length character that precedes the
    // next one.
    int position = -1;
    // Outer key for the first part; it is combined with the per-position mask, so the same mask
    // gives a different XOR value in the second part, where the key becomes 11.
    int key = 73;
    boolean lastPart = false;
    while (true) {
      position++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      // Copies exactly chunkLength characters starting at position, so a length character that
      // points past the end of data would make substring throw.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk, so positions 0, 7, 14 of a chunk share one
        // mask; the count restarts at 0 for each chunk.
        switch (index % 7) {
          case 0:
            mask = 79;
            break;
          case 1:
            mask = 90;
            break;
          case 2:
            mask = 62;
            break;
          case 3:
            mask = 30;
            break;
          case 4:
            mask = 91;
            break;
          case 5:
            mask = 127;
            break;
          default:
            mask = 11;
            break;
        }
        // Each character is XORed with key ^ mask; with key 73 and index 0 the mask is 79, giving
        // 73 ^ 79 = 6, and index 1 gives 73 ^ 90 = 19.
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Chunks are stored in the order they appear, so a string's table index is its chunk's
      // ordinal across both parts; interning makes equal strings share one instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read; if data remains, the character found there is the next
      // chunk's length. Example: after the first 24-character chunk position is 24, the length is
      // read from index 24, and the loop head moves to 25.
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Reaching the end of the second part finishes the table; reaching the end of the first part
      // falls through to the reset below instead.
      if (lastPart) {
        break;
      }
      // Switches to the second part: position goes back to -1 for the same pre-increment reason,
      // the first chunk there is 12 characters long, the key becomes 11, and lastPart makes the
      // next exhaustion stop the loop.
      data = "";
      dataLength = "".length();
      chunkLength = '\f';
      position = -1;
      key = 11;
      lastPart = true;
    }
    // Publishing happens only after both parts are unpacked, so decode never sees a partly filled
    // table once class initialization has finished.
    encodedStrings = strings;
    // Cache array sized like the table; entries stay null until decode fills them.
    decodedStrings = new String[34];
  }

  /**
   * Takes the code value and a byte that together form one 64-bit code; the controller is
   * required.
   */
  public EncodedStringProvider(@NotNull long messageCode, @NotNull ConsentController controller, byte governance) {
    // Packs messageCode into the upper 56 bits and the byte, read as unsigned, into the lowest 8;
    // for example messageCode 0x12 with governance (byte) 0xCD gives 0x12CD, since the << 56 >>>
    // 56 pair keeps only the byte's low 8 bits and drops its sign.
    long combinedCode = messageCode << 8 | (long)governance << 56 >>> 56;
    // fail never returns normally; ordinal 0 takes its default branch, so a null controller ends
    // in an IllegalArgumentException and owner is left unassigned.
    if (controller == null) {
      fail(0);
    }
    this.owner = controller;
  }

  @Override
  @NlsSafe
  @NotNull
  public String readText(@NotNull long messageCode, @NotNull SessionInfo sessionInfo) {
    // The same shape repeats in every public and protected method: reflective calls inside one
    // try, InvocationTargetException unwrapped to the real cause, and anything thrown passed on
    // unchanged through sneakyThrow.
    try {
      Object result = sessionInfo;
      // For a negative code the lookup below is skipped and result stays the sessionInfo argument
      // itself, which is then cast to String.
      if (messageCode >= 0L) {
        if (result == null) {
          // The number 1 passed on the null-session path is one of the ordinals fail switches on;
          // fail groups it with 3 for its first argument.
          Object[] failArgs = ReflectionHelper.args(1);
          Method failMethod = ReflectionHelper.method(6039710674846083465L, messageCode);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            // Unwrapping makes callers see the exception the invoked method threw instead of the
            // reflection wrapper around it.
            throw e.getTargetException();
          }
        }
        // Reads a field of this instance resolved from the code, then invokes a method on that
        // field's value with the session as the only argument; the return value becomes the text.
        Object controller = ReflectionHelper.field(6040125164436329816L, messageCode).get(this);
        Object[] args = ReflectionHelper.args(sessionInfo);
        Method method = ReflectionHelper.method(5896424451236313218L, messageCode);
        try {
          result = method.invoke(controller, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String)result;
      // A null text is only rejected for a strictly positive code; the number 2 sent here is one
      // that fail turns into an IllegalStateException rather than an IllegalArgumentException.
      if (messageCode > 0L && text == null) {
        Object[] failArgs = ReflectionHelper.args(2);
        Method failMethod = ReflectionHelper.method(6039710674846083465L, messageCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return text;
    }
    catch (Throwable thrown) {
      // Rethrows checked and unchecked throwables alike without declaring them, so the interface
      // signature stays free of throws clauses.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public String findValue(@NotNull long messageCode, @NotNull SessionInfo sessionInfo) {
    try {
      // Per-call key handed to the reflective lookup together with the session; it differs from
      // the code only by a fixed XOR, so distinct codes give distinct keys.
      long valueKey = messageCode ^ 0x21cfc901df2L;
      // Unlike readText, this null check does not depend on the code's sign; the number 3 is
      // grouped with 1 in fail's first argument.
      if (sessionInfo == null) {
        Object[] failArgs = ReflectionHelper.args(3);
        Method failMethod = ReflectionHelper.method(-4532776304091956416L, messageCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Same two-step lookup as readText: a field of this resolved from the code, then a method on
      // its value, here called with the session and valueKey and cast to String.
      Object controller = ReflectionHelper.field(-4531783435949209711L, messageCode).get(this);
      Object[] args = ReflectionHelper.args(sessionInfo, valueKey);
      Method method = ReflectionHelper.method(-4532205384011219105L, messageCode);
      try {
        return (String)method.invoke(controller, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public String lookupName(@NotNull long messageCode, @NotNull Candidate candidate) {
    try {
      // The XORed key is split for a call that wants a long and a byte: the code keeps the top 56
      // bits and the salt the low 8. Example: a key of 0xABCD splits into 0xAB and 0xCD, and
      // isEnabled reassembles 0xAB << 8 | 0xCD = 0xABCD.
      long enabledKey = messageCode ^ 0x469aebf5c7d4L;
      long enabledCode = enabledKey >>> 8;
      int enabledSalt = (int)(enabledKey << 56 >>> 56);
      long flagKey = messageCode ^ 0xac239c05c1eL;
      long formatKey = messageCode ^ 0x567c0d7e1c36L;
      long kindKey = messageCode ^ 0xdc7519a529fL;
      // The flow flag is read once, so every branch below sees the same value even if it changes
      // during the call.
      int state = ProductNotifications.getFlowFlag();
      if (candidate == null) {
        Object[] failArgs = ReflectionHelper.args(4);
        Method failMethod = ReflectionHelper.method(-3399877218099631479L, messageCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      int matched;
      // The argument shape long, Candidate, byte matches isEnabled, and the split key is what that
      // shape expects; the Boolean result is turned into 1 or 0 so matched can later also carry a
      // decode group.
      Object[] enabledArgs = ReflectionHelper.args(enabledCode, candidate, (byte)enabledSalt);
      Method enabledMethod = ReflectionHelper.method(-3399569621872417040L, messageCode);
      try {
        matched = ((Boolean)enabledMethod.invoke(this, enabledArgs)).booleanValue() ? 1 : 0;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A second check, with argument shape long, Candidate like checkFlag, runs only when the
      // first did not match, the code is positive and the flow flag is 0.
      if (messageCode > 0L && state == 0 && matched == 0) {
        Object[] flagArgs = ReflectionHelper.args(flagKey, candidate);
        Method flagMethod = ReflectionHelper.method(-3399596980291978674L, messageCode);
        try {
          matched = ((Boolean)flagMethod.invoke(this, flagArgs)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With the flow flag at 0 a match returns at once: a decoded pattern, formatKey and an empty
      // argument array go to a static formatting method whose result is returned as is.
      if (state == 0) {
        if (matched != 0) {
          Object[] args = ReflectionHelper.args(decode(-787730700 - -(char)-18814, -787730700 - -(char)-12258, (int)messageCode),
                                                formatKey, new Object[0]);
          Method method = ReflectionHelper.method(-3247840899583549751L, messageCode);
          try {
            return (String)method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Still at flag 0 and unmatched, a third check with the long, Candidate shape of
        // matchesKind decides the final outcome.
        Object[] kindArgs = ReflectionHelper.args(kindKey, candidate);
        Method kindMethod = ReflectionHelper.method(-3399395637912463868L, messageCode);
        try {
          matched = ((Boolean)kindMethod.invoke(this, kindArgs)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a positive code an overall miss returns null; a hit replaces matched with a fixed
      // group value so the decode below picks the matching pattern. For a zero or negative code
      // matched stays 0 or 1 and is used as the group directly.
      if (messageCode > 0L) {
        if (matched == 0) {
          return null;
        }
        matched = -787730700 - -(char)-18813;
      }
      // Final formatting path, reached when the flag is non-zero or when the third check decided
      // the outcome; the seed is the low 32 bits of the code.
      Object[] args = ReflectionHelper.args(decode(matched, 787730700 - 31442, (int)messageCode), formatKey, new Object[0]);
      Method method = ReflectionHelper.method(-3247840899583549751L, messageCode);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected boolean isEnabled(@NotNull long messageCode, @NotNull Candidate candidate, byte governance) {
    try {
      // Rebuilds the 64-bit key from the split parts lookupName passes, with the byte read as
      // unsigned; see the constructor for a worked example.
      long combinedCode = messageCode << 8 | (long)governance << 56 >>> 56;
      // Splits again in the same way for the next reflective call, which wants a long and a byte.
      long allowKey = combinedCode ^ 0x7e70d9b765acL;
      long allowCode = allowKey >>> 8;
      int allowSalt = (int)(allowKey << 56 >>> 56);
      int state = ProductNotifications.getFlowFlag();
      // The null check runs only while the flow flag is 0; the number 5 shares fail's
      // first-argument group with 4, 6, 7 and 16.
      if (state == 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(5);
        Method failMethod = ReflectionHelper.method(1658858705414761821L, combinedCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args(allowCode, (byte)allowSalt);
      Method method = ReflectionHelper.method(1595197878859231951L, combinedCode);
      try {
        // Invoked on the candidate itself; the Boolean it returns is unboxed into the primitive
        // result.
        return (Boolean)method.invoke(candidate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected boolean checkFlag(@NotNull long messageCode, @NotNull Candidate candidate) {
    try {
      // Single derived key passed as the only argument of the reflective call on the candidate.
      long flagKey = messageCode ^ 0x53a4c0de64eaL;
      int state = ProductNotifications.getFlowFlag();
      if (state == 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(6);
        Method failMethod = ReflectionHelper.method(-8300345851659012457L, messageCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args(flagKey);
      Method method = ReflectionHelper.method(-8220764056571600193L, messageCode);
      try {
        // The answer comes entirely from the candidate's reflectively resolved method.
        return (Boolean)method.invoke(candidate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected boolean matchesKind(@NotNull long messageCode, @NotNull Candidate candidate) {
    try {
      // Two keys: one for fetching a value holder from the candidate, one for looking up an entry
      // inside it.
      long holderKey = messageCode ^ 0x7961bf3d29ecL;
      long applicableKey = messageCode ^ 0x3d2012664656L;
      int state = ProductNotifications.getFlowFlag();
      if (state == 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(7);
        Method failMethod = ReflectionHelper.method(-9057239774177249258L, messageCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With the flag at 0, candidates that are not ContextHolder instances simply do not match;
      // no exception is raised for them.
      if (state == 0 && !(candidate instanceof ContextHolder)) {
        return false;
      }
      ContextHolder holder = (ContextHolder)candidate;
      Boolean expected = Boolean.TRUE;
      // Fetches an object from the holder, then queries it with a fresh Comparator as the lookup
      // key plus applicableKey.
      Object[] holderArgs = ReflectionHelper.args(holderKey);
      Method holderMethod = ReflectionHelper.method(-9190594098764177906L, messageCode);
      Object values;
      try {
        values = holderMethod.invoke(holder, holderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A new Comparator instance is created per call and used as the key argument of the lookup.
      Object[] valueArgs = ReflectionHelper.args(new Comparator(), applicableKey);
      Method valueMethod = ReflectionHelper.method(-9190666777662461653L, messageCode);
      Object value;
      try {
        value = valueMethod.invoke(values, valueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Comparing from Boolean.TRUE's side means a null or FALSE lookup result gives false instead
      // of failing on unboxing.
      return expected.equals(value);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @NotNull
  public String describe(@NotNull Candidate candidate, long metadata) {
    try {
      // Five keys derived from metadata, one for each reflective step below: holder, entry
      // lookups, name, controller check and formatting.
      long holderKey = metadata ^ 0x33936978233L;
      long valueKey = metadata ^ 0x47789bcced89L;
      long nameKey = metadata ^ 0x577e5a8b9031L;
      long ownerKey = metadata ^ 0x564cd1b48e65L;
      long formatKey = metadata ^ 0x21e3d54ee576L;
      int state = ProductNotifications.getFlowFlag();
      if (state == 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(8);
        Method failMethod = ReflectionHelper.method(2995248006188143561L, metadata);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text;
      // matched stays 0 unless the controller check runs; askController lets the holder branch
      // skip that check when metadata is 0.
      int matched = 0;
      boolean askController = true;
      // The holder path needs a non-negative code, a zero flow flag and a ContextHolder candidate;
      // every other case takes the name path below.
      if (metadata >= 0L && state == 0 && candidate instanceof ContextHolder) {
        ContextHolder holder = (ContextHolder)candidate;
        Object[] holderArgs = ReflectionHelper.args(holderKey);
        Method holderMethod = ReflectionHelper.method(3146618681291093457L, metadata);
        Transformer values;
        try {
          values = (Transformer)holderMethod.invoke(holder, holderArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The same lookup method is resolved twice, once with a DetailKey and once with a MapValue
        // key, both with valueKey, giving a detail part and a main value.
        Object[] detailArgs = ReflectionHelper.args(new DetailKey(), valueKey);
        Method detailMethod = ReflectionHelper.method(3146691339787911924L, metadata);
        Object detail;
        try {
          detail = detailMethod.invoke(values, detailArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // String.valueOf turns a null detail into the text "null", so the suffix is skipped only
        // when the detail's string form is empty.
        String detailText = String.valueOf(detail);
        Object[] valueArgs = ReflectionHelper.args(new MapValue(), valueKey);
        Method valueMethod = ReflectionHelper.method(3146691339787911924L, metadata);
        Object value;
        try {
          value = valueMethod.invoke(values, valueArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String valueText = String.valueOf(value);
        // The text is the value followed, when a detail exists, by a decoded separator and the
        // detail; for value "A" and an empty detail the text is just "A".
        String suffix = StringUtil.isEmpty(detailText)
                        ? ""
                        : decode(154924740 + 9584, 154924740 + 24392, (int)metadata) + detailText;
        text = valueText + suffix;
        // Only metadata 0 can reach here with a non-positive value, so for metadata 0 the
        // controller check is skipped and matched stays 0.
        if (metadata <= 0L) {
          askController = false;
        }
      }
      else {
        // Name path: for a non-negative code the text is the string returned by a method on the
        // candidate; for a negative code the candidate itself is cast to String.
        Object value = candidate;
        if (metadata >= 0L) {
          Object[] nameArgs = ReflectionHelper.args(nameKey);
          Method nameMethod = ReflectionHelper.method(3140186528322107023L, metadata);
          try {
            value = nameMethod.invoke(value, nameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        text = (String)value;
      }
      if (askController) {
        // Reads a field of this resolved from metadata and asks its value, with ownerKey and the
        // candidate, for a yes/no answer that picks which message pattern follows.
        Object controller = ReflectionHelper.field(2995680173841411864L, metadata).get(this);
        Object[] controllerArgs = ReflectionHelper.args(ownerKey, candidate);
        Method controllerMethod = ReflectionHelper.method(2995763025284113512L, metadata);
        try {
          matched = ((Boolean)controllerMethod.invoke(controller, controllerArgs)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String message;
      // Each outcome picks its own decoded pattern; a match returns the raw pattern when metadata
      // is 0 or negative, a miss only when metadata is negative.
      if (matched != 0) {
        message = decode(154924740 + 9585, -154924740 - 18569, (int)metadata);
        if (metadata <= 0L) {
          return message;
        }
      }
      else {
        message = decode(154924740 + 9582, 154924740 + 28624, (int)metadata);
        if (metadata < 0L) {
          return message;
        }
      }
      // Stays 1 when the flag is non-zero, so that path goes straight to the failure call with
      // ordinal 1 after skipping formatting.
      int failCode = 1;
      if (state == 0) {
        Object[] formatArgs = new Object[]{text};
        // Formats the chosen pattern with the text as its single argument; a non-null result is
        // the normal return value.
        Object[] args = ReflectionHelper.args(message, formatKey, formatArgs);
        Method method = ReflectionHelper.method(3147222803328444297L, metadata);
        try {
          message = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (message != null) {
          return message;
        }
        // A null formatting result reports 9 after a match and 10 after a miss; fail turns both
        // into an IllegalStateException.
        failCode = matched != 0 ? 9 : 10;
      }
      Object[] failArgs = ReflectionHelper.args(failCode);
      Method failMethod = ReflectionHelper.method(2995248006188143561L, metadata);
      try {
        // If the reflective failure call returns instead of throwing, the last message value is
        // returned.
        failMethod.invoke(null, failArgs);
        return message;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String formatDate(@NotNull Candidate candidate, long metadata) {
    try {
      // Keys for the two date lookups and the formatting; the parse key is split into a 56-bit
      // code and a byte for the call with that shape.
      long timestampKey = metadata ^ 0x3abef0c8efadL;
      long parseKey = metadata ^ 0x7c87dcc96758L;
      long parseCode = parseKey >>> 8;
      int parseSalt = (int)(parseKey << 56 >>> 56);
      long formatKey = metadata ^ 0x317e3b1fd3f8L;
      int state = ProductNotifications.getFlowFlag();
      // This null check does not depend on the flow flag.
      if (candidate == null) {
        Object[] failArgs = ReflectionHelper.args(11);
        Method failMethod = ReflectionHelper.method(2242602041385657671L, metadata);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Argument shape Candidate, long matches getTimestamp; the first date comes from that call.
      Object[] timestampArgs = ReflectionHelper.args(candidate, timestampKey);
      Method timestampMethod = ReflectionHelper.method(2242689847338348188L, metadata);
      Date timestamp;
      try {
        timestamp = (Date)timestampMethod.invoke(this, timestampArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Argument shape Candidate, long, byte matches parseDate, with the split key it reassembles.
      Object[] parseArgs = ReflectionHelper.args(candidate, parseCode, (byte)parseSalt);
      Method parseMethod = ReflectionHelper.method(2242760498405862294L, metadata);
      Date parsed;
      try {
        parsed = (Date)parseMethod.invoke(this, parseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Picks the object to compare: with a non-negative code and flag 0 a missing first date
      // returns null; with flag 0 a missing second date also returns null and the current time is
      // used; with a non-zero flag the first date is kept.
      Object value = timestamp;
      if (metadata >= 0L && state == 0) {
        if (value == null) {
          return null;
        }
        value = parsed;
      }
      if (state == 0) {
        if (value == null) {
          return null;
        }
        value = new Date();
      }
      // Calls a Date method on the chosen object with the second date as the argument; its Boolean
      // result decides which message is produced.
      Object[] compareArgs = ReflectionHelper.args(parsed);
      Method compareMethod = ReflectionHelper.method(2100045994589111768L, metadata);
      try {
        value = compareMethod.invoke(value, compareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int matched = ((Boolean)value).booleanValue() ? 1 : 0;
      // For a positive code a true result returns one decoded message at once, and a false one
      // sets a fixed group so the decode below selects the other message; otherwise 0 or 1 is the
      // group.
      if (metadata > 0L) {
        if (matched != 0) {
          Object[] args = ReflectionHelper.args(decode(-412215150 + -(char)-4651, 412215150 + (char)-22264, (int)metadata),
                                                formatKey, new Object[]{});
          Method method = ReflectionHelper.method(2099591029974339847L, metadata);
          try {
            return (String)method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matched = -412215150 + -(char)-4652;
      }
      // Formats the selected pattern with formatKey and no arguments; the result of the static
      // call is returned.
      Object[] args = ReflectionHelper.args(decode(matched, 412346220 - (char)-2415, (int)metadata), formatKey,
                                            new Object[]{});
      Method method = ReflectionHelper.method(2099591029974339847L, metadata);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  protected Date getTimestamp(@NotNull Candidate candidate, long metadata) {
    try {
      // Split into a code and a byte because the reflective call on the candidate takes a long and
      // a byte.
      long dateKey = metadata ^ 0x446868ebfa94L;
      long dateCode = dateKey >>> 8;
      int dateSalt = (int)(dateKey << 56 >>> 56);
      int state = ProductNotifications.getFlowFlag();
      // Null is rejected only while the flow flag is 0; the number 12 shares fail's first-argument
      // group with 8, 11, 13, 14 and 15.
      if (state == 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(12);
        Method failMethod = ReflectionHelper.method(-1102704531401913622L, metadata);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The date is whatever the candidate's resolved method returns, null included.
      Object[] args = ReflectionHelper.args(dateCode, (byte)dateSalt);
      Method method = ReflectionHelper.method(-970337891106797650L, metadata);
      try {
        return (Date)method.invoke(candidate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  protected Date parseDate(@NotNull Candidate candidate, long metadata, byte governance) {
    try {
      // Rebuilds the 64-bit key from the long and byte that formatDate passes, with the byte read
      // as unsigned.
      long combinedCode = metadata << 8 | (long)governance << 56 >>> 56;
      long holderKey = combinedCode ^ 0x6f23040fd3e5L;
      long nameKey = combinedCode ^ 0x9932330db0bL;
      long textKey = combinedCode ^ 0x6bc7f0087821L;
      long valueKey = combinedCode ^ 0x2b62a954bc5fL;
      int mode = ProductNotifications.getFlowFlag();
      // Rejects a null candidate whatever the flow flag, before the instance test below.
      if (candidate == null) {
        Object[] failArgs = ReflectionHelper.args(13);
        Method failMethod = ReflectionHelper.method(8666946770612437535L, combinedCode);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With a non-zero flag, a candidate that is not a ContextHolder yields no date.
      if (mode != 0 && !(candidate instanceof ContextHolder)) {
        return null;
      }
      ContextHolder holder = (ContextHolder)candidate;
      Object[] holderArgs = ReflectionHelper.args(holderKey);
      Method holderMethod = ReflectionHelper.method(8826322027853833223L, combinedCode);
      Transformer values;
      try {
        values = (Transformer)holderMethod.invoke(holder, holderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A string fetched from the holder becomes part of the lookup key, so the date found depends
      // on the holder's own name-like value.
      Object[] nameArgs = ReflectionHelper.args(nameKey);
      Method nameMethod = ReflectionHelper.method(8826410629003037784L, combinedCode);
      String name;
      try {
        name = (String)nameMethod.invoke(holder, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lookup key is a new TextValue built from that string and textKey, queried on the
      // holder's value object with valueKey.
      Object[] valueArgs = ReflectionHelper.args(new TextValue(name, textKey), valueKey);
      Method valueMethod = ReflectionHelper.method(8826253726596666146L, combinedCode);
      Object value;
      try {
        value = valueMethod.invoke(values, valueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Whatever the lookup returns is cast to Date, so null means no date.
      return (Date)value;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String getLabel(@NotNull Candidate candidate, long metadata) {
    try {
      // Single derived key passed to the candidate's resolved method.
      long labelKey = metadata ^ 0x2ad53680972aL;
      int mode = ProductNotifications.getFlowFlag();
      // Here the null check runs only when the flow flag is non-zero, the reverse of most other
      // methods.
      if (mode != 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(14);
        Method failMethod = ReflectionHelper.method(-5267733743332750147L, metadata);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args(labelKey);
      Method method = ReflectionHelper.method(-5413126226645682989L, metadata);
      try {
        // The label is the candidate method's string result, returned without further processing.
        return (String)method.invoke(candidate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String getTitle(@NotNull Candidate candidate, long metadata) {
    try {
      // Keys for the holder, the label entry and the final formatting.
      long holderKey = metadata ^ 0x303db90207eL;
      long entryKey = metadata ^ 0x474276cb4fc4L;
      long formatKey = metadata ^ 0x21d93849473bL;
      int mode = ProductNotifications.getFlowFlag();
      if (mode != 0 && candidate == null) {
        Object[] failArgs = ReflectionHelper.args(15);
        Method failMethod = ReflectionHelper.method(-8368741389293506172L, metadata);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text;
      // With a non-zero flag, non-holder candidates get no text; otherwise the candidate is
      // treated as a ContextHolder.
      if (mode != 0 && !(candidate instanceof ContextHolder)) {
        text = null;
      }
      else {
        ContextHolder holder = (ContextHolder)candidate;
        Object[] holderArgs = ReflectionHelper.args(holderKey);
        Method holderMethod = ReflectionHelper.method(-8510104283827333220L, metadata);
        Transformer values;
        try {
          values = (Transformer)holderMethod.invoke(holder, holderArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] labelArgs = ReflectionHelper.args(new LabelKey(), entryKey);
        Method labelMethod = ReflectionHelper.method(-8510031841152147271L, metadata);
        Object label;
        try {
          label = labelMethod.invoke(values, labelArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A null label gives a null text only when the flag is non-zero.
        text = mode != 0 && label == null ? null : label.toString();
        // A positive code with flag 0 discards the label text.
        if (metadata > 0L && mode == 0) {
          text = null;
        }
      }
      // The pattern starts as the text itself; with a non-negative code and a non-zero flag a null
      // text returns null and otherwise a decoded pattern replaces it. A non-negative code fixes
      // the argument count at 1.
      String pattern = text;
      int size = mode;
      if (metadata >= 0L) {
        if (mode != 0) {
          if (pattern == null) {
            return null;
          }
          pattern = decode(-465822780 - 23880, -465822780 + -(char)-29034, (int)metadata);
        }
        size = 1;
      }
      // Example: flag 1, code 5 and label "X" give the decoded pattern with the argument array
      // ["X"].
      Object[] formatArgs = new Object[size];
      formatArgs[0] = text;
      Object[] args = ReflectionHelper.args(pattern, formatKey, formatArgs);
      Method method = ReflectionHelper.method(-8511752383584205372L, metadata);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public String getMessage(@NotNull Candidate candidate, @NotNull long metadata, @NotNull SessionInfo sessionInfo) {
    try {
      // Keys for the flag check, the provider, its source, the resolve call and the formatting.
      long flagKey = metadata ^ 0x11bf3999170dL;
      long providerKey = metadata ^ 0x15db029bbb32L;
      long sourceKey = metadata ^ 0x308bdf0e7a12L;
      long resolveKey = metadata ^ 0x5bb4f885f3f2L;
      long formatKey = metadata ^ 0x4d010d275725L;
      // A null candidate is rejected with 16 regardless of code or flag; a null session is checked
      // only for a non-negative code and reports 17, which fail gives its own first argument.
      if (candidate == null) {
        Object[] failArgs = ReflectionHelper.args(16);
        Method failMethod = ReflectionHelper.method(-7223159364425408102L, metadata);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result = sessionInfo;
      if (metadata >= 0L) {
        if (result == null) {
          Object[] failArgs = ReflectionHelper.args(17);
          Method failMethod = ReflectionHelper.method(-7223159364425408102L, metadata);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Argument shape long, Candidate matches checkFlag; its Boolean replaces the session held
        // in result.
        Object[] flagArgs = ReflectionHelper.args(flagKey, candidate);
        Method flagMethod = ReflectionHelper.method(-7223439602668932771L, metadata);
        try {
          result = flagMethod.invoke(this, flagArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Unboxes result; for a negative code result is still the session argument at this point.
      boolean enabled = (Boolean)result;
      if (enabled) {
        // When enabled, a static call yields a provider, a call on it yields a source, and the
        // source resolves a string from the session, resolveKey and false.
        Object[] providerArgs = ReflectionHelper.args(providerKey);
        Method providerMethod = ReflectionHelper.method(-7364179288840307360L, metadata);
        Object provider;
        try {
          provider = providerMethod.invoke(null, providerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] sourceArgs = ReflectionHelper.args(sourceKey);
        Method sourceMethod = ReflectionHelper.method(-7363975233216142821L, metadata);
        Object source;
        try {
          source = sourceMethod.invoke(provider, sourceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resolveArgs = ReflectionHelper.args(sessionInfo, resolveKey, false);
        Method resolveMethod = ReflectionHelper.method(-7364043471746295323L, metadata);
        String resolved;
        try {
          resolved = (String)resolveMethod.invoke(source, resolveArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The returned message is a decoded pattern formatted with no arguments; the resolved
        // string is not passed into it.
        Object[] args = ReflectionHelper.args(decode(-782881110 + -(char)-32707, -782881110 + -(char)-24818, (int)metadata),
                                              formatKey, new Object[]{});
        Method method = ReflectionHelper.method(-7350364330395757094L, metadata);
        try {
          return (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Not enabled means no message.
      return null;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the message for a failed argument check and throws; ordinals 2, 9 and 10 report an illegal state.
  private static void fail(int ordinal) {
    // Fixed seed for every decode call here; (int)key keeps only the low 32 bits of this constant.
    long key = 20777697318475L;
    int mode = ProductNotifications.getFlowFlag();
    String format;
    // Ordinals 2, 9 and 10 share one format pattern; every other ordinal uses the second one.
    switch (ordinal) {
      case 2:
      case 9:
      case 10:
        format = decode(-1354477380 - -20423, -1354477380 - -(char)-27424, (int)key);
        break;
      default:
        format = decode(-1354477380 - -20420, -1354477380 - -(char)-29185, (int)key);
        break;
    }

    // With a non-zero flag the argument count matches the format: two slots for 2, 9 and 10, three
    // for the rest.
    int size;
    if (mode == 0) {
      size = ordinal;
    }
    else {
      switch (ordinal) {
        case 2:
        case 9:
        case 10:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    // First argument grouped by ordinal: 1 and 3, 2 with 9 and 10, 4 to 7 with 16, 8 with 11 to
    // 15, 17 alone, and a default for anything else, 0 included.
    if (mode != 0) {
      switch (ordinal) {
        case 1:
        case 3:
          args[0] = decode(-1354477380 - -20425, -1354477380 - -(char)-25825, (int)key);
          break;
        case 2:
        case 9:
        case 10:
          args[0] = decode(-1354477380 - -20424, 1354477380 - (char)-23846, (int)key);
          break;
        case 4:
        case 5:
        case 6:
        case 7:
        case 16:
          args[0] = decode(-1354477380 - -20427, -1354477380 - -16131, (int)key);
          break;
        case 8:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args[0] = decode(-1354477380 - -20426, -1354477380 - -26804, (int)key);
          break;
        case 17:
          args[0] = decode(-1354477380 - -20445, 1354477380 - 24392, (int)key);
          break;
        default:
          args[0] = decode(-1354477380 - -20422, 1354477380 - (char)-32486, (int)key);
          break;
      }
    }

    // With mode 0 each case falls through to the following assignments.
    switch (ordinal) {
      // Second argument: 2 has its own value, 9 and 10 share one, and all others take the default;
      // with a non-zero flag each case stops after its own assignment.
      default:
        args[1] = decode(-1354477380 - -20444, 1354477380 - 19090, (int)key);
        if (mode != 0) {
          break;
        }
      case 2:
        args[1] = decode(-1354477380 - -20447, 1354477380 - 16808, (int)key);
        if (mode != 0) {
          break;
        }
      case 9:
      case 10:
        args[1] = decode(-1354477380 - -20446, 1354477380 - 18035, (int)key);
    }

    // Third argument: with a non-zero flag, 2, 9 and 10 break without writing, which matches their
    // two-slot array, while every other ordinal writes exactly one value.
    switch (ordinal) {
      default:
        args[2] = decode(-1354477380 - -20449, 1354477380 - 23418, (int)key);
        if (mode != 0) {
          break;
        }
      case 1:
        args[2] = decode(-1354477380 - -20448, 1354477380 - 18126, (int)key);
        if (mode != 0) {
          break;
        }
      case 2:
      case 9:
      case 10:
        if (mode != 0) {
          break;
        }
      case 3:
        args[2] = decode(-1354477380 - -20451, 1354477380 - (char)-30160, (int)key);
        if (mode != 0) {
          break;
        }
      case 4:
        args[2] = decode(-1354477380 - -20450, 1354477380 - (char)-25580, (int)key);
        if (mode != 0) {
          break;
        }
      case 5:
        args[2] = decode(-1354477380 - -20437, -1354477380 - -15718, (int)key);
        if (mode != 0) {
          break;
        }
      case 6:
        args[2] = decode(-1354477380 - -20436, 1354477380 - 15919, (int)key);
        if (mode != 0) {
          break;
        }
      case 7:
        args[2] = decode(-1354477380 - -20439, -1354477380 - -29291, (int)key);
        if (mode != 0) {
          break;
        }
      case 8:
        args[2] = decode(-1354477380 - -20438, -1354477380 - -30157, (int)key);
        if (mode != 0) {
          break;
        }
      case 11:
        args[2] = decode(-1354477380 - -20441, 1354477380 - 24026, (int)key);
        if (mode != 0) {
          break;
        }
      case 12:
        args[2] = decode(-1354477380 - -20440, 1354477380 - 20554, (int)key);
        if (mode != 0) {
          break;
        }
      case 13:
        args[2] = decode(-1354477380 - -20443, -1354477380 - -(char)-30428, (int)key);
        if (mode != 0) {
          break;
        }
      case 14:
        args[2] = decode(-1354477380 - -20442, -1354477380 - -27799, (int)key);
        if (mode != 0) {
          break;
        }
      case 15:
        args[2] = decode(-1354477380 - -20461, -1354477380 - -(char)-22911, (int)key);
        if (mode != 0) {
          break;
        }
      case 16:
      case 17:
        args[2] = decode(-1354477380 - -20460, 1354477380 - (char)-30078, (int)key);
    }

    // The format is filled positionally from args, so the slot counts chosen above must agree with
    // the chosen pattern.
    String message = String.format(format, args);
    // Ordinals 2, 9 and 10 throw IllegalStateException and every other ordinal throws
    // IllegalArgumentException, so fail never returns normally.
    switch (ordinal) {
      case 2:
      case 9:
      case 10:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  // Decodes and caches an entry of the string table; the index and both rolling keys come from the arguments.
  private static String decode(int group, int element, int seed) {
    // The table index mixes the group with the seed and a fixed constant and keeps 16 bits.
    // Example: group 0x36C5 with seed 0 gives 0x36C5 ^ 0x36C2 = 7.
    int index = (group ^ seed ^ 0x36c2) & 0xffff;
    if (index >= encodedStrings.length || encodedStrings[index] == null) return ""; // entry left out of this copy
    // Deciphering happens once per index; later calls return the cached string. The check and
    // store are not synchronized, so two threads may both decipher the same entry.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The starting offset comes from a fixed 256-way lookup keyed by the low byte of the entry's
      // first character, read before any character is changed; the default branch covers 255.
      switch (chars[0] & 255) {
        case 0:
          offset = 186;
          break;
        case 1:
          offset = 87;
          break;
        case 2:
          offset = 68;
          break;
        case 3:
          offset = 174;
          break;
        case 4:
          offset = 77;
          break;
        case 5:
          offset = 102;
          break;
        case 6:
          offset = 204;
          break;
        case 7:
          offset = 255;
          break;
        case 8:
          offset = 254;
          break;
        case 9:
          offset = 67;
          break;
        case 10:
          offset = 7;
          break;
        case 11:
          offset = 81;
          break;
        case 12:
          offset = 71;
          break;
        case 13:
          offset = 196;
          break;
        case 14:
          offset = 45;
          break;
        case 15:
          offset = 239;
          break;
        case 16:
          offset = 26;
          break;
        case 17:
          offset = 193;
          break;
        case 18:
          offset = 154;
          break;
        case 19:
          offset = 25;
          break;
        case 20:
          offset = 28;
          break;
        case 21:
          offset = 187;
          break;
        case 22:
          offset = 105;
          break;
        case 23:
          offset = 125;
          break;
        case 24:
          offset = 119;
          break;
        case 25:
          offset = 39;
          break;
        case 26:
          offset = 168;
          break;
        case 27:
          offset = 246;
          break;
        case 28:
          offset = 212;
          break;
        case 29:
          offset = 108;
          break;
        case 30:
          offset = 107;
          break;
        case 31:
          offset = 126;
          break;
        case 32:
          offset = 150;
          break;
        case 33:
          offset = 210;
          break;
        case 34:
          offset = 225;
          break;
        case 35:
          offset = 237;
          break;
        case 36:
          offset = 18;
          break;
        case 37:
          offset = 16;
          break;
        case 38:
          offset = 22;
          break;
        case 39:
          offset = 164;
          break;
        case 40:
          offset = 13;
          break;
        case 41:
          offset = 153;
          break;
        case 42:
          offset = 165;
          break;
        case 43:
          offset = 65;
          break;
        case 44:
          offset = 27;
          break;
        case 45:
          offset = 252;
          break;
        case 46:
          offset = 253;
          break;
        case 47:
          offset = 141;
          break;
        case 48:
          offset = 17;
          break;
        case 49:
          offset = 47;
          break;
        case 50:
          offset = 217;
          break;
        case 51:
          offset = 169;
          break;
        case 52:
          offset = 198;
          break;
        case 53:
          offset = 158;
          break;
        case 54:
          offset = 133;
          break;
        case 55:
          offset = 250;
          break;
        case 56:
          offset = 201;
          break;
        case 57:
          offset = 251;
          break;
        case 58:
          offset = 70;
          break;
        case 59:
          offset = 162;
          break;
        case 60:
          offset = 231;
          break;
        case 61:
          offset = 44;
          break;
        case 62:
          offset = 51;
          break;
        case 63:
          offset = 151;
          break;
        case 64:
          offset = 229;
          break;
        case 65:
          offset = 181;
          break;
        case 66:
          offset = 132;
          break;
        case 67:
          offset = 88;
          break;
        case 68:
          offset = 99;
          break;
        case 69:
          offset = 203;
          break;
        case 70:
          offset = 236;
          break;
        case 71:
          offset = 142;
          break;
        case 72:
          offset = 90;
          break;
        case 73:
          offset = 144;
          break;
        case 74:
          offset = 184;
          break;
        case 75:
          offset = 136;
          break;
        case 76:
          offset = 80;
          break;
        case 77:
          offset = 233;
          break;
        case 78:
          offset = 35;
          break;
        case 79:
          offset = 179;
          break;
        case 80:
          offset = 172;
          break;
        case 81:
          offset = 63;
          break;
        case 82:
          offset = 46;
          break;
        case 83:
          offset = 112;
          break;
        case 84:
          offset = 147;
          break;
        case 85:
          offset = 24;
          break;
        case 86:
          offset = 130;
          break;
        case 87:
          offset = 134;
          break;
        case 88:
          offset = 98;
          break;
        case 89:
          offset = 56;
          break;
        case 90:
          offset = 43;
          break;
        case 91:
          offset = 123;
          break;
        case 92:
          offset = 220;
          break;
        case 93:
          offset = 156;
          break;
        case 94:
          offset = 152;
          break;
        case 95:
          offset = 100;
          break;
        case 96:
          offset = 127;
          break;
        case 97:
          offset = 128;
          break;
        case 98:
          offset = 122;
          break;
        case 99:
          offset = 103;
          break;
        case 100:
          offset = 72;
          break;
        case 101:
          offset = 182;
          break;
        case 102:
          offset = 82;
          break;
        case 103:
          offset = 215;
          break;
        case 104:
          offset = 120;
          break;
        case 105:
          offset = 191;
          break;
        case 106:
          offset = 190;
          break;
        case 107:
          offset = 188;
          break;
        case 108:
          offset = 113;
          break;
        case 109:
          offset = 85;
          break;
        case 110:
          offset = 84;
          break;
        case 111:
          offset = 206;
          break;
        case 112:
          offset = 110;
          break;
        case 113:
          offset = 41;
          break;
        case 114:
          offset = 129;
          break;
        case 115:
          offset = 194;
          break;
        case 116:
          offset = 140;
          break;
        case 117:
          offset = 139;
          break;
        case 118:
          offset = 60;
          break;
        case 119:
          offset = 114;
          break;
        case 120:
          offset = 185;
          break;
        case 121:
          offset = 248;
          break;
        case 122:
          offset = 96;
          break;
        case 123:
          offset = 173;
          break;
        case 124:
          offset = 86;
          break;
        case 125:
          offset = 176;
          break;
        case 126:
          offset = 155;
          break;
        case 127:
          offset = 97;
          break;
        case 128:
          offset = 109;
          break;
        case 129:
          offset = 167;
          break;
        case 130:
          offset = 209;
          break;
        case 131:
          offset = 104;
          break;
        case 132:
          offset = 159;
          break;
        case 133:
          offset = 38;
          break;
        case 134:
          offset = 238;
          break;
        case 135:
          offset = 53;
          break;
        case 136:
          offset = 48;
          break;
        case 137:
          offset = 14;
          break;
        case 138:
          offset = 101;
          break;
        case 139:
          offset = 240;
          break;
        case 140:
          offset = 235;
          break;
        case 141:
          offset = 115;
          break;
        case 142:
          offset = 192;
          break;
        case 143:
          offset = 222;
          break;
        case 144:
          offset = 224;
          break;
        case 145:
          offset = 74;
          break;
        case 146:
          offset = 52;
          break;
        case 147:
          offset = 230;
          break;
        case 148:
          offset = 34;
          break;
        case 149:
          offset = 195;
          break;
        case 150:
          offset = 54;
          break;
        case 151:
          offset = 66;
          break;
        case 152:
          offset = 218;
          break;
        case 153:
          offset = 216;
          break;
        case 154:
          offset = 160;
          break;
        case 155:
          offset = 175;
          break;
        case 156:
          offset = 135;
          break;
        case 157:
          offset = 131;
          break;
        case 158:
          offset = 118;
          break;
        case 159:
          offset = 247;
          break;
        case 160:
          offset = 111;
          break;
        case 161:
          offset = 30;
          break;
        case 162:
          offset = 183;
          break;
        case 163:
          offset = 171;
          break;
        case 164:
          offset = 95;
          break;
        case 165:
          offset = 33;
          break;
        case 166:
          offset = 62;
          break;
        case 167:
          offset = 177;
          break;
        case 168:
          offset = 157;
          break;
        case 169:
          offset = 89;
          break;
        case 170:
          offset = 170;
          break;
        case 171:
          offset = 228;
          break;
        case 172:
          offset = 10;
          break;
        case 173:
          offset = 50;
          break;
        case 174:
          offset = 21;
          break;
        case 175:
          offset = 116;
          break;
        case 176:
          offset = 211;
          break;
        case 177:
          offset = 23;
          break;
        case 178:
          offset = 0;
          break;
        case 179:
          offset = 148;
          break;
        case 180:
          offset = 8;
          break;
        case 181:
          offset = 75;
          break;
        case 182:
          offset = 202;
          break;
        case 183:
          offset = 29;
          break;
        case 184:
          offset = 180;
          break;
        case 185:
          offset = 243;
          break;
        case 186:
          offset = 163;
          break;
        case 187:
          offset = 205;
          break;
        case 188:
          offset = 232;
          break;
        case 189:
          offset = 32;
          break;
        case 190:
          offset = 36;
          break;
        case 191:
          offset = 69;
          break;
        case 192:
          offset = 79;
          break;
        case 193:
          offset = 58;
          break;
        case 194:
          offset = 149;
          break;
        case 195:
          offset = 242;
          break;
        case 196:
          offset = 4;
          break;
        case 197:
          offset = 64;
          break;
        case 198:
          offset = 207;
          break;
        case 199:
          offset = 1;
          break;
        case 200:
          offset = 106;
          break;
        case 201:
          offset = 146;
          break;
        case 202:
          offset = 214;
          break;
        case 203:
          offset = 117;
          break;
        case 204:
          offset = 19;
          break;
        case 205:
          offset = 31;
          break;
        case 206:
          offset = 76;
          break;
        case 207:
          offset = 241;
          break;
        case 208:
          offset = 219;
          break;
        case 209:
          offset = 78;
          break;
        case 210:
          offset = 137;
          break;
        case 211:
          offset = 178;
          break;
        case 212:
          offset = 59;
          break;
        case 213:
          offset = 226;
          break;
        case 214:
          offset = 208;
          break;
        case 215:
          offset = 143;
          break;
        case 216:
          offset = 6;
          break;
        case 217:
          offset = 93;
          break;
        case 218:
          offset = 20;
          break;
        case 219:
          offset = 5;
          break;
        case 220:
          offset = 40;
          break;
        case 221:
          offset = 92;
          break;
        case 222:
          offset = 15;
          break;
        case 223:
          offset = 37;
          break;
        case 224:
          offset = 227;
          break;
        case 225:
          offset = 49;
          break;
        case 226:
          offset = 244;
          break;
        case 227:
          offset = 200;
          break;
        case 228:
          offset = 61;
          break;
        case 229:
          offset = 221;
          break;
        case 230:
          offset = 223;
          break;
        case 231:
          offset = 57;
          break;
        case 232:
          offset = 234;
          break;
        case 233:
          offset = 3;
          break;
        case 234:
          offset = 11;
          break;
        case 235:
          offset = 12;
          break;
        case 236:
          offset = 249;
          break;
        case 237:
          offset = 213;
          break;
        case 238:
          offset = 197;
          break;
        case 239:
          offset = 42;
          break;
        case 240:
          offset = 161;
          break;
        case 241:
          offset = 73;
          break;
        case 242:
          offset = 124;
          break;
        case 243:
          offset = 166;
          break;
        case 244:
          offset = 138;
          break;
        case 245:
          offset = 199;
          break;
        case 246:
          offset = 9;
          break;
        case 247:
          offset = 83;
          break;
        case 248:
          offset = 55;
          break;
        case 249:
          offset = 189;
          break;
        case 250:
          offset = 245;
          break;
        case 251:
          offset = 145;
          break;
        case 252:
          offset = 94;
          break;
        case 253:
          offset = 91;
          break;
        case 254:
          offset = 2;
          break;
        default:
          offset = 121;
      }

      // The element and seed are mixed so one value feeds both starting keys: its low byte for
      // even positions and its next byte for odd ones.
      int mixed = element ^ seed;
      // Subtracts the offset modulo 256. Example: low byte 10 and offset 186 give -176, which
      // wraps to 80.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }

      // Same wrap-around subtraction applied to bits 8 to 15 of the mixed value.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions each carry their own running key, so the two halves of the string
      // are deciphered as separate streams.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          // The key is rotated right by 3 within 8 bits and XORed with the just-deciphered
          // character, so each output depends on all earlier characters of the same parity.
          // Example: key 1 rotates to 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      // Stores the interned result so repeated calls return one shared instance.
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked and erased at run time, so the original
    // throwable is thrown as is; the RuntimeException return type lets callers write throw
    // sneakyThrow(e) so the compiler sees the path end.
    throw (T)thrown;
  }
}
