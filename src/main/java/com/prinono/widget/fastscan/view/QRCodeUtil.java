/*
 * Converts dp sizes to pixels with the display's density.
 */
package com.prinono.widget.fastscan.view;

import android.content.Context;
import android.util.TypedValue;

/** Size helpers of the QR code views. */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * The result is truncated: 10 dp at density 2.625 is 26.25, returned as 26.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
