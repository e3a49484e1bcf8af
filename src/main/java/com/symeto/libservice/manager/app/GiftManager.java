/*
 * Singleton cache of the gift list. load replaces the whole list with the server response's list
 * on success and logs failures. getGifts and searchType read the cached list, and getUrl formats
 * image URLs.
 */
package com.symeto.libservice.manager.app;

import com.symeto.libbase.utils.image.ImageUtil;
import com.symeto.libbase.utils.logger.L;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.server.api.AppApiServer;

import java.util.ArrayList;
import java.util.List;

/** The gift catalogue (with the signed-in user's owned props), loaded from the server at sign-in. */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();
    /**
     * Empty until load succeeds, so callers see no gifts before then.
     */
    private List<GiftBean> mGifts = new ArrayList<>();

    public static GiftManager get() {
        return INSTANCE;
    }

    public void load() {
        AppApiServer.get().getGiftList().subscribe(r -> mGifts = r.getList(), e -> L.e("GiftManager", e));
    }

    public List<GiftBean> getGifts() {
        return mGifts;
    }

    public GiftBean searchType(int type) {
        // Linear scan that returns the first gift of that type, or null if none matches.
        for (GiftBean gift : mGifts) {
            if (gift.getType() == type) {
                return gift;
            }
        }
        return null;
    }

    public String getUrl(String pic) {
        return ImageUtil.formatLoadUrl(pic);
    }
}
