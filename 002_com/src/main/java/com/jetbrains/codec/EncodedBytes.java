/*
 * Holds a bit string as a byte array whose leading byte counts the unused low bits of the last
 * byte; the hash and the equality test both clear those bits. Two constructors fill the array: one
 * checks raw bits and a pad count, then stores what a static method found through ReflectionHelper
 * returns; the other takes an array already in stored form, checks it only on request, and keeps
 * it as given. Most work goes through ReflectionHelper lookups keyed by long numbers. Keys travel
 * split into the value shifted right by 8 and its low byte, and callees join them back as key << 8
 * | low byte. Messages for thrown exceptions come from decodeString, which decodes entries of a
 * static table once and caches them.
 */
package com.jetbrains.codec;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Overrides BytesView's package-private matches, slice and wrapped hooks, each of which receives
 * its key in split or whole form. The static fields are shared by all instances and are set once
 * in the static initializer.
 */
public abstract class EncodedBytes extends BytesView implements BytesAccess, ValueHolder {

    /**
     * Encoded text entries, filled by the static initializer. decodeString reads the entry at its
     * computed index and treats an index past the end, or a null slot, as absent.
     */
    private static final String[] encodedStrings;

    /**
     * Lazily filled cache that runs parallel to encodedStrings. A slot stays null until
     * decodeString first decodes that entry, and from then on it holds the interned result.
     */
    private static final String[] decodedStrings;

    /**
     * Built once in the static initializer from EncodedBytes.class, the high bits and the low byte
     * of the initializer's key, and the number 3.
     */
    static final Accessor accessor;

