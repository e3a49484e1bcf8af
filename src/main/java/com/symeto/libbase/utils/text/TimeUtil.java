/*
 * Formats millisecond durations as clock text.
 */
package com.symeto.libbase.utils.text;

import java.util.Locale;

public class TimeUtil {
    /** 90000 -> "01:30"; from an hour "HH:mm:ss". */
    public static String formatTimeMs(long ms) {
        // Truncates to whole seconds: 3725000 ms is 3725 s, which gives "01:02:05".
        long s = ms / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
