/*
 * Gson-filled app config read through getters only, so a key missing from the server JSON leaves
 * its field at 0 or null.
 */
package com.symeto.libservice.server.entity;

import com.symeto.libservice.server.entity.call.CallGiftDiscoverConfigBean;

public class AppConfigBean {
    private int experienceGiftConfig;
    private CallGiftDiscoverConfigBean callGiftDiscoverConfig;

    /** Gift type of the exchangeable (experience) gift. */
    public int getExperienceGiftConfig() {
        return experienceGiftConfig;
    }

    public CallGiftDiscoverConfigBean getCallGiftDiscoverConfig() {
        return callGiftDiscoverConfig;
    }
}
