/*
 * Exercises the live room, shown as a LiveDialog over the live activity, against StubServer rooms
 * 2001 and 2002 in Robolectric. Room events are put on the server and reach the dialog when the
 * room polls after a one-second tick, while posted commands go straight to the room's message
 * helper. Results are read from the dialog's views, the server's records and balances, route log
 * lines and toasts. The test also subscribes itself to four RxBus tags, collecting what the room
 * posts in order. Setup starts the server and registers on the bus; teardown unregisters and ends
 * the live screen.
 */
package com.symeto.applive.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.symeto.applive.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.symeto.applive.AppTestSupport;
import com.symeto.applive.R;
import com.symeto.applive.server.entity.LiveRedPacketBean;
import com.symeto.applive.server.result.LiveGiftExchangeResult;
import com.symeto.applive.ui.dialog.LiveBaseUserCardDialog;
import com.symeto.applive.ui.dialog.LiveDialog;
import com.symeto.applive.ui.dialog.LiveGiftExchangeDialog;
import com.symeto.applive.ui.dialog.fans.LiveFansDialog;
import com.symeto.applive.ui.dialog.redpacket.LiveRedPacketReceiveDialog;
import com.symeto.libbase.component.view.BarView;
import com.symeto.server.StubServer;
import com.xiuyukeji.rxbus.RxBus;
import com.xiuyukeji.rxbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The live room's jobs in LiveActivity against the server stand-in, then its rules. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Bus events received by the four subscribers below, in arrival order, as short strings a test
     * compares whole.
     */
    private final List<String> mBus = new ArrayList<>();
    private StubServer server;
    /**
     * The room dialog of the current test, set by open from the newest dialog after launch.
     */
    private LiveDialog room;

    @Before
    public void setUp() {
        server = AppTestSupport.start();
        // Registers this test so the subscribed methods collect the room's posts; it is
        // unregistered before the live screen ends.
        RxBus.get().register(this);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(this);
        AppTestSupport.endLive();
    }

    @Subscribe(tag = "tagLiveAnnounce")
    void announce(Integer i) {
        mBus.add("announce");
    }

    @Subscribe(tag = "tagLiveChatInput")
    void chat(Boolean danmu) {
        mBus.add("chat " + danmu);
    }

    @Subscribe(tag = "tagLiveAt")
    void at(String name) {
        mBus.add("at " + name);
    }

    @Subscribe(tag = "tagLiveGiftExchangeSuccess")
    void exchanged(LiveGiftExchangeResult r) {
        mBus.add("exchanged " + r.getTotalCoin());
    }

    private void open(long liveId) {
        // The room appears as the newest dialog, so it is read right after launch, before any
        // other dialog opens.
        AppTestSupport.launchLive(liveId);
        room = (LiveDialog) ShadowDialog.getLatestDialog();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static View v(Dialog d, int id) {
        return d.findViewById(id);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) v(d, id)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        click(v(d, id));
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void tick(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A room event of 2001 on the server, polled by the room. */
    private void event(String cmd, Object data) {
        // The room only sees server events on its poll, so a one-second tick follows each one.
        server.roomEvent(2001, cmd, data);
        tick(1);
    }

    private void post(String cmd, Object data) {
        // Skips the server and the poll: the command reaches the room's message helper directly
        // and runs on idle.
        room.getMessageHelper().onPostCommand(cmd, data);
        idle();
    }

    private static long routed(String path) {
        // Counts log lines holding the path in brackets, that is how many times navigation to that
        // path was logged.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("[" + path + "]")).count();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the gift panel's first gift (玫瑰, 1 coin). */
    private static void sendFirstGift() {
        // The gift panel's content holds a scroller whose first group's first child is the first
        // gift slot.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) latest().findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) scroll.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void headShowsTheRoomAndFollowsItsEvents() {
        open(2001);
        assertEquals("ID:1002", text(room, R.id.tvLiveId));
        assertEquals("周末一起聊", text(room, R.id.name));
        assertEquals(VISIBLE, v(room, R.id.attention).getVisibility());
        assertFalse(v(room, R.id.attention).isSelected());
        assertEquals("热度15.3k ｜ 喜欢860", text(room, R.id.tvPeopleAndSupportNumber));
        assertEquals("1200", text(room, R.id.coinNumber));
        assertEquals(GONE, v(room, R.id.tvAnnounce).getVisibility());
        ViewGroup users = (ViewGroup) v(room, R.id.userList);
        assertEquals(1, users.getChildCount());
        assertEquals("1", text(room, R.id.tvVisitorNum));

        // An entry event for the viewer's own user does not count as a visitor.
        event("roomEnter", Map.of("userId", 1001, "nickname", "小明"));  // own entry: no visitor
        assertEquals("1", text(room, R.id.tvVisitorNum));
        // Removing and re-adding another user on the server changes both the visitor count and the
        // user list on the next poll.
        server.roomUser(2001, 1003, false);
        tick(1);
        assertEquals("0", text(room, R.id.tvVisitorNum));
        assertEquals(0, users.getChildCount());
        server.roomUser(2001, 1003, true);
        tick(1);
        assertEquals("1", text(room, R.id.tvVisitorNum));
        // Counters arrive as separate events; support 2000 is shown as 2.0k and the coin total
        // replaces the old one.
        event("roomSupport", 2000);
        event("roomViews", 999);
        event("roomCoin", 1500);
        event("roomDayTotalRank", null);
        assertEquals("热度999 ｜ 喜欢2.0k", text(room, R.id.tvPeopleAndSupportNumber));
        assertEquals("1500", text(room, R.id.coinNumber));
        assertEquals(1, users.getChildCount());

        // Editing mode hides the header and user groups; leaving it shows them again, and
        // switching rooms empties the list and the fans hint.
        post("viewEditShow", void.class);
        assertEquals(GONE, v(room, R.id.groupHeader).getVisibility());
        assertEquals(GONE, v(room, R.id.groupUser).getVisibility());
        post("viewEditHide", void.class);
        assertEquals(VISIBLE, v(room, R.id.tvLiveId).getVisibility());
        post("viewSwitch", void.class);
        assertEquals(0, users.getChildCount());
        assertEquals(GONE, v(room, R.id.tvJoinFansGuide).getVisibility());
    }

    @Test
    public void followFansAndTheHeadTaps() {
        open(2001);
        // The follow button has three states: follow on the server when not following, open the
        // fans dialog when following, open the fans list when joined.
        click(room, R.id.attention);  // not following: follow on the server
        assertTrue(server.has("follow:1001:1002"));
        assertTrue(v(room, R.id.attention).isSelected());
        // One second after following the join-fans hint appears, and it is gone four seconds
        // later.
        tick(1);
        assertEquals("加入粉丝团", text(room, R.id.tvJoinFansGuide));
        tick(4);
        assertEquals(GONE, v(room, R.id.tvJoinFansGuide).getVisibility());

        click(room, R.id.attention);  // following, not joined: the fans dialog
        assertTrue(latest() instanceof LiveFansDialog);
        click(((AlertDialog) latest()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(server.has("fans:1001:1002"));
        assertEquals("加入成功", toast());
        click(room, R.id.attention);  // following and joined: the fans list
        assertEquals(1, routed("/live/fansList"));

        click(room, R.id.groupHeader);
        assertTrue(latest() instanceof LiveBaseUserCardDialog);
        assertEquals("小美", text(latest(), R.id.tvName));
        click(room, R.id.groupCoinNumber);
        assertEquals(1, routed("/live/liveRank"));
        click(room, R.id.tvAnnounce);
        assertEquals(List.of("announce"), mBus);
        click(room, R.id.tvVisitorNum);
        // The visitor count opens a list dialog whose first entry is the other user in the room.
        ListView list = (ListView) ((ViewGroup) v(latest(), android.R.id.custom)).getChildAt(0);
        assertEquals("阿强", list.getAdapter().getItem(0));
    }

    @Test
    public void networkHintAndReconnect() {
        open(2001);
        // Low and high network events show and hide the network hint.
        event("viewNetworkLow", null);
        assertEquals(VISIBLE, v(room, R.id.network).getVisibility());
        event("viewNetworkHigh", null);
        assertEquals(GONE, v(room, R.id.network).getVisibility());

        event("eventConnectPlay", false);
        View connect = v(room, R.id.connect);
        assertEquals(VISIBLE, connect.getVisibility());
        // While the player is still reconnecting the connect bar ignores taps; only after a
        // failure does a tap enter the room again.
        click(connect);  // still reconnecting: not clickable
        assertEquals(VISIBLE, connect.getVisibility());
        event("eventReconnectFailure", false);
        assertEquals("网络异常，请点击重试！", text(room, R.id.connectText));
        click(connect);  // operateReplayConnect: enters the room again
        assertEquals(GONE, connect.getVisibility());
    }

    @Test
    public void roomControls() {
        open(2001);
        click(room, R.id.gift);
        // The 1-coin gift moves from the viewer (500 to 499) to the host, and after the next poll
        // the room total reads 1201.
        sendFirstGift();  // to the host
        assertEquals(499, server.balance(1001));
        assertEquals(1, server.balance(1002));
        tick(1);
        assertEquals("1201", text(room, R.id.coinNumber));
        click(room, R.id.rechargeBag);
        assertTrue(latest() instanceof LiveGiftExchangeDialog);
        latest().dismiss();
        // Linking records the request; the chat hint and danmu buttons post the chat-input tag
        // with false and then true.
        click(room, R.id.link);
        assertTrue(server.has("link:2001:1001"));
        click(room, R.id.chat_hint_text);
        click(room, R.id.danmu);
        assertEquals(List.of("chat false", "chat true"), mBus);
        click(room, R.id.car);
        click(room, R.id.ivChatIcon);
        click(room, R.id.rlDayTask);
        // Car, chat icon and daily tasks each log one navigation, three in all.
        assertEquals(3, routed("/live/car") + routed("/message/session") + routed("/live/dayTask"));

        JsonPrimitive me = new JsonPrimitive(1001);
        assertTrue(server.live(2001).getAsJsonArray("users").contains(me));
        // Closing the room finishes the live activity; ending it removes the viewer from the
        // server's room users.
        click(room, R.id.close);
        assertTrue(AppTestSupport.live.get().isFinishing());
        AppTestSupport.endLive();
        assertFalse(server.live(2001).getAsJsonArray("users").contains(me));
    }

    @Test
    public void userCardControls() {
        open(2001);
        // Each card button is checked in turn; the card is reopened from the first user entry
        // before each one, since every tap closes it.
        int[] ids = {R.id.rlUserCard, R.id.home, R.id.manager, R.id.friend, R.id.at, R.id.tvOffMic, R.id.tvBanMic,
                R.id.tvCloseMic, R.id.tvOffMicDeputy, R.id.tvBanMicDeputy, R.id.sendGift};
        for (int id : ids) {
            click(((ViewGroup) v(room, R.id.userList)).getChildAt(0));  // 阿强's card
            Dialog card = latest();
            assertEquals("阿强", text(card, R.id.tvName));
            click(card, id);
            assertFalse(card.isShowing());
        }
        // The card's gift button opened the gift panel for that user, so this gift reaches 1003,
        // bringing that balance to 51.
        sendFirstGift();
        assertEquals(51, server.balance(1003));
        // Both the card itself and the home button open the home page, so that route is logged
        // twice.
        assertEquals(2, routed("/user/home"));
        assertTrue(server.has("manager:2001:1003"));
        assertTrue(server.has("follow:1001:1003"));
        assertEquals(List.of("at 阿强"), mBus);
        // Each mic action leaves its own operation record for this room and user.
        for (String action : new String[]{"offMic", "banMic", "closeMic", "offMicDeputy", "banMicDeputy"}) {
            assertTrue(action, server.has("op:2001:1003:" + action));
        }
    }

    @Test
    public void giftExchange() {
        open(2001);
        click(room, R.id.rechargeBag);
        Dialog d = latest();
        // 1250 gifts: the once-only choice exchanges 1000 of them, leaving 250 and taking the
        // balance from 500 to 1500.
        assertEquals("1250", text(d, R.id.tv_gift_num));
        assertEquals(VISIBLE, v(d, R.id.group_exchangeOnlyOnce).getVisibility());
        click(d, R.id.group_exchangeOnlyOnce);  // the once-only 1000
        click(d, R.id.tv_toExchange);
        assertEquals(250, server.user(1001).get("expGifts").getAsLong());
        assertEquals(1500, server.balance(1001));
        assertEquals("兑换成功", toast());
        assertEquals(List.of("exchanged 1500"), mBus);
        assertFalse(d.isShowing());

        click(room, R.id.rechargeBag);
        d = latest();
        assertEquals("250", text(d, R.id.tv_gift_num));
        assertEquals(GONE, v(d, R.id.group_exchangeOnlyOnce).getVisibility());  // used
        // With 250 gifts two steps of 100 are the most; the second add is refused with a toast and
        // the count stays 2.
        click(d, R.id.iv_add);
        click(d, R.id.iv_add);  // 2 steps of 100 at most
        assertEquals("2", text(d, R.id.et_exchange));
        assertEquals("你已超出可兑换范围", toast());
        // Lowering the server's gifts to 150 makes the two-step exchange fail on the server with
        // its own text.
        server.user(1001).addProperty("expGifts", 150);
        click(d, R.id.tv_toExchange);
        assertEquals("可兑换的礼物数量不足", toast());

        click(room, R.id.rechargeBag);
        // A new dialog starts at one step: 150 - 100 leaves 50 gifts and the balance goes from
        // 1500 to 1600.
        click(latest(), R.id.tv_toExchange);  // 1 step
        assertEquals(50, server.user(1001).get("expGifts").getAsLong());
        assertEquals(1600, server.balance(1001));
    }

    @Test
    public void redPackets() {
        open(2001);
        // A paid packet the fans may grab: grabbing costs 100 and pays 30, so 500 - 100 + 30 =
        // 430.
        server.redPacket(2001, 1002, 4, 100, null, 1, 0, 30);
        tick(1);
        Dialog d = latest();
        assertEquals("送礼红包", text(d, R.id.tvTitle));
        assertEquals("100盼币抢红包", text(d, R.id.tv_send));
        assertEquals("粉丝可抢", text(d, R.id.tvRange));
        assertEquals("小美", text(d, R.id.tvName));
        click(d, R.id.tv_send);
        assertEquals(430, server.balance(1001));  // 500 - 100 + 30
        assertEquals("抢到红包啦", toast());
        assertFalse(d.isShowing());

        // A word packet with a 90 s countdown; grabbing before it ends only toasts a wait message.
        long id = server.redPacket(2001, 1002, 1, 0, "主播最美", 0, 90, 10);
        tick(1);
        d = latest();
        assertEquals("口令红包", text(d, R.id.tvTitle));
        assertEquals("【主播最美】", text(d, R.id.tvWord));
        assertEquals("全部可抢", text(d, R.id.tvRange));
        assertTrue(text(d, R.id.tvTimeCountDown).startsWith("倒计时 01:"));
        click(d, R.id.tv_send);
        assertEquals("还未到时间，等一下再来抢吧", toast());
        tick(60);  // the same packet set again waits its whole 90 s anew
        ((LiveRedPacketReceiveDialog) d).setRedPacket(new Gson().fromJson(
                "{id:" + id + ",delayCountDown:true,delayLeastSeconds:90,user:{}}", LiveRedPacketBean.class));
        tick(45);
        assertFalse(v(d, R.id.tv_send).isSelected());
        tick(50);  // 95 s for the 90 s countdown: Robolectric's frames stretch each second a little
        // Once the countdown view is gone the grab reaches the server and leaves this user's
        // packet record.
        assertEquals(GONE, v(d, R.id.tvTimeCountDown).getVisibility());
        click(d, R.id.tv_send);
        assertTrue(server.has("packet:" + id + ":1001"));
    }

    @Test
    public void hostAndAudioRoom() {
        // Switches the signed-in user to room 2002's host, so the follow button is selected and
        // opens the fans list at once.
        System.setProperty("symeto.userId", "1003");  // the host of 2002, an audio room without a title
        open(2002);
        assertEquals("阿强", text(room, R.id.name));
        assertEquals(VISIBLE, v(room, R.id.tvAnnounce).getVisibility());
        assertTrue(v(room, R.id.attention).isSelected());
        click(room, R.id.attention);
        assertEquals(1, routed("/live/fansList"));
        // In this audio room the low-network command leaves the hint hidden.
        post("viewNetworkLow", void.class);  // video rooms only
        assertEquals(GONE, v(room, R.id.network).getVisibility());
    }

    @Test
    public void networkFlags() {
        open(2001);
        // The connect bar stays while either the player or IM is down, and hides only once both
        // are back.
        post("eventConnectPlay", false);
        post("eventConnectIm", false);
        post("eventConnectPlay", true);
        assertEquals(VISIBLE, v(room, R.id.connect).getVisibility());  // IM still down
        post("eventReconnectFailure", false);
        assertTrue(v(room, R.id.connectText).isSelected());
        post("eventConnectIm", true);
        assertEquals(GONE, v(room, R.id.connect).getVisibility());
        // Recovery clears the clickable state the failure set, so the next outage starts with the
        // bar not clickable.
        assertFalse(v(room, R.id.connectText).isSelected());  // the next outage starts not clickable
    }

    @Test
    public void exchangeClampsAndSelection() {
        open(2001);
        click(room, R.id.rechargeBag);
        Dialog d = latest();
        EditText et = (EditText) v(d, R.id.et_exchange);
        // The count starts at one step, where reduce is disabled; one add enables it.
        assertEquals("1", et.getText().toString());
        assertFalse(v(d, R.id.iv_reduce).isEnabled());
        click(d, R.id.iv_add);
        assertTrue(v(d, R.id.iv_reduce).isEnabled());
        // The once-only choice and the step input select each other out; focusing the input picks
        // steps again.
        click(d, R.id.group_exchangeOnlyOnce);
        assertTrue(v(d, R.id.group_bgExchangeOnlyOnce).isSelected());
        assertFalse(v(d, R.id.group_exchange).isSelected());
        et.requestFocus();  // back to steps
        assertTrue(v(d, R.id.group_exchange).isSelected());
        // Zero is raised to one; an empty field is left alone while typing but disables exchange,
        // and losing focus puts back one.
        et.setText("0");
        assertEquals("1", et.getText().toString());
        et.setText("");  // empty while typing
        assertEquals("", et.getText().toString());
        assertFalse(v(d, R.id.tv_toExchange).isEnabled());
        et.clearFocus();
        assertEquals("1", et.getText().toString());
        // 99 is clamped to 12, the most whole steps of 100 in 1250 gifts.
        et.setText("99");
        assertEquals("12", et.getText().toString());  // 1250 gifts
        // The explain button shows the explanation, and the bar's back arrow returns to the
        // exchange content.
        click(d, R.id.iv_explain);
        assertEquals(VISIBLE, v(d, R.id.group_explainContent).getVisibility());
        click(((BarView) v(d, R.id.barView)).getLeftImage());
        assertEquals(VISIBLE, v(d, R.id.group_exchangeContent).getVisibility());
        click(d, R.id.iv_close);
        assertFalse(d.isShowing());
    }

    @Test
    public void redPacketGates() {
        open(2001);
        // The grab costs 10000, more than the balance: a toast offers recharge, the dialog closes
        // and the balance stays 500.
        server.redPacket(2001, 1002, 4, 10000, null, 2, 0, 30);  // over the balance
        tick(1);
        Dialog d = latest();
        assertEquals("铁粉可抢", text(d, R.id.tvRange));
        click(d, R.id.tv_send);
        assertEquals("余额不足，是否去充值？", toast());
        assertFalse(d.isShowing());
        assertEquals(500, server.balance(1001));

        // With no countdown the grab button is ready at once; closing without grabbing leaves no
        // packet record.
        long id = server.redPacket(2001, 1002, 1, 0, "hi", 0, 0, 5);  // no countdown
        tick(1);
        d = latest();
        assertTrue(v(d, R.id.tv_send).isSelected());
        click(d, R.id.ll_close);
        assertFalse(d.isShowing());
        assertFalse(server.has("packet:" + id + ":1001"));
    }
}
