/*
 * Keeps the signed-in profile in one static UserBean that starts empty. signIn sends the profile
 * request, loads gifts and app info and starts IM polling; the profile arrives later, so the
 * getters return empty values until then. signOut stops polling, resets the profile and posts
 * tagUserLogout. The user id itself comes from a system property, not from the profile.
 */
package com.symeto.libservice.utils;

import com.symeto.libbase.utils.logger.L;
import com.symeto.libservice.manager.app.AppInfoManager;
import com.symeto.libservice.manager.app.GiftManager;
import com.symeto.libservice.manager.message.im.ImManager;
import com.symeto.libservice.server.api.AppApiServer;
import com.symeto.libservice.server.entity.UserBean;
import com.xiuyukeji.rxbus.RxBus;

/**
 * The signed-in user. Sign-in is a stand-in: the user id is the setting symeto.userId, the profile
 * and balance come from the server.
 */
public class UserUtil {
    private static final String TAG = "UserUtil";
    /**
     * Never null; it is replaced as a whole, never edited in place, except for setTotalCoin.
     */
    private static UserBean sUser = new UserBean();

    public static void signIn() {
        refreshUser();
        GiftManager.get().load();
        AppInfoManager.get().load();
        ImManager.get().start();
    }

    public static void signOut() {
        ImManager.get().stop();
        sUser = new UserBean();
        // Posts the value 0 under the logout tag.
        RxBus.get().post(0, "tagUserLogout");
    }

    public static void refreshUser() {
        // Asynchronous. On error sUser keeps its previous value, which is the empty bean right
        // after sign-in.
        AppApiServer.get().getUserInfo().subscribe(user -> sUser = user, e -> L.e(TAG, e));
    }

    public static UserBean getUserBean() {
        return sUser;
    }

    public static long getUserId() {
        // Read on every call, defaulting to 1001; a non-numeric value throws
        // NumberFormatException.
        return Long.parseLong(System.getProperty("symeto.userId", "1001"));
    }

    public static String getNickname() {
        return sUser.getNickname();
    }

    public static String getHeadUrl() {
        return sUser.getHeadUrl();
    }

    public static long getTotalCoin() {
        return sUser.getTotalCoin();
    }

    public static void setTotalCoin(long totalCoin) {
        // Changes only the local copy; the next refreshUser replaces it with the server's balance.
        sUser.setTotalCoin(totalCoin);
    }

    public static boolean isOpenAutoCall() {
        return sUser.isOpenAutoCall();
    }
}
