/*
 * Turns clicks into log lines on a single shared instance. trackClick names the view by its
 * resource entry name, falling back to the numeric id, then passes through the overloads to the
 * page's track name. mLastPage is only stored and returned; the tracking methods never read it.
 */
package com.symeto.tracker;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.symeto.track.ITrackView;

/**
 * Click analytics. The analytics server is outside this app: a plain stand-in, every event goes
 * to the log (tag "Tracker").
 */
public class Tracker {
    private static final String TAG = "Tracker";
    private static final Tracker INSTANCE = new Tracker();
    private String mLastPage;

    public static Tracker get() {
        return INSTANCE;
    }

    public void setLastPage(String page) {
        mLastPage = page;
    }

    public String getLastPage() {
        return mLastPage;
    }

    public void trackClick(ITrackView page, View view) {
        String name;
        try {
            // A view without an id has NO_ID (-1), so the lookup throws and the name becomes "-1".
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            name = String.valueOf(view.getId());
        }
        trackFinalClick(page, name);
    }

    public void trackFinalClick(ITrackView page, String name) {
        // The page's getTrackName supplies the page part of the log line.
        trackFinalClick(page.getTrackName(), name);
    }

    public void trackFinalClick(String page, String name) {
        Log.i(TAG, "click page=" + page + " name=" + name);
    }
}
