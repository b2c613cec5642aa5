/*
 * Formats percentage-axis values as whole numbers with thousands grouping followed by " %".
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 坐标轴文字格式器
 */

public class TestPercentAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public TestPercentAxisValueFormatter() {
        // No decimals are shown, so 45.6 becomes "46 %" and 1234 becomes "1,234 %".
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " %";
    }
}