    /**
     * Sixteen digit characters, 0 to 9 then A to F, indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] hexDigits;

    // first byte holds the number of unused bits in the last byte
    byte[] data;

    /**
     * Returns the cached or freshly decoded text for a (key, sh, salt) triple. The table index
     * comes from key and salt alone as (key ^ salt ^ 0xffffc552) & 0xFFFF, so it lies in 0..65535,
     * and only indexes below the table length can resolve. sh only seeds the two XOR keys. Callers
     * pass (int) of their long key as salt, which is its low 32 bits.
     */
    private static String decodeString(int key, int sh, int salt) {
        final int cacheIndex = ((key ^ salt ^ 0xffffc552) & 0xFFFF);
        // Checking the bound first avoids an ArrayIndexOutOfBoundsException for large indexes. The
        // caller then builds its exception with an empty message instead of failing here.
        if (cacheIndex >= encodedStrings.length || encodedStrings[cacheIndex] == null) return ""; // entry left out of this copy
        // Decoding happens only on the first request for a slot; later calls go straight to the
        // cached value.
        if (decodedStrings[cacheIndex] == null) {
            char[] chars = encodedStrings[cacheIndex].toCharArray();
            // The low byte of the first character picks the seed through the table below. Values 0
            // to 254 each have their own case, and 255 falls to the default.
            int current = chars[0] & 0xFF;
            switch (current) {
                case 0:
                    current = 198;
                    break;
                case 1:
                    current = 55;
                    break;
                case 2:
                    current = 199;
                    break;
                case 3:
                    current = 125;
                    break;
                case 4:
                    current = 66;
                    break;
                case 5:
                    current = 168;
                    break;
                case 6:
                    current = 130;
                    break;
                case 7:
                    current = 253;
                    break;
                case 8:
                    current = 91;
                    break;
                case 9:
                    current = 233;
                    break;
                case 10:
                    current = 39;
                    break;
                case 11:
                    current = 93;
                    break;
                case 12:
                    current = 230;
                    break;
                case 13:
                    current = 119;
                    break;
                case 14:
                    current = 48;
                    break;
                case 15:
                    current = 223;
                    break;
                case 16:
                    current = 100;
                    break;
                case 17:
                    current = 85;
                    break;
                case 18:
                    current = 155;
                    break;
                case 19:
                    current = 204;
                    break;
                case 20:
                    current = 74;
                    break;
                case 21:
                    current = 111;
                    break;
                case 22:
                    current = 161;
                    break;
                case 23:
                    current = 237;
                    break;
                case 24:
                    current = 219;
                    break;
                case 25:
                    current = 158;
                    break;
                case 26:
                    current = 183;
                    break;
                case 27:
                    current = 154;
                    break;
                case 28:
                    current = 108;
                    break;
                case 29:
                    current = 159;
                    break;
                case 30:
                    current = 86;
                    break;
                case 31:
                    current = 191;
                    break;
                case 32:
                    current = 211;
                    break;
                case 33:
                    current = 10;
                    break;
                case 34:
                    current = 201;
                    break;
                case 35:
                    current = 122;
                    break;
                case 36:
                    current = 84;
                    break;
                case 37:
                    current = 146;
                    break;
                case 38:
                    current = 190;
                    break;
                case 39:
                    current = 107;
                    break;
                case 40:
                    current = 19;
                    break;
                case 41:
                    current = 112;
                    break;
                case 42:
                    current = 29;
                    break;
                case 43:
                    current = 226;
                    break;
                case 44:
                    current = 235;
                    break;
                case 45:
                    current = 151;
                    break;
                case 46:
                    current = 76;
                    break;
                case 47:
                    current = 213;
                    break;
                case 48:
                    current = 41;
                    break;
                case 49:
                    current = 160;
                    break;
                case 50:
                    current = 12;
                    break;
                case 51:
                    current = 134;
                    break;
                case 52:
                    current = 69;
                    break;
                case 53:
                    current = 79;
                    break;
                case 54:
                    current = 163;
                    break;
                case 55:
                    current = 249;
                    break;
                case 56:
                    current = 248;
                    break;
                case 57:
                    current = 72;
                    break;
                case 58:
                    current = 68;
                    break;
                case 59:
                    current = 53;
                    break;
                case 60:
                    current = 2;
                    break;
                case 61:
                    current = 245;
                    break;
                case 62:
                    current = 43;
                    break;
                case 63:
                    current = 26;
                    break;
                case 64:
                    current = 250;
                    break;
                case 65:
                    current = 25;
                    break;
                case 66:
                    current = 7;
                    break;
                case 67:
                    current = 51;
                    break;
                case 68:
                    current = 99;
                    break;
                case 69:
                    current = 129;
                    break;
                case 70:
                    current = 1;
                    break;
                case 71:
                    current = 179;
                    break;
                case 72:
                    current = 135;
                    break;
                case 73:
                    current = 103;
                    break;
                case 74:
                    current = 27;
                    break;
                case 75:
                    current = 231;
                    break;
                case 76:
                    current = 147;
                    break;
                case 77:
                    current = 90;
                    break;
                case 78:
                    current = 83;
                    break;
                case 79:
                    current = 38;
                    break;
                case 80:
                    current = 8;
                    break;
                case 81:
                    current = 227;
                    break;
                case 82:
                    current = 229;
                    break;
                case 83:
                    current = 6;
                    break;
                case 84:
                    current = 139;
                    break;
                case 85:
                    current = 64;
                    break;
                case 86:
                    current = 194;
                    break;
                case 87:
                    current = 176;
                    break;
                case 88:
                    current = 184;
                    break;
                case 89:
                    current = 21;
                    break;
                case 90:
                    current = 105;
                    break;
                case 91:
                    current = 209;
                    break;
                case 92:
                    current = 170;
                    break;
                case 93:
                    current = 9;
                    break;
                case 94:
                    current = 23;
                    break;
                case 95:
                    current = 137;
                    break;
                case 96:
                    current = 60;
                    break;
                case 97:
                    current = 57;
                    break;
                case 98:
                    current = 36;
                    break;
                case 99:
                    current = 0;
                    break;
                case 100:
                    current = 101;
                    break;
                case 101:
                    current = 16;
                    break;
                case 102:
                    current = 156;
                    break;
                case 103:
                    current = 252;
                    break;
                case 104:
                    current = 182;
                    break;
                case 105:
                    current = 177;
                    break;
                case 106:
                    current = 4;
                    break;
                case 107:
                    current = 124;
                    break;
                case 108:
                    current = 208;
                    break;
                case 109:
                    current = 202;
                    break;
                case 110:
                    current = 239;
                    break;
                case 111:
                    current = 255;
                    break;
                case 112:
                    current = 140;
                    break;
                case 113:
                    current = 46;
                    break;
                case 114:
                    current = 45;
                    break;
                case 115:
                    current = 206;
                    break;
                case 116:
                    current = 24;
                    break;
                case 117:
                    current = 97;
                    break;
                case 118:
                    current = 59;
                    break;
                case 119:
                    current = 143;
                    break;
                case 120:
                    current = 58;
                    break;
                case 121:
                    current = 63;
                    break;
                case 122:
                    current = 192;
                    break;
                case 123:
                    current = 42;
                    break;
                case 124:
                    current = 121;
                    break;
                case 125:
                    current = 14;
                    break;
                case 126:
                    current = 40;
                    break;
                case 127:
                    current = 65;
                    break;
                case 128:
                    current = 196;
                    break;
                case 129:
                    current = 95;
                    break;
                case 130:
                    current = 115;
                    break;
                case 131:
                    current = 172;
                    break;
                case 132:
                    current = 178;
                    break;
                case 133:
                    current = 166;
                    break;
                case 134:
                    current = 241;
                    break;
                case 135:
                    current = 82;
                    break;
                case 136:
                    current = 224;
                    break;
                case 137:
                    current = 246;
                    break;
                case 138:
                    current = 67;
                    break;
                case 139:
                    current = 164;
                    break;
                case 140:
                    current = 232;
                    break;
                case 141:
                    current = 186;
                    break;
                case 142:
                    current = 187;
                    break;
                case 143:
                    current = 127;
                    break;
                case 144:
                    current = 92;
                    break;
                case 145:
                    current = 136;
                    break;
                case 146:
                    current = 96;
                    break;
                case 147:
                    current = 228;
                    break;
                case 148:
                    current = 49;
                    break;
                case 149:
                    current = 221;
                    break;
                case 150:
                    current = 212;
                    break;
                case 151:
                    current = 56;
                    break;
                case 152:
                    current = 80;
                    break;
                case 153:
                    current = 104;
                    break;
                case 154:
                    current = 54;
                    break;
                case 155:
                    current = 218;
                    break;
                case 156:
                    current = 195;
                    break;
                case 157:
                    current = 62;
                    break;
                case 158:
                    current = 133;
                    break;
                case 159:
                    current = 17;
                    break;
                case 160:
                    current = 75;
                    break;
                case 161:
                    current = 169;
                    break;
                case 162:
                    current = 171;
                    break;
                case 163:
                    current = 30;
                    break;
                case 164:
                    current = 44;
                    break;
                case 165:
                    current = 3;
                    break;
                case 166:
                    current = 50;
                    break;
                case 167:
                    current = 222;
                    break;
                case 168:
                    current = 203;
                    break;
                case 169:
                    current = 61;
                    break;
                case 170:
                    current = 120;
                    break;
                case 171:
                    current = 110;
                    break;
                case 172:
                    current = 116;
                    break;
                case 173:
                    current = 22;
                    break;
                case 174:
                    current = 94;
                    break;
                case 175:
                    current = 240;
                    break;
                case 176:
                    current = 145;
                    break;
                case 177:
                    current = 106;
                    break;
                case 178:
                    current = 128;
                    break;
                case 179:
                    current = 220;
                    break;
                case 180:
                    current = 141;
                    break;
                case 181:
                    current = 173;
                    break;
                case 182:
                    current = 32;
                    break;
                case 183:
                    current = 18;
                    break;
                case 184:
                    current = 153;
                    break;
                case 185:
                    current = 52;
                    break;
                case 186:
                    current = 77;
                    break;
                case 187:
                    current = 33;
                    break;
                case 188:
                    current = 118;
                    break;
                case 189:
                    current = 37;
                    break;
                case 190:
                    current = 114;
                    break;
                case 191:
                    current = 88;
                    break;
                case 192:
                    current = 215;
                    break;
                case 193:
                    current = 109;
                    break;
                case 194:
                    current = 87;
                    break;
                case 195:
                    current = 34;
                    break;
                case 196:
                    current = 149;
                    break;
                case 197:
                    current = 13;
                    break;
                case 198:
                    current = 207;
                    break;
                case 199:
                    current = 238;
                    break;
                case 200:
                    current = 131;
                    break;
                case 201:
                    current = 11;
                    break;
                case 202:
                    current = 144;
                    break;
                case 203:
                    current = 181;
                    break;
                case 204:
                    current = 20;
                    break;
                case 205:
                    current = 5;
                    break;
                case 206:
                    current = 242;
                    break;
                case 207:
                    current = 123;
                    break;
                case 208:
                    current = 234;
                    break;
                case 209:
                    current = 167;
                    break;
                case 210:
                    current = 148;
                    break;
                case 211:
                    current = 35;
                    break;
                case 212:
                    current = 165;
                    break;
                case 213:
                    current = 157;
                    break;
                case 214:
                    current = 193;
                    break;
                case 215:
                    current = 28;
                    break;
                case 216:
                    current = 150;
                    break;
                case 217:
                    current = 78;
                    break;
                case 218:
                    current = 152;
                    break;
                case 219:
                    current = 244;
                    break;
                case 220:
                    current = 89;
                    break;
                case 221:
                    current = 113;
                    break;
                case 222:
                    current = 200;
                    break;
                case 223:
                    current = 243;
                    break;
                case 224:
                    current = 138;
                    break;
                case 225:
                    current = 254;
                    break;
                case 226:
                    current = 217;
                    break;
                case 227:
                    current = 216;
                    break;
                case 228:
                    current = 251;
                    break;
                case 229:
                    current = 15;
                    break;
                case 230:
                    current = 31;
                    break;
                case 231:
                    current = 126;
                    break;
                case 232:
                    current = 73;
                    break;
                case 233:
                    current = 225;
                    break;
                case 234:
                    current = 236;
                    break;
                case 235:
                    current = 197;
                    break;
                case 236:
                    current = 188;
                    break;
                case 237:
                    current = 98;
                    break;
                case 238:
                    current = 117;
                    break;
                case 239:
                    current = 142;
                    break;
                case 240:
                    current = 205;
                    break;
                case 241:
                    current = 70;
                    break;
                case 242:
                    current = 102;
                    break;
                case 243:
                    current = 189;
                    break;
                case 244:
                    current = 185;
                    break;
                case 245:
                    current = 210;
                    break;
                case 246:
                    current = 81;
                    break;
                case 247:
                    current = 162;
                    break;
                case 248:
                    current = 47;
                    break;
                case 249:
                    current = 214;
                    break;
                case 250:
                    current = 175;
                    break;
                case 251:
                    current = 132;
                    break;
                case 252:
                    current = 71;
                    break;
                case 253:
                    current = 180;
                    break;
                case 254:
                    current = 174;
                    break;
                default:
                    current = 247;
                    break;
            }
            final int c = current;
            // The seed c is subtracted from the low half of sh ^ salt modulo 256. For example, a
            // low half of 10 and c = 20 give -10, which adding 0x100 lifts to 246, keeping i in
            // 0..255.
            int i = ((sh ^ salt) & 0xFF) - c;
            if (i < 0) i += 0x100;
            // The second key uses bits 8 to 15 of sh ^ salt, so characters at even and odd
            // positions run on separate keys.
            int i2 = ((((sh ^ salt) & 0xFFFF) >>> 8) - c);
            if (i2 < 0) i2 += 0x100;
            // Even positions are XORed with i and odd ones with i2, including the first character
            // that chose the seed. After each step the key is rotated left by 5 within 8 bits and
            // mixed with the decoded character, so each output depends on every earlier character
            // of the same parity. For example, i = 0x81 rotates to 0x30 before that XOR.
            for (int idx = 0;idx < chars.length;idx++) {
                int modVal = idx % 2;
                if (modVal == 0) {
                    chars[idx] = (char)(chars[idx] ^ i);
                    // The & 0xFF drops the bits shifted past bit 7 and any high bits of the
                    // character, keeping the key in 0..255.
                    i = (((i << 5) | (i >>> 3)) ^ chars[idx]) & 0xFF;
                } else {
                    chars[idx] = (char)(chars[idx] ^ i2);
                    i2 = (((i2 << 5) | (i2 >>> 3)) ^ chars[idx]) & 0xFF;
                }
            }
            // intern returns the JVM's canonical String for this text, so every later call returns
            // that same instance from the cache.
            decodedStrings[cacheIndex] = new String(chars).intern();
        }
        return decodedStrings[cacheIndex];
    }

