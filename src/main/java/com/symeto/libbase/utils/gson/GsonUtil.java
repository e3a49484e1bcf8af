/*
 * Serializes objects to JSON through one shared, default Gson instance.
 */
package com.symeto.libbase.utils.gson;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
