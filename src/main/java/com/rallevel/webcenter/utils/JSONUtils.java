package com.rallevel.webcenter.utils;

import com.google.gson.Gson;

/**
 * JSON helper: a JSON string into a bean (null when it cannot be read).
 */
public class JSONUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
