package app.util;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between text and bytes.
 */
public class ConvertUtils {

    /** The UTF-8 bytes of text. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
