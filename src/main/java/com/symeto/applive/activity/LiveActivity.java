/*
 * Runs a live room. onCreate registers with ActivityCollector and RxBus, then enters the room of
 * the "liveId" extra on the server. On success, onEnter keeps the result and its event sequence,
 * shows LiveDialog, and starts a poll loop. The loop waits one second on the main thread, fetches
 * the events after mEventSeq, and repeats. Each event moves the sequence forward and goes through
 * onRoomEvent to the dialog's message helper. Bus events open user cards, apply gift exchanges, or
 * close the room. onDestroy stops the loop, dismisses the dialog and tells the server the user
 * left.
 */
package com.symeto.applive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symeto.applive.interfaces.OnLiveRedPacketListener;
import com.symeto.applive.server.api.LiveApiServer;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.server.entity.LiveRedPacketBean;
import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.applive.server.result.LiveEnterResult;
import com.symeto.applive.server.result.LiveGiftExchangeResult;
import com.symeto.applive.ui.dialog.LiveBaseUserCardDialog;
import com.symeto.applive.ui.dialog.LiveDialog;
import com.symeto.applive.ui.dialog.redpacket.LiveRedPacketReceiveDialog;
import com.symeto.applive.utils.LiveUtil;
import com.symeto.libbase.utils.logger.L;
import com.symeto.libbase.utils.manager.ActivityCollector;
import com.symeto.libbase.utils.rx.RxUtil;
import com.symeto.libservice.utils.UserUtil;
import com.xiuyukeji.rxbus.RxBus;
import com.xiuyukeji.rxbus.Subscribe;
import com.xiuyukeji.rxbus.ThreadMode;

import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The live room: enters the room of the "liveId" extra on the server and shows LiveDialog over it.
 * The room's events (polled from the server each second) reach the room's views as commands.
 */
public class LiveActivity extends Activity implements OnLiveRedPacketListener {
    /**
     * Holds the enter request and the poll loop so that onDestroy stops both.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private long mLiveId;
    private long mEventSeq;
    private LiveEnterResult mEnterResult;
    private LiveDialog mLiveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.get().addActivity(this);
        RxBus.get().register(this);
        // A missing extra gives 0, which is sent to the server as is.
        mLiveId = getIntent().getLongExtra("liveId", 0);
        // On a failed enter, the error message is shown and the activity finishes. onDestroy still
        // sends leave.
        mDisposables.add(LiveApiServer.get().enter(mLiveId).subscribe(this::onEnter, e -> {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }));
    }

    private void onEnter(LiveEnterResult result) {
        mEnterResult = result;
        // The first poll asks only for events after the entry point.
        mEventSeq = result.getEventSeq();
        mLiveDialog = new LiveDialog(this, result);
        mLiveDialog.show();
        // a poll one second after the last answer (a timer, not interval: no clock-drift catch-up)
        mDisposables.add(RxUtil.waitMain(1000)
                .concatMap(t -> LiveApiServer.get().events(mLiveId, mEventSeq).onErrorReturnItem(Collections.emptyList()))
                .repeat()
                .subscribe(events -> {
                    // Events are handled in list order. mEventSeq takes each event's seq, so the
                    // next poll starts after the last event handled.
                    for (JsonObject event : events) {
                        mEventSeq = event.get("seq").getAsLong();
                        onRoomEvent(event.get("cmd").getAsString(), event.get("data"));
                    }
                }, e -> L.e("LiveActivity", e)));
    }

    /** A room event: numbers go into the room's bean, then the event is posted as a command. */
    private void onRoomEvent(String cmd, JsonElement data) {
        LiveBean liveBean = mEnterResult.getLiveBean();
        // void.class is the payload for events that carry no object, so the posted command data is
        // never null.
        Object payload = void.class;
        switch (cmd) {
            // Red packets open their own dialog and return without posting a command.
            case "roomRedPacket":
                LiveRedPacketReceiveDialog dialog = new LiveRedPacketReceiveDialog(this, this);
                dialog.show();
                dialog.setRedPacket(new Gson().fromJson(data, LiveRedPacketBean.class));
                return;
            case "roomEnter":
            case "roomExit":
                // Enter and exit events carry the visitor as a LiveUserBean.
                payload = new Gson().fromJson(data, LiveUserBean.class);
                break;
            case "roomCoin":
                // The count events write into the shared LiveBean and post void.class. Views then
                // read the new number from the bean.
                liveBean.setCoin(data.getAsLong());
                break;
            case "roomViews":
                liveBean.setUserNumber(data.getAsLong());
                break;
            case "roomSupport":
                liveBean.setSupportNumber(data.getAsLong());
                break;
            default:
                // connect, reconnect and network events carry a boolean or nothing
                if (data != null && data.isJsonPrimitive()) {
                    // For example, a data value of true is posted as Boolean.TRUE. Missing or
                    // non-primitive data keeps void.class.
                    payload = data.getAsBoolean();
                }
        }
        mLiveDialog.getMessageHelper().onPostCommand(cmd, payload);
    }

    @Override
    public void onGainRedPacket(LiveRedPacketBean redPacket) {
        // After a successful grab, the user is refreshed so the balance shows the new coins.
        LiveUtil.request(this, LiveApiServer.get().gainRedPacket(redPacket.getId())
                .doOnNext(coin -> UserUtil.refreshUser()), "抢到红包啦");
    }

    @Subscribe(tag = "tagLiveUserCard", mode = ThreadMode.MAIN)
    public void onUserCard(LiveUserBean user) {
        // The card gets the room's LiveBean together with the tapped visitor.
        new LiveBaseUserCardDialog(this, mEnterResult.getLiveBean(), user).show();
    }

    @Subscribe(tag = "tagLiveGiftExchangeSuccess", mode = ThreadMode.MAIN)
    public void onGiftExchange(LiveGiftExchangeResult result) {
        // Keeps the exchange count and the user's total coin in step with the server's answer.
        mEnterResult.setToExchangeNum(result.getToExchangeNum());
        UserUtil.setTotalCoin(result.getTotalCoin());
    }

    /** A call starts: the room closes (CallUtil.checkLiveState). */
    @Subscribe(tag = "tagLiveClose", mode = ThreadMode.MAIN)
    public void onLiveClose(Boolean close) {
        // Finishing runs onDestroy, which also tells the server that the user left the room.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops the poll loop before the dialog is dismissed. mLiveDialog is null
        // when the enter failed.
        mDisposables.dispose();
        if (mLiveDialog != null) {
            mLiveDialog.dismiss();
        }
        RxBus.get().unregister(this);
        ActivityCollector.get().removeActivity(this);
        // This request is not added to mDisposables, because that set was just disposed and would
        // cancel it at once.
        LiveApiServer.get().leave(mLiveId).subscribe(r -> {
        }, e -> L.e("LiveActivity", e));
    }
}
