/*
 * Checks the branch rules of CallActivity that the feature tests in CallActivityTest do not reach:
 * when back keeps or closes the screen, a close in the first second, a refused camera permission,
 * repeat and textless risk flags, how each kind of gift is paid for, and on which minutes the
 * quick-gift prompt appears. It shares CallTestBase's server, clicks and float-window helpers, and
 * drives time with idleFor on the main looper.
 */
package com.symeto.applive.activity;

import static com.symeto.applive.AppTestSupport.launchCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.symeto.applive.R;
import com.symeto.applive.manager.CallManager;
import com.symeto.libservice.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The rules the call screen's jobs rest on, grouped. */
@RunWith(RobolectricTestRunner.class)
public class CallRulesTest extends CallTestBase {

    /**
     * Presses back and then lets queued main-looper work run, so finish and any float window have
     * taken effect before the caller asserts.
     */
    private static void back(CallActivity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        com.symeto.applive.AppTestSupport.idle();
    }

    @Test
    public void windowAndEndBranches() {
        CallActivity a = launchCall(1002, true, 0, false);  // own invite, ringing: back keeps the screen
        back(a);
        assertFalse(a.isFinishing());
        // Forcing the cached run status makes the same back press close the screen instead of
        // keeping it.
        CallManager.get().getCallCache().setRunStatus(4);  // ended: back closes it
        back(a);
        assertTrue(a.isFinishing());
        com.symeto.applive.AppTestSupport.endCall();

        // No time passes, so no minute has begun: the call is recorded as connected but the caller
        // keeps all 500 coins.
        a = launchCall(1002, false, 0, true);  // connected, closed within its first second: rejected, no coins
        click(view(a, R.id.closeCall));
        assertEquals("CallHistoryConnected", status(a.getCallId()));
        assertEquals(500, balance(1001));
        com.symeto.applive.AppTestSupport.endCall();

        a = launchCall(1002, false, 0, false);  // media permission refused: the call ends
        // Answering asks for the camera; reporting it refused ends the screen while the server
        // call stays in its calling state.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(view(a, R.id.tvAnswer));
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(a.isFinishing());
        assertEquals("calling", status(a.getCallId()));
    }

    @Test
    public void riskBranches() {
        CallActivity a = launchCall(1002, false, 0, true);
        server.callRisk(a.getCallId(), 1001, false, null, null);  // own violation, no warning text
        im();
        assertEquals("您的画面涉嫌违规，已屏蔽", text(a, R.id.tvSelfYellow));
        // A second own flag while already flagged leaves the text as it was and only logs the
        // repeat.
        server.callRisk(a.getCallId(), 1001, false, null, "再次违规");  // already flagged: ignored
        im();
        assertEquals("您的画面涉嫌违规，已屏蔽", text(a, R.id.tvSelfYellow));
        assertTrue(ShadowLog.getLogsForTag("agoraFua").stream().anyMatch(l -> l.msg.contains("自己的违规")));
        assertEquals(View.GONE, visibility(a, R.id.tvFriendYellow));
        // A forced close with an empty message falls back to the app's own violation text.
        server.callRisk(a.getCallId(), 1001, true, "", null);  // forced close without text
        im();
        assertEquals("系统检测到您有违规行为，请您及时停止~",
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void giftRouting() {
        CallActivity a = launchCall(1002, false, 0, true);
        click(view(a, R.id.giftLayout));
        // The call's free gift costs nothing but is marked used on the server record.
        clickIn(ShadowDialog.getLatestDialog(), "玫瑰");  // the call's free gift
        assertEquals(500, balance(1001));
        assertTrue(server.call(a.getCallId()).get("freeUsed").getAsBoolean());
        click(view(a, R.id.giftLayout));
        // An owned prop is spent from the user's props, leaving one of item 106, and its gift
        // message also reaches the friend's inbox as a chat.
        clickIn(ShadowDialog.getLatestDialog(), "么么哒");  // owned prop (goods type 2): used, not bought
        assertEquals(1, server.user(1001).getAsJsonObject("props").get("106").getAsInt());
        assertEquals(500, balance(1001));
        assertEquals("小明 送出 么么哒 x1", text(a, R.id.tvGift));
        assertTrue(server.peekInbox(1002).stream().anyMatch(m -> "chat".equals(m.get("type").getAsString())));
        click(view(a, R.id.giftLayout));
        // This type is exchanged on the server: 500 to 480, and the gift line names the gift it
        // turns into.
        clickIn(ShadowDialog.getLatestDialog(), "变变变");  // type 7: exchanged on the server
        assertEquals(480, balance(1001));
        assertEquals(480, UserUtil.getTotalCoin());
        assertEquals("小明 送出 跑车 x1", text(a, R.id.tvGift));
        click(view(a, R.id.giftLayout));
        Dialog panel = ShadowDialog.getLatestDialog();
        // Worked balance: the first 300-coin gift takes 480 to 180; the second is refused and the
        // balance stays 180.
        clickIn(panel, "跑车");
        clickIn(panel, "跑车");  // a refusal (balance 180 < 300) shows the server's text
        assertEquals(180, balance(1001));
    }

    @Test
    public void quickGiftMinutes() {
        // Paying call: at 60 s no prompt, at 61 s the minute-1 prompt, at 121 s none for minute 2,
        // at 301 s the minute-5 one.
        CallActivity a = launchCall(1002, false, 0, true);  // paying: minutes 1, 3, 5
        View quick = view(a, R.id.quickGiftView);
        idleFor(60);
        assertEquals(View.GONE, quick.getVisibility());
        idleFor(1);
        assertEquals(View.VISIBLE, quick.getVisibility());
        idleFor(60);
        assertEquals(View.GONE, quick.getVisibility());  // minute 2: none
        idleFor(180);
        assertEquals(View.VISIBLE, quick.getVisibility());  // minute 5, the last
        com.symeto.applive.AppTestSupport.endCall();

        // A call this user is not paying for has only the minute-1 prompt; by 181 s nothing has
        // come back.
        a = launchCall(1003, false, 0, true);  // not paying: minute 1 only
        quick = view(a, R.id.quickGiftView);
        idleFor(61);
        assertEquals(View.VISIBLE, quick.getVisibility());
        idleFor(120);
        assertEquals(View.GONE, quick.getVisibility());
    }
}
