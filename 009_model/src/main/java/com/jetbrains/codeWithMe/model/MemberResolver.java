package com.jetbrains.codeWithMe.model;

public class MemberResolver {
    private static final Object[] encodedStrings;

    private static final String[] names;

    // Decodes the table entry selected by the key once and caches it in names.
    private static int decodeEntry(long key, long salt)
    {
        // The salt is XORed into both the low and the top bits of the key, so it changes the index
        // as well as the key parts.
        long mixed = key ^ (salt << 48 | salt);
        // The top 18 bits pick the entry, so the index runs from 0 to 262143 and must fit both
        // tables.
        int index = (int) (mixed >>> 46);
        if (names[index] != null) {
            return index;
        }
        var bytesObj = encodedStrings[index];
        // Entries that are not strings, including null, are never cached.
        if (!(bytesObj instanceof String)) {
            return index;
        }
        int offset;
        // Bits 42 to 47 choose one shift for every key part; the value 63 falls to the default.
        switch ((int) (mixed >>> 42 & 0x3fL)) {
            case 0: offset = 12; break;
            case 1: offset = 47; break;
            case 2: offset = 22; break;
            case 3: offset = 13; break;
            case 4: offset = 27; break;
            case 5: offset = 49; break;
            case 6: offset = 54; break;
            case 7: offset = 4; break;
            case 8: offset = 8; break;
            case 9: offset = 44; break;
            case 10: offset = 48; break;
            case 11: offset = 55; break;
            case 12: offset = 46; break;
            case 13: offset = 56; break;
            case 14: offset = 20; break;
            case 15: offset = 32; break;
            case 16: offset = 34; break;
            case 17: offset = 3; break;
            case 18: offset = 63; break;
            case 19: offset = 31; break;
            case 20: offset = 52; break;
            case 21: offset = 29; break;
            case 22: offset = 17; break;
            case 23: offset = 19; break;
            case 24: offset = 5; break;
            case 25: offset = 1; break;
            case 26: offset = 23; break;
            case 27: offset = 53; break;
            case 28: offset = 39; break;
            case 29: offset = 62; break;
            case 30: offset = 14; break;
            case 31: offset = 50; break;
            case 32: offset = 38; break;
            case 33: offset = 21; break;
            case 34: offset = 42; break;
            case 35: offset = 41; break;
            case 36: offset = 7; break;
            case 37: offset = 36; break;
            case 38: offset = 0; break;
            case 39: offset = 60; break;
            case 40: offset = 40; break;
            case 41: offset = 58; break;
            case 42: offset = 37; break;
            case 43: offset = 35; break;
            case 44: offset = 25; break;
            case 45: offset = 11; break;
            case 46: offset = 51; break;
            case 47: offset = 33; break;
            case 48: offset = 9; break;
            case 49: offset = 43; break;
            case 50: offset = 28; break;
            case 51: offset = 2; break;
            case 52: offset = 30; break;
            case 53: offset = 15; break;
            case 54: offset = 45; break;
            case 55: offset = 18; break;
            case 56: offset = 59; break;
            case 57: offset = 24; break;
            case 58: offset = 26; break;
            case 59: offset = 10; break;
            case 60: offset = 6; break;
            case 61: offset = 61; break;
            case 62: offset = 57; break;
            default: offset = 16; break;
        }
        int[] numArray = new int[6];
        for (int i = 0; i < 6; i++) {
            // Six 7-bit fields from bits 0 to 41, highest first, each lowered by the offset modulo
            // 128; a field of 5 with offset 12 gives 121.
            int keyPart = (int) (mixed >>> 7 * (5 - i) & 0x7fL) - offset;
            if (keyPart < 0) {
                keyPart += 128;
            }
            numArray[i] = keyPart;
        }

        char[] bytes = ((String) bytesObj).toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            int keyPart = numArray[i % numArray.length];
            // A zero key part ends decoding and leaves the remaining chars as stored.
            if (keyPart == 0) {
                break;
            }
            bytes[i] ^= keyPart;
        }

        names[index] = new String(bytes);
        return index;
    }

}
