/*
 * Keeps one polling subscription and one listener list on a single shared instance. start cancels
 * any earlier poll and schedules poll on a repeating timer; each poll fetches the inbox through
 * AppApiServer and routes every entry by its type string. Because the API's Observables are
 * delivered on the main thread, dispatch and the listeners also run there. stop disposes the
 * timer, and sendMessage is an independent one-way request.
 */
package com.symeto.libservice.manager.message.im;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.symeto.libbase.utils.logger.L;
import com.symeto.libservice.manager.database.entity.im.ChatMessage;
import com.symeto.libservice.manager.message.core.entity.message.impl.CallRiskExtMessage;
import com.symeto.libservice.server.api.AppApiServer;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.xiuyukeji.rxbus.RxBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * IM through the server: sends chat messages; while signed in polls the user's inbox each second on
 * the main thread and dispatches "callRisk" (RxBus "tagCallMessageCallRisk"), "callComplete" (the
 * listeners), "callAnswered" (RxBus "tagCallAnswered", the Long call id).
 */
public class ImManager {
    private static final String TAG = "ImManager";
    /**
     * Pause before each poll; the timer restarts only after it fires, so a poll runs roughly once
     * per second.
     */
    public static final long POLL_MS = 1000;
    private static final ImManager INSTANCE = new ImManager();
    /**
     * Copy-on-write, so a listener may add or remove itself inside onCallComplete while dispatch
     * is iterating, without a ConcurrentModificationException.
     */
    private final List<OnCallCompleteListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until the first start. stop disposes the subscription but keeps the reference, and
     * disposing twice is harmless.
     */
    private Disposable mPolling;

    public static ImManager get() {
        return INSTANCE;
    }

    public void addOnCallCompleteListener(OnCallCompleteListener listener) {
        mListeners.add(listener);
    }

    public void removeOnCallCompleteListener(OnCallCompleteListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        // Disposing first means that calling start twice still leaves only one poll running.
        stop();
        // timer emits once after POLL_MS, and repeat resubscribes when it completes, giving a tick
        // about every second until disposed; the first poll comes one second after start, not at
        // once.
        mPolling = Observable.timer(POLL_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .repeat()
                .subscribe(t -> poll());
    }

    public void stop() {
        if (mPolling != null) {
            mPolling.dispose();
        }
    }

    public void poll() {
        // Each request is subscribed on its own and its error is handled here, so a failed request
        // is logged and the timer keeps ticking.
        AppApiServer.get().pollIm().subscribe(list -> {
            for (JsonObject m : list) {
                // Each entry needs a "type" string and a "data" object. An exception here goes to
                // the error handler, which logs it and skips the rest of that batch.
                dispatch(m.get("type").getAsString(), m.getAsJsonObject("data"));
            }
        }, e -> L.e(TAG, e));
    }

    private void dispatch(String type, JsonObject data) {
        switch (type) {
            case "callRisk":
                // Gson fills the message's fields, including the private ones, by matching JSON
                // keys to field names.
                RxBus.get().post(new Gson().fromJson(data, CallRiskExtMessage.class), "tagCallMessageCallRisk");
                break;
            case "callComplete":
                // Every listener gets the same id and status. valueOf needs the exact constant
                // name: "CallHistoryRejected" maps, but "rejected" throws
                // IllegalArgumentException.
                for (OnCallCompleteListener l : mListeners) {
                    l.onCallComplete(data.get("callId").getAsLong(),
                            CallHistoryStatus.valueOf(data.get("status").getAsString()));
                }
                break;
            case "callAnswered":
                // Posts the call id as a boxed Long under the tag.
                RxBus.get().post(data.get("callId").getAsLong(), "tagCallAnswered");
                break;
            // Unknown types are dropped silently.
            default:
                break;
        }
    }

    public void sendMessage(ChatMessage message) {
        // The result is ignored and failures are only logged, so the caller gets no delivery
        // outcome.
        AppApiServer.get().sendIm(message).subscribe(ok -> { }, e -> L.e(TAG, e));
    }
}
