/*
 * Formats doubles as text with DecimalFormat, returning null for NaN or infinite values.
 */
package app.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * 获取Double的小数点后两位
     */
    public static String formatDecimal(double value){
        // Truncates toward zero to exactly two decimals: 3.149 gives "3.14", -3.149 gives "-3.14"
        // and 5 gives "5.00".
        return format(value,"#0.00", RoundingMode.DOWN);
    }

    /**
     * 获取Number
     */
    public static String format(double value, String format, RoundingMode roundingMode){

        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return null;
        }

        DecimalFormat decimalFormat = new DecimalFormat(format);
        decimalFormat.setRoundingMode(roundingMode);
        return decimalFormat.format(value);

    }
}
