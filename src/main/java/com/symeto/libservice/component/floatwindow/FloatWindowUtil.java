/*
 * Overlay-permission helpers: a deferred Settings.canDrawOverlays check, a jump to the system
 * screen for this package's overlay permission, and a message dialog built with MyDialog.
 */
package com.symeto.libservice.component.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.symeto.libbase.component.dialog.MyDialog;

import io.reactivex.Observable;

public class FloatWindowUtil {
    public static Observable<Boolean> checkFloatWindowPermission(Activity activity) {
        // fromCallable defers the check until subscription, so each subscriber reads the current
        // state.
        return Observable.fromCallable(() -> Settings.canDrawOverlays(activity));
    }

    public static void applyFloatWindowPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static void showErrorDialog(Activity activity, String message) {
        MyDialog.Builder.create(activity).setContent(message).build().show();
    }
}
