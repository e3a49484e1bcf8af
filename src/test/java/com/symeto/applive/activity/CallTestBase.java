package com.symeto.applive.activity;

import static com.symeto.applive.AppTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.symeto.applive.AppTestSupport;
import com.symeto.libservice.manager.message.im.ImManager;
import com.symeto.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** Shared steps of the call-screen tests: server, screen, clicks, float windows. */
abstract class CallTestBase {
    StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        AppTestSupport.endCall();
    }

    String status(long callId) {
        return server.call(callId).get("status").getAsString();
    }

    long balance(long userId) {
        return server.user(userId).get("totalCoin").getAsLong();
    }

    static void click(View view) {
        view.performClick();
        idle();  // also lets ButterKnife's debouncer take the next click
    }

    /** One look at the IM inbox now (ImManager also polls each second). */
    static void im() {
        ImManager.get().poll();
        idle();
    }

    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The view of that id in a screen or under a view. */
    static View view(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    static int visibility(Object root, int id) {
        return view(root, id).getVisibility();
    }

    /** The first text view under root whose text starts with prefix. */
    static TextView find(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickIn(Dialog dialog, String prefix) {
        click(find(dialog.getWindow().getDecorView(), prefix));
    }

    /** The newest window added to the window manager (a float window once the screen is gone). */
    static View lastWindow() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews();
        return views.get(views.size() - 1);
    }
}
