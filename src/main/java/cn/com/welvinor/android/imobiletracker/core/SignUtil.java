package cn.com.welvinor.android.imobiletracker.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * md5 ids and the SDK's encoding: AES/CBC/PKCS5Padding keyed by the even-index characters and
 * with the odd-index characters as IV of an md5 hex token (ScrambledToken), in URL-safe Base64
 * without padding (Base64Codec). Upload bodies use md5(appKey) as token; cache files use a fixed
 * one.
 */
public final class SignUtil {
    private static final String FILE_TOKEN = "imt";

    // 32 lowercase hex characters, "" on failure.
    public static String md5Hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] aes(int mode, String token, byte[] data) throws Exception {
        ScrambledToken key = new ScrambledToken(md5Hash(token));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.evenChars.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.oddChars.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    public static String encrypt(String text) {
        try {
            return Base64Codec.encode(aes(Cipher.ENCRYPT_MODE, FILE_TOKEN, text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, FILE_TOKEN, Base64Codec.decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String buildPostBody(String text, String appKey) {
        try {
            return Base64Codec.encode(aes(Cipher.ENCRYPT_MODE, appKey, text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }
}
