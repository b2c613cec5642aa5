/*
 * Reports the device's Android ID from secure settings and its model name from build info.
 */
package com.brasavia.classroom.utils;

import android.os.Build;
import android.provider.Settings;

import com.seltavex.libraryframework.BaseApplication;

/**
 * Device identity sent to the classroom box.
 */
public class DeviceUtils {
    public static String getAndroidID() {
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID comes back as "" so callers never receive null.
        return id == null ? "" : id;
    }

    public static String getPhoneName() {
        return Build.MODEL;
    }
}
