package com.symeto.libbase.utils.image;

import android.text.TextUtils;

public class ImageUtil {
    public static String getImageBaseUrl() {
        return System.getProperty("symeto.server", "http://127.0.0.1:8080/") + "img/";
    }

    /** A relative path becomes an image URL on the server; full URLs stay as they are. */
    public static String formatLoadUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return getImageBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static String scaleImageUrl(String url, int width) {
        String full = formatLoadUrl(url);
        return full + (full.contains("?") ? "&" : "?") + "w=" + width;
    }
}
