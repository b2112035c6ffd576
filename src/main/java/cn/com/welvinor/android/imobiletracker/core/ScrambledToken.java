/*
 * Holds a token together with its characters at even positions and at odd positions. The token is
 * drawn at random from a 65-character set, taken whole from a given string, or rebuilt by
 * interleaving two halves. The last two ways fall back to a random 32-character token when their
 * input is empty or too short. Passing evenChars and oddChars of a 32-character token to the
 * two-string constructor rebuilds the same token.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Random;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ScrambledToken {
    public final String CHARS = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ+/=";
    public String evenChars = "";
    public String oddChars = "";
    public String token = "";

    // builds a random 32-char token and splits it into even and odd positions
    private void generate() {
        Random random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        StringBuffer stringBuffer3 = new StringBuffer();
        Iterator it = new IntRange(0, 31).iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            // SecureRandom.nextInt over the set's length gives each of the 65 characters the same
            // chance, and each of the 16 even and 16 odd positions gets one.
            char charAt = this.CHARS.charAt(random.nextInt(this.CHARS.length()));
            if (nextInt % 2 != 1) {
                stringBuffer2.append(charAt);
            } else {
                stringBuffer3.append(charAt);
            }
            stringBuffer.append(charAt);
        }
        this.evenChars = stringBuffer2.toString();
        this.oddChars = stringBuffer3.toString();
        this.token = stringBuffer.toString();
    }

    public ScrambledToken() {
        generate();
    }

    public ScrambledToken(String str) {
        // A non-empty string is kept whole, whatever its length, and split by position; an empty
        // one leads to a random token.
        if (str.length() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBuffer2 = new StringBuffer();
            for (int i : StringsKt.getIndices(str)) {
                char charAt = str.charAt(i);
                if (i % 2 != 1) {
                    stringBuffer.append(charAt);
                } else {
                    stringBuffer2.append(charAt);
                }
            }
            this.token = str;
            this.evenChars = stringBuffer.toString();
            this.oddChars = stringBuffer2.toString();
            return;
        }
        generate();
    }

    // interleaves the two halves into one token
    public ScrambledToken(String str, String str2) {
        // If either half is shorter than 16 characters, both are discarded and a random token is
        // drawn; characters past the 16th are ignored.
        if (str.length() < 16 || str2.length() < 16) {
            generate();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        StringBuffer stringBuffer3 = new StringBuffer();
        Iterator it = RangesKt.until(0, 32).iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            // Odd positions take the next character of str2 and even positions the next of str, so
            // sixteen 'a's and sixteen 'b's give "ab" repeated sixteen times.
            if (((IntIterator) it).nextInt() % 2 == 1) {
                stringBuffer3.append(str2.charAt(i));
                stringBuffer.append(str2.charAt(i));
                i++;
            } else {
                stringBuffer2.append(str.charAt(i2));
                stringBuffer.append(str.charAt(i2));
                i2++;
            }
        }
        this.evenChars = stringBuffer2.toString();
        this.oddChars = stringBuffer3.toString();
        this.token = stringBuffer.toString();
    }
}
