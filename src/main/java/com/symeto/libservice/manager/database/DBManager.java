package com.symeto.libservice.manager.database;

import android.content.Context;
import android.util.Log;

import com.symeto.libservice.manager.database.entity.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * Opens the app's ObjectBox store. ObjectBox serves no Linux Arm native library: there the store
 * stays closed (null), which nothing else may depend on.
 */
public class DBManager {
    private static final String TAG = "DBManager";
    private static BoxStore sBoxStore;

    public static void init(Context context) {
        if (sBoxStore != null) sBoxStore.close(); // a new App (e.g. the next test) gets a new store
        sBoxStore = null;
        try {
            sBoxStore = MyObjectBox.builder().androidContext(context).build();
        } catch (LinkageError e) {
            Log.w(TAG, "ObjectBox native library not available, database stays closed: " + e);
        }
    }

    /** The open store, or null where it could not be opened. */
    public static BoxStore getBoxStore() {
        return sBoxStore;
    }
}
