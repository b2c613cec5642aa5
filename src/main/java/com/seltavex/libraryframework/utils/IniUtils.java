/*
 * Reads and writes ints in the private "ini" SharedPreferences of the application instance, looked
 * up again on every call.
 */
package com.seltavex.libraryframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltavex.libraryframework.BaseApplication;

/**
 * A small persisted key-value store (the "ini" preferences).
 */
public class IniUtils {
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("ini", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background, but a getInt right after it already sees the new
        // value.
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
