/*
 * Converts between bytes and text using a 64-character alphabet in which '-' and '_' take the
 * place of '+' and '/'. encode writes four characters per three bytes and shortens the final group
 * instead of padding. decodeTo reads such text group by group, treating missing positions and '='
 * as zero, and decode collects its output in memory.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

// URL-safe alphabet; encoded output carries no padding
public final class Base64Codec {
    public static final Base64Codec INSTANCE = new Base64Codec();
    public static final char[] ALPHABET = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toCharArray();

    public static final String encode(byte[] bArr) {
        int length = bArr.length;
        StringBuilder sb = new StringBuilder((bArr.length * 3) / 2);
        int i2 = length - 3;
        int i3;
        // Each full three-byte group becomes a 24-bit value, cut into four 6-bit indices starting
        // with the high bits.
        for (i3 = 0; i3 <= i2; i3 += 3) {
            int i5 = ((bArr[i3] & 255) << 16) | ((bArr[i3 + 1] & 255) << 8) | (bArr[i3 + 2] & 255);
            sb.append(ALPHABET[(i5 >> 18) & 63]);
            sb.append(ALPHABET[(i5 >> 12) & 63]);
            sb.append(ALPHABET[(i5 >> 6) & 63]);
            sb.append(ALPHABET[i5 & 63]);
        }
        // A tail of two bytes yields three characters and a tail of one byte yields two. Example:
        // the single byte 0x41 gives 0x410000, whose top two 6-bit fields are 16 and 16, so the
        // output is "QQ".
        if (i3 == length - 2) {
            int i6 = (bArr[i3] & 255) << 16;
            int i = ((bArr[i3 + 1] & 255) << 8) | i6;
            sb.append(ALPHABET[(i >> 18) & 63]);
            sb.append(ALPHABET[(i >> 12) & 63]);
            sb.append(ALPHABET[(i >> 6) & 63]);
        } else if (i3 == length - 1) {
            int i7 = (bArr[i3] & 255) << 16;
            sb.append(ALPHABET[(i7 >> 18) & 63]);
            sb.append(ALPHABET[(i7 >> 12) & 63]);
        }
        return sb.toString();
    }

    /**
     * An IOException from decodeTo is rethrown as a RuntimeException without a message, and
     * characters outside the alphabet also end in a RuntimeException.
     */
    public static final byte[] decode(String str) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            decodeTo(str, byteArrayOutputStream);
        } catch (IOException unused) {
            throw new RuntimeException();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    public static void decodeTo(String str, OutputStream outputStream) throws IOException {
        int length = str.length();
        int i = 0;
        while (true) {
            // skip whitespace and control characters between groups
            if (i < length && str.charAt(i) <= ' ') {
                i++;
                continue;
            }
            if (i == length) {
                return;
            }
            Iterator it = new IntRange(0, 3).iterator();
            int i2 = 0;
            while (it.hasNext()) {
                int offset = ((IntIterator) it).nextInt();
                int position = i + offset;
                int charAt = position <= length - 1 ? str.charAt(position) : 61;
                // Maps A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, '-' to 62, '_' to 63 and '=' to 0.
                // Anything else throws, including whitespace inside a group.
                if (65 <= charAt && 90 >= charAt) {
                    charAt -= 65;
                } else if (97 <= charAt && 122 >= charAt) {
                    charAt -= 97;
                    charAt += 26;
                } else if (48 <= charAt && '9' >= charAt) {
                    charAt -= 48;
                    charAt += 26;
                    charAt += 26;
                } else if (charAt != 45) {
                    if (charAt != 95) {
                        switch (charAt) {
                            case 61:
                                charAt = 0;
                                break;
                            default:
                                throw new RuntimeException("unexpected code: ".concat(String.valueOf((char) charAt)));
                        }
                    } else {
                        charAt = 63;
                    }
                } else {
                    charAt = 62;
                }
                // Offsets 0 to 3 shift by 18, 12, 6 and 0 bits, rebuilding the 24-bit group.
                i2 += charAt << (18 - (offset * 6));
            }
            outputStream.write((i2 >> 16) & 255);
            // Output is cut by string length, not by '=': a group with two real characters gives
            // one byte and one with three gives two. Example: "QQ" has length 2, so after 0x41 is
            // written the check 2 > 1 ends decoding.
            if (i + 2 > length - 1) {
                return;
            }
            outputStream.write((i2 >> 8) & 255);
            if (i + 3 > length - 1) {
                return;
            }
            outputStream.write(i2 & 255);
            i += 4;
        }
    }
}
