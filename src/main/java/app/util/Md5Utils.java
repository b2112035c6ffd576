/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters, or as a
 * 16-character middle slice of that string; both return null if MD5 is unavailable.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5Half(String data){
        String md5 = md5(data);
        if (md5!=null){
            // Keeps characters 8 through 23 of the 32-character hex string.
            return md5.substring(8, 24);
        }
        return md5;
    }


    public static String md5(String data){
        String plainText = data;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset; a null input throws here.
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so -1 becomes 255 and prints "ff", while 10 is below 16 and is
                // padded to "0a".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }
}
