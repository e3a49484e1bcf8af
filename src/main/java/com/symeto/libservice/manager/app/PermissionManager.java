/*
 * Checks call permissions against the top activity and calls onCall immediately when all of them
 * are held. Otherwise it stores a result callback in a static field of BasePresenterActivity and
 * requests only the missing permissions. That callback reports onCall only if every result is
 * granted, and onFailed otherwise.
 */
package com.symeto.libservice.manager.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.symeto.libbase.base.activity.BasePresenterActivity;
import com.symeto.libbase.utils.manager.ActivityCollector;
import com.symeto.libservice.utils.interfaces.OnCallListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /** A video call (type 2) needs the camera and the microphone, a voice call the microphone. */
    public static void checkCallPermission(int callType, OnCallListener listener) {
        // Any call type other than 2 needs only the microphone.
        String[] permissions = callType == 2
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        // Requires a tracked activity; getTopActivity returns null when none is open.
        Activity activity = ActivityCollector.get().getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onCall();
            return;
        }
        // Static callback, so a later request overwrites this one.
        BasePresenterActivity.sPermissionResult = (names, results) -> {
            // An empty results array counts as granted and reaches onCall.
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listener.onFailed();
                    return;
                }
            }
            listener.onCall();
        };
        activity.requestPermissions(missing.toArray(new String[0]), 1);
    }
}
