/*
 * Stores and reads string settings in the private preferences file "classroom" through one lazily
 * created shared instance.
 */
package com.brasavia.classroom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltavex.libraryframework.BaseApplication;

/**
 * String settings of the classroom part (last connect time per device, the player's data).
 */
public class SPUtils {
    private static SPUtils sInstance;
    private final SharedPreferences mSp;

    private SPUtils() {
        mSp = BaseApplication.getInstance().getSharedPreferences("classroom", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling it first at the same moment still share one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    public void put(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never stored reads as "".
        return mSp.getString(key, "");
    }
}
