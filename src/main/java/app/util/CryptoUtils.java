/*
 * Symmetric encryption helpers on javax.crypto, plus hex conversion so ciphertext can be carried
 * as text. The AES wrappers all go through crypt, which builds a key from raw password bytes, gets
 * a Cipher for the caller's transformation string and runs one doFinal. encryptToHex hex-encodes
 * that result, and decryptHex hex-decodes its input first. Any failure inside crypt comes back as
 * null instead of an exception.
 */
package app.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

  public static byte[] decryptAes(final byte[] content, final byte[] password,
      final String transformation, final byte[] iv) {
    return crypt(content, password, "AES", transformation, iv, false);
  }

  public static byte[] decryptHex(final String content, final byte[] password,
      final String transformation, final byte[] iv) {
    final byte[] raw = hexToBytes(content);
    // Empty or invalid hex decodes to an empty array, which is returned directly. Passing it to
    // crypt would give null instead.
    if (raw.length > 0) {
      return decryptAes(raw, password, transformation, iv);
    } else {
      return new byte[0];
    }
  }

  public static byte[] encryptAes(final byte[] content, final byte[] password,
      final String transformation, final byte[] iv) {
    return crypt(content, password, "AES", transformation, iv, true);
  }

  public static String encryptToHex(final byte[] content, final byte[] password,
      final String transformation, final byte[] iv) {
    return bytesToHex(encryptAes(content, password, transformation, iv));
  }

  /**
   * Lookup tables indexed by a 4-bit value from 0 to 15.
   */
  public static final char[] HEX_UPPER = {'0', '1', '2', '3',
      '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  public static final char[] HEX_LOWER = {'0', '1', '2', '3',
      '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  public static String bytesToHex(final byte[] raw) {
    return bytesToHex(raw, true);
  }

  public static String bytesToHex(final byte[] raw, final boolean isUpperCase) {
    if (raw == null) {
      return "";
    }
    final char[] hex = isUpperCase ? HEX_UPPER : HEX_LOWER;
    final int rawLen = raw.length;
    if (rawLen <= 0) {
      return "";
    }
    // Each byte becomes two hex characters, so the output is twice the input length.
    final char[] chars = new char[rawLen << 1];
    int index = 0;
    for (int i = 0; i < rawLen; i++) {
      // Masking with 0xf after the shift removes sign extension. Byte 0xFF (-1) shifts to -1 and
      // masks to 15, so it becomes "FF".
      chars[index++] = hex[(raw[i] >> 4) & 0xf];
      chars[index++] = hex[raw[i] & 0xf];
    }
    return new String(chars);
  }

  public static byte[] hexToBytes(final String hex) {
    if (StringUtils.isEmpty(hex)) {
      return new byte[0];
    }
    String hexString = hex;
    int len = hexString.length();
    // Odd-length input gets one leading zero, so "ABC" is read as "0ABC" and gives bytes 0x0A and
    // 0xBC.
    if (len % 2 != 0) {
      hexString = "0" + hexString;
      len = hexString.length();
    }
    // Upper-casing lets lowercase digits pass hexCharToInt, which only accepts 'A' to 'F'.
    final char[] chars = hexString.toUpperCase().toCharArray();
    final byte[] bytes = new byte[len >> 1];
    for (int i = 0; i < len; i = i + 2) {
      // Any non-hex character aborts the whole conversion with an empty array rather than a
      // partial result.
      if (hexCharToInt(chars[i]) == -1
          || hexCharToInt(chars[i + 1]) == -1) {
        return new byte[0];
      }
      // The high nibble is shifted left four bits and OR-ed with the low one: "7F" gives 7<<4 | 15
      // = 127.
      bytes[i >> 1] =
          (byte) ((hexCharToInt(chars[i]) << 4) | hexCharToInt(chars[i + 1]));
    }
    return bytes;
  }

  public static int hexCharToInt(final char c) {
    if (c >= '0' && c <= '9') {
      return c - '0';
    }
    if (c >= 'A' && c <= 'F') {
      return c - 'A' + 10;
    }
    return -1;
  }

  public static byte[] crypt(final byte[] content, final byte[] password,
      final String algorithm, final String transformation,
      final byte[] iv, final boolean isEncrypt) {
    // Null or empty content or password returns null before any cipher work.
    if (content == null || content.length == 0 || password == null
        || password.length == 0) {
      return null;
    }
    try {
      // 获取秘钥
      SecretKey key;
      // DES keys go through DESKeySpec and a key factory. Any other algorithm uses the password
      // bytes directly. For AES those bytes must be 16, 24 or 32 long; otherwise init throws and
      // null is returned.
      if ("DES".equals(algorithm)) {
        final DESKeySpec dks = new DESKeySpec(password);
        final SecretKeyFactory keyFactory = SecretKeyFactory
            .getInstance(algorithm);
        key = keyFactory.generateSecret(dks);
      } else {
        key = new SecretKeySpec(password, algorithm);
      }
      // 对数据进行加密或解密
      final Cipher cipher = Cipher.getInstance(transformation);
      // Without an IV the cipher is initialised with the key alone; otherwise the IV is wrapped in
      // IvParameterSpec. The mode in the transformation string decides whether an IV is accepted
      // or required.
      if (iv == null || iv.length == 0) {
        cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
            key);
      } else {
        final IvParameterSpec ivps = new IvParameterSpec(iv);
        cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
            key, ivps);
      }
      return cipher.doFinal(content);
    } catch (final Throwable e) {
      e.printStackTrace();
      return null;
    }
  }
}
