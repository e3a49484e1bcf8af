package com.symeto.applive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.symeto.applive.activity.CallActivity;
import com.symeto.applive.activity.LiveActivity;
import com.symeto.applive.component.floatwindow.call.CallAnswerWaitView;
import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.entity.CallCache;

import com.symeto.libservice.utils.UserUtil;
import com.symeto.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The shared test helper: the server stand-in, the settings, inline server calls. */
public final class AppTestSupport {
    public static StubServer server;

    /**
     * Call in @Before (or @BeforeClass, which runs before the App starts): the server on a free port
     * (once), the settings, io work inline; then the seed state again and user 1001 signed in.
     */
    public static StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("symeto.server", "http://127.0.0.1:" + server.port() + "/");
        }
        System.setProperty("symeto.userId", "1001");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server.reset();
        UserUtil.signIn();
        idle();
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityController<CallActivity> call;

    /**
     * CallActivity (camera and microphone granted) on a video call made on the server between user
     * 1001 and friend (invite: 1001 calls), with freeTime free seconds; autoAnswer answers at once.
     */
    public static CallActivity launchCall(long friend, boolean invite, long freeTime, boolean autoAnswer) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        CallCache cache = new Gson().fromJson(server.createCall(1001, friend, invite, 2, freeTime), CallCache.class);
        return launchCall(new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("cache", cache).putExtra("autoAnswer", autoAnswer));
    }

    public static CallActivity launchCall(Intent intent) {
        call = Robolectric.buildActivity(CallActivity.class, intent).setup();
        idle();
        return call.get();
    }

    /** @After of call tests: destroys the screen and stops what the call left running. */
    public static void endCall() {
        if (call != null && !call.get().isDestroyed()) {
            call.pause().stop().destroy();
        }
        call = null;
        CallAnswerWaitView.Companion.setShowIn(false);
        CallManager.get().stop();
        idle();
    }

    public static ActivityController<LiveActivity> live;

    /** LiveActivity entering that room on the server (as the symeto.userId user); its LiveDialog is shown. */
    public static LiveActivity launchLive(long liveId) {
        live = Robolectric.buildActivity(LiveActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveActivity.class).putExtra("liveId", liveId)).setup();
        idle();
        return live.get();
    }

    /** @After of live tests: destroys the room screen (it leaves the room on the server). */
    public static void endLive() {
        if (live != null && !live.get().isDestroyed()) {
            live.pause().stop().destroy();
        }
        live = null;
        idle();
    }
}
