/*
 * Shows one call overlay at a time through the app's WindowManager; each open first removes every
 * earlier overlay, so the windows replace each other instead of stacking. Tapping an overlay
 * closes all overlays and starts CallActivity in a new task. Label windows pass isFloatWindow,
 * while the wait view passes the CallAnswerWaitView cache and clears its show flag. mWindows is
 * the one shared state between open and closeAll. Adding a TYPE_APPLICATION_OVERLAY window needs
 * the draw-over-other-apps permission, and addView fails without it.
 */
package com.symeto.libservice.manager.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.symeto.applive.component.floatwindow.call.CallAnswerWaitView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The call's small overlay windows; a tap reopens the call screen and closes the window. */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    /**
     * Views currently added to the window manager; because open calls closeAll first, this holds
     * at most one view after each open.
     */
    private final List<View> mWindows = new ArrayList<>();

    public static FloatWindowManager get() {
        return INSTANCE;
    }

    /** A running call: the screen takes the call back from CallManager. */
    public void openCallRtcFloatWindow() {
        open(label("通话中"), true);
    }

    /** An auto call waiting for its next match. */
    public void openCallAutoFloatWindow() {
        open(label("自动接听中"), true);
    }

    /** A waiting invite: the screen is reopened with the wait view's cache. */
    public void openCallWaitFloatWindow(Consumer<Boolean> callback) {
        open(new CallAnswerWaitView(Utils.getApp()), false);
        // Called with true only after addView returns; if adding the window throws, the callback
        // is never invoked.
        callback.accept(true);
    }

    public void closeAll() {
        WindowManager wm = Utils.getApp().getSystemService(WindowManager.class);
        for (View view : mWindows) {
            wm.removeView(view);
        }
        // Cleared after the loop, so a second closeAll in a row finds nothing to remove.
        mWindows.clear();
    }

    private TextView label(String text) {
        TextView view = new TextView(Utils.getApp());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC4CAF50);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    private void open(View view, boolean isFloatWindow) {
        // Removes any earlier overlay first, so opening a second window replaces the first one.
        closeAll();
        Context context = Utils.getApp();
        view.setOnClickListener(v -> {
            // The activity is resolved by its class name at run time. FLAG_ACTIVITY_NEW_TASK is
            // required because the context is the Application, not an Activity.
            Intent intent = new Intent().setClassName(context, "com.symeto.applive.activity.CallActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isFloatWindow) {
                intent.putExtra("isFloatWindow", true);
            } else {
                // The cache is read when the user taps, not when the window opens, so it carries
                // the wait view's state at tap time.
                intent.putExtra("cache", CallAnswerWaitView.Companion.getCallCache());
                CallAnswerWaitView.Companion.setShowIn(false);
            }
            // Removes this overlay itself before the call screen starts.
            closeAll();
            context.startActivity(intent);
        });
        // FLAG_NOT_FOCUSABLE keeps key input on the window underneath while the overlay still
        // receives its own touches; WRAP_CONTENT sizes the window to the view.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the window to the top corner on the end side (the right side in left-to-right
        // layouts).
        params.gravity = Gravity.TOP | Gravity.END;
        context.getSystemService(WindowManager.class).addView(view, params);
        // Recorded only after addView succeeds, so a failed add leaves nothing for closeAll to
        // remove.
        mWindows.add(view);
    }
}
