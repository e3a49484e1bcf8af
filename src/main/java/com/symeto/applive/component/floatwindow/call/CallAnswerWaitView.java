/*
 * Provides the content of the float window shown while a call waits to be answered. The showing
 * flag and the call cache are static and are reached through the Companion singleton, so every
 * instance and every caller shares them.
 */
package com.symeto.applive.component.floatwindow.call;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.symeto.applive.server.entity.CallCache;

/** Content of the waiting-invite float window. */
public class CallAnswerWaitView extends TextView {
    public static final Companion Companion = new Companion();
    /**
     * Static, so the flag outlives any one view and is set only through Companion.setShowIn.
     */
    private static boolean sShowIn;
    /**
     * The cache stays held after the window's view is gone, until setCallCache replaces it.
     */
    private static CallCache sCallCache;

    public CallAnswerWaitView(Context context) {
        super(context);
        setText("来电等待接听，点击返回");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCCFF8A65);
        setPadding(30, 30, 30, 30);
    }

    public static final class Companion {
        /** Whether the wait window is showing (CallManager.stop then leaves it open). */
        public boolean isShowIn() {
            return sShowIn;
        }

        public void setShowIn(boolean showIn) {
            sShowIn = showIn;
        }

        public CallCache getCallCache() {
            return sCallCache;
        }

        public void setCallCache(CallCache cache) {
            sCallCache = cache;
        }
    }
}
