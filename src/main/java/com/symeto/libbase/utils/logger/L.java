/*
 * Thin wrappers over android.util.Log; the Throwable variant logs its toString() as the message,
 * plus the stack trace.
 */
package com.symeto.libbase.utils.logger;

import android.util.Log;

public class L {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
