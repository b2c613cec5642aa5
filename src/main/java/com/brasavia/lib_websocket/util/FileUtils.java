package com.brasavia.lib_websocket.util;

/**
 * File name helpers.
 */
public class FileUtils {
    /** The suffix with its dot (".pdf"), or "" when the name has none. */
    public static String getSuffixName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }
}
