package com.symeto.applive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symeto.libservice.manager.database.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start command: Robolectric, the app's Android host here, starts the App and this
 * prints what comes up; -Dcall=friendId adds a call from that friend, -Dlive=liveId a live room,
 * both on the server stand-in. Not a test (surefire runs it only when named: -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", database " + (DBManager.getBoxStore() != null ? "open" : "closed (no ObjectBox native library)"));
        String call = System.getProperty("call"), live = System.getProperty("live");
        if (call != null) {
            AppTestSupport.start();
            View screen = AppTestSupport.launchCall(Long.parseLong(call), false, 30, false).getWindow().getDecorView();
            System.out.println("call screen:" + texts(screen));
            screen.findViewById(R.id.tvAnswer).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            System.out.println("answered, 40 s later:" + texts(screen));
            AppTestSupport.endCall();
        }
        if (live != null) {
            AppTestSupport.start();
            AppTestSupport.launchLive(Long.parseLong(live));
            System.out.println("live room " + live + ":" + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            AppTestSupport.endLive();
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return " | " + ((TextView) view).getText();
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
