/*
 * Exercises CallActivity in Robolectric, one test per feature of the call screen. Each test
 * launches the screen through AppTestSupport.launchCall with a friend id, free seconds and flags
 * that pick an incoming or outgoing, ringing or connected call. It then drives the screen with
 * clicks, key events, IM polls and main-looper time, and checks the views, the StubServer's call
 * and user records, and CallManager's cache. CallTestBase starts the server before each test and
 * ends the call after it, so a test that runs several calls ends each one with
 * AppTestSupport.endCall before the next launch. Time only moves when idleFor advances the main
 * looper, so billing, uploads and prompts fire at exact seconds.
 */
package com.symeto.applive.activity;

import static com.symeto.applive.AppTestSupport.call;
import static com.symeto.applive.AppTestSupport.idle;
import static com.symeto.applive.AppTestSupport.launchCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.R.id;
import com.symeto.applive.AppTestSupport;
import com.symeto.applive.R;
import com.symeto.applive.component.floatwindow.call.CallAnswerWaitView;
import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.applive.utils.call.CallCoinUpdateManager;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.stubs.rtc.RtcEngine;
import com.xiuyukeji.rxbus.RxBus;
import com.xiuyukeji.rxbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** One test per job of the call screen, through CallActivity and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest extends CallTestBase {

    /**
     * RxBus subscriber that keeps every payload posted on the call-start tag, so a test can count
     * how many starts a launch produced.
     */
    public static class Events {
        final List<Object> starts = new ArrayList<>();

        @Subscribe(tag = "tagCallStart")
        public void onStart(Object state) {
            starts.add(state);
        }
    }

    @Test
    public void open() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer the screen creates; the ring check reads the first one, and the
        // outgoing launch below must not add another.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        CallActivity a = launchCall(1002, false, 0, false);
        assertEquals("小美", text(a, R.id.tvName));
        assertEquals("邀请你视频通话", text(a, R.id.tvState));
        assertEquals(View.VISIBLE, visibility(a, R.id.tvAnswer));
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        // The image request target is kept under this view tag, so its string form shows the cover
        // URL, including the width parameter asked for.
        String cover = String.valueOf(view(a, R.id.backgroundImage).getTag(id.glide_custom_view_target_tag));
        assertTrue(cover, cover.contains("img/cover/1002c.png?w=400"));
        AppTestSupport.endCall();

        // Outgoing call still ringing: the answer button is hidden and no second ringtone player
        // is made, so the list stays at one.
        a = launchCall(1002, true, 0, false);
        assertEquals("等待对方接听…", text(a, R.id.tvState));
        assertEquals(View.GONE, visibility(a, R.id.tvAnswer));
        assertEquals(1, players.size());
        AppTestSupport.endCall();

        // An intent with no call extras has nothing to connect to: the screen shows a failure
        // toast and finishes at once.
        a = launchCall(new Intent(RuntimeEnvironment.getApplication(), CallActivity.class));
        assertEquals("通话连接失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void answer() {
        // Answering an incoming call marks it answered on the server and moves the cached call
        // into the same run status a connected launch reaches.
        CallActivity a = launchCall(1002, false, 0, false);
        click(view(a, R.id.tvAnswer));
        assertEquals("answered", status(a.getCallId()));
        assertEquals(3, CallManager.get().getCallCache().getRunStatus());
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, false);
        // The caller cancels before the answer; the tap then finds the call over, shows a toast,
        // finishes and drops CallManager's cache.
        server.peerEnd(a.getCallId(), "CallHistoryCancelled");
        click(view(a, R.id.tvAnswer));
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(CallManager.get().getCallCache());
    }

    @Test
    public void connect() {
        Events events = new Events();
        // Registered before the launch because the start event is posted while the call connects;
        // unregistering right after keeps later calls out of the count.
        RxBus.get().register(events);
        CallActivity a = launchCall(1002, false, 30, true);  // 1001 pays 20 a minute after 30 free seconds
        RxBus.get().unregister(events);
        assertEquals(1, events.starts.size());
        assertEquals(3, CallManager.get().getCallCache().getRunStatus());
        assertEquals("通话中", text(a, R.id.tvState));
        assertEquals(View.VISIBLE, visibility(a, R.id.imgToBeKnight));
        // Ten seconds into the call the screen has already uploaded two frames for review on this
        // call's server record.
        idleFor(10);
        assertEquals(2, server.call(a.getCallId()).get("yellowUploads").getAsInt());
        // Worked billing: 10 + 20 = 30 s is still inside the free time, so no coins yet; one more
        // second starts the first paid minute, charging 20.
        idleFor(20);
        assertEquals(0, CallCoinUpdateManager.get().getTotalCoin());
        idleFor(1);
        assertEquals(20, CallCoinUpdateManager.get().getTotalCoin());
        AppTestSupport.endCall();

        a = launchCall(1003, false, 0, true);  // no knight for a user who is not an anchor
        assertEquals(View.GONE, visibility(a, R.id.imgToBeKnight));
    }

    @Test
    public void close() {
        // Closing one's own ringing invite cancels it on the server; closing an incoming ringing
        // call below rejects it instead.
        CallActivity a = launchCall(1002, true, 0, false);
        click(view(a, R.id.closeCall));
        assertEquals("CallHistoryCancelled", status(a.getCallId()));
        assertTrue(a.isFinishing());
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, false);
        click(view(a, R.id.closeCall));
        assertEquals("CallHistoryRejected", status(a.getCallId()));
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, true);  // 1001 pays 20 a minute
        // 61 s of a 20-a-minute call is two started minutes: the caller goes from 500 to 460 and
        // the friend receives those 40.
        idleFor(61);
        click(view(a, R.id.closeCall));
        assertEquals("CallHistoryConnected", status(a.getCallId()));
        assertEquals(460, balance(1001));
        assertEquals(40, balance(1002));
        assertTrue(a.isFinishing());
        AppTestSupport.endCall();

        a = launchCall(1003, false, 0, true);  // 1003 pays: this side only closes (onAssessFinish)
        idleFor(5);
        click(view(a, R.id.closeCall));
        assertEquals("CallHistoryConnected", status(a.getCallId()));
        assertEquals(50, balance(1003));
        assertTrue(a.isFinishing());
    }

    @Test
    public void smallWindow() {
        CallActivity a = launchCall(1002, false, 0, false);
        // Back on a ringing incoming call leaves the screen but keeps the call alive in a float
        // window.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        // Runs the finished activity through pause, stop and destroy; only then is the answer-wait
        // float window added to the window manager.
        call.pause().stop().destroy();
        View wait = lastWindow();
        assertTrue(wait instanceof CallAnswerWaitView);
        click(wait);
        // Tapping the float window reopens the call screen with the cached call in its intent,
        // under the same call id.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(a.getCallId(), ((CallCache) again.getParcelableExtra("cache")).getCallResult().getCallId());
        CallManager.get().restore(again.getParcelableExtra("cache"));  // reopened from a float window, no cache extra
        a = launchCall(new Intent(RuntimeEnvironment.getApplication(), CallActivity.class).putExtra("isFloatWindow", true));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on a screen opened from a float window hands the cached call to CallAnswerWaitView
        // again instead of ending it.
        assertEquals(a.getCallId(), CallAnswerWaitView.Companion.getCallCache().getCallResult().getCallId());
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, true);
        // Without overlay permission the small-window button sends the user to the overlay
        // settings and the call screen stays open.
        ShadowSettings.setCanDrawOverlays(false);
        click(view(a, R.id.changeToSmallWindow));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertFalse(a.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        click(view(a, R.id.changeToSmallWindow));
        assertTrue(a.isFinishing());
        call.pause().stop().destroy();
        assertEquals(a.getCallId(), CallManager.get().getCallCache().getCallResult().getCallId());
        // With permission the connected call shrinks to a float window that shows the call-state
        // text; its click reopens the screen flagged as from a float window.
        assertEquals("通话中", ((android.widget.TextView) lastWindow()).getText().toString());
        click(lastWindow());
        again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("isFloatWindow", false));
        a = launchCall(again);
        assertEquals("通话中", text(a, R.id.tvState));
        assertFalse(a.isFinishing());
    }

    @Test
    public void risk() {
        CallActivity a = launchCall(1002, false, 0, true);
        // The server flags the caller's own picture with a warning text; the IM poll delivers it
        // and the screen marks itself flagged and shows that text.
        server.callRisk(a.getCallId(), 1001, false, null, "请注意画面内容");
        im();
        assertTrue(CallManager.get().getCallCache().isSelfYellow());
        assertEquals(View.VISIBLE, visibility(a, R.id.tvSelfYellow));
        assertEquals("请注意画面内容", text(a, R.id.tvSelfYellow));
        // A flag on the friend shows the friend notice and a report dialog; confirming closes it
        // and routes to the informant page.
        server.callRisk(a.getCallId(), 1002, false, null, null);
        im();
        assertEquals(View.VISIBLE, visibility(a, R.id.tvFriendYellow));
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("对方涉嫌违规，是否举报？", shadowOf(report).getMessage().toString());
        click(report.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(report.isShowing());
        // no route in this app part: ARouter logs it (openLog) or toasts it (openDebug)
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("/user/informant"))
                || String.valueOf(ShadowToast.getTextOfLatestToast()).contains("/user/informant"));
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, true);
        server.callRisk(a.getCallId(), 1002, false, null, null);
        im();
        Dialog timed = ShadowDialog.getLatestDialog();
        assertTrue(timed.isShowing());
        // A flag on the friend without a close shows a dialog that hides itself within six
        // seconds.
        idleFor(6);
        assertFalse(timed.isShowing());
        // A flag with the close set shows its server message and ends the call.
        server.callRisk(a.getCallId(), 1002, true, "检测到违规，通话已关闭", null);
        im();
        assertEquals("检测到违规，通话已关闭", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void gifts() {
        CallActivity a = launchCall(1002, false, 0, true);
        // Sending a 10-coin gift closes the panel, takes 500 to 490 on the server and in the local
        // user, and shows the gift line.
        click(view(a, R.id.giftLayout));
        Dialog panel = ShadowDialog.getLatestDialog();
        clickIn(panel, "棒棒糖");
        assertFalse(panel.isShowing());
        assertEquals(490, balance(1001));
        assertEquals(490, UserUtil.getTotalCoin());
        assertEquals("小明 送出 棒棒糖 x1", text(a, R.id.tvGift));
    }

    @Test
    public void knight() {
        CallActivity a = launchCall(1002, false, 0, true);
        // Becoming a knight costs 100 (500 to 400) and hides the button once the server holds the
        // knight record.
        click(view(a, R.id.imgToBeKnight));
        assertTrue(server.has("knight:1001:1002"));
        assertEquals(400, balance(1001));
        assertEquals(View.GONE, visibility(a, R.id.imgToBeKnight));
    }

    @Test
    public void quickGifts() {
        CallActivity a = launchCall(1002, false, 0, true);
        // Drops the caller to 100 coins and reloads the user, so the 300-coin quick gift below
        // must be refused.
        server.user(1001).addProperty("totalCoin", 100);
        UserUtil.refreshUser();
        idleFor(61);
        View quick = view(a, R.id.quickGiftView);
        assertEquals(View.VISIBLE, quick.getVisibility());
        assertEquals("送个礼物给TA吧", text(quick, R.id.tv_quickGiftPoint));
        // The refusal both opens the recharge dialog and toasts the not-enough-balance text; a
        // second later the quick panel is hidden.
        click((View) find(quick, "300").getParent());  // the slot of the 300-coin gift
        assertEquals(a.getString(R.string.flavor_account_not_enough_is_recharge),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("您的余额不足，不可以赠送该礼物哦~", ShadowToast.getTextOfLatestToast());
        idleFor(1);
        assertEquals(View.GONE, quick.getVisibility());
        // 61 + 1 + 120 = 182 s: the minute-3 prompt is up, and six seconds later it has gone after
        // its five.
        idleFor(120);  // minute 3: shown again, hidden after its 5 seconds
        assertEquals(View.VISIBLE, quick.getVisibility());
        idleFor(6);
        assertEquals(View.GONE, quick.getVisibility());
        AppTestSupport.endCall();

        // A call this user is not paying for shows only the prompt text without the gift list;
        // tapping the text hides it.
        a = launchCall(1003, false, 0, true);  // not paying: the minute-1 prompt
        idleFor(61);
        quick = view(a, R.id.quickGiftView);
        assertEquals(View.VISIBLE, quick.getVisibility());
        assertEquals(View.GONE, visibility(quick, R.id.groupGiftQuickList));
        click(quick.findViewById(R.id.tv_quickGiftPoint));
        idleFor(1);
        assertEquals(View.GONE, quick.getVisibility());
    }

    @Test
    public void countdown() {
        // With 60 free seconds, at 10 s the countdown shows 50 s left; the recharge link opens the
        // recharge dialog.
        CallActivity a = launchCall(1002, false, 60, true);
        idleFor(10);
        assertEquals(View.VISIBLE, visibility(a, R.id.countDownView));
        assertEquals("免费通话剩余 00:50", text(a, R.id.tvCountDown));
        click(view(a, R.id.tvRecharge));
        assertEquals(a.getString(R.string.flavor_account_not_enough_is_recharge),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // At 60 s the free time is used up and the countdown view is removed.
        idleFor(50);
        assertEquals(View.GONE, visibility(a, R.id.countDownView));
    }

    @Test
    public void controls() {
        // Each toggle changes its own label and calls the RTC engine; tapping the root hides and
        // then shows the control bar.
        CallActivity a = launchCall(1002, false, 0, true);
        click(view(a, R.id.muteLayout));
        assertEquals("取消静音", text(a, R.id.muteLayout));
        click(view(a, R.id.muteLayout));
        assertEquals("静音", text(a, R.id.muteLayout));
        click(view(a, R.id.speakerLayout));
        assertEquals("关闭免提", text(a, R.id.speakerLayout));
        click(view(a, R.id.iv_tips_close));
        assertEquals(View.GONE, visibility(a, R.id.tipsBar));
        click(view(a, R.id.rootScreen));
        assertEquals(View.GONE, visibility(a, R.id.controlLayout));
        click(view(a, R.id.rootScreen));
        assertEquals(View.VISIBLE, visibility(a, R.id.controlLayout));
        click(view(a, R.id.changeCameraView));
        assertEquals("后置", text(a, R.id.changeCameraView));
        click(view(a, R.id.img_beauty_set));
        assertEquals("美颜开", text(a, R.id.img_beauty_set));
        List<String> rtc = new ArrayList<>();
        // The RTC engine logs under its tag, so the exact list checks both which calls were made
        // and their order, including mute being undone.
        ShadowLog.getLogsForTag("RtcEngine").forEach(l -> rtc.add(l.msg));
        assertEquals(List.of("muteLocalAudio true", "muteLocalAudio false", "setSpeakerphone true", "switchCamera",
                "setBeautyEffect true"), rtc);
    }

    @Test
    public void endsAndFlags() {
        CallActivity a = launchCall(1002, false, 0, true);
        // The tracking extra is a JSON object holding only the call id.
        assertEquals("{\"call_id\":\"" + a.getCallId() + "\"}", a.getTrackExt());
        a.setNotAnswerStrangeCall(true);
        assertTrue(a.isMuteStrangeCall());
        idleFor(3);
        // The other side leaving the channel after three seconds ends the call as connected on the
        // server.
        RtcEngine.get().peerLeave(a.getChannelName());
        idle();
        assertTrue(a.isFinishing());
        assertEquals("CallHistoryConnected", status(a.getCallId()));
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, true);
        // An end pushed by the server through IM also finishes a connected call.
        server.peerEnd(a.getCallId(), "CallHistoryConnected");
        im();
        assertTrue(a.isFinishing());
        AppTestSupport.endCall();

        a = launchCall(1002, false, 0, true);
        // A logout posted on the bus closes the call screen and clears CallManager's cache.
        RxBus.get().post(0, "tagUserLogout");
        assertTrue(a.isFinishing());
        assertNull(CallManager.get().getCallCache());
    }
}
