/*
 * Reads the default display through AppScreenConfig.getApp, so AppScreenConfig.init must have run
 * first. The size comes from Display.getMetrics, and the long and short sides are scaled by the
 * same factor.
 */
package com.brasavia.rtsp.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取屏幕尺寸：[长边, 短边, densityDpi]，长边超过上限时按比例缩放并对齐到 16 的倍数
 */
public class TDevice {
    public static final float xRatio = 1.35F;
    public static final float yRatio = 1.35F;

    public static int[] getDisplayMetrics(int maxLength) {
        WindowManager systemService = (WindowManager) AppScreenConfig.getApp().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = systemService.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);
        int[] xy = new int[3];
        xy[0] = Math.max(dm.widthPixels, dm.heightPixels);
        xy[1] = Math.min(dm.widthPixels, dm.heightPixels);
        xy[2] = dm.densityDpi;
        int width = xy[0];
        int height = xy[1];
        if (width > maxLength) {
            // A display of exactly 1424 by 720 keeps its size even above maxLength.
            if (!isSpecialWH(width, height)) {
                xy[0] = maxLength/16*16;
                // The short side is scaled from the unaligned maxLength and then rounded down to a
                // multiple of 16, e.g. 1920x1080 with maxLength 1000 gives 992 and 560.
                xy[1] = (int) ((maxLength * 1.0 / width * height))/16*16;
            }
        }
        return xy;
    }

    private static boolean isSpecialWH(int width, int height) {
        return width == 1424 && height == 720
                || width == 720 && height == 1424;
    }
}
