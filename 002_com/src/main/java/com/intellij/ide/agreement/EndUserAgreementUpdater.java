package com.intellij.ide.agreement;

import com.intellij.account.model.Candidate;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.reflect.Config;
import com.intellij.ide.reflect.LicensingService;
import com.intellij.ide.reflect.LicensedAssetResponse;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.crypto.CharFlags;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EndUserAgreementUpdater {
  private final static Logger LOG;
  private static final String EXTRA_TEXT;

  @NotNull private final String productCode;
  private final long buildDate;
  @NotNull private final String agreementId;
  private final boolean eap;

  public EndUserAgreementUpdater(@NotNull String productCode, @NotNull String agreementId) {
    long seed = 45001351469282L;
    this.productCode = productCode;
    this.agreementId = agreementId;

    final ApplicationInfoEx info = ApplicationInfoImpl.getShadowInstance();
    buildDate = Long.parseLong(
      new SimpleDateFormat(decodeString(-1315811730 + -(char) -26610, 1315811730 + (char) -14592, (int) seed), Locale.US)
        .format(info.getMajorReleaseBuildDate().getTime()));
    eap = info.isEAP();
  }

  @NotNull
  private Version getAcceptedVersion() {
    Version ver = EndUserAgreement.getAcceptedVersion(agreementId);
    return ver;
  }

  public void refresh() {
    long seed = 5595248217750L;
    final Version ver = getAcceptedVersion();
    if (ver.isUnknown()) return;
    LOG.info(decodeString(-1094172360 - -7901, 1094172360 + 12184, (int) seed) + agreementId
             + decodeString(-1094172360 - -7902, 1094172360 + 14967, (int) seed));
    String path = null;
    String hash = null;
    try {
      LicensingService service = LicensingService.getInstance();
      Config<Candidate> config = service.getCfg();
      Candidate candidate = config.getCandidate();
      hash = LicenseContext.getInstance().getState().getValue();
      if (candidate instanceof LicensedAssetResponse) {
        LicensedAssetResponse nativeRequest = (LicensedAssetResponse)candidate;
        if (hash == null) hash = nativeRequest.getHash();
        path = nativeRequest.getDocumentPath();
      }
      obtainAgreement(ver, path, hash);
    }
    catch (Throwable ignored) {

    }
  }

  private void obtainAgreement(@NotNull Version ver, @Nullable String path, @Nullable String hash) throws IOException, CharFlags {
    long seed = 93917295833165L;
    String message = null;
    try {
      try {
        final ObtainAgreementResponse response = GetLicensedAssetReceive.getAssetObject(productCode, agreementId, ver.toString(),
                                                                                             path, hash, null, buildDate, eap);
        if (response.getCode() == ResponseCode.OK) {
          final String updatedContent = response.getText();
          if (updatedContent != null && !updatedContent.isEmpty()) {
            LOG.info(decodeString(-754045710 - -12762, -754045710 - 3456, (int) seed) + agreementId
                     + decodeString(-754045710 - -12761, -754045710 - -4818, (int) seed));
            EndUserAgreement.updateContent(agreementId, updatedContent);
          }
          else LOG.info(decodeString(-754045710 - -12760, 754045710 + 27, (int) seed) + agreementId
                        + decodeString(-754045710 - -12759, -754045710 - 9775, (int) seed));
        }
        else {
          message = response.getMessage();
        }
      }
      catch (IOException | CharFlags e) {
        message = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      if (message != null) {
        LOG.info(decodeString(-754045710 - -12756, -754045710 - -12248, (int) seed) + agreementId
                 + decodeString(-754045710 - -12755, 754045710 + 1424, (int) seed) + message);
      }
      throw e;
    }
    if (message != null) {
      LOG.info(decodeString(-754045710 - -12758, 754045710 - 4821, (int) seed) + agreementId
               + decodeString(-754045710 - -12757, 754045710 - 3738, (int) seed) + message);
    }
  }

  private static final String[] strings;
  private static final String[] stringCache;

  // Unpacks the string table: chunks of the first part use key 100, chunks of the second part key 31.
  static {
    long seed = 33190562137939L;
    String[] decoded = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\b';
    int pos = -1;
    int xorKey = 100;
    boolean lastPart = false;
    while (true) {
      pos++;
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      do {
        int shift;
        switch (k % 7) {
          case 0:
            shift = 55;
            break;
          case 1:
            shift = 43;
            break;
          case 2:
            shift = 73;
            break;
          case 3:
            shift = 36;
            break;
          case 4:
            shift = 72;
            break;
          case 5:
            shift = 60;
            break;
          default:
            shift = 122;
            break;
        }
        chars[k] = (char) (chars[k] ^ (xorKey ^ shift));
        k++;
      }
      while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u000f';
      pos = -1;
      xorKey = 31;
      lastPart = true;
    }
    strings = decoded;
    stringCache = new String[23];
    EXTRA_TEXT = decodeString(-945116729, -945095566, (int) seed);
    LOG = Logger.getInstance(decodeString(-945145770 - -29060, -945145770 - -(char) -18063, (int) seed));
  }

  // Decodes the table entry selected by index and seed once, then serves it from the cache.
  private static String decodeString(int index, int mask, int seed) {
    int slot = (index ^ seed ^ 11906) & 0xFFFF;
    if (slot >= strings.length || strings[slot] == null) return ""; // entry left out of this copy
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xFF) {
        case 0: offset = 123; break;
        case 1: offset = 62; break;
        case 2: offset = 191; break;
        case 3: offset = 41; break;
        case 4: offset = 134; break;
        case 5: offset = 146; break;
        case 6: offset = 225; break;
        case 7: offset = 50; break;
        case 8: offset = 147; break;
        case 9: offset = 102; break;
        case 10: offset = 112; break;
        case 11: offset = 48; break;
        case 12: offset = 138; break;
        case 13: offset = 60; break;
        case 14: offset = 154; break;
        case 15: offset = 27; break;
        case 16: offset = 0; break;
        case 17: offset = 21; break;
        case 18: offset = 32; break;
        case 19: offset = 120; break;
        case 20: offset = 210; break;
        case 21: offset = 59; break;
        case 22: offset = 160; break;
        case 23: offset = 247; break;
        case 24: offset = 73; break;
        case 25: offset = 240; break;
        case 26: offset = 93; break;
        case 27: offset = 152; break;
        case 28: offset = 122; break;
        case 29: offset = 244; break;
        case 30: offset = 157; break;
        case 31: offset = 150; break;
        case 32: offset = 101; break;
        case 33: offset = 92; break;
        case 34: offset = 183; break;
        case 35: offset = 166; break;
        case 36: offset = 78; break;
        case 37: offset = 127; break;
        case 38: offset = 90; break;
        case 39: offset = 125; break;
        case 40: offset = 12; break;
        case 41: offset = 36; break;
        case 42: offset = 30; break;
        case 43: offset = 209; break;
        case 44: offset = 91; break;
        case 45: offset = 124; break;
        case 46: offset = 24; break;
        case 47: offset = 186; break;
        case 48: offset = 238; break;
        case 49: offset = 213; break;
        case 50: offset = 208; break;
        case 51: offset = 197; break;
        case 52: offset = 55; break;
        case 53: offset = 212; break;
        case 54: offset = 18; break;
        case 55: offset = 211; break;
        case 56: offset = 176; break;
        case 57: offset = 85; break;
        case 58: offset = 88; break;
        case 59: offset = 58; break;
        case 60: offset = 172; break;
        case 61: offset = 113; break;
        case 62: offset = 249; break;
        case 63: offset = 114; break;
        case 64: offset = 86; break;
        case 65: offset = 248; break;
        case 66: offset = 7; break;
        case 67: offset = 170; break;
        case 68: offset = 89; break;
        case 69: offset = 179; break;
        case 70: offset = 132; break;
        case 71: offset = 126; break;
        case 72: offset = 141; break;
        case 73: offset = 83; break;
        case 74: offset = 109; break;
        case 75: offset = 49; break;
        case 76: offset = 198; break;
        case 77: offset = 139; break;
        case 78: offset = 45; break;
        case 79: offset = 177; break;
        case 80: offset = 203; break;
        case 81: offset = 115; break;
        case 82: offset = 35; break;
        case 83: offset = 39; break;
        case 84: offset = 110; break;
        case 85: offset = 169; break;
        case 86: offset = 72; break;
        case 87: offset = 94; break;
        case 88: offset = 195; break;
        case 89: offset = 140; break;
        case 90: offset = 161; break;
        case 91: offset = 99; break;
        case 92: offset = 65; break;
        case 93: offset = 165; break;
        case 94: offset = 156; break;
        case 95: offset = 61; break;
        case 96: offset = 142; break;
        case 97: offset = 69; break;
        case 98: offset = 105; break;
        case 99: offset = 13; break;
        case 100: offset = 145; break;
        case 101: offset = 6; break;
        case 102: offset = 192; break;
        case 103: offset = 199; break;
        case 104: offset = 51; break;
        case 105: offset = 200; break;
        case 106: offset = 180; break;
        case 107: offset = 155; break;
        case 108: offset = 205; break;
        case 109: offset = 2; break;
        case 110: offset = 54; break;
        case 111: offset = 136; break;
        case 112: offset = 245; break;
        case 113: offset = 117; break;
        case 114: offset = 250; break;
        case 115: offset = 143; break;
        case 116: offset = 144; break;
        case 117: offset = 75; break;
        case 118: offset = 95; break;
        case 119: offset = 80; break;
        case 120: offset = 17; break;
        case 121: offset = 1; break;
        case 122: offset = 173; break;
        case 123: offset = 44; break;
        case 124: offset = 255; break;
        case 125: offset = 74; break;
        case 126: offset = 130; break;
        case 127: offset = 237; break;
        case 128: offset = 38; break;
        case 129: offset = 3; break;
        case 130: offset = 47; break;
        case 131: offset = 20; break;
        case 132: offset = 148; break;
        case 133: offset = 10; break;
        case 134: offset = 97; break;
        case 135: offset = 234; break;
        case 136: offset = 188; break;
        case 137: offset = 52; break;
        case 138: offset = 153; break;
        case 139: offset = 232; break;
        case 140: offset = 243; break;
        case 141: offset = 253; break;
        case 142: offset = 159; break;
        case 143: offset = 189; break;
        case 144: offset = 34; break;
        case 145: offset = 82; break;
        case 146: offset = 28; break;
        case 147: offset = 194; break;
        case 148: offset = 214; break;
        case 149: offset = 98; break;
        case 150: offset = 219; break;
        case 151: offset = 128; break;
        case 152: offset = 68; break;
        case 153: offset = 100; break;
        case 154: offset = 231; break;
        case 155: offset = 229; break;
        case 156: offset = 226; break;
        case 157: offset = 151; break;
        case 158: offset = 111; break;
        case 159: offset = 71; break;
        case 160: offset = 29; break;
        case 161: offset = 84; break;
        case 162: offset = 16; break;
        case 163: offset = 23; break;
        case 164: offset = 187; break;
        case 165: offset = 207; break;
        case 166: offset = 87; break;
        case 167: offset = 137; break;
        case 168: offset = 42; break;
        case 169: offset = 178; break;
        case 170: offset = 221; break;
        case 171: offset = 57; break;
        case 172: offset = 108; break;
        case 173: offset = 239; break;
        case 174: offset = 131; break;
        case 175: offset = 67; break;
        case 176: offset = 33; break;
        case 177: offset = 46; break;
        case 178: offset = 242; break;
        case 179: offset = 56; break;
        case 180: offset = 185; break;
        case 181: offset = 224; break;
        case 182: offset = 63; break;
        case 183: offset = 217; break;
        case 184: offset = 241; break;
        case 185: offset = 254; break;
        case 186: offset = 9; break;
        case 187: offset = 22; break;
        case 188: offset = 171; break;
        case 189: offset = 103; break;
        case 190: offset = 26; break;
        case 191: offset = 81; break;
        case 192: offset = 70; break;
        case 193: offset = 14; break;
        case 194: offset = 104; break;
        case 195: offset = 174; break;
        case 196: offset = 215; break;
        case 197: offset = 196; break;
        case 198: offset = 119; break;
        case 199: offset = 19; break;
        case 200: offset = 158; break;
        case 201: offset = 163; break;
        case 202: offset = 133; break;
        case 203: offset = 37; break;
        case 204: offset = 216; break;
        case 205: offset = 167; break;
        case 206: offset = 106; break;
        case 207: offset = 121; break;
        case 208: offset = 135; break;
        case 209: offset = 235; break;
        case 210: offset = 233; break;
        case 211: offset = 25; break;
        case 212: offset = 129; break;
        case 213: offset = 175; break;
        case 214: offset = 168; break;
        case 215: offset = 107; break;
        case 216: offset = 202; break;
        case 217: offset = 252; break;
        case 218: offset = 15; break;
        case 219: offset = 64; break;
        case 220: offset = 228; break;
        case 221: offset = 193; break;
        case 222: offset = 222; break;
        case 223: offset = 66; break;
        case 224: offset = 53; break;
        case 225: offset = 223; break;
        case 226: offset = 116; break;
        case 227: offset = 164; break;
        case 228: offset = 8; break;
        case 229: offset = 5; break;
        case 230: offset = 204; break;
        case 231: offset = 236; break;
        case 232: offset = 31; break;
        case 233: offset = 40; break;
        case 234: offset = 149; break;
        case 235: offset = 79; break;
        case 236: offset = 4; break;
        case 237: offset = 182; break;
        case 238: offset = 230; break;
        case 239: offset = 246; break;
        case 240: offset = 184; break;
        case 241: offset = 251; break;
        case 242: offset = 218; break;
        case 243: offset = 220; break;
        case 244: offset = 206; break;
        case 245: offset = 118; break;
        case 246: offset = 181; break;
        case 247: offset = 190; break;
        case 248: offset = 162; break;
        case 249: offset = 96; break;
        case 250: offset = 76; break;
        case 251: offset = 43; break;
        case 252: offset = 77; break;
        case 253: offset = 201; break;
        case 254: offset = 11; break;
        default: offset = 227; break;
      }
      int mixed = mask ^ seed;
      int i = (mixed & 0xFF) - offset;
      if (i < 0) {
        i += 256;
      }
      int j = ((mixed & 0xFFFF) >>> 8) - offset;
      if (j < 0) {
        j += 256;
      }
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] ^= i;
          i = ((i >>> 3 | i << 5) ^ chars[k]) & 0xFF;
        }
        else {
          chars[k] ^= j;
          j = ((j >>> 3 | j << 5) ^ chars[k]) & 0xFF;
        }
      }
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }
}
