/*
 * Formats chart numbers, both axis labels and point values, through one DecimalFormat. By default
 * it uses grouping and exactly two decimals, so 1234.5 reads 1,234.50 under an English locale.
 */
package com.rallevel.faceteach.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class RadarValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private DecimalFormat mFormat;

    public RadarValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0.00");
    }

    /**
     * The given format is used as it is for both kinds of value.
     */
    public RadarValueFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    public int getDecimalDigits() {
        return 1;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler
            viewPortHandler) {
        return mFormat.format(value);
    }
}
