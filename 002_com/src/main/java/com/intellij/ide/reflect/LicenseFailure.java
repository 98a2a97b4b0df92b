/*
 * Turns a license-server response into a user-facing failure report. createFromResponse splits one
 * long key into several derived values and hands the upper bits and low byte to extractReason.
 * extractReason then reads a trial rejection reason by reflection, runs verifyLicense on a license
 * response, or falls back to a string from decode, depending on those values and
 * AppEnvironment.flowMarker(). A non-null result produces a LicenseFailure carrying that string;
 * otherwise a plain ReportFailure is built. Methods and fields are reached through
 * ReflectionHelper by long ids. Constant strings come from a table that the static initializer
 * fills at class load and that decode decrypts lazily.
 */
package com.intellij.ide.reflect;

import com.intellij.ide.remote.ReportFailure;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A ReportFailure that also keeps a reason string, chosen by createFromResponse when extractReason
 * returns non-null.
 */
public final class LicenseFailure extends ReportFailure {
  /**
   * Holds the string extractReason produced, such as a TrialRejectedReason name.
   */
  private final @NotNull String licenseKey;

  public LicenseFailure(@NlsContexts.DetailedDescription @NotNull String userNotificationText,
                        @NlsContexts.DetailedDescription @Nullable long licenseKey,
                        @NlsContexts.DetailedDescription @Nullable @NotNull String text,
                        @NotNull String key) {
    // The id handed to the superclass is the caller's long XORed with a fixed mask, so callers
    // pass the masked value and not the final id.
    super(userNotificationText, text, 0x6fc69a0e74bL ^ licenseKey);
    this.licenseKey = key;
  }

  /**
   * Reads a String field of this instance, picked by the long id through ReflectionHelper, and
   * fails with ClassCastException if that field holds another type.
   */
  public @NotNull String lookupText(final long fieldName) {
    try {
      return (String) ReflectionHelper.field(8400862528657898933L, fieldName).get(this);
    }
    catch (Throwable e) {
      // Any failure, including checked IllegalAccessException, is rethrown as-is without wrapping.
      throw sneakyThrow(e);
    }
  }

