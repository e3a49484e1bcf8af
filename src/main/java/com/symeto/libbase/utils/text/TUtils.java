/*
 * Formats counts in compact text.
 */
package com.symeto.libbase.utils.text;

import java.util.Locale;

public class TUtils {
    /** 999 -> "999", 1500 -> "1.5k". */
    public static String formatKNumber(long number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        // One decimal, rounded: 1234 gives "1.2k", and 999999 gives "1000.0k".
        return String.format(Locale.US, "%.1fk", number / 1000d);
    }
}
