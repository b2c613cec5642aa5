package com.brasavia.classroom.utils;

import android.util.Log;

/**
 * Log helpers: the contents are joined with spaces under the given tag.
 */
public class LogUtils {
    public static void iTag(String tag, Object... contents) {
        Log.i(tag, join(contents));
    }

    public static void e(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        return sb.toString();
    }
}
