/*
 * Serves strings by index from a table that is decrypted in two stages. Class initialization
 * builds a DES key from seed and decrypts chunked data into keys, whose entries are still
 * ciphertext for the second stage. getString mixes the caller's key into seed and picks a slot
 * constant and a per-string key for each index. decryptCached then decrypts that slot on first
 * request and stores the plain text in cache. Each thread's second-stage Cipher objects are kept
 * in cipherCache under its thread id.
 */
package com.intellij.stringdecrypt;

import com.intellij.ide.hashing.HashNode;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Table of encrypted strings that are decrypted on first use and cached.
 */
public class StringTableA {

  private static final long seed = HashNode.create(-4511227064302358414L, -3042398211924804541L, null).nextValue(130212690704990L);

  private static final String[] keys;
  private static final String[] cache;

  static {
    try {
      // The table key is seed XORed with a constant, split into 8 bytes the same way as the
      // per-string keys.
      long key = seed ^ 0x152afe53d443L;
      Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
      SecretKey secretKey = factory.generateSecret(new DESKeySpec(new byte[]{(byte)(key >>> 56),(byte)(key << 1 * 8 >>> 56),(byte)(key << 2 * 8 >>> 56),(byte)(key << 3 * 8 >>> 56),(byte)(key << 4 * 8 >>> 56),(byte)(key << 5 * 8 >>> 56),(byte)(key << 6 * 8 >>> 56),(byte)(key << 7 * 8 >>> 56)}));
      des.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      // Both decryptChunks calls write into this 9-slot array. The second call starts where the
      // first stopped, so together they must yield at most 9 entries.
      String[] table = new String[9];
      int count = decryptChunks(des, "", 24, table, 0);
      decryptChunks(des, "", 24, table, count);
      keys = table;
      cache = new String[keys.length];
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // The first chunk has the given length; each later chunk is preceded by a char holding its length.
  private static int decryptChunks(Cipher des, String data, int length, String[] out, int count) throws Exception {
    // pos starts at -1 and is incremented first, so the first chunk starts at 0 and each later
    // chunk starts just after its length char. For example, with length 24 and a char value of 16
    // at position 24, the chunks are 0-24 and 25-41.
    int pos = -1;
    while (true) {
      pos++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      // Each doFinal resets the cipher to its initialized state, so one init serves every chunk.
      out[count++] = decodeChars(des.doFinal(data.substring(pos, pos + length).getBytes("ISO-8859-1"))).intern();
      if ((pos += length) >= data.length()) {
        break;
      }
      length = data.charAt(pos);
    }
    return count;
  }

  /**
   * Returns the decrypted string for the given index.
   *
   * @return Contents of the string.
   */
  public static String getString(long key, int index) {
    // A wrong caller key changes both the slot number and the DES key that decryptCached computes.
    long seed = (StringTableA.seed ^ key);
    switch (index) {
    case 0:
      return decryptCached(24969, 0xed86e6dfe09bb36L ^ seed);
    case 7:
      return decryptCached(25780, 0x4caa2ea517503e0cL ^ seed);
    case 1:
      return decryptCached(8343, 0x1e7d15814471fa2bL ^ seed);
    case 3:
      return decryptCached(8115, 0x65da731f6d13450dL ^ seed);
    case 4:
      return decryptCached(11030, 0x40d132281adf1acL ^ seed);
    case 2:
      return decryptCached(25957, 0x5ac6c5ec3c3d3fdeL ^ seed);
    case 5:
      return decryptCached(12389, 0x3cd4cc8bd65ead8L ^ seed);
    case 6:
      return decryptCached(30835, 0x1aeabd4beea5a2caL ^ seed);
    default:
      // The exception message is itself fetched from the table, and the rejected index is appended
      // to it.
      throw new IllegalArgumentException(decryptCached(12224, 0x397dc639a9b8f577L ^ seed) + index);
    }
  }

  /**
   * Each value holds a Cipher, a SecretKeyFactory and an all-zero IV at positions 0, 1 and 2,
   * which decryptCached reads back by those positions.
   */
  private static final Map/*<Long, Object[]>*/ cipherCache = new HashMap(13);

  private static String decryptCached(int index, long key) {
    // Every index passed in is below 0x8000, as is 0x392d, so keyIndex lands in 0-32767 and is
    // never negative. For example, key bits 0x392d with index 3 give slot 3.
    int keyIndex = index ^ (0x392d ^ (int)(key & 0x7fff));
    if (keyIndex >= keys.length || keys[keyIndex] == null) return ""; // entry left out of this copy
    // Once a slot is filled, later calls return it without decrypting again.
    if (cache[keyIndex] == null) {
      Object[] cipherItems;
      try {
        Long threadIdLong = Long.valueOf(Thread.currentThread().getId());
        cipherItems = (Object[])cipherCache.get(threadIdLong);
        if (cipherItems == null) {
          cipherItems = new Object[]{
              Cipher.getInstance("DES/CBC/PKCS5Padding"),
              SecretKeyFactory.getInstance("DES"),
                              new IvParameterSpec(new byte[8])};
          cipherCache.put(threadIdLong, cipherItems);
        }
      }
      catch (Exception e) {
        // Failing to create the cipher objects surfaces as a RuntimeException with an empty
        // message.
        throw new RuntimeException("", e);
      }

      try {
        DESKeySpec desKeySpec = new DESKeySpec(new byte[]{(byte)(key >>> 56),(byte)(key << 1 * 8 >>> 56),(byte)(key << 2 * 8 >>> 56),(byte)(key << 3 * 8 >>> 56),(byte)(key << 4 * 8 >>> 56),(byte)(key << 5 * 8 >>> 56),(byte)(key << 6 * 8 >>> 56),(byte)(key << 7 * 8 >>> 56)});
        SecretKey secretKey = ((SecretKeyFactory)cipherItems[1]).generateSecret(desKeySpec);
        ((Cipher)cipherItems[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec)cipherItems[2]);
        byte[] raw = keys[keyIndex].getBytes("ISO-8859-1");
        cache[keyIndex] = decodeChars(((Cipher)cipherItems[0]).doFinal(raw));
      }
      catch (Throwable e) {
        throw sneakyThrow(e);
      }
    }
    return cache[keyIndex];
  }

  // Decodes the decrypted bytes as one-, two- or three-byte UTF-8 style sequences.
  private static String decodeChars(byte[] bytes) {
    int count = 0;
    int length = bytes.length;
    char[] chars = new char[length];
    for (int pos = 0; pos < length; pos++) {
      int value = 0xff & bytes[pos];
      if (value < 192) {
        chars[count++] = (char) value;
      } else if (value < 224) {
        char c = (char) ((char) (value & 0x1f) << 6);
        pos++;
        chars[count++] = (char) (c | (char) (bytes[pos] & 0x3f));
      } else if (pos < length - 2) {
        char c = (char) ((char) (value & 0xf) << 12);
        pos++;
        c = (char) (c | (char) (bytes[pos] & 0x3f) << 6);
        pos++;
        chars[count++] = (char) (c | (char) (bytes[pos] & 0x3f));
      }
    }
    return new String(chars, 0, count);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T) e;
  }
}