  /**
   * Invokes an instance method resolved from the id, with arguments built from the same id XORed
   * with a mask, and returns its String result.
   */
  public @NlsContexts.DetailedDescription @Nullable String describe(final long verificationResult) {
    try {
      final Object[] arguments = ReflectionHelper.args(0x73117d264d54L ^ verificationResult);
      final Method method = ReflectionHelper.method(-7904484038027222325L, verificationResult);
      try {
        return (String) method.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwraps reflection's wrapper so the caller sees the exception the invoked method itself
        // threw.
        throw e.getTargetException();
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Picks LicenseFailure when extractReason yields a reason string, else a plain ReportFailure
   * whose id is derived from the same key.
   */
  public static @NotNull ReportFailure createFromResponse(@NlsContexts.DetailedDescription @NotNull String userNotificationText,
                                                          @NotNull AbstractResponse result,
                                                          long key) {
    // The derived key is passed on split into its upper bits and its low byte.
    final long local1 = 0x6df3317b915bL ^ key;
    final long local = local1 >>> 8;
    // Shifting left then right by 56 keeps only the low 8 bits, for example 0x...AB becomes 0xAB,
    // which the later byte cast may turn negative.
    final int license = (int) (local1 << 56 >>> 56);
    final long reason = 0x30544802409bL ^ key;
    final long licenseKey = 0x36a821a2a7d0L ^ key;
    final String title = AppEnvironment.flowMarker();
    String text = result.getMessage();
    // Only when a flow marker is present is a blank or whitespace-only message replaced by null;
    // otherwise the message passes through unchanged.
    if (title != null) {
      text = StringUtil.isEmptyOrSpaces(text) ? null : result.getMessage();
    }
    final String info = extractReason(local, (byte) license, result);
    return info != null
           ? new LicenseFailure(userNotificationText, reason, text, info)
           : new ReportFailure(userNotificationText, text, licenseKey);
  }

  /**
   * Returns a reason string or null. License_ holds the upper bits of the split key and decoded
   * holds its low byte, and both steer which branch runs.
   */
  private static @Nullable String extractReason(final long license_,
                                                final byte decoded,
                                                @NotNull AbstractResponse f) {
    try {
      // Rebuilds the unsplit value. With upper bits 0x1234 and byte -100 (0x9C), 0x1234 << 8 |
      // 0x9C gives 0x12349C, the value createFromResponse split.
      final long decoded_ = license_ << 8 | (long) decoded << 56 >>> 56;
      final long license = decoded_ ^ 0x5579ce1a7bb4L;
      final String title = AppEnvironment.flowMarker();
      // Local starts as a trial-response flag and is reused below as a license-response flag, a
      // verify result and finally a decode selector.
      int local = f instanceof ObtainTrialResponse ? 1 : 0;
      boolean verify = true;
      // License_ comes from an unsigned shift, so it is zero or positive; this branch runs unless
      // all upper bits are zero.
      if (license_ > 0L) {
        if (title != null) {
          if (local != 0) {
            final Object[] arguments = ReflectionHelper.emptyArgs();
            final Method method = ReflectionHelper.method(3070133167291444459L, decoded_);
            final TrialRejectedReason reason;
            try {
              reason = (TrialRejectedReason) method.invoke((ObtainTrialResponse) f, arguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A trial response without a rejection reason yields null, which makes the caller
            // build a plain ReportFailure.
            if (reason == null) return null;
            return reason.name();
          }
          local = f instanceof ObtainLicenseResponse ? 1 : 0;
        }
        // Verification stays enabled only when the low byte is zero or, read as signed, negative
        // (raw values 0x80 to 0xFF).
        verify = decoded <= 0;
      }
      // Without a flow marker no verification happens and local keeps its earlier value.
      if (verify && title != null) {
        if (local == 0) {
          return null;
        }
        local = verifyLicense((ObtainLicenseResponse) f, license) ? 1 : 0;
      }
      // For a negative low byte a zero flag returns null; otherwise local is replaced by a fixed
      // constant so the decoded entry no longer depends on the flag.
      if (decoded < 0) {
        if (local == 0) {
          return null;
        }
        local = -1550558100 - 18520;
      }
      // The final string comes from the table, indexed by local XOR the rebuilt value's low 16
      // bits.
      return decode(local, -1550558100 - 4045, (int) decoded_);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Chains three reflective calls: a static factory fed a decoded string, a method given the
   * response message, and a no-argument Boolean check on that result.
   */
  private static boolean verifyLicense(ObtainLicenseResponse response, long modulus) {
    try {
      try {
        final Object[] arguments = ReflectionHelper.args(decode(1837994610 + (char) -8913,
                                                                -1837994610 + -(char) -30155, (int) modulus));
        final Method method = ReflectionHelper.method(5849678179752100033L, modulus);
        final Object target;
        try {
          // A null target is passed because the resolved method is static.
          target = method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] messageArguments = ReflectionHelper.args(response.getMessage());
        final Method messageMethod = ReflectionHelper.method(6297027867584911338L, modulus);
        final Object result;
        try {
          result = messageMethod.invoke(target, messageArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] checkArguments = ReflectionHelper.emptyArgs();
        final Method checkMethod = ReflectionHelper.method(6296122764808350139L, modulus);
        try {
          // Unboxing fails with NullPointerException if the check method returns null, and that
          // failure is handled by the catch below.
          return (Boolean) checkMethod.invoke(result, checkArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger) ReflectionHelper.field(6105465786255581383L, modulus).get(null)).error(e);
        // Any failure in the chain is logged through a Logger read from a static field and counts
        // as not verified.
        return false;
      }
    }
    catch (Throwable e) {
      // Only failures thrown while logging reach here, and they are rethrown unchecked.
      throw sneakyThrow(e);
    }
  }

  // Decrypts the table entry selected by r and p once, then serves it from the cache.
  private static String decode(final int r, final int i, final int p) {
    // Selects a slot from the low 16 bits. For example r = 1, p = 0 gives 1 ^ 0x3aea = 0x3aeb,
    // which is beyond the 13-slot table.
    final int index = (r ^ p ^ 0x3aea) & 0xffff;
    if (index >= decodedStrings.length || decodedStrings[index] == null) return ""; // entry left out of this copy
    if (decodeCache[index] == null) {
      final char[] chars = decodedStrings[index].toCharArray();
      // The low byte of the entry's first char selects a starting offset from a fixed 256-way map.
      final int base = switch (chars[0] & 0xff) {
        case 0 -> 90; case 1 -> 158; case 2 -> 11; case 3 -> 47;
        case 4 -> 126; case 5 -> 219; case 6 -> 139; case 7 -> 223;
        case 8 -> 77; case 9 -> 18; case 10 -> 198; case 11 -> 144;
        case 12 -> 175; case 13 -> 116; case 14 -> 106; case 15 -> 180;
        case 16 -> 142; case 17 -> 17; case 18 -> 226; case 19 -> 35;
        case 20 -> 102; case 21 -> 197; case 22 -> 101; case 23 -> 109;
        case 24 -> 154; case 25 -> 124; case 26 -> 27; case 27 -> 99;
        case 28 -> 49; case 29 -> 57; case 30 -> 105; case 31 -> 13;
        case 32 -> 10; case 33 -> 3; case 34 -> 243; case 35 -> 146;
        case 36 -> 206; case 37 -> 231; case 38 -> 233; case 39 -> 177;
        case 40 -> 204; case 41 -> 224; case 42 -> 214; case 43 -> 179;
        case 44 -> 149; case 45 -> 108; case 46 -> 170; case 47 -> 22;
        case 48 -> 152; case 49 -> 39; case 50 -> 12; case 51 -> 188;
        case 52 -> 161; case 53 -> 31; case 54 -> 9; case 55 -> 60;
        case 56 -> 61; case 57 -> 186; case 58 -> 41; case 59 -> 66;
        case 60 -> 62; case 61 -> 255; case 62 -> 134; case 63 -> 195;
        case 64 -> 209; case 65 -> 205; case 66 -> 93; case 67 -> 238;
        case 68 -> 190; case 69 -> 148; case 70 -> 189; case 71 -> 174;
        case 72 -> 4; case 73 -> 113; case 74 -> 2; case 75 -> 166;
        case 76 -> 114; case 77 -> 53; case 78 -> 213; case 79 -> 229;
        case 80 -> 123; case 81 -> 176; case 82 -> 97; case 83 -> 38;
        case 84 -> 28; case 85 -> 64; case 86 -> 103; case 87 -> 125;
        case 88 -> 200; case 89 -> 100; case 90 -> 178; case 91 -> 169;
        case 92 -> 21; case 93 -> 45; case 94 -> 156; case 95 -> 143;
        case 96 -> 15; case 97 -> 70; case 98 -> 19; case 99 -> 55;
        case 100 -> 129; case 101 -> 228; case 102 -> 112; case 103 -> 236;
        case 104 -> 83; case 105 -> 215; case 106 -> 168; case 107 -> 26;
        case 108 -> 115; case 109 -> 201; case 110 -> 91; case 111 -> 251;
        case 112 -> 88; case 113 -> 87; case 114 -> 155; case 115 -> 110;
        case 116 -> 218; case 117 -> 133; case 118 -> 230; case 119 -> 157;
        case 120 -> 246; case 121 -> 42; case 122 -> 98; case 123 -> 221;
        case 124 -> 43; case 125 -> 160; case 126 -> 0; case 127 -> 163;
        case 128 -> 220; case 129 -> 33; case 130 -> 1; case 131 -> 59;
        case 132 -> 54; case 133 -> 68; case 134 -> 234; case 135 -> 162;
        case 136 -> 30; case 137 -> 118; case 138 -> 82; case 139 -> 72;
        case 140 -> 165; case 141 -> 185; case 142 -> 207; case 143 -> 104;
        case 144 -> 151; case 145 -> 56; case 146 -> 216; case 147 -> 193;
        case 148 -> 24; case 149 -> 16; case 150 -> 89; case 151 -> 20;
        case 152 -> 65; case 153 -> 222; case 154 -> 202; case 155 -> 63;
        case 156 -> 217; case 157 -> 86; case 158 -> 96; case 159 -> 127;
        case 160 -> 241; case 161 -> 80; case 162 -> 210; case 163 -> 117;
        case 164 -> 51; case 165 -> 150; case 166 -> 37; case 167 -> 7;
        case 168 -> 211; case 169 -> 203; case 170 -> 67; case 171 -> 107;
        case 172 -> 135; case 173 -> 194; case 174 -> 94; case 175 -> 111;
        case 176 -> 140; case 177 -> 122; case 178 -> 252; case 179 -> 248;
        case 180 -> 235; case 181 -> 132; case 182 -> 36; case 183 -> 130;
        case 184 -> 239; case 185 -> 75; case 186 -> 249; case 187 -> 167;
        case 188 -> 14; case 189 -> 172; case 190 -> 171; case 191 -> 128;
        case 192 -> 48; case 193 -> 25; case 194 -> 136; case 195 -> 52;
        case 196 -> 8; case 197 -> 184; case 198 -> 85; case 199 -> 79;
        case 200 -> 44; case 201 -> 92; case 202 -> 225; case 203 -> 254;
        case 204 -> 147; case 205 -> 212; case 206 -> 23; case 207 -> 137;
        case 208 -> 73; case 209 -> 253; case 210 -> 76; case 211 -> 120;
        case 212 -> 78; case 213 -> 153; case 214 -> 199; case 215 -> 196;
        case 216 -> 46; case 217 -> 181; case 218 -> 6; case 219 -> 141;
        case 220 -> 40; case 221 -> 250; case 222 -> 244; case 223 -> 131;
        case 224 -> 183; case 225 -> 81; case 226 -> 208; case 227 -> 182;
        case 228 -> 84; case 229 -> 145; case 230 -> 121; case 231 -> 245;
        case 232 -> 173; case 233 -> 247; case 234 -> 71; case 235 -> 119;
        case 236 -> 138; case 237 -> 32; case 238 -> 240; case 239 -> 69;
        case 240 -> 237; case 241 -> 34; case 242 -> 95; case 243 -> 50;
        case 244 -> 191; case 245 -> 192; case 246 -> 232; case 247 -> 164;
        case 248 -> 29; case 249 -> 242; case 250 -> 74; case 251 -> 58;
        case 252 -> 187; case 253 -> 5; case 254 -> 227;
        default -> 159;
      };
      // Both keys come from the low 16 bits of i ^ p minus base, wrapped into 0..255; with a byte
      // of 5 and a base of 100, -95 wraps to 161.
      final int offset1 = i ^ p;
      int evenKey = (offset1 & 0xff) - base;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((offset1 & 0xffff) >>> 8) - base;
      if (oddKey < 0) oddKey += 256;

      // Even and odd positions use separate keys. Each key is rotated right by 3 within 8 bits and
      // mixed with the char just decrypted, so every char depends on those before it at the same
      // parity.
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
        }
        else {
          chars[k] = (char) (chars[k] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
        }
      }

      // The cache keeps this work to once per slot; later calls return the stored interned string
      // directly.
      decodeCache[index] = new String(chars).intern();
    }
    return decodeCache[index];
  }

  /**
   * The unchecked cast lets checked throwables escape undeclared; the RuntimeException return type
   * only lets callers write throw sneakyThrow(e).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Encrypted entries, one per slot, filled by the static initializer.
   */
  private static final String[] decodedStrings;

  /**
   * Decrypted results per slot, the same length as the encrypted table, filled on first use by
   * decode.
   */
  private static final String[] decodeCache;

  // Two blobs of length-prefixed chunks, each chunk XOR-decrypted with its blob's key.
  static {
    final String[] arr = new String[0x0D];
    int n = 0;
    String s = "";
    int o = "".length();
    int chunkSize = 0x1E;
    int i = -1;
    int k = 0x11;
    boolean secondBlob = false;
    while (true) {
      i++;
      if (s.isEmpty()) break; // the encoded data is left out of this copy
      // A chunk starts after its length char, since i is incremented at the top of each pass.
      final char[] c = s.substring(i, i + chunkSize).toCharArray();
      int t = 0;
      do {
        final int xor = switch (t % 7) {
          case 0 -> 55;
          case 1 -> 48;
          case 2 -> 47;
          case 3 -> 22;
          case 4 -> 101;
          case 5 -> 66;
          default -> 108;
        };
        // Each char is XORed with the blob key combined with a value repeating every 7 positions.
        c[t] = (char) (c[t] ^ (k ^ xor));
        t++;
      }
      while (t < c.length);
      arr[n++] = new String(c).intern();
      i += chunkSize;
      // While data remains, the char at i gives the next chunk's length and the loop continues.
      if (i < o) {
        chunkSize = s.charAt(i);
        continue;
      }
      // After the first blob, the state resets for the second blob with its own key and first
      // chunk length; after the second, loading stops.
      if (secondBlob) break;
      secondBlob = true;
      s = "";
      o = "".length();
      chunkSize = 0x11;
      i = -1;
      k = 84;
    }
    decodedStrings = arr;
    decodeCache = new String[0x0D];
  }
}
