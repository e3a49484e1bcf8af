/*
 * Keeps the running call's server result, the other user and local flags such as run status,
 * paying side and moderation state, changed through setters and public fields while the call runs.
 * Parcelling writes the whole object as one Gson JSON string and reads it back the same way, so a
 * parcelled copy carries every field, public ones included.
 */
package com.symeto.applive.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.symeto.libservice.server.entity.UserBasicBean;
import com.symeto.libservice.server.result.CallResult;

/** The running call's state on this side (the server's createCall answers it as JSON). Parcelled as its JSON. */
public class CallCache implements Parcelable {
    private CallResult callResult;
    private UserBasicBean friendUser;
    private int runStatus;              // 0 ringing, 1 answering, 3 connected, 4 ended
    private int callType;               // 2 video, else voice
    private boolean invite;             // this side called
    private boolean autoWaitingCall;
    private int state;
    private boolean payUser;            // this side pays
    private boolean selfYellow;
    private boolean friendYellow;
    private String selfYellowWarnContent;
    public int trackPassiveEndType;
    public long earnCoin;
    public boolean isFriendLeave;
    public boolean muteStrangeCall;

    public CallResult getCallResult() {
        return callResult;
    }

    public UserBasicBean getFriendUser() {
        return friendUser;
    }

    /**
     * Throws NullPointerException if friendUser is null, so read it only on a cache that holds the
     * other user.
     */
    public long getOtherUserId() {
        return friendUser.getUserId();
    }

    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public int getCallType() {
        return callType;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isAutoWaitingCall() {
        return autoWaitingCall;
    }

    public int getState() {
        return state;
    }

    public boolean isPayUser() {
        return payUser;
    }

    public boolean isSelfYellow() {
        return selfYellow;
    }

    public void setSelfYellow(boolean selfYellow) {
        this.selfYellow = selfYellow;
    }

    public boolean isFriendYellow() {
        return friendYellow;
    }

    public void setFriendYellow(boolean friendYellow) {
        this.friendYellow = friendYellow;
    }

    public String getSelfYellowWarnContent() {
        return selfYellowWarnContent;
    }

    public void setSelfYellowWarnContent(String selfYellowWarnContent) {
        this.selfYellowWarnContent = selfYellowWarnContent;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-static, non-transient field, so a new field is parcelled with no
        // change here as long as Gson can serialise its type. CREATOR is static and is left out.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CallCache> CREATOR = new Creator<CallCache>() {
        @Override
        public CallCache createFromParcel(Parcel in) {
            // The result is a new object, not the instance that was written.
            return new Gson().fromJson(in.readString(), CallCache.class);
        }

        @Override
        public CallCache[] newArray(int size) {
            return new CallCache[size];
        }
    };
}
