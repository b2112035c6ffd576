package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Text checks used by the forms and requests.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** A login SMS code: 6 digits. */
    public static boolean isValidCode(String text) {
        return text != null && text.matches("\\d{6}");
    }

    /** A phone-binding SMS code: 6 digits. */
    public static boolean isVerifyCode(String text) {
        return isValidCode(text);
    }

    /** The non-empty parts of text between separators; empty for empty text. */
    public static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        if (!isEmpty(text)) {
            for (String part : Arrays.asList(text.split(java.util.regex.Pattern.quote(separator)))) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }
}
