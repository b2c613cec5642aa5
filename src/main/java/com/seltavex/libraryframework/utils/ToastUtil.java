/*
 * Shows short or long toasts with the application instance as context, so a toast does not depend
 * on any activity.
 */
package com.seltavex.libraryframework.utils;

import android.widget.Toast;

import com.seltavex.libraryframework.BaseApplication;

/**
 * Toasts on the application context.
 */
public class ToastUtil {
    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
