/*
 * Splits a packed color int into its red, green and blue parts, or formats those parts as a
 * "#rrggbb" string; alpha is dropped in both cases.
 */
package com.seltavex.compentservice.utils;

import android.graphics.Color;

public class ColorFormatUtil {
    /**
     * 将整数转换成 rgb 值。
     *
     * @param color 将要被转换的整数。
     */
    public static int[] colorInteger2rgb(int color) {
        //右移16位
        int r = (color >> 16) & 0xFF;
        //右移8位
        int g = (color >> 8) & 0xFF;
        //不移位
        int b = color & 0xFF;
        // For example, 0xFF3366CC gives {51, 102, 204}.
        return new int[]{r, g, b};
    }

    /**
     * 将整数值转换成对应的16进制字符串
     *
     * @param color 将要转换的整数。
     */
    public static String color2Hex(int color) {
        StringBuffer result = new StringBuffer();
        String r, g, b;
        r = Integer.toHexString(Color.red(color));
        g = Integer.toHexString(Color.green(color));
        b = Integer.toHexString(Color.blue(color));
        // Pads single hex digits so the result is always seven characters; for example, blue 10
        // becomes "a" and then "0a".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        result.append("#").append(r).append(g).append(b);
        return result.toString();
    }
}
