// Stand-in for the RTC (audio/video) SDK, a device/renderer library outside this app. It joins
// "channels" without media; the peer is in a channel whose call the server reports as answered
// (GET call/status of the call "call_<id>"), and leaves when the host side calls peerLeave(channel).
// Device controls only log what they would do.
package com.symeto.stubs.rtc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RtcEngine {
    private static final String TAG = "RtcEngine";
    private static final long PEER_UID = 2;
    private static final RtcEngine INSTANCE = new RtcEngine();
    private EventHandler mHandler;
    private String mChannel;

    public interface EventHandler {
        default void onJoinChannelSuccess(String channel) {
        }

        void onUserJoined(long uid);

        void onUserOffline(long uid);
    }

    public static RtcEngine get() {
        return INSTANCE;
    }

    public void setEventHandler(EventHandler handler) {
        mHandler = handler;
    }

    public void joinChannel(String channel) {
        mChannel = channel;
        mHandler.onJoinChannelSuccess(channel);
        String url = System.getProperty("symeto.server", "http://127.0.0.1:8080/") + "call/status?callId="
                + channel.substring(channel.lastIndexOf('_') + 1);
        Observable.fromCallable(() -> new OkHttpClient().newCall(new Request.Builder().url(url)
                        .header("userId", System.getProperty("symeto.userId", "1001")).build()).execute().body().string())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    boolean answered = "answered".equals(JsonParser.parseString(json).getAsJsonObject().get("data").getAsString());
                    if (answered && channel.equals(mChannel)) {
                        mHandler.onUserJoined(PEER_UID);
                    }
                }, e -> Log.e(TAG, "channel state", e));
    }

    public void leaveChannel() {
        mChannel = null;
    }

    /** Host side: the peer leaves the channel (reported on the main thread). */
    public void peerLeave(String channel) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (channel.equals(mChannel)) {
                mHandler.onUserOffline(PEER_UID);
            }
        });
    }

    public void muteLocalAudio(boolean mute) {
        Log.i(TAG, "muteLocalAudio " + mute);
    }

    public void setSpeakerphone(boolean on) {
        Log.i(TAG, "setSpeakerphone " + on);
    }

    public void switchCamera() {
        Log.i(TAG, "switchCamera");
    }

    public void setBeautyEffect(boolean on) {
        Log.i(TAG, "setBeautyEffect " + on);
    }

    /** A picture of one side of the call (self or the peer), for moderation. */
    public byte[] takeSnapshot(boolean self) {
        return ("snapshot " + mChannel + (self ? " self" : " peer")).getBytes(UTF_8);
    }
}
