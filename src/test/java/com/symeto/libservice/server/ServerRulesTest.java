/*
 * A Robolectric test that starts the app against the stub server through AppTestSupport. It first
 * checks that a refused gift send reaches the subscriber as a ServerException, and only after the
 * main looper is idled. It then registers this object on RxBus and a call-complete listener on
 * ImManager, and plays the peer side on the server. Idling for one IM poll period must deliver the
 * answer, risk and completion events in that order. After sign-out, a pushed message must not be
 * delivered.
 */
package com.symeto.libservice.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.symeto.applive.AppTestSupport;
import com.symeto.applive.server.api.CallApiServer;
import com.symeto.libbase.exceptions.ServerException;
import com.symeto.libservice.manager.message.core.entity.message.impl.CallRiskExtMessage;
import com.symeto.libservice.manager.message.im.ImManager;
import com.symeto.libservice.manager.message.im.OnCallCompleteListener;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.symeto.server.StubServer;
import com.xiuyukeji.rxbus.RxBus;
import com.xiuyukeji.rxbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Server answers reach the main thread, refusals as ServerException; the IM inbox is polled while signed in. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
    /**
     * Shared sink for Rx callbacks, RxBus subscribers and the IM listener. Assertions read it by
     * position, so arrival order matters.
     */
    private final List<Object> mGot = new ArrayList<>();

    @Subscribe(tag = "tagCallAnswered")
    public void answered(Long callId) {
        mGot.add(callId);
    }

    @Subscribe(tag = "tagCallMessageCallRisk")
    public void risk(CallRiskExtMessage message) {
        mGot.add(message);
    }

    @Test
    public void serverAnswersAndImDispatch() {
        StubServer server = AppTestSupport.start();
        // The seeded balance. In the stub, pay refuses with code 1001 and this message when the
        // payer's totalCoin is below the cost.
        assertEquals(500, UserUtil.getTotalCoin());
        CallApiServer.get().sendGift(1002, 103, 2, false, 0).subscribe(mGot::add, mGot::add);
        // Results are delivered on the main thread, so nothing arrives before the looper runs.
        assertTrue(mGot.isEmpty());
        AppTestSupport.idle();
        // remove(0) empties the list again, so the IM events below start at index 0.
        assertEquals("余额不足", ((ServerException) mGot.remove(0)).getMessage());

        // With invite true, 1001 is the caller and 1002 the callee.
        long callId = server.createCall(1001, 1002, true, 2, 0).getAsJsonObject("callResult").get("callId").getAsLong();
        OnCallCompleteListener listener = (id, status) -> mGot.add(status);
        RxBus.get().register(this);
        ImManager.get().addOnCallCompleteListener(listener);
        // peerAnswer pushes callAnswered to the caller 1001. callRisk names 1002 as violator, so
        // 1001's copy has userRiskStatus false. peerEnd with by 0 pushes callComplete to both
        // sides.
        server.peerAnswer(callId);
        server.callRisk(callId, 1002, false, null, null);
        server.peerEnd(callId, "CallHistoryConnected");
        // Advancing by POLL_MS lets one poll fetch all three queued inbox messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImManager.POLL_MS));
        assertEquals(callId, mGot.get(0));
        assertFalse(((CallRiskExtMessage) mGot.get(1)).isUserRiskStatus());
        assertEquals(CallHistoryStatus.CallHistoryConnected, mGot.get(2));

        UserUtil.signOut();
        server.pushIm(1001, "callAnswered", server.call(callId));
        // Three seconds with no new entry shows that polling stops once signed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, mGot.size());
        // Unregisters so this instance and the listener stop receiving events after the test.
        RxBus.get().unregister(this);
        ImManager.get().removeOnCallCompleteListener(listener);
    }
}
