/*
 * Singleton holding the config; load subscribes to the server request, replaces the config on
 * success and logs failures.
 */
package com.symeto.libservice.manager.app;

import com.symeto.libbase.utils.logger.L;
import com.symeto.libservice.server.api.AppApiServer;
import com.symeto.libservice.server.entity.AppConfigBean;

/** The app's config from the server, loaded at sign-in. */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    /**
     * Starts as an empty AppConfigBean, so getConfig has a value before load finishes or after it
     * fails.
     */
    private AppConfigBean mConfig = new AppConfigBean();

    public static AppInfoManager get() {
        return INSTANCE;
    }

    public void load() {
        AppApiServer.get().getConfig().subscribe(c -> mConfig = c, e -> L.e("AppInfoManager", e));
    }

    public AppConfigBean getConfig() {
        return mConfig;
    }
}
