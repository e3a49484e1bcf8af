/*
 * Holds a call as the server made it, read only through getters. Parcelling writes the whole
 * object as one JSON string with Gson, and CREATOR parses it back, so every field survives an
 * Intent extra if Gson can map it.
 */
package com.symeto.libservice.server.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A call as the server made it. Parcelled as its JSON. */
public class CallResult implements Parcelable {
    private long callId;
    private String channelName;
    private long freeTime;      // free seconds
    private int freeGiftId;
    private long coin;          // settled coins
    private boolean agoraVideoSwitch;
    private long price;         // coins a minute

    public long getCallId() {
        return callId;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public int getFreeGiftId() {
        return freeGiftId;
    }

    public long getCoin() {
        return coin;
    }

    public boolean isAgoraVideoSwitch() {
        return agoraVideoSwitch;
    }

    public long getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored; Gson reads every field, including the private ones.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CallResult> CREATOR = new Creator<CallResult>() {
        @Override
        public CallResult createFromParcel(Parcel in) {
            // The string must be the JSON written by writeToParcel; Gson fills the fields by name.
            return new Gson().fromJson(in.readString(), CallResult.class);
        }

        @Override
        public CallResult[] newArray(int size) {
            // Entries start as null, as Parcelable arrays require.
            return new CallResult[size];
        }
    };
}
