/*
 * Defines the callbacks that BaseCallPresenter makes to the call screen, one for each outcome of
 * its server requests, plus the loading and message display calls.
 */
package com.symeto.applive.ui.contract;

import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.server.entity.UserBasicBean;
import com.symeto.libservice.server.result.ChangeGiftResult;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;

public interface BaseCallContract {
    /** The presenter's callbacks to the call screen. */
    interface IView {
        void onAnswerSuccess();

        void onCallAnswerFail(String msg);

        void onSendGiftSuccess(UserBasicBean userBean, GiftBean giftBean, int number);

        /**
         * Carries the server's result as well, after the presenter has already stored the new coin
         * balance.
         */
        void onSendChangeGiftSuccess(UserBasicBean userBean, GiftBean giftBean, int number, ChangeGiftResult changeGiftResult);

        void userPropSuccess(UserBasicBean userBean, GiftBean giftBean);

        /**
         * Passes the checkKnight answer through as is; a successful toBeKnight passes false.
         */
        void showToBeKnight(boolean show);

        /**
         * Called only when syncPending reports a status other than calling or answered.
         */
        void onEndCall(CallHistoryStatus status);

        void showLoading(String message);

        void hideLoading();

        void showMessage(String message);
    }
}
