/*
 * Declares what the call views call back on the call screen: window and close actions, call state
 * events, manual answer, reject and cancel, channel and call queries, and knight and stranger-call
 * settings, plus the inherited gift page callbacks.
 */
package com.symeto.applive.interfaces;

import com.symeto.libservice.component.gift.GiftPageDialog;

/** What the call views ask of the call screen. */
public interface ICallControl extends GiftPageDialog.OnGiftPageListener {
    void changeToWindow();

    void closeCall();

    void callEstablishedAction();

    void onCallEstablished();

    void onUserLeave();

    void onManualAnswer();

    void onManualInviteCancel();

    void onManualRejected();

    void onManualCloseCall();

    String getChannelName();

    int getChannelType();

    boolean isInvite();

    void toBeKnight(long knightUserId);

    long getCallId();

    void syncCallPending();

    String getTrackExt();

    void setNotAnswerStrangeCall(boolean isCheck);

    Boolean isMuteStrangeCall();
}
