package com.rallevel.faceteach.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie slice label for a head count: the whole number followed by "人"; empty slices show nothing.
 */
public class MemberFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (value <= 0) {
            return "";
        }
        return (int) value + "人";
    }
}
