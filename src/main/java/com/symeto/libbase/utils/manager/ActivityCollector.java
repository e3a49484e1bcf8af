/*
 * Process-wide singleton list of activities in the order they were last added; the last entry
 * counts as the top activity.
 */
package com.symeto.libbase.utils.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, oldest first. */
public class ActivityCollector {
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityCollector get() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Removing first moves a re-added activity to the end instead of listing it twice.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity getTopActivity() {
        // Returns null when no activity is tracked.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }
}
