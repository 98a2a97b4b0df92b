package com.jetbrains.codeWithMe.model;

/**
 * The class holds static helpers: the pack overloads, which copy their arguments into a new Object
 * array in parameter order, and a decoder that turns entries of encodedStrings2 into cached
 * strings.
 */
public class MemberResolver {

  private static final Object[] constantPool;
  /**
   * Entries are indexed by the same id as strings and are decoded in copies, so the array contents
   * are never changed here.
   */
  private static final String[] encodedStrings;
  private static final String[] encodedStrings2;
  /**
   * This is a cache parallel to encodedStrings2 and must be at least as long, because both are
   * read with the same id. A null entry means the entry has not been decoded yet.
   */
  private static final String[] strings;

  /**
   * Every pack overload returns a new array whose length equals its number of parameters, with
   * element i holding parameter i. Primitive arguments are autoboxed, so readers must cast back to
   * the matching wrapper: a long parameter comes back as Long, a byte as Byte and a char as
   * Character. Casting a Long element to Integer throws ClassCastException. Object parameters may
   * be null and are stored as null.
   */
  public static Object[] pack(long handoffValue, Object firstPayload, Object dataArray,
                              int currentIndex, int expectedSize, boolean sealed,
                              Object recipeList, byte phaseTag) {
    return new Object[]{handoffValue, firstPayload, dataArray, currentIndex,
                        expectedSize, sealed, recipeList, phaseTag};
  }
  public static Object[] pack(Object recordRef, Object dimension, Object pair,
                              long bits, Object childList, byte flags) {
    return new Object[]{recordRef, dimension, pair, bits, childList, flags};
  }
  public static Object[] pack(Object scalarOne, int scalarTwo, long scalarThree, byte scalarFour) {
    return new Object[]{scalarOne, scalarTwo, scalarThree, scalarFour};
  }
  public static Object[] pack(Object buffer, Object seed, Object baselineList,
                              Object alternativeList, int varAmount, boolean found,
                              Object datatype) {
    return new Object[]{buffer, seed, baselineList, alternativeList,
                        varAmount, found, datatype};
  }
  public static Object[] pack(Object scalarOne, char tokenChar, long tokenValue) {
    return new Object[]{scalarOne, tokenChar, tokenValue};
  }
  public static Object[] pack(long customId, Object primaryPair, Object secondaryPair,
                              Object tertiaryPair, Object parentRef, Object nodeRef) {
    return new Object[]{customId, primaryPair, secondaryPair, tertiaryPair,
                               parentRef, nodeRef};
  }
  public static Object[] pack(Object func, long timeOutTime, Object dataInfo,
                              byte cutLimit, Object funcReferenceDictionary,
                              Object varReferenceDictionary) {
    return new Object[]{func, timeOutTime, dataInfo, cutLimit,
                        funcReferenceDictionary, varReferenceDictionary};
  }
  /**
   * Overloads with the same arity are picked by the static argument types. Changing a parameter
   * type here or in any sibling can silently send existing calls to a different overload and shift
   * what each element holds.
   */
  public static Object[] pack(Object func, long timeOutTime, boolean doCut, byte currentIt) {
    return new Object[]{func, timeOutTime, doCut, currentIt};
  }
  public static Object[] pack(Object func, int iterator, long giveUpTime, int maxIt) {
    return new Object[]{func, iterator, giveUpTime, maxIt};
  }
  public static Object[] pack(long narrowestVar, boolean half, Object currentG, byte currentIt) {
    return new Object[]{narrowestVar, half, currentG, currentIt};
  }
  /**
   * This overload and the one taking a byte as the fourth argument differ only in that type. A
   * plain int argument widens to long and lands here, so reaching the byte version needs an
   * explicit byte cast.
   */
  public static Object[] pack(Object func, int iterator, int giveUpTime, long narrowestVar) {
    return new Object[]{func, iterator, giveUpTime, narrowestVar};
  }
  public static Object[] pack(long narrowestVar, char nFuncRefList) {
    return new Object[]{narrowestVar, nFuncRefList};
  }
  public static Object[] pack(Object pair, Object hintBuffer, int firstFunctionId, int lastFunctionId, int varWidth, int nVariablesLeft) {
    return new Object[]{pair, hintBuffer, firstFunctionId, lastFunctionId, varWidth, nVariablesLeft};
  }
  public static Object[] pack(Object func, int iterator, Object funcRefIdList,
                              int maxInteractionForThisPass, int bestCost) {
    return new Object[]{func, iterator, funcRefIdList, maxInteractionForThisPass,
                               bestCost};
  }
  public static Object[] pack(long narrowestVar, Object func, byte interactionId, int nArgs) {
    return new Object[]{narrowestVar, func, interactionId, nArgs};
  }
  public static Object[] pack(Object obj, byte cutId) {
    return new Object[]{obj, cutId};
  }
  public static Object[] pack(Object func, int iterator, int giveUpTime, byte currentIt) {
    return new Object[]{func, iterator, giveUpTime, currentIt};
  }
  public static Object[] pack(Object func, int iterator, int giveUpTime, long narrowestVar, byte currentIt) {
    return new Object[]{func, iterator, giveUpTime, narrowestVar, currentIt};
  }
  public static Object[] pack(long narrowestVar, Object firstArg, int cutId, int giveUpTime) {
    return new Object[]{narrowestVar, firstArg, cutId, giveUpTime};
  }
  public static Object[] pack(Object func, long narrowestVar, int interactionType, int currentIt) {
    return new Object[]{func, narrowestVar, interactionType, currentIt};
  }
  public static Object[] pack(long narrowestVar, int giveUpTime, Object initValList) {
    return new Object[]{narrowestVar, giveUpTime, initValList};
  }
  public static Object[] pack(long first, int second, byte third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, Object second, long third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long first, byte second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  /**
   * Elements come back as Integer then Long. The overload taking long then int boxes them in the
   * reverse order, so reading positions by type must match the overload that was called.
   */
  public static Object[] pack(int first, long second) {
    return new Object[]{first, second};
  }
  public static Object[] pack(int maxNMoves, Object nFuncRefList, Object bestInteractionId) {
    return new Object[]{maxNMoves, nFuncRefList, bestInteractionId};
  }
  public static Object[] pack(Object first, long second, Object third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(Object first, long second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(long first, Object second, int third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long narrowestVar, int maxNMoves, byte currentIt) {
    return new Object[]{narrowestVar, maxNMoves, currentIt};
  }
  public static Object[] pack(boolean half, boolean isRotation, long nLiteralsInput) {
    return new Object[]{half, isRotation, nLiteralsInput};
  }
  public static Object[] pack(int first, Object second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, int second, int third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  /**
   * This returns seven elements: Integer, three Objects, Long, Integer, Object. Readers must index
   * in exactly this order.
   */
  public static Object[] pack(int first, Object second, Object third, Object fourth, long fifth, int sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }
  public static Object[] pack(int first, Object second, Object third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(int first, int second, Object third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, int second, Object third, Object fourth, long fifth, byte sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }
  public static Object[] pack(int first, long second, Object third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, Object second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, long second, int third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(long first, int second, Object third, Object fourth, byte fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(int first, Object second, long third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(long first, int second, int third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long first, byte second, int third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(int first, int second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(char argName, long narrowestVar) {
    return new Object[]{argName, narrowestVar};
  }
  public static Object[] pack(Object first, long second, long third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(boolean half, long narrowestVar, int maxNMoves) {
    return new Object[]{half, narrowestVar, maxNMoves};
  }
  public static Object[] pack(boolean half, long narrowestVar, int maxNMoves, byte currentIt, Object types) {
    return new Object[]{half, narrowestVar, maxNMoves, currentIt, types};
  }
  public static Object[] pack(long narrowestVar, boolean isTypeResolved, Object datatype) {
    return new Object[]{narrowestVar, isTypeResolved, datatype};
  }
  public static Object[] pack(int first, int second, long third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(int first, Object second, int third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(Object first, Object second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(Object func, long f, Object funcRefIdList, int maxInteractionForThisPass) {
    return new Object[]{func, f, funcRefIdList, maxInteractionForThisPass};
  }
  public static Object[] pack(int first, long second, Object third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long first, byte second, Object third, int fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  /**
   * This is the widest overload, with eight elements. Index 3 is the Object dataType, indexes 4
   * and 7 are Byte, and indexes 5 and 6 are Integer.
   */
  public static Object[] pack(long narrowestVar, boolean isVarFuncBased, int propagationSteps, Object dataType,
                              byte inactivityActivationListMaxFuels, int currentIt, int cutId, byte maxInteractionForThisPass) {
    return new Object[]{narrowestVar, isVarFuncBased, propagationSteps, dataType,
                               inactivityActivationListMaxFuels, currentIt, cutId, maxInteractionForThisPass};
  }
  public static Object[] pack(boolean half, int numVars, long narrowestVar) {
    return new Object[]{half, numVars, narrowestVar};
  }
  public static Object[] pack(byte interactionLvl, long narrowestVar) {
    return new Object[]{interactionLvl, narrowestVar};
  }
  public static Object[] pack(Object func, long funcId, int iterator) {
    return new Object[]{func, funcId, iterator};
  }
  public static Object[] pack(long narrowestVar, long varId, long varAmount, byte interactionId) {
    return new Object[]{narrowestVar, varId, varAmount, interactionId};
  }
  public static Object[] pack(Object childList, long narrowestVar, byte interactionLvl, int maxInteractionForThisPass) {
    return new Object[]{childList, narrowestVar, interactionLvl, maxInteractionForThisPass};
  }
  public static Object[] pack(int maxNMoves, int maxInteractionForThisPass, int bestCost) {
    return new Object[]{maxNMoves, maxInteractionForThisPass, bestCost};
  }
  public static Object[] pack(long first, byte second, Object third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(long first, long second, Object third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  /**
   * The long sits between the two int step counts, so the elements are Object, Integer, Long,
   * Integer, Object.
   */
  public static Object[] pack(Object obj, int leftSteps, long narrowestVar, int rightSteps, Object dataType) {
    return new Object[]{obj, leftSteps, narrowestVar, rightSteps, dataType};
  }
  public static Object[] pack(Object first, int second, int third, Object fourth, int fifth, long sixth, byte seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }
  public static Object[] pack(Object first, long second, char third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(int first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  // Decodes the string stored at the given index and caches the result.
  private static String decodeString(int id, int key) {
    // The index is XORed with 0x280E and cut to 16 bits, so callers pass the stored index already
    // XORed with that value. For example, passing 0x280E selects entry 0 and 0x280F selects entry
    // 1. Any result past the end of strings or encodedStrings2 throws
    // ArrayIndexOutOfBoundsException.
    id = (id ^ 0x280E) & 0xFFFF;
    // A null slot means the entry has not been decoded yet. The cache is keyed only by id, so the
    // first key used for an id fixes the cached text, and keys passed on later calls for that id
    // are ignored. There is no locking, so two threads may both decode the same entry and both
    // store a result.
    if (strings[id] == null) {
      // toCharArray returns a fresh copy, so the in-place XOR below never changes encodedStrings2.
      // An empty encoded entry fails on chars[0] with ArrayIndexOutOfBoundsException.
      char chars[] = encodedStrings2[id].toCharArray();
      int seed;
      // Only the low byte of the first char picks the seed, so first chars that differ only above
      // bit 7 get the same seed. Values 0 to 254 have their own case and 255 falls to default. The
      // first char is still decoded by the loop like every other position.
      switch (chars[0] & 255) {
        case 0: seed = 223; break;
        case 1: seed = 76; break;
        case 2: seed = 84; break;
        case 3: seed = 12; break;
        case 4: seed = 141; break;
        case 5: seed = 225; break;
        case 6: seed = 129; break;
        case 7: seed = 122; break;
        case 8: seed = 151; break;
        case 9: seed = 191; break;
        case 10: seed = 7; break;
        case 11: seed = 79; break;
        case 12: seed = 31; break;
        case 13: seed = 91; break;
        case 14: seed = 48; break;
        case 15: seed = 156; break;
        case 16: seed = 57; break;
        case 17: seed = 166; break;
        case 18: seed = 220; break;
        case 19: seed = 175; break;
        case 20: seed = 116; break;
        case 21: seed = 227; break;
        case 22: seed = 253; break;
        case 23: seed = 90; break;
        case 24: seed = 155; break;
        case 25: seed = 117; break;
        case 26: seed = 153; break;
        case 27: seed = 240; break;
        case 28: seed = 44; break;
        case 29: seed = 108; break;
        case 30: seed = 139; break;
        case 31: seed = 215; break;
        case 32: seed = 134; break;
        case 33: seed = 222; break;
        case 34: seed = 203; break;
        case 35: seed = 53; break;
        case 36: seed = 121; break;
        case 37: seed = 28; break;
        case 38: seed = 114; break;
        case 39: seed = 35; break;
        case 40: seed = 199; break;
        case 41: seed = 159; break;
        case 42: seed = 251; break;
        case 43: seed = 219; break;
        case 44: seed = 59; break;
        case 45: seed = 95; break;
        case 46: seed = 148; break;
        case 47: seed = 142; break;
        case 48: seed = 34; break;
        case 49: seed = 247; break;
        case 50: seed = 3; break;
        case 51: seed = 248; break;
        case 52: seed = 23; break;
        case 53: seed = 8; break;
        case 54: seed = 150; break;
        case 55: seed = 68; break;
        case 56: seed = 204; break;
        case 57: seed = 5; break;
        case 58: seed = 147; break;
        case 59: seed = 255; break;
        case 60: seed = 242; break;
        case 61: seed = 119; break;
        case 62: seed = 13; break;
        case 63: seed = 14; break;
        case 64: seed = 162; break;
        case 65: seed = 145; break;
        case 66: seed = 98; break;
        case 67: seed = 26; break;
        case 68: seed = 180; break;
        case 69: seed = 21; break;
        case 70: seed = 249; break;
        case 71: seed = 37; break;
        case 72: seed = 0; break;
        case 73: seed = 20; break;
        case 74: seed = 97; break;
        case 75: seed = 140; break;
        case 76: seed = 167; break;
        case 77: seed = 216; break;
        case 78: seed = 75; break;
        case 79: seed = 244; break;
        case 80: seed = 241; break;
        case 81: seed = 232; break;
        case 82: seed = 50; break;
        case 83: seed = 194; break;
        case 84: seed = 113; break;
        case 85: seed = 32; break;
        case 86: seed = 112; break;
        case 87: seed = 42; break;
        case 88: seed = 58; break;
        case 89: seed = 127; break;
        case 90: seed = 82; break;
        case 91: seed = 237; break;
        case 92: seed = 228; break;
        case 93: seed = 161; break;
        case 94: seed = 229; break;
        case 95: seed = 231; break;
        case 96: seed = 93; break;
        case 97: seed = 43; break;
        case 98: seed = 1; break;
        case 99: seed = 33; break;
        case 100: seed = 149; break;
        case 101: seed = 212; break;
        case 102: seed = 178; break;
        case 103: seed = 94; break;
        case 104: seed = 136; break;
        case 105: seed = 201; break;
        case 106: seed = 226; break;
        case 107: seed = 124; break;
        case 108: seed = 102; break;
        case 109: seed = 27; break;
        case 110: seed = 83; break;
        case 111: seed = 133; break;
        case 112: seed = 72; break;
        case 113: seed = 144; break;
        case 114: seed = 143; break;
        case 115: seed = 92; break;
        case 116: seed = 70; break;
        case 117: seed = 15; break;
        case 118: seed = 51; break;
        case 119: seed = 106; break;
        case 120: seed = 107; break;
        case 121: seed = 29; break;
        case 122: seed = 66; break;
        case 123: seed = 238; break;
        case 124: seed = 177; break;
        case 125: seed = 200; break;
        case 126: seed = 197; break;
        case 127: seed = 69; break;
        case 128: seed = 38; break;
        case 129: seed = 89; break;
        case 130: seed = 205; break;
        case 131: seed = 101; break;
        case 132: seed = 10; break;
        case 133: seed = 135; break;
        case 134: seed = 165; break;
        case 135: seed = 56; break;
        case 136: seed = 252; break;
        case 137: seed = 239; break;
        case 138: seed = 163; break;
        case 139: seed = 181; break;
        case 140: seed = 188; break;
        case 141: seed = 168; break;
        case 142: seed = 104; break;
        case 143: seed = 172; break;
        case 144: seed = 9; break;
        case 145: seed = 152; break;
        case 146: seed = 138; break;
        case 147: seed = 131; break;
        case 148: seed = 176; break;
        case 149: seed = 96; break;
        case 150: seed = 192; break;
        case 151: seed = 187; break;
        case 152: seed = 230; break;
        case 153: seed = 81; break;
        case 154: seed = 123; break;
        case 155: seed = 132; break;
        case 156: seed = 184; break;
        case 157: seed = 47; break;
        case 158: seed = 49; break;
        case 159: seed = 196; break;
        case 160: seed = 125; break;
        case 161: seed = 2; break;
        case 162: seed = 16; break;
        case 163: seed = 45; break;
        case 164: seed = 217; break;
        case 165: seed = 250; break;
        case 166: seed = 62; break;
        case 167: seed = 41; break;
        case 168: seed = 39; break;
        case 169: seed = 170; break;
        case 170: seed = 40; break;
        case 171: seed = 195; break;
        case 172: seed = 87; break;
        case 173: seed = 85; break;
        case 174: seed = 118; break;
        case 175: seed = 103; break;
        case 176: seed = 18; break;
        case 177: seed = 137; break;
        case 178: seed = 221; break;
        case 179: seed = 208; break;
        case 180: seed = 214; break;
        case 181: seed = 78; break;
        case 182: seed = 120; break;
        case 183: seed = 22; break;
        case 184: seed = 207; break;
        case 185: seed = 105; break;
        case 186: seed = 171; break;
        case 187: seed = 74; break;
        case 188: seed = 186; break;
        case 189: seed = 126; break;
        case 190: seed = 173; break;
        case 191: seed = 185; break;
        case 192: seed = 55; break;
        case 193: seed = 183; break;
        case 194: seed = 182; break;
        case 195: seed = 235; break;
        case 196: seed = 4; break;
        case 197: seed = 54; break;
        case 198: seed = 245; break;
        case 199: seed = 99; break;
        case 200: seed = 111; break;
        case 201: seed = 61; break;
        case 202: seed = 77; break;
        case 203: seed = 174; break;
        case 204: seed = 63; break;
        case 205: seed = 236; break;
        case 206: seed = 189; break;
        case 207: seed = 36; break;
        case 208: seed = 52; break;
        case 209: seed = 128; break;
        case 210: seed = 179; break;
        case 211: seed = 71; break;
        case 212: seed = 88; break;
        case 213: seed = 86; break;
        case 214: seed = 65; break;
        case 215: seed = 210; break;
        case 216: seed = 169; break;
        case 217: seed = 110; break;
        case 218: seed = 24; break;
        case 219: seed = 19; break;
        case 220: seed = 193; break;
        case 221: seed = 73; break;
        case 222: seed = 234; break;
        case 223: seed = 209; break;
        case 224: seed = 224; break;
        case 225: seed = 158; break;
        case 226: seed = 218; break;
        case 227: seed = 211; break;
        case 228: seed = 6; break;
        case 229: seed = 233; break;
        case 230: seed = 46; break;
        case 231: seed = 164; break;
        case 232: seed = 243; break;
        case 233: seed = 246; break;
        case 234: seed = 109; break;
        case 235: seed = 146; break;
        case 236: seed = 157; break;
        case 237: seed = 80; break;
        case 238: seed = 67; break;
        case 239: seed = 202; break;
        case 240: seed = 100; break;
        case 241: seed = 190; break;
        case 242: seed = 198; break;
        case 243: seed = 130; break;
        case 244: seed = 30; break;
        case 245: seed = 254; break;
        case 246: seed = 17; break;
        case 247: seed = 11; break;
        case 248: seed = 213; break;
        case 249: seed = 154; break;
        case 250: seed = 64; break;
        case 251: seed = 25; break;
        case 252: seed = 60; break;
        case 253: seed = 160; break;
        case 254: seed = 206; break;
        default: seed = 115;
      }
      // The low key is the low byte of key minus the seed, wrapped into 0..255. With key 0x1203
      // and seed 10 it is 3 - 10 = -7, which becomes 249.
      int lowKey = 255 & key;
      lowKey -= seed;
      if (lowKey < 0)
        lowKey += 256;
      // The high key is the second byte of key minus the same seed, wrapped the same way, and bits
      // above 16 of key never matter. With key 0x1203 and seed 10 it is 0x12 - 10 = 8.
      int highKey = 65535 & key;
      highKey >>>= 8;
      highKey -= seed;
      if (highKey < 0)
        highKey += 256;
      // Even positions use the low key and odd positions use the high key, so the two interleaved
      // streams advance independently. Decoding must run from position 0 upward, because each key
      // depends on every earlier char of its own stream.
      for (int pos = 0; pos < chars.length; pos++)
        if (pos % 2 == 0) {
          // The key stays within 0..255, so the XOR flips only the low 8 bits of the 16-bit char,
          // and the high byte passes through unchanged.
          chars[pos] = (char)(chars[pos] ^ lowKey);
          int decoded = chars[pos];
          // This rotates the key right by 3 within 8 bits. For example, 9 becomes (1 | 288) & 255
          // = 33 and 1 becomes 32. Then the decoded char is mixed in, and the & 255 drops its high
          // byte so the key stays in byte range.
          lowKey = (lowKey >>> 3 | lowKey << 5) & 255;
          lowKey = (lowKey ^ decoded) & 255;
        } else {
          chars[pos] = (char)(chars[pos] ^ highKey);
          int decoded = chars[pos];
          // This is the same rotate and feedback as the even branch, applied to the high key only.
          highKey = (highKey >>> 3 | highKey << 5) & 255;
          highKey = (highKey ^ decoded) & 255;
        }
      // Interning makes the cached value the same instance as an equal string literal, so identity
      // comparisons against literals hold for decoded entries.
      strings[id] = new String(chars).intern();
    }
    // Once a slot is filled, later calls return it without reading encodedStrings2 or key again.
    return strings[id];
  }
}
