/*
 * Formats epoch milliseconds as local "yyyy-MM-dd HH:mm:ss" text, with a new formatter on each
 * call.
 */
package com.brasavia.classroom.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