    static {
        long key = 0x24817409bcc9L ^ 0x2358d852c35fL;
        // Splits the class key the way the instance methods expect. accessorKey keeps the bits
        // above the low byte, and key << 56 >>> 56 isolates the low byte as an unsigned 0..255
        // value.
        long accessorKey = key >>> 8;
        int accessorSalt = (int) (key << 56 >>> 56);
        // Eight slots, matching the size of decodedStrings below; count advances by one per
        // decoded chunk and has to stay under 8.
        String[] strings = new String[8];
        int count = 0;
        // two packed blocks of length-prefixed chunks, each block XOR-ed with its own key
        String packed = "";
        // Length of the first chunk. Each later chunk length is read from the character just after
        // the previous chunk.
        int chunkLength = '\u0015';
        // Key for the first block; at the block boundary the second block switches to its own
        // value.
        int xorKey = 86;
        boolean lastBlock = false;
        int pos = 0;
        while (true) {
            if (packed.isEmpty()) break; // the encoded data is left out of this copy
            // substring throws StringIndexOutOfBoundsException if a length prefix runs past the
            // end of the text, so the packed text has to hold whole chunks.
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            // A do-while runs its body before the test, so a zero-length chunk would still touch
            // chars[0] and fail; each chunk needs at least one character.
            do {
                int mix;
                // Each character is XORed with the block key combined with one of seven fixed
                // values, picked by its position modulo 7. The pattern repeats every seven
                // characters and restarts at position 0 in each chunk.
                switch (index % 7) {
                    case 0:
                        mix = 69;
                        break;
                    case 1:
                        mix = 114;
                        break;
                    case 2:
                        mix = 71;
                        break;
                    case 3:
                        mix = 30;
                        break;
                    case 4:
                        mix = 8;
                        break;
                    case 5:
                        mix = 50;
                        break;
                    default:
                        mix = 109;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mix));
                index++;
            } while (index < chars.length);
            // Chunks are stored in the order they are read, so an entry's slot is its position
            // across both blocks.
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            // A following character is the next chunk's length prefix, and pos then moves past it
            // to that chunk's first character.
            if (pos < packed.length()) {
                chunkLength = packed.charAt(pos);
                pos++;
            } else if (!lastBlock) {
                packed = "";
                chunkLength = '0';
                xorKey = 109;
                lastBlock = true;
                pos = 0;
            } else {
                // The end of the second block ends the table.
                break;
            }
        }
        // The tables are assigned once, after every chunk has been read, because the fields are
        // final.
        encodedStrings = strings;
        // Cache sized to the eight table slots, with every entry starting as null.
        decodedStrings = new String[8];
        accessor = new ReflectiveAccessor(EncodedBytes.class, accessorKey, (byte) accessorSalt, 3);
        hexDigits = new char[] {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
    }

