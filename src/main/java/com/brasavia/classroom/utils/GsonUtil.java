package com.brasavia.classroom.utils;

import com.google.gson.Gson;

/**
 * JSON to bean and back; a body that does not parse gives null.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String jsonCreate(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
