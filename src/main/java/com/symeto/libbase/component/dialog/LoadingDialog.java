/*
 * Shows a progress dialog either at once or after a delay. Builder collects the message,
 * cancelability and wait time and hands them to showLoading, which posts a delayed show on the
 * main looper. hideLoading removes that pending show before dismissing, so a hide that arrives
 * before the delay keeps the dialog from ever appearing.
 */
package com.symeto.libbase.component.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Progress dialog with a message; shown only if not hidden within the builder's wait time. */
public class LoadingDialog extends ProgressDialog {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and drop exactly the pending show.
     */
    private final Runnable mShow = this::show;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    void showLoading(String message, boolean cancelable, long waitTime) {
        setMessage(message);
        setCancelable(cancelable);
        // Drops any earlier pending show, so a repeated call restarts the delay instead of queuing
        // several shows.
        mHandler.removeCallbacks(mShow);
        // A wait time of zero or less shows the dialog immediately.
        if (waitTime > 0) {
            mHandler.postDelayed(mShow, waitTime);
        } else {
            show();
        }
    }

    public void hideLoading() {
        mHandler.removeCallbacks(mShow);
        if (isShowing()) {
            dismiss();
        }
    }

    public static class Builder {
        private final String mMessage;
        private boolean mCancelable;
        private long mWaitTime;

        private Builder(String message) {
            mMessage = message;
        }

        public static Builder create(String message) {
            return new Builder(message);
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setWaitTime(long waitTime) {
            mWaitTime = waitTime;
            return this;
        }

        public void show(LoadingDialog dialog) {
            dialog.showLoading(mMessage, mCancelable, mWaitTime);
        }
    }
}