    /**
     * Builds a value from raw bits plus a pad count. After the checks it passes data, a key made
     * by XOR with a constant, and padBits as a byte to the static method that
     * ReflectionHelper.method finds, and keeps the byte array that method returns.
     */
    EncodedBytes(byte[] data, long key, int padBits) {
        long targetKey = key ^ 0x3e04a52491f4L;
        try {
            // Null is checked first so the length tests below never dereference a null array.
            if (data == null) {
                // The char cast wraps into 0..65535, so (char) -29978 is 35558. Subtracting its
                // negation adds it, which makes the first argument -1108327920 + 35558 =
                // -1108292362.
                throw new NullPointerException(decodeString(-1108327920 - -(char) -29978,
                        -1108327920 - -(char) -28040, (int) key));
            }
            // An empty array has no last byte to hold unused bits, so only a pad count of 0 is
            // allowed with it. For example, (new byte[0], 0) passes but (new byte[0], 3) fails.
            if (data.length == 0 && padBits != 0) {
                throw new IllegalArgumentException(decodeString(-1108327920 - -(char) -29977,
                        1108327920 - (char) -17613, (int) key));
            }
            // A byte has 8 bits and at least one bit of the last byte must be used, so the pad
            // count is limited to 0..7.
            if (padBits > 7 || padBits < 0) {
                throw new IllegalArgumentException(decodeString(-1108327920 - -(char) -29980,
                        1108327920 - 32043, (int) key));
            }
            // padBits is narrowed to a byte here; the range check above keeps that cast from
            // losing anything.
            Object[] arguments = ReflectionHelper.arguments(data, targetKey, (byte) padBits);
            Method method = ReflectionHelper.method(909098847105945946L, key);
            try {
                this.data = (byte[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                // Unwrapping means the caller sees the callee's own exception, and rethrow below
                // passes it on unchanged, checked exceptions included.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes an array already in stored form, with the pad byte first. (long) salt << 56 >>> 56
     * yields the salt as 0..255, so salt -1 gives 255 and stringKey = key << 8 | 255. When check
     * is false the array is stored without being examined.
     */
    EncodedBytes(long key, byte salt, byte[] data, boolean check) {
        long stringKey = key << 8 | (long) salt << 56 >>> 56;
        if (check) {
            if (null == data) {
                throw new NullPointerException(decodeString(-1948748760 - 16691, 1948748760 + 7827,
                        (int) stringKey));
            }
            // A stored array needs at least its pad byte. A length of 1 with pad 0 is the empty
            // bit string.
            if (data.length < 1) {
                throw new IllegalArgumentException(decodeString(-1948748760 - 16694, -1948748760 - 1900,
                        (int) stringKey));
            }
            // & 255 reads the pad byte unsigned, so a negative byte such as -1 becomes 255 and
            // fails the > 7 test below.
            int padBits = data[0] & 255;
            if (padBits > 0) {
                // Unused bits need a last byte to live in, so a nonzero pad count requires at
                // least one byte after the pad byte.
                if (data.length < 2) {
                    throw new IllegalArgumentException(decodeString(-1948748760 - 16693, 1948748760 + 23737,
                            (int) stringKey));
                }
                if (padBits > 7) {
                    throw new IllegalArgumentException(decodeString(-1948748760 - 16696, 1948748760 + 23434,
                            (int) stringKey));
                }
            }
        }
        // The array is kept by reference without a copy, so later writes by whoever passed it show
        // through this value.
        this.data = data;
    }

    /**
     * Gets the bytes to print from an instance method found through ReflectionHelper. It then
     * writes '#' followed by two characters per byte, high nibble first, each taken from a static
     * char array read through ReflectionHelper.field. Any other failure passes through rethrow
     * unchanged.
     */
    @Override
    public String toHexString(long key, byte value) throws IllegalAccessException {
        try {
            long fullKey = key << 8 | (long) value << 56 >>> 56;
            // readKey and errorKey both come from the joined key XORed with different constants,
            // and each is split again into value >>> 8 and low byte for its callee.
            long readKey = fullKey ^ 0x126cc2901479L;
            long errorKey = fullKey ^ 0x7fc0887ad79cL;
            byte[] data;
            try {
                Object[] arguments = ReflectionHelper.arguments(readKey >>> 8, (byte) (int) (readKey << 56 >>> 56));
                Method method = ReflectionHelper.method(-1443711197302719928L, fullKey);
                try {
                    data = (byte[]) method.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                throw new EncodingException(errorKey >>> 8,
                        decodeString(-1274655750 - 8288, 1274655750 - 5614, (int) fullKey) + e.getMessage(), e,
                        (byte) (int) (errorKey << 56 >>> 56));
            }
            // A capacity of 1 + 2n covers the '#' plus two characters per byte, so the buffer
            // never grows; an empty array gives just "#".
            StringBuffer sb = new StringBuffer(1 + data.length * 2);
            sb.append('#');
            for (int i = 0;i < data.length;i++) {
                byte b = data[i];
                // b is sign-extended when promoted to int, so the mask after >>> 4 is needed. For
                // example, (byte) 0xA5 becomes 0xFFFFFFA5, >>> 4 gives 0x0FFFFFFA, and & 0xF
                // leaves 10, while the low nibble b & 0xF is 5.
                sb.append(((char[]) ReflectionHelper.field(-1444240379045774847L, fullKey).get(null))[(b >>> 4) & 0xF]);
                sb.append(((char[]) ReflectionHelper.field(-1444240379045774847L, fullKey).get(null))[b & 0xF]);
            }
            return sb.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Calls an instance method found through ReflectionHelper with a fixed key. The key, XORed
     * with a constant, is passed as its shifted value and low byte, and the method's String is
     * returned. A wrapped exception is unwrapped and passed on unchanged.
     */
    @Override
    public String toString() {
        try {
            long key = 125194201838388L;
            long argumentKey = key ^ 0x618040145dfbL;
            Object[] arguments = ReflectionHelper.arguments(argumentKey >>> 8,
                    (byte) (int) (argumentKey << 56 >>> 56));
            Method method = ReflectionHelper.method(-5328270020589658781L, key);
            try {
                return (String) method.invoke(this, arguments);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Combines a hash of every byte before the last, computed by a static method found through
     * ReflectionHelper, with the last byte after its unused bits are cleared. The byte array is
     * read through a fresh field lookup each time it is used.
     */
    @Override
    public int hashCode() {
        try {
            long key = 71452406062944L;
            long argumentKey = key ^ 0x785e8ce3a3fdL;
            // Fewer than two bytes means there are no bit bytes, so each such value hashes to 1.
            if (((byte[])ReflectionHelper.field(1899073160061925574L, key).get(this)).length < 2) {
                return 1;
            }
            // Shift binds tighter than &, so the mask below is 255 << padBits. With padBits 3 the
            // mask is 0x7F8, and a last byte of 0xFF keeps 0xF8 with its low three bits cleared.
            int padBits = ((byte[])ReflectionHelper.field(1899073160061925574L, key).get(this))[0] & 255;
            int last = ((byte[])ReflectionHelper.field(1899073160061925574L, key).get(this)).length - 1;
            // unused trailing bits of the last byte do not take part in the hash
            byte lastByte = (byte) (((byte[])ReflectionHelper.field(1899073160061925574L, key).get(this))[last]
                    & 255 << padBits);
            // The static hash receives the array together with 0 and last, where last is the index
            // of the final byte; the final byte enters the result only through lastByte.
            Object[] arguments = ReflectionHelper.arguments(argumentKey >>> 8,
                    (byte) (int) (argumentKey << 56 >>> 56),
                    (byte[])ReflectionHelper.field(1899073160061925574L, key).get(this), 0, last);
            int hash;

            Method method = ReflectionHelper.method(1899007281866838406L, key);
            try {
                hash = (Integer) method.invoke(null, arguments);
            } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
            }
            // lastByte is sign-extended for the XOR, so 0xF8 contributes 0xFFFFFFF8. The prefix
            // hash is multiplied by 257 before the last byte is mixed in.
            return hash * 257 ^ lastByte;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Two values match when they have the same length, identical bytes up to the last, and the
     * same used bits in the last byte. Index 0 is inside the loop, so pad counts must also agree,
     * which is why this value's pad count can mask both last bytes.
     */
    @Override
    boolean matches(long key, byte value, BytesView other) {
        try {
            long fullKey = key << 8 | (long) value << 56 >>> 56;
            // instanceof is false for null as well, so a null other returns false.
            if (!(other instanceof EncodedBytes)) {
                return false;
            }
            EncodedBytes that = (EncodedBytes) other;
            byte[] data = (byte[])ReflectionHelper.field(1600909979114419371L, fullKey).get(this);
            byte[] otherData = (byte[])ReflectionHelper.field(1600909979114419371L, fullKey).get(that);
            int length = data.length;
            if (otherData.length != length) return false;
            // A lone byte is only the pad byte and holds no bits, so two such arrays match without
            // it being compared.
            if (length == 1) return true;
            int last = length - 1;
            for (int index = 0;index < last;index++) {
                if (data[index] != otherData[index]) return false;
            }
            // only the used bits of the last byte are compared
            int padBits = data[0] & 0xFF;
            // Example: with pad 2 and last bytes 0xB7 and 0xB4, 255 << 2 = 0x3FC clears the low
            // two bits. Both bytes become 0xB4, so they match.
            byte lastByte = (byte) (data[last] & 255 << padBits);
            byte otherLastByte = (byte) (otherData[last] & 255 << padBits);
            return lastByte == otherLastByte;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins the split key, XORs it with a constant, and returns a SliceView over the byte array
     * read through the field lookup, passing false and the new key halves.
     */
    @Override
    BytesView slice(long key, byte value) {
        try {
            long fullKey = key << 8 | (long) value << 56 >>> 56;
            long viewKey = fullKey ^ 0x616e211660d6L;
            return new SliceView((byte[])ReflectionHelper.field(-7178023049655435522L, fullKey).get(this),
                    viewKey >>> 8, false, (byte) (int) (viewKey << 56 >>> 56));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Works like slice, except the key arrives whole and the result is an OffsetView. OffsetView
     * gets the key halves, the array and false in its own argument order.
     */
    @Override
    BytesView wrapped(long key) {
        try {
            long viewKey = key ^ 0x4228422cf3dL;
            return new OffsetView(viewKey >>> 8, (byte) (int) (viewKey << 56 >>> 56),
                    (byte[])ReflectionHelper.field(-7037179392228672310L, key).get(this), false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // throws any throwable without wrapping it, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the throwable
        // leaves as it is. The RuntimeException return type exists only so callers can write throw
        // rethrow(x); nothing is ever returned.
        throw (T) thrown;
    }

}
