package com.symeto.applive;

import com.symeto.libservice.manager.database.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric, the app's Android host here, starts the App and this
 * prints what comes up. Not a test (surefire runs it only when named: -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", database " + (DBManager.getBoxStore() != null ? "open" : "closed (no ObjectBox native library)"));
    }
}
