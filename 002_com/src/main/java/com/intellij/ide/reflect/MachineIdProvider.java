/*
 * Builds a machine identity string from a salt and a numeric key. The salt goes through
 * MachineIdManager's anonymizer and is then turned into a name-based UUID, and a prefix is put in
 * front of it. The prefix depends on isVirtualMachine, which compares a hardware serial and UUID
 * against fixed strings. getHardwareIds reads that pair through WMI on Windows, IOKit on macOS or
 * files on Linux. Each literal comes from decodeString, which reads the tables unpacked once by
 * the static initializer and caches each result. Every helper takes a key derived by XOR from the
 * caller's key.
 */
package com.intellij.ide.reflect;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static state: the logger, the key table, and the two string arrays filled in class
 * initialization and read by decodeString.
 */
final class MachineIdProvider {
  private static final Logger LOG = Logger.getInstance(MachineIdProvider.class);

  /**
   * Returns the machine identity: a prefix chosen by whether the host looks virtual,
   * followed by an identifier derived from the anonymized machine id.
   */
  static String getMachineIdentity(String salt, long methodId) {
    // With a null marker the checks and the hashing below are skipped.
    String marker = AppEnvironment.getMarker();
    // When the marker is null the salt passes through unchanged and later becomes the whole
    // suffix.
    String machineId = salt;
    if (marker != null) {
      if (salt.isEmpty()) {
        // Only reached with a non-null marker. An empty salt is rejected before anonymizing, and a
        // null salt fails here with a NullPointerException from isEmpty.
        throw new IllegalArgumentException(decodeString(680727402, -680750472, (int)methodId));
      }
      // May yield null, which the next block maps to a fixed decoded string rather than hashing.
      machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(salt);
    }

    String uuid = machineId;
    if (marker != null) {
      // nameUUIDFromBytes gives a type 3, MD5-based UUID, so the same anonymized id always yields
      // the same suffix.
      uuid = machineId == null ? decodeString(680727403, 680731397, (int)methodId)
                               : UUID.nameUUIDFromBytes(machineId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    // The key is XORed with a positive constant below 2^48, so the sign bit reaches
    // isVirtualMachine unchanged, and that sign decides which prefix checks run there.
    return (isVirtualMachine(methodId ^ 0x4a7a4ae28e38L) ? decodeString(680727400, -680732690, (int)methodId)
                                                         : decodeString(680727401, -680738860, (int)methodId)) + uuid;
  }

  /**
   * Returns true as soon as any check matches. The serial or the UUID may match a fixed list
   * exactly, or serial and UUID prefixes may match in combination.
   */
  private static boolean isVirtualMachine(long methodId) {
    String marker = AppEnvironment.getMarker();
    // Any failure or unsupported OS in getHardwareIds comes back as null, and with a non-null
    // marker that means "not virtual".
    Pair<String, String> ids = getHardwareIds(methodId ^ 0x7d8e46c3ef72L);
    if (marker != null && ids == null) {
      return false;
    }

    // With a non-null marker this is the first element of the pair; the rest of the method uses
    // serial and uuid.
    String serial = (String)(marker != null ? ids.first : ids);
    String uuid = ids.second;
    // List.contains uses equals, so the match is exact and case-sensitive; a null serial matches
    // none of these non-null entries.
    if (List.of(decodeString(1651613014, 1651636598, (int)methodId),
                decodeString(1651613015, 1651629146, (int)methodId),
                decodeString(1651613012, -1651607545, (int)methodId),
                decodeString(1651613013, 1651630002, (int)methodId),
                decodeString(1651613018, -1651607999, (int)methodId),
                decodeString(1651613019, 1651621970, (int)methodId)).contains(serial)) {
      return true;
    }
    // Same exact-match rule, applied to the UUID half of the pair.
    if (List.of(decodeString(1651613016, -1651619723, (int)methodId),
                decodeString(1651613017, -1651621156, (int)methodId),
                decodeString(1651613022, -1651620282, (int)methodId),
                decodeString(1651613023, -1651633826, (int)methodId)).contains(uuid)) {
      return true;
    }

    // Serial and uuid prefixes are checked in pairs; the sign of the key selects which pairs apply.
    boolean match = serial.startsWith(decodeString(1651613020, 1651607288, (int)methodId));
    // For a positive key, the first serial prefix must be paired with its own UUID prefix. Failing
    // that, match is recomputed from a second serial prefix for the checks below.
    if (methodId > 0L) {
      if (match && uuid.startsWith(decodeString(1651613021, -1651620052, (int)methodId))) {
        return true;
      }
      // For a positive key this overwrites the earlier result, so the first serial prefix counts
      // no further in the checks below.
      match = serial.startsWith(decodeString(1651612994, -1651619531, (int)methodId));
    }
    // For a negative key no UUID prefix is consulted: only the first serial prefix decides. The
    // UUID checks below apply only to non-negative keys.
    if (methodId < 0L) {
      return match;
    }
    // Reached for a zero or positive key. The serial prefix still held in match must come with
    // either a UUID prefix or a UUID substring.
    if (match && (uuid.startsWith(decodeString(1651612995, -1651622181, (int)methodId))
                  || uuid.contains(decodeString(1651612992, -1651610237, (int)methodId)))) {
      return true;
    }
    // The last check looks at the UUID alone, whatever the serial was.
    return uuid.startsWith(decodeString(1651612993, 1651613261, (int)methodId));
  }

  /**
   * Dispatches on the running OS, and each branch gets its own XOR-derived key. Anything thrown,
   * including native linkage errors, is swallowed and turned into null.
   */
  private static Pair<String, String> getHardwareIds(long methodId) {
    try {
      switch (OS.CURRENT) {
        case Windows:
          return queryWindowsIdentifiers(methodId ^ 0x440688b20b76L);
        case macOS:
          // The derived key is split into its top 56 bits and its low byte, and
          // queryMacIdentifiers rebuilds it exactly. For example, 0x1234 is passed as 0x12 and
          // (byte)0x34.
          return queryMacIdentifiers((methodId ^ 0x1d02d866943dL) >>> 8, (byte)(methodId ^ 0x1d02d866943dL));
        case Linux:
          return queryLinuxIdentifiers(methodId ^ 0x7f57c64c2119L);
        default:
          return null;
      }
    }
    catch (Throwable e) {
      LOG.debug(e);
      return null;
    }
  }

  /**
   * Returns the serial number and UUID from the first row of a WMI query. Any absent row or
   * non-String value gives null when the marker is non-null.
   */
  private static Pair<String, String> queryWindowsIdentifiers(long methodId) throws Exception {
    String marker = AppEnvironment.getMarker();
    // COM must be initialized on the calling thread before WMI can be queried. The returned status
    // is not checked, so a thread already initialized in another mode still proceeds.
    Ole32.INSTANCE.CoInitializeEx(null, Ole32.COINIT_APARTMENTTHREADED);
    // The query waits at most 2000 ms; JNA throws on timeout or query failure, and getHardwareIds
    // turns that into null.
    WbemcliUtil.WmiResult<WmiProperty> result = new WbemcliUtil.WmiQuery<>(decodeString(-1409255102, 1409257752, (int)methodId), WmiProperty.class)
                                                  .execute(2000);
    // Index 0 is read below, so an empty result must be rejected first.
    if (marker != null && result.getResultCount() <= 0) {
      return null;
    }

    // Only row 0 is used when several rows come back.
    Object serial = marker != null ? result.getValue(WmiProperty.SerialNumber, 0) : result;
    Object uuid = result.getValue(WmiProperty.UUID, 0);
    // WMI values arrive as Object and may be null or another type, so each is checked before the
    // String casts at the end.
    if (marker != null && !(serial instanceof String)) {
      return null;
    }

    if (marker != null && !(uuid instanceof String)) {
      return null;
    }

    return new Pair<String, String>((String) serial, (String) uuid);
  }

  /**
   * Looks up a single IOKit service and reads two byte-array properties from it as UTF-8 strings.
   * The service is released once both reads are done.
   */
  private static Pair<String, String> queryMacIdentifiers(long methodId, byte signatureId) {
    // The shift pair zero-extends the byte. For example, (byte)0xB4 is -76, and -76L << 56 >>> 56
    // gives 0xB4. OR-ing that onto methodId << 8 restores the key from getHardwareIds.
    long id = methodId << 8 | (long)signatureId << 56 >>> 56;
    String marker = AppEnvironment.getMarker();

    // getMatchingService returns null when no service matches, which ends the lookup when the
    // marker is non-null.
    IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(-53156344, -53150566, (int)id));
    if (marker != null && service == null) {
      return null;
    }

    byte[] serial = service.getByteArrayProperty(decodeString(-53156341, 53178079, (int)id));
    // Native.toString stops at the first NUL byte, so trailing terminators in the property data
    // are dropped.
    String serialStr = marker != null && serial == null ? null : Native.toString(serial, StandardCharsets.UTF_8);

    byte[] uuid = service.getByteArrayProperty(decodeString(-53156342, 53177416, (int)id));
    String uuidStr = marker != null && uuid == null ? null : Native.toString(uuid, StandardCharsets.UTF_8);
    // Release happens only on this path. If a read throws before it, getHardwareIds catches the
    // exception and the release is skipped.
    service.release();

    // A missing serial always yields null, whatever the marker.
    if (serialStr == null) {
      return null;
    }
    // methodId here is a key shifted right by 8 bits, so it is never negative. This check is
    // skipped only when that value is zero or the marker is null.
    if (methodId > 0L && marker != null && uuidStr == null) {
      return null;
    }

    return new Pair<String, String>(serialStr, uuidStr);
  }

  /**
   * Reads two files from one directory. A missing or unreadable file throws, and getHardwareIds
   * turns the exception into null.
   */
  private static Pair<String, String> queryLinuxIdentifiers(long methodId) throws Exception {
    Path sysClassDmi = Path.of(decodeString(-486649055, -486670158, (int)methodId));

    // trim removes the trailing newline such files usually end with, so the exact-match and prefix
    // checks see the bare value.
    String serialStr = Files.readString(sysClassDmi.resolve(decodeString(-486649056, -486669294, (int)methodId))).trim();
    String uuidStr = Files.readString(sysClassDmi.resolve(decodeString(-486649053, -486653090, (int)methodId))).trim();

    return new Pair<String, String>(serialStr, uuidStr);
  }

  /**
   * Cycled by position, i % 7, while the static initializer unpacks segments, and combined with
   * each table's key.
   */
  private static final int[] xorKeys = {
    3, 9, 127, 53, 82, 65, 88,
  };

  /**
   * Unpacked entries indexed by decodeString; a slot stays null if no segment filled it.
   */
  private static final String[] STRINGS;
  /**
   * Same size as STRINGS; each slot is filled the first time decodeString decodes that index, then
   * reused.
   */
  private static final String[] CACHE;

  // Unpacks two tables of segments; after each segment the next char holds the length of the following one.
  static {
    // Both tables write into this one array, so their combined segments fill at most 27 slots.
    String[] strings = new String[27];
    int count = 0;
    String packed = "";
    int length = packed.length();
    // The first segment's length and each table's key are set here, since no length char comes
    // before the first segment.
    int segmentLength = 25;
    int tableKey = 23;
    int pos = -1;
    while (true) {
      pos++;
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      // pos points at the first char of the segment, and the length char before it has already
      // been skipped by pos++.
      char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        // For example, with table key 23, char 0 is XORed with 23 ^ 3 = 20 and char 7 reuses
        // xorKeys[0].
        chars[i] ^= tableKey ^ xorKeys[i % 7];
      }
      // intern makes equal strings from the two tables share one instance.
      strings[count++] = new String(chars).intern();
      // After a 25-char segment starting at 0, pos becomes 25. The char there is the next length,
      // and the loop's pos++ starts the next segment at 26.
      if ((pos += segmentLength) < length) {
        segmentLength = packed.charAt(pos);
        continue;
      }
      // 109 is the second table's key, so reaching the end with it means both tables are done.
      if (tableKey == 109) {
        break;
      }
      // Switches to the second table, with initial segment length 10 and key 109, and resets pos
      // so the next pos++ lands on 0.
      packed = "";
      length = packed.length();
      segmentLength = 10;
      tableKey = 109;
      pos = -1;
    }
    // The arrays are assigned only after both tables are unpacked.
    STRINGS = strings;
    CACHE = new String[27];
  }

