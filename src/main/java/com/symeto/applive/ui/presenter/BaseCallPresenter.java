/*
 * Sends the call screen's server requests for the current call, identified through CallManager,
 * and reports each result to the view. Every request is bound to the presenter's detach. A failure
 * is logged and reduced to one text: the server's own message for a ServerException, otherwise a
 * fixed network error. Most requests show that text as a toast, while answer passes it to
 * onCallAnswerFail.
 */
package com.symeto.applive.ui.presenter;

import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.api.CallApiServer;
import com.symeto.applive.ui.contract.BaseCallContract;
import com.symeto.libbase.base.presenter.BasePresenter;
import com.symeto.libbase.exceptions.ServerException;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.manager.database.entity.im.ChatMessage;
import com.symeto.libservice.manager.message.im.ImManager;
import com.symeto.libservice.server.entity.UserBasicBean;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.symeto.libbase.utils.logger.L;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** The call screen's server requests; each result goes to the view, a refusal's text is shown. */
public class BaseCallPresenter extends BasePresenter<BaseCallContract.IView> {

    /**
     * Reads the call id from CallManager's cache at each request, so a call result must already be
     * cached.
     */
    private long callId() {
        return CallManager.get().getCallCache().getCallResult().getCallId();
    }

    /**
     * Errors are logged first, then only a ServerException passes its own message on.
     */
    private <T> void request(Observable<T> request, Consumer<T> success, Consumer<String> failure) {
        request.compose(bindUntilEventDestroy()).subscribe(success, e -> {
            L.e("BaseCallPresenter", e);
            failure.accept(e instanceof ServerException ? e.getMessage() : "网络异常，请稍后再试");
        });
    }

    private <T> void request(Observable<T> request, Consumer<T> success) {
        // The default failure just shows the text.
        request(request, success, msg -> getView().showMessage(msg));
    }

    /**
     * The loading dialog is hidden on both success and failure, before the matching callback.
     */
    public void answer() {
        getView().showLoading("正在接通…");
        request(CallApiServer.get().answer(callId()), result -> {
            getView().hideLoading();
            getView().onAnswerSuccess();
        }, msg -> {
            getView().hideLoading();
            getView().onCallAnswerFail(msg);
        });
    }

    public void userProp(UserBasicBean friend, GiftBean gift) {
        // The server's reply is not used; only the friend and gift go to the view.
        request(CallApiServer.get().useProp(friend.getUserId(), gift.getId(), callId()),
                left -> getView().userPropSuccess(friend, gift));
    }

    public void sendChangeGift(UserBasicBean friend, GiftBean gift, int number, String trackName) {
        request(CallApiServer.get().sendChangeGift(friend.getUserId(), gift.getId(), number, callId()), result -> {
            // The new balance is stored before the view is told, so the view can read it.
            UserUtil.setTotalCoin(result.getTotalCoin());
            getView().onSendChangeGiftSuccess(friend, gift, number, result);
        });
    }

    public void sendGift(UserBasicBean friend, GiftBean gift, int number, boolean free, String trackName) {
        request(CallApiServer.get().sendGift(friend.getUserId(), gift.getId(), number, free, callId()), coin -> {
            // The server replies with the coin balance alone, which is stored before the callback.
            UserUtil.setTotalCoin(coin);
            getView().onSendGiftSuccess(friend, gift, number);
        });
    }

    public void sendGift(ChatMessage message) {
        // Sends the chat message through the IM manager directly, without a call server request or
        // a result.
        ImManager.get().sendMessage(message);
    }

    public void checkToBeKnight(long userId) {
        request(CallApiServer.get().checkKnight(userId), show -> getView().showToBeKnight(show));
    }

    public void toBeKnight(long userId) {
        request(CallApiServer.get().toBeKnight(userId), ok -> {
            // Hides the offer before confirming with a message.
            getView().showToBeKnight(false);
            getView().showMessage("你已成为TA的骑士");
        });
    }

    /** Ends the call when the server says it is over. */
    public void syncCallPending() {
        // The statuses calling and answered leave the call running. Any other status string
        // becomes the CallHistoryStatus constant of the same name and ends the call.
        request(CallApiServer.get().syncPending(callId()), status -> {
            if (!"calling".equals(status) && !"answered".equals(status)) {
                getView().onEndCall(CallHistoryStatus.valueOf(status));
            }
        });
    }
}
