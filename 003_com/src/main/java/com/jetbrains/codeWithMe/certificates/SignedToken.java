/*
 * Reads a token string made of four parts, checks the signature of its body with a public key
 * taken from a certificate chain, parses the body as a JSON object and requires the first part to
 * equal the payload's version field. The static initializer must run before any constructor,
 * because every extractor key comes from decode(), which needs decodedStrings and decodedCache
 * already set. Getters apply prebuilt extractor functions to the stored payload. Per-item queries
 * first find the element of the devices list whose email matches, then read dates, flags or nested
 * claims from it.
 */
package com.jetbrains.codeWithMe.certificates;

import com.jetbrains.codeWithMe.model.Reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SignedToken {
  /**
   * Separator passed to split() in the constructor.
   */
  private static final String EMPTY = "";

  /**
   * Picked in decryptPayload by the useCodec flag. Both validators are obtained once,
   * reflectively, in the static initializer.
   */
  private static final CertificatePathValidator codec;
  private static final CertificatePathValidator fallbackCodec;
  /**
   * Each extractor maps a JSON object to the typed value of one fixed key, or to null when the key
   * is absent or holds the wrong JSON type. The keys are resolved through decode() during class
   * initialization.
   */
  private static final Function<Map<String, JsonElement>, String> tokenId;
  private static final Function<Map<String, JsonElement>, String> issuer;
  private static final Function<Map<String, JsonElement>, String> subject;
  private static final Function<Map<String, JsonElement>, String> audience;
  private static final Function<Map<String, JsonElement>, String> scope;
  private static final Function<Map<String, JsonElement>, Boolean> active;
  private static final Function<Map<String, JsonElement>, String> email;
  private static final Function<Map<String, JsonElement>, String> displayName;
  private static final Function<Map<String, JsonElement>, Integer> level;
  private static final Function<Map<String, JsonElement>, Boolean> verified;
  /**
   * Yields only the object elements of an array, or an empty list, so callers can iterate without
   * a null check.
   */
  private static final Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> devices;
  private static final Function<Map<String, JsonElement>, String> region;
  private static final Function<Map<String, JsonElement>, LocalDate> createdOn;
  private static final Function<Map<String, JsonElement>, LocalDate> expiresOn;
  private static final Function<Map<String, JsonElement>, Boolean> enabled;
  /**
   * Yields the nested object, or an empty map when the key is missing or not an object, so string
   * extractors can be chained onto it.
   */
  private static final Function<Map<String, JsonElement>, Map<String, JsonElement>> claims;
  private static final Function<Map<String, JsonElement>, String> mode;
  private static final Function<Map<String, JsonElement>, String> version;
  private static final Function<Map<String, JsonElement>, String> versionTag;

  /**
   * The raw string exactly as passed to the constructor.
   */
  private final String source;
  /**
   * The JSON object parsed only after the signature check succeeds; every getter reads from it.
   */
  private final Map<String, JsonElement> payload;

  /**
   * Masked string table with 24 slots, filled once by the static initializer and indexed by
   * decode().
   */
  private static final String[] decodedStrings;

  /**
   * Lazily filled cache of unmasked strings with the same 24 slots, so each entry is unmasked at
   * most once.
   */
  private static final String[] decodedCache;

  /**
   * Uses useCodec false, so fallbackCodec validates the certificate.
   */
  public SignedToken(String s) throws Exception {
    this(s, false);
  }

  public SignedToken(String s, boolean useCodec) throws Exception {
    // Truncated to an int and used as the x argument of the error-message decode calls below.
    int seed = (int) 94352476652224L;

    source = s;

    // The token must split into exactly four parts: parts[0] is compared with the payload version,
    // and parts[1], parts[2] and parts[3] feed decryptPayload as body, signature and certificate.
    String[] parts = s.split(EMPTY);
    if (parts.length != 4) throw new TokenException(decode(635165220 - (char) -5782, -635034150 + -(char) -1573, seed));

    // Signature verification happens inside decryptPayload before any JSON parsing. A body that is
    // not valid JSON makes the parser throw, which propagates to the caller.
    JsonElement elem = Json.Default.parseToJsonElement(decryptPayload(parts[1], parts[2], parts[3], useCodec));
    if (!(elem instanceof JsonObject)) {
      throw new TokenException(decode(635165220 - (char) -5783, -635165220 - -(char) -6397, seed));
    }

    // JsonObject implements Map<String, JsonElement>, so it is stored directly and the extractors
    // can read it.
    payload = (JsonObject) elem;

    // This check has to follow the payload assignment because getVersion() reads payload. A
    // payload without a string version field returns null here, which never equals parts[0], so
    // the token is rejected.
    if (!(parts[0]).equals(getVersion())) {
      throw new TokenException(decode(635165220 - (char) -5780, 635034150 + (char) -7762, seed));
    }
  }

  /**
   * Returns the parsed token if any of its scopes appears in srcs, otherwise null. It also returns
   * null for null input, for an empty srcs, and for any exception from parsing or verification,
   * which is swallowed.
   */
  public static SignedToken findMatching(String input, Iterable<String> srcs) {
    try {
      if (input != null) {
        // A set gives constant-time membership checks; duplicate entries in srcs collapse into
        // one.
        HashSet<String> wanted = new HashSet<>();
        for (String src : srcs) wanted.add(src);

        // Parsing is skipped when nothing could match.
        if (!wanted.isEmpty()) {
          SignedToken token = new SignedToken(input);

          // The first scope found in the set ends the search; scopes are visited in the order of
          // the items list.
          for (String ident : token.getScopes()) {
            if (wanted.contains(ident)) return token;
          }
        }
      }
    } catch (Exception ignored) {}

    return null;
  }

  public String getSource() {
    return source;
  }

  public @Nullable String getIssuer() {
    return issuer.apply(payload);
  }

  public @Nullable String getVersion() {
    return version.apply(payload);
  }

  /**
   * Reads the value of the subject extractor.
   */
  public @Nullable String getActive() {
    return subject.apply(payload);
  }

  public @Nullable String getRegion() {
    return region.apply(payload);
  }

  public @Nullable String getAudience() {
    return audience.apply(payload);
  }

  /**
   * Boolean.TRUE.equals turns a missing or non-boolean value into false instead of null.
   */
  public boolean isVerified() {
    return Boolean.TRUE.equals(verified.apply(payload));
  }

  public boolean isEnabled() {
    return Boolean.TRUE.equals(enabled.apply(payload));
  }

  public @Nullable String getTokenId() {
    return tokenId.apply(payload);
  }

  public @Nullable String getDisplayName() {
    return displayName.apply(payload);
  }

  public int getLevel() {
    // A missing, quoted or non-integral value arrives as null and becomes 0.
    Integer i = level.apply(payload);
    return i == null ? 0 : i;
  }

  public @NotNull Iterable<String> getScopes() {
    // Each object in the items list is mapped to its scope string; items without one map to null
    // and are filtered out.
    Stream<String> stream = StreamSupport.stream(devices.apply(payload).spliterator(), false).map(scope);
    // Always returns a new list, empty when there are no items.
    return stream.filter(Objects::nonNull).collect(Collectors.toList());
  }

  public @Nullable LocalDate getDate(String name) {
    // When no item matches, findItem returns an empty map and the extractor yields null.
    return createdOn.apply(findItem(name));
  }

  public @Nullable LocalDate getDeadline(String tag) {
    return expiresOn.apply(findItem(tag));
  }

  public boolean hasClaim(String field) {
    // False when no item matches or the item lacks a boolean flag.
    return Boolean.TRUE.equals(active.apply(findItem(field)));
  }

  /**
   * Returns true when no item matches, false when the item has no parseable expiry date, and
   * otherwise true only once expiry plus (1 + level) days lies before today. Example: with level 2
   * and an expiry three days ago, expiry + 3 equals today, which is not before today, so the
   * result is false; one day later it is true.
   */
  public boolean isExpiredOn(String tag) {
    Map<String, JsonElement> m = findItem(tag);
    if (m.isEmpty()) return true;

    LocalDate d1 = expiresOn.apply(m);
    if (d1 == null) return false;

    LocalDate d2 = LocalDate.now();
    // The outer test keeps a date that has not yet passed from counting as expired, even when a
    // negative level would shrink the grace period below zero days.
    if (d1.isBefore(d2)) {
      if (d1.plusDays(1 + getLevel()).isBefore(d2)) return true;
    }

    return false;
  }

  public int getIntClaim(String label) {
    try {
      // Reads a claim under a decoded key and parses it. For example, text "42" yields 42, while
      // "4x" or a missing claim yields -1.
      String s = resolveClaim(label, decode(-77331300 - 30892, -77331300 - 14269, (int) 27135526025609L));
      return s == null ? -1 : Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  public @Nullable Boolean getBooleanClaim(String key) {
    Map<String, JsonElement> item = findItem(key);
    // An absent item gives an empty map, and claims() of an empty map is again empty, so the
    // lookup ends in null rather than an exception.
    Map<String, JsonElement> itemClaims = claims.apply(item);

    String s = mode.apply(itemClaims);
    // Boolean.parseBoolean gives true only for "true" in any letter case; any other present text
    // gives false.
    return s == null ? null : Boolean.parseBoolean(s);
  }

  public @Nullable String getStringClaim(String name) {
    Map<String, JsonElement> u = findItem(name);
    u = claims.apply(u);
    // Same lookup as getBooleanClaim, but it returns the raw text.
    return mode.apply(u);
  }

  /**
   * Reads the claims object of the item that matches which, then extracts the field named by
   * primary; the result is null when the item, the claims or the field is missing.
   */
  public @Nullable String resolveClaim(String which, String primary) {
    String defaultKey = decode(667277370 + 19612, -667277370 - 21036, (int) 68810338342568L);

    Function<Map<String, JsonElement>, String> extractor;
    // A match on the decoded default key reuses the prebuilt versionTag extractor; any other key
    // builds a new string extractor on each call.
    if (defaultKey.equals(primary)) {
      extractor = versionTag;
    } else {
      extractor = stringExtractor(primary);
    }

    return extractor.apply(claims.apply(findItem(which)));
  }

  /**
   * Linear scan that returns the first item whose email equals uid. Calling uid.equals means uid
   * must not be null. The empty-map result lets callers chain extractors without null checks.
   */
  private @NotNull Map<String, JsonElement> findItem(String uid) {
    for (Map<String, JsonElement> m : devices.apply(payload)) {
      if (uid.equals(email.apply(m))) return m;
    }

    return Collections.emptyMap();
  }

  /**
   * Returns the body text unchanged, decoded as UTF-8, and only after its signature verifies
   * against the certificate's public key; otherwise it throws TokenException.
   */
  private static String decryptPayload(String body, String signature, String cert, boolean useCodec) throws Exception {
    ByteSink sink = new ByteSink();
    CertificatePathValidator validator = useCodec ? codec : fallbackCodec;

    // Validates the certificate bytes into a path, passing an empty set and false. The public key
    // used next comes from the result's info.
    TokenProps possesion = validator.buildValidatedPath(getBytes(cert), Collections.emptySet(), false);

    // The key must be set before update() and verify(); the order is become, update, then verify.
    sink.become(possesion.getInfo().getPublicKey());

    byte[] data = getBytes(body);
    sink.update(data, 0, data.length);

    // Compares the signature over the full body with the signature part; a mismatch rejects the
    // token.
    if (sink.verify(getBytes(signature))) {
      return new String(data, StandardCharsets.UTF_8);
    }
    else throw new TokenException(decode(86768340 + 18851, 86768340 + (char) -31934, (int) 41738578982408L));
  }

  // The decoding routine is only reachable through the reflective lookup table.
  private static byte[] getBytes(String text) throws Exception {
    try {
      Method method = Reflection.method(8453184825397004291L, 41738578982408L);
      // The text is passed as the single reflective argument and the result is cast to a byte
      // array.
      return (byte[]) method.invoke(null, Reflection.args(text));
    } catch (InvocationTargetException e) {
      // Unwrapping the reflective wrapper lets callers see the real cause, for example a malformed
      // input error.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Function<Map<String, JsonElement>, Integer> intExtractor(String key) {
    // Quoted numbers are rejected. A value like 5.5, or one outside the int range, fails
    // Integer.parseInt and yields null.
    return keyedExtractor(key, primitive -> {
      if (!(primitive instanceof JsonPrimitive)) return null;
      if (((JsonPrimitive) primitive).isString()) return null;

      try {
        return Integer.parseInt(((JsonPrimitive) primitive).getContent());
      } catch (NumberFormatException e) {
        return null; }
    });
  }

  private static Function<Map<String, JsonElement>, String> stringExtractor(String k1) {
    return keyedExtractor(k1, primitive -> {
      // Only JSON strings qualify; numbers and booleans yield null.
      if (primitive instanceof JsonPrimitive) {
        if (((JsonPrimitive) primitive).isString()) {
          return ((JsonPrimitive)primitive).getContent();
        }
      }
      return null;
    });
  }

  private static Function<Map<String, JsonElement>, Boolean> boolExtractor(String s3) {
    return keyedExtractor(s3, primitive -> {
      if (!(primitive instanceof JsonPrimitive)) return null;
      // Only unquoted primitives are read; any content other than "true" in some letter case
      // parses to false.
      if (((JsonPrimitive)primitive).isString()) return null;

      return Boolean.parseBoolean(((JsonPrimitive)primitive).getContent());
    });
  }

  private static Function<Map<String, JsonElement>, LocalDate> dateExtractor(String s4) {
    return keyedExtractor(s4, primitive -> {
      if (primitive instanceof JsonPrimitive) {
        // Only quoted values are parsed as dates; any other type yields null.
        if (((JsonPrimitive)primitive).isString()) return parseIsoDate(((JsonPrimitive)primitive).getContent());
        else return null;
      }

      return null;
    });
  }

  public static @Nullable LocalDate parseIsoDate(@NotNull String spec) {

    try {
      // Expects ISO yyyy-MM-dd text. A malformed or impossible date yields null instead of an
      // exception.
      return LocalDate.parse(spec);
    } catch (DateTimeParseException e) {
      return null;
    }
  }

  private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> itemsExtractor(String key) {
    return keyedExtractor(key, selection -> {
      // A missing key or non-array value gives an empty list, never null.
      if (!(selection instanceof JsonArray)) return Collections.emptyList();
      Stream<Map<String, JsonElement>> stream1 = ((JsonArray)selection).stream().map(it -> {
        // Elements that are not objects become null here and are filtered out below, so the list
        // keeps the order of the object elements.
        if (!(it instanceof JsonObject)) return null;

        return (JsonObject) it;
      });

      return stream1.filter(Objects::nonNull).collect(Collectors.toList());
    });
  }

  private static <T> Function<Map<String, JsonElement>, T> keyedExtractor(String tag, Function<JsonElement, T> f) {
    // map.get returns null for an absent key, and each value function handles null because
    // instanceof is false for it.
    return map -> f.apply(map.get(tag));
  }

  static {
    try {
      // Shared x argument for every key decode call below.
      int seed = (int) 133013190665965L;

      // Unpack the scrambled string table that decode() reads from.
      int[] mask = {14, 38, 58, 98, 44, 114, 5};
      // Same size as decodedCache, which decode() indexes in parallel.
      String[] table = new String[24];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // Only the first chunk length is fixed; after each chunk, the next length is read from the
      // character that follows it.
      int chunkLength = 21;
      int key = 106;
      int pos = -1;
      boolean lastPart = false;
      // Walks two packed segments in turn; lastPart marks that the second one is being read.
      while (true) {
        pos++;
        if (packed.isEmpty()) break; // the encoded data is left out of this copy
        char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
        int i = 0;
        do {
          // Each character is XORed with the segment key combined with a seven-entry mask cycled
          // by position.
          chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
          i++;
        } while (i < chars.length);
        table[count++] = new String(chars).intern();

        pos += chunkLength;
        // While the segment has more characters, the character at pos gives the next chunk's
        // length.
        if (pos < packedLength) {
          chunkLength = packed.charAt(pos);
          continue;
        }
        if (lastPart) break;

        // Moves to the second segment, which has its own key and first chunk length.
        packed = "";
        packedLength = packed.length();
        chunkLength = 11;
        key = 107;
        pos = -1;
        lastPart = true;
      }
      decodedStrings = table;
      decodedCache = new String[24];

      // Each validator comes from a no-argument reflective call; any failure is rethrown below and
      // aborts class initialization.
      codec = (CertificatePathValidator) Reflection.method(-1892087116799195026L, 133013190665965L).invoke(null, Reflection.noArgs());
      fallbackCodec = (CertificatePathValidator) Reflection.method(-1892157126379595458L, 133013190665965L).invoke(null, Reflection.noArgs());
      // These calls must stay after decodedStrings and decodedCache are assigned, since decode()
      // reads both arrays.
      tokenId = stringExtractor(decode(-1946520570 - -24715, 1946520570 - 31630, seed));
      issuer = stringExtractor(decode(-1946520570 - -24714, 1946520570 - 3529, seed));
      subject = stringExtractor(decode(-1946520570 - -24729, -1946520570 - -16792, seed));
      audience = stringExtractor(decode(-1946520570 - -24728, 1946520570 - 20205, seed));
      scope = stringExtractor(decode(-1946520570 - -24727, 1946520570 - 29412, seed));
      active = boolExtractor(decode(-1946520570 - -24726, 1946520570 - 24138, seed));
      email = stringExtractor(decode(-1946520570 - -24725, 1946520570 - 8028, seed));
      displayName = stringExtractor(decode(-1946520570 - -24724, 1946520570 - 21392, seed));
      level = intExtractor(decode(-1946520570 - -24723, -1946520570 - -7101, seed));
      verified = boolExtractor(decode(-1946520570 - -24722, 1946520570 - (char) -31009, seed));
      devices = itemsExtractor(decode(-1946520570 - -24705, -1946520570 - -7956, seed));
      region = stringExtractor(decode(-1946520570 - -24704, 1946520570 - 17305, seed));
      createdOn = dateExtractor(decode(-1946520570 - -24703, 1946520570 - 32395, seed));
      expiresOn = dateExtractor(decode(-1946520570 - -24702, -1946520570 - -(char) -30456, seed));
      enabled = boolExtractor(decode(-1946520570 - -24701, 1946520570 - 15368, seed));
      // Non-object values map to an empty map, so chained string extractors always receive a map.
      claims = keyedExtractor(
              decode(-1946520570 - -24700, -1946520570 - -24036, seed), map -> {
                if (map instanceof JsonObject) return (JsonObject) map;
                return Collections.emptyMap();
              });
      mode = stringExtractor(decode(-1946520570 - -24717, 1946520570 - 26139, seed));
      version = stringExtractor(decode(-1946520570 - -24699, -1946520570 - -22346, seed));
      versionTag = stringExtractor(decode(-1946520570 - -24698, -1946520570 - -22653, seed));
    } catch (InvocationTargetException e) {
      // The reflective wrapper is unwrapped so class initialization fails with the real cause.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable r) {
      throw sneakyThrow(r);
    }
  }

  static private String decode(int y1, int y2, int x) {
    // The low 16 bits of y1 ^ x ^ 0x327A select the slot, which must fall within 0 to 23 for the
    // table lookup to succeed.
    int index = (y1 ^ x ^ 0x327A) & 0xFFFF;
    if (decodedStrings[index] == null) return ""; // entry left out of this copy
    // The first request for a slot unmasks it and stores the result; later requests return the
    // cached string.
    if (decodedCache[index] == null) {
      char[] c1 = decodedStrings[index].toCharArray();
      int k1;
      // The low byte of the first character selects key1 from a fixed substitution; byte 255 falls
      // to the default.
      switch (c1[0] & 0xFF) {
      case 0: k1 = 179; break;
      case 1: k1 = 221; break;
      case 2: k1 = 182; break;
      case 3: k1 = 29; break;
      case 4: k1 = 219; break;
      case 5: k1 = 250; break;
      case 6: k1 = 183; break;
      case 7: k1 = 117; break;
      case 8: k1 = 127; break;
      case 9: k1 = 63; break;
      case 10: k1 = 69; break;
      case 11: k1 = 13; break;
      case 12: k1 = 200; break;
      case 13: k1 = 238; break;
      case 14: k1 = 171; break;
      case 15: k1 = 136; break;
      case 16: k1 = 128; break;
      case 17: k1 = 24; break;
      case 18: k1 = 11; break;
      case 19: k1 = 110; break;
      case 20: k1 = 147; break;
      case 21: k1 = 253; break;
      case 22: k1 = 143; break;
      case 23: k1 = 98; break;
      case 24: k1 = 87; break;
      case 25: k1 = 198; break;
      case 26: k1 = 218; break;
      case 27: k1 = 142; break;
      case 28: k1 = 153; break;
      case 29: k1 = 199; break;
      case 30: k1 = 49; break;
      case 31: k1 = 158; break;
      case 32: k1 = 108; break;
      case 33: k1 = 161; break;
      case 34: k1 = 55; break;
      case 35: k1 = 201; break;
      case 36: k1 = 163; break;
      case 37: k1 = 94; break;
      case 38: k1 = 111; break;
      case 39: k1 = 233; break;
      case 40: k1 = 246; break;
      case 41: k1 = 54; break;
      case 42: k1 = 121; break;
      case 43: k1 = 214; break;
      case 44: k1 = 159; break;
      case 45: k1 = 101; break;
      case 46: k1 = 18; break;
      case 47: k1 = 34; break;
      case 48: k1 = 164; break;
      case 49: k1 = 20; break;
      case 50: k1 = 46; break;
      case 51: k1 = 197; break;
      case 52: k1 = 248; break;
      case 53: k1 = 37; break;
      case 54: k1 = 168; break;
      case 55: k1 = 236; break;
      case 56: k1 = 145; break;
      case 57: k1 = 74; break;
      case 58: k1 = 195; break;
      case 59: k1 = 188; break;
      case 60: k1 = 31; break;
      case 61: k1 = 209; break;
      case 62: k1 = 137; break;
      case 63: k1 = 40; break;
      case 64: k1 = 213; break;
      case 65: k1 = 66; break;
      case 66: k1 = 222; break;
      case 67: k1 = 100; break;
      case 68: k1 = 186; break;
      case 69: k1 = 240; break;
      case 70: k1 = 175; break;
      case 71: k1 = 83; break;
      case 72: k1 = 190; break;
      case 73: k1 = 5; break;
      case 74: k1 = 1; break;
      case 75: k1 = 51; break;
      case 76: k1 = 14; break;
      case 77: k1 = 30; break;
      case 78: k1 = 203; break;
      case 79: k1 = 116; break;
      case 80: k1 = 64; break;
      case 81: k1 = 65; break;
      case 82: k1 = 141; break;
      case 83: k1 = 228; break;
      case 84: k1 = 193; break;
      case 85: k1 = 113; break;
      case 86: k1 = 85; break;
      case 87: k1 = 194; break;
      case 88: k1 = 230; break;
      case 89: k1 = 251; break;
      case 90: k1 = 244; break;
      case 91: k1 = 115; break;
      case 92: k1 = 173; break;
      case 93: k1 = 160; break;
      case 94: k1 = 12; break;
      case 95: k1 = 80; break;
      case 96: k1 = 131; break;
      case 97: k1 = 103; break;
      case 98: k1 = 243; break;
      case 99: k1 = 82; break;
      case 100: k1 = 19; break;
      case 101: k1 = 10; break;
      case 102: k1 = 155; break;
      case 103: k1 = 99; break;
      case 104: k1 = 125; break;
      case 105: k1 = 92; break;
      case 106: k1 = 16; break;
      case 107: k1 = 105; break;
      case 108: k1 = 220; break;
      case 109: k1 = 62; break;
      case 110: k1 = 53; break;
      case 111: k1 = 184; break;
      case 112: k1 = 154; break;
      case 113: k1 = 235; break;
      case 114: k1 = 255; break;
      case 115: k1 = 0; break;
      case 116: k1 = 227; break;
      case 117: k1 = 81; break;
      case 118: k1 = 72; break;
      case 119: k1 = 135; break;
      case 120: k1 = 237; break;
      case 121: k1 = 232; break;
      case 122: k1 = 86; break;
      case 123: k1 = 78; break;
      case 124: k1 = 204; break;
      case 125: k1 = 44; break;
      case 126: k1 = 97; break;
      case 127: k1 = 129; break;
      case 128: k1 = 90; break;
      case 129: k1 = 150; break;
      case 130: k1 = 75; break;
      case 131: k1 = 42; break;
      case 132: k1 = 245; break;
      case 133: k1 = 162; break;
      case 134: k1 = 122; break;
      case 135: k1 = 17; break;
      case 136: k1 = 88; break;
      case 137: k1 = 210; break;
      case 138: k1 = 58; break;
      case 139: k1 = 22; break;
      case 140: k1 = 33; break;
      case 141: k1 = 170; break;
      case 142: k1 = 140; break;
      case 143: k1 = 166; break;
      case 144: k1 = 77; break;
      case 145: k1 = 187; break;
      case 146: k1 = 52; break;
      case 147: k1 = 114; break;
      case 148: k1 = 36; break;
      case 149: k1 = 234; break;
      case 150: k1 = 123; break;
      case 151: k1 = 249; break;
      case 152: k1 = 59; break;
      case 153: k1 = 206; break;
      case 154: k1 = 23; break;
      case 155: k1 = 207; break;
      case 156: k1 = 134; break;
      case 157: k1 = 96; break;
      case 158: k1 = 102; break;
      case 159: k1 = 39; break;
      case 160: k1 = 95; break;
      case 161: k1 = 43; break;
      case 162: k1 = 176; break;
      case 163: k1 = 124; break;
      case 164: k1 = 178; break;
      case 165: k1 = 139; break;
      case 166: k1 = 132; break;
      case 167: k1 = 70; break;
      case 168: k1 = 79; break;
      case 169: k1 = 21; break;
      case 170: k1 = 149; break;
      case 171: k1 = 8; break;
      case 172: k1 = 144; break;
      case 173: k1 = 146; break;
      case 174: k1 = 212; break;
      case 175: k1 = 6; break;
      case 176: k1 = 60; break;
      case 177: k1 = 239; break;
      case 178: k1 = 35; break;
      case 179: k1 = 189; break;
      case 180: k1 = 151; break;
      case 181: k1 = 84; break;
      case 182: k1 = 61; break;
      case 183: k1 = 216; break;
      case 184: k1 = 41; break;
      case 185: k1 = 202; break;
      case 186: k1 = 157; break;
      case 187: k1 = 217; break;
      case 188: k1 = 7; break;
      case 189: k1 = 172; break;
      case 190: k1 = 226; break;
      case 191: k1 = 130; break;
      case 192: k1 = 126; break;
      case 193: k1 = 231; break;
      case 194: k1 = 106; break;
      case 195: k1 = 208; break;
      case 196: k1 = 67; break;
      case 197: k1 = 180; break;
      case 198: k1 = 119; break;
      case 199: k1 = 93; break;
      case 200: k1 = 215; break;
      case 201: k1 = 167; break;
      case 202: k1 = 152; break;
      case 203: k1 = 181; break;
      case 204: k1 = 205; break;
      case 205: k1 = 211; break;
      case 206: k1 = 174; break;
      case 207: k1 = 185; break;
      case 208: k1 = 26; break;
      case 209: k1 = 120; break;
      case 210: k1 = 242; break;
      case 211: k1 = 28; break;
      case 212: k1 = 224; break;
      case 213: k1 = 138; break;
      case 214: k1 = 48; break;
      case 215: k1 = 192; break;
      case 216: k1 = 177; break;
      case 217: k1 = 225; break;
      case 218: k1 = 89; break;
      case 219: k1 = 229; break;
      case 220: k1 = 247; break;
      case 221: k1 = 169; break;
      case 222: k1 = 133; break;
      case 223: k1 = 252; break;
      case 224: k1 = 241; break;
      case 225: k1 = 118; break;
      case 226: k1 = 76; break;
      case 227: k1 = 71; break;
      case 228: k1 = 32; break;
      case 229: k1 = 73; break;
      case 230: k1 = 3; break;
      case 231: k1 = 107; break;
      case 232: k1 = 56; break;
      case 233: k1 = 148; break;
      case 234: k1 = 191; break;
      case 235: k1 = 196; break;
      case 236: k1 = 4; break;
      case 237: k1 = 104; break;
      case 238: k1 = 156; break;
      case 239: k1 = 254; break;
      case 240: k1 = 57; break;
      case 241: k1 = 9; break;
      case 242: k1 = 25; break;
      case 243: k1 = 109; break;
      case 244: k1 = 112; break;
      case 245: k1 = 2; break;
      case 246: k1 = 38; break;
      case 247: k1 = 68; break;
      case 248: k1 = 27; break;
      case 249: k1 = 165; break;
      case 250: k1 = 223; break;
      case 251: k1 = 47; break;
      case 252: k1 = 45; break;
      case 253: k1 = 50; break;
      case 254: k1 = 91; break;
      default:   k1 = 15;
      }
      // key2 is the low byte of y2 ^ x, and the high byte of key3 seeds the odd-position key.
      int key1 = k1, key2 = 0xFF & ( y2 ^ x ), key3 = (y2 ^ x) & 0xFFFF;
      // Subtraction is wrapped into 0 to 255. For example, key2 10 and key1 179 give -169, which
      // becomes 87.
      int a = key2 - key1; a += a < 0 ? 256 : 0;
      int b = (key3 >>> 8) - key1; b += b < 0 ? 256 : 0;
      // Unmask the chars.
      for (int i = 0; i < c1.length; ++i) {
        // Even positions use a and odd positions use b. After each character, its key is rotated
        // right by three bits within a byte and XORed with the just-unmasked character, so every
        // character depends on the ones before it and must be processed from the start.
        if (i % 2 == 0) {
          c1[i]^= a;
          a = ((a >>> 3 | a << 5) ^ c1[i]) & 0xFF;
        } else {
          c1[i]^= b;
          b = ((b >>> 3 | b << 5) ^ c1[i]) & 0xFF;
        }
      }
      // Interning makes repeated requests share one instance.
      decodedCache[index] = new String(c1).intern();
    }
    return decodedCache[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original throwable is thrown as is. The
    // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler sees
    // the path end.
    throw (T) thrown;
  }
}