  /**
   * Decodes one entry and caches it. The index comes from id and key2, and the starting XOR bytes
   * come from key1, key2 and the entry's first char.
   */
  private static String decodeString(int id, int key1, int key2) {
    // Only the low 16 bits select the entry. Callers pass (int) of their long key, so only its low
    // 32 bits count.
    int index = ((id ^ key2 ^ 6046) & 0xFFFF);
    if (index >= STRINGS.length || STRINGS[index] == null) return ""; // entry left out of this copy
    // The cache check holds no lock. Racing threads would compute the same string from the same
    // entry and key, so a repeated write stores an equal value.
    if (CACHE[index] == null) {

      final char[] chars = STRINGS[index].toCharArray();

      int k1;
      // The first char's low byte picks k1 from a fixed 256-way table, with values up to 254
      // listed and the default for 255. A char above 255 is masked here only.
      switch (chars[0] & 0xFF) {
        case 0:
          k1 = 240;
          break;
        case 1:
          k1 = 32;
          break;
        case 2:
          k1 = 174;
          break;
        case 3:
          k1 = 205;
          break;
        case 4:
          k1 = 27;
          break;
        case 5:
          k1 = 120;
          break;
        case 6:
          k1 = 60;
          break;
        case 7:
          k1 = 79;
          break;
        case 8:
          k1 = 244;
          break;
        case 9:
          k1 = 59;
          break;
        case 10:
          k1 = 74;
          break;
        case 11:
          k1 = 162;
          break;
        case 12:
          k1 = 11;
          break;
        case 13:
          k1 = 10;
          break;
        case 14:
          k1 = 104;
          break;
        case 15:
          k1 = 252;
          break;
        case 16:
          k1 = 0;
          break;
        case 17:
          k1 = 216;
          break;
        case 18:
          k1 = 168;
          break;
        case 19:
          k1 = 113;
          break;
        case 20:
          k1 = 139;
          break;
        case 21:
          k1 = 56;
          break;
        case 22:
          k1 = 170;
          break;
        case 23:
          k1 = 107;
          break;
        case 24:
          k1 = 175;
          break;
        case 25:
          k1 = 160;
          break;
        case 26:
          k1 = 81;
          break;
        case 27:
          k1 = 202;
          break;
        case 28:
          k1 = 164;
          break;
        case 29:
          k1 = 201;
          break;
        case 30:
          k1 = 24;
          break;
        case 31:
          k1 = 102;
          break;
        case 32:
          k1 = 213;
          break;
        case 33:
          k1 = 184;
          break;
        case 34:
          k1 = 22;
          break;
        case 35:
          k1 = 196;
          break;
        case 36:
          k1 = 157;
          break;
        case 37:
          k1 = 166;
          break;
        case 38:
          k1 = 133;
          break;
        case 39:
          k1 = 152;
          break;
        case 40:
          k1 = 108;
          break;
        case 41:
          k1 = 112;
          break;
        case 42:
          k1 = 37;
          break;
        case 43:
          k1 = 115;
          break;
        case 44:
          k1 = 224;
          break;
        case 45:
          k1 = 200;
          break;
        case 46:
          k1 = 53;
          break;
        case 47:
          k1 = 122;
          break;
        case 48:
          k1 = 134;
          break;
        case 49:
          k1 = 103;
          break;
        case 50:
          k1 = 190;
          break;
        case 51:
          k1 = 209;
          break;
        case 52:
          k1 = 52;
          break;
        case 53:
          k1 = 40;
          break;
        case 54:
          k1 = 197;
          break;
        case 55:
          k1 = 226;
          break;
        case 56:
          k1 = 99;
          break;
        case 57:
          k1 = 242;
          break;
        case 58:
          k1 = 42;
          break;
        case 59:
          k1 = 180;
          break;
        case 60:
          k1 = 92;
          break;
        case 61:
          k1 = 87;
          break;
        case 62:
          k1 = 198;
          break;
        case 63:
          k1 = 167;
          break;
        case 64:
          k1 = 236;
          break;
        case 65:
          k1 = 97;
          break;
        case 66:
          k1 = 62;
          break;
        case 67:
          k1 = 218;
          break;
        case 68:
          k1 = 94;
          break;
        case 69:
          k1 = 131;
          break;
        case 70:
          k1 = 33;
          break;
        case 71:
          k1 = 183;
          break;
        case 72:
          k1 = 26;
          break;
        case 73:
          k1 = 223;
          break;
        case 74:
          k1 = 194;
          break;
        case 75:
          k1 = 58;
          break;
        case 76:
          k1 = 126;
          break;
        case 77:
          k1 = 39;
          break;
        case 78:
          k1 = 130;
          break;
        case 79:
          k1 = 241;
          break;
        case 80:
          k1 = 118;
          break;
        case 81:
          k1 = 199;
          break;
        case 82:
          k1 = 50;
          break;
        case 83:
          k1 = 234;
          break;
        case 84:
          k1 = 47;
          break;
        case 85:
          k1 = 128;
          break;
        case 86:
          k1 = 8;
          break;
        case 87:
          k1 = 222;
          break;
        case 88:
          k1 = 187;
          break;
        case 89:
          k1 = 75;
          break;
        case 90:
          k1 = 210;
          break;
        case 91:
          k1 = 125;
          break;
        case 92:
          k1 = 214;
          break;
        case 93:
          k1 = 15;
          break;
        case 94:
          k1 = 95;
          break;
        case 95:
          k1 = 55;
          break;
        case 96:
          k1 = 140;
          break;
        case 97:
          k1 = 138;
          break;
        case 98:
          k1 = 208;
          break;
        case 99:
          k1 = 239;
          break;
        case 100:
          k1 = 106;
          break;
        case 101:
          k1 = 192;
          break;
        case 102:
          k1 = 155;
          break;
        case 103:
          k1 = 211;
          break;
        case 104:
          k1 = 217;
          break;
        case 105:
          k1 = 142;
          break;
        case 106:
          k1 = 245;
          break;
        case 107:
          k1 = 124;
          break;
        case 108:
          k1 = 250;
          break;
        case 109:
          k1 = 144;
          break;
        case 110:
          k1 = 117;
          break;
        case 111:
          k1 = 165;
          break;
        case 112:
          k1 = 231;
          break;
        case 113:
          k1 = 85;
          break;
        case 114:
          k1 = 238;
          break;
        case 115:
          k1 = 29;
          break;
        case 116:
          k1 = 57;
          break;
        case 117:
          k1 = 254;
          break;
        case 118:
          k1 = 86;
          break;
        case 119:
          k1 = 176;
          break;
        case 120:
          k1 = 109;
          break;
        case 121:
          k1 = 127;
          break;
        case 122:
          k1 = 20;
          break;
        case 123:
          k1 = 119;
          break;
        case 124:
          k1 = 182;
          break;
        case 125:
          k1 = 161;
          break;
        case 126:
          k1 = 227;
          break;
        case 127:
          k1 = 17;
          break;
        case 128:
          k1 = 148;
          break;
        case 129:
          k1 = 30;
          break;
        case 130:
          k1 = 9;
          break;
        case 131:
          k1 = 110;
          break;
        case 132:
          k1 = 195;
          break;
        case 133:
          k1 = 1;
          break;
        case 134:
          k1 = 171;
          break;
        case 135:
          k1 = 7;
          break;
        case 136:
          k1 = 98;
          break;
        case 137:
          k1 = 129;
          break;
        case 138:
          k1 = 255;
          break;
        case 139:
          k1 = 35;
          break;
        case 140:
          k1 = 188;
          break;
        case 141:
          k1 = 219;
          break;
        case 142:
          k1 = 90;
          break;
        case 143:
          k1 = 16;
          break;
        case 144:
          k1 = 249;
          break;
        case 145:
          k1 = 221;
          break;
        case 146:
          k1 = 80;
          break;
        case 147:
          k1 = 34;
          break;
        case 148:
          k1 = 204;
          break;
        case 149:
          k1 = 158;
          break;
        case 150:
          k1 = 21;
          break;
        case 151:
          k1 = 235;
          break;
        case 152:
          k1 = 70;
          break;
        case 153:
          k1 = 5;
          break;
        case 154:
          k1 = 2;
          break;
        case 155:
          k1 = 64;
          break;
        case 156:
          k1 = 143;
          break;
        case 157:
          k1 = 228;
          break;
        case 158:
          k1 = 191;
          break;
        case 159:
          k1 = 207;
          break;
        case 160:
          k1 = 137;
          break;
        case 161:
          k1 = 4;
          break;
        case 162:
          k1 = 89;
          break;
        case 163:
          k1 = 25;
          break;
        case 164:
          k1 = 146;
          break;
        case 165:
          k1 = 68;
          break;
        case 166:
          k1 = 18;
          break;
        case 167:
          k1 = 82;
          break;
        case 168:
          k1 = 151;
          break;
        case 169:
          k1 = 179;
          break;
        case 170:
          k1 = 38;
          break;
        case 171:
          k1 = 181;
          break;
        case 172:
          k1 = 28;
          break;
        case 173:
          k1 = 41;
          break;
        case 174:
          k1 = 141;
          break;
        case 175:
          k1 = 136;
          break;
        case 176:
          k1 = 31;
          break;
        case 177:
          k1 = 45;
          break;
        case 178:
          k1 = 73;
          break;
        case 179:
          k1 = 65;
          break;
        case 180:
          k1 = 246;
          break;
        case 181:
          k1 = 186;
          break;
        case 182:
          k1 = 63;
          break;
        case 183:
          k1 = 72;
          break;
        case 184:
          k1 = 43;
          break;
        case 185:
          k1 = 93;
          break;
        case 186:
          k1 = 114;
          break;
        case 187:
          k1 = 253;
          break;
        case 188:
          k1 = 101;
          break;
        case 189:
          k1 = 230;
          break;
        case 190:
          k1 = 156;
          break;
        case 191:
          k1 = 215;
          break;
        case 192:
          k1 = 232;
          break;
        case 193:
          k1 = 78;
          break;
        case 194:
          k1 = 132;
          break;
        case 195:
          k1 = 44;
          break;
        case 196:
          k1 = 77;
          break;
        case 197:
          k1 = 23;
          break;
        case 198:
          k1 = 6;
          break;
        case 199:
          k1 = 123;
          break;
        case 200:
          k1 = 150;
          break;
        case 201:
          k1 = 173;
          break;
        case 202:
          k1 = 48;
          break;
        case 203:
          k1 = 13;
          break;
        case 204:
          k1 = 61;
          break;
        case 205:
          k1 = 3;
          break;
        case 206:
          k1 = 163;
          break;
        case 207:
          k1 = 251;
          break;
        case 208:
          k1 = 69;
          break;
        case 209:
          k1 = 67;
          break;
        case 210:
          k1 = 83;
          break;
        case 211:
          k1 = 14;
          break;
        case 212:
          k1 = 243;
          break;
        case 213:
          k1 = 233;
          break;
        case 214:
          k1 = 172;
          break;
        case 215:
          k1 = 229;
          break;
        case 216:
          k1 = 121;
          break;
        case 217:
          k1 = 116;
          break;
        case 218:
          k1 = 237;
          break;
        case 219:
          k1 = 76;
          break;
        case 220:
          k1 = 100;
          break;
        case 221:
          k1 = 154;
          break;
        case 222:
          k1 = 193;
          break;
        case 223:
          k1 = 135;
          break;
        case 224:
          k1 = 203;
          break;
        case 225:
          k1 = 105;
          break;
        case 226:
          k1 = 153;
          break;
        case 227:
          k1 = 71;
          break;
        case 228:
          k1 = 12;
          break;
        case 229:
          k1 = 169;
          break;
        case 230:
          k1 = 19;
          break;
        case 231:
          k1 = 46;
          break;
        case 232:
          k1 = 88;
          break;
        case 233:
          k1 = 66;
          break;
        case 234:
          k1 = 212;
          break;
        case 235:
          k1 = 36;
          break;
        case 236:
          k1 = 145;
          break;
        case 237:
          k1 = 147;
          break;
        case 238:
          k1 = 159;
          break;
        case 239:
          k1 = 96;
          break;
        case 240:
          k1 = 91;
          break;
        case 241:
          k1 = 178;
          break;
        case 242:
          k1 = 206;
          break;
        case 243:
          k1 = 54;
          break;
        case 244:
          k1 = 51;
          break;
        case 245:
          k1 = 149;
          break;
        case 246:
          k1 = 111;
          break;
        case 247:
          k1 = 49;
          break;
        case 248:
          k1 = 247;
          break;
        case 249:
          k1 = 185;
          break;
        case 250:
          k1 = 84;
          break;
        case 251:
          k1 = 225;
          break;
        case 252:
          k1 = 189;
          break;
        case 253:
          k1 = 177;
          break;
        case 254:
          k1 = 248;
          break;
        default:
          k1 = 220;
          break;
      }

      int p1, p2;
      // p1 is bits 0 to 7 and p2 bits 8 to 15 of key1 ^ key2. For example, key1 0x1234 and key2 0
      // give p1 = 52 and p2 = 18.
      p1 = (key2 ^ key1) & 0xFF;
      p2 = ((key2 ^ key1) & 0xFFFF) >>> 8;

      // Subtracts k1 modulo 256, keeping the result in 0 to 255. For example, with k1 = 60, p1 52
      // becomes 248 and p2 18 becomes 214.
      p1 = (p1 - k1 + 256) % 256;
      p2 = (p2 - k1 + 256) % 256;

      // Even positions use the p1 chain and odd positions the p2 chain, so each decoded char
      // depends on all earlier chars of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= p1;
          // This is an 8-bit rotate left by 5, then XOR with the just-decoded char. For example,
          // p1 = 129 rotates to 48 before the XOR. The & 0xFF keeps the state within one byte.
          p1 = ((p1 << 5 | p1 >>> 3) ^ chars[i]) & 0xFF;
        } else {
          chars[i] ^= p2;
          p2 = ((p2 << 5 | p2 >>> 3) ^ chars[i]) & 0xFF;
        }
      }
      // Interned so repeated decodes of the same index return the identical instance.
      CACHE[index] = new String(chars).intern();
    }
    return CACHE[index];
  }
}
