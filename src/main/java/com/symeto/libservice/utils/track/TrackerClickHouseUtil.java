package com.symeto.libservice.utils.track;

import android.content.Context;
import android.util.Log;

import com.symeto.tracker.bean.TrackExtBean;

/** ClickHouse analytics (Kotlin object style). Plain stand-in: events go to the log (tag "TrackerClickHouse"). */
public final class TrackerClickHouseUtil {
    public static final TrackerClickHouseUtil INSTANCE = new TrackerClickHouseUtil();

    private TrackerClickHouseUtil() {
    }

    public void trackFinalClick(Context context, String name, TrackExtBean ext) {
        Log.i("TrackerClickHouse", "click name=" + name + " " + ext);
    }
}
