/*
 * Turns a date into an int by formatting it with a date pattern that is decrypted once, during
 * class initialization. Static fields initialize in the order they appear: seed first, then the
 * static block sets the enabled flag, then datePattern is decrypted with DES in CBC mode under a
 * key derived from seed. decodeChars turns the decrypted bytes into chars. The enabled flag is
 * only read and written through its three accessors.
 */
package com.intellij.stringdecrypt;

import com.intellij.ide.hashing.HashNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateKeys {
  private static boolean enabled;

  /**
   * This must stay above datePattern, because decryptDES reads seed and a static field declared
   * later would still be 0.
   */
  private static final long seed = HashNode.create(-1208604346541207955L, 8930799512736194550L, null)
      .nextValue(119467796517134L);

  static {
    setEnabled(true);
  }

  private static final String datePattern = decryptDES("DES/CBC/PKCS5Padding", seed ^ 0x4665e603de8fL)
      .intern();

  /**
   * Formats the date with the decrypted pattern and parses the result as a number.
   */
  public static int dateToInt(java.util.Date date, long keyHigh, byte keyLow) {
    // The shift pair keeps only the low 8 bits of keyLow, so keyLow -1 adds 0xff. The local seed
    // is not read again in this method.
    long seed = (DateKeys.seed ^ (keyHigh << 8 | ((long) keyLow << 56) >>> 56));
    SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.US);
    // Integer.valueOf throws NumberFormatException when the formatted text is not a plain decimal
    // int.
    return Integer.valueOf(format.format(date));
  }

  public static void setEnabled(boolean enabled) { DateKeys.enabled = enabled; }
  public static boolean isEnabled() { return enabled; }
  public static boolean isDisabled() { return !isEnabled(); }

  private static String decryptDES(String algorithm, long key) {
    try {
      Cipher des = Cipher.getInstance(algorithm);
      SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
      // The long is split big-endian into 8 key bytes: byte i is shifted left 8*i bits, then right
      // 56 unsigned. For example, 0x0102030405060708 gives the bytes 1 to 8.
      SecretKey secretKey = factory.generateSecret(new DESKeySpec(
          new byte[]{
              (byte)(key >>> 56),
              (byte)(key << 1 * 8 >>> 56),
              (byte)(key << 2 * 8 >>> 56),
              (byte)(key << 3 * 8 >>> 56),
              (byte)(key << 4 * 8 >>> 56),
              (byte)(key << 5 * 8 >>> 56),
              (byte)(key << 6 * 8 >>> 56),
              (byte)(key << 7 * 8 >>> 56)
          }));
      des.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      // ISO-8859-1 maps each char 0-255 to exactly one byte, so ciphertext stored in a String
      // reaches the cipher unchanged.
      byte[] raw = des.doFinal("".getBytes("ISO-8859-1"));
      return decodeChars(raw);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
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
        // A two-byte sequence keeps the low 5 bits of the lead byte and the low 6 bits of the next
        // byte. For example, 0xC3 0xA9 gives 0xE9.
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
    // Because of erasure, the unchecked cast lets any Throwable leave unchanged, while callers
    // write "throw sneakyThrow(e)" to satisfy the compiler.
    throw (T) e;
  }
}
