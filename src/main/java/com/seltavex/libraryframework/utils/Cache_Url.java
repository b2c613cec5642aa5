/*
 * Builds the app's fixed folder and file paths under an ykt directory at the external storage
 * root, computed once when the class loads.
 */
package com.seltavex.libraryframework.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps its files in, under the external storage.
 */
public class Cache_Url {
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ykt";
    public static final String PHOTO_PATH = ROOT + File.separator + "photo";
    /**
     * A file path inside the photo folder, not a folder.
     */
    public static final String CAMERA_PHOTO_PATH = PHOTO_PATH + File.separator + "camera.jpg";
    public static final String TEMP = ROOT + File.separator + "temp";
    public static final String FILE_CACHE = ROOT + File.separator + "file";
}
