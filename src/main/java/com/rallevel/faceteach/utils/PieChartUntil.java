/*
 * Sets up a ring chart once in the constructor; setChartData builds a coloured data set and keeps
 * it in the data field, and showChart hands it to the chart and redraws. showChart must follow
 * setChartData, or the chart gets null data.
 */
package com.rallevel.faceteach.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/**
 * Wraps one ring chart of star ratings. setChartData() only prepares it; nothing is drawn until
 * showChart(). Each entry's data is the index (0 to 4) of its colour.
 */
public class PieChartUntil {
    /**
     * Five slice colours, picked by each entry's data index.
     */
    private static final int[] COLORS = {0xFFE57373, 0xFFFFB74D, 0xFFFFF176, 0xFF81C784, 0xFF4FC3F7};
    private final PieChart mChart;
    private PieData data;

    public PieChartUntil(Context context, PieChart chart) {
        this.mChart = chart;
        initChart();
    }

    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        // Hole and transparent-circle radii are percentages of the chart radius; the 3 point gap
        // leaves a thin translucent ring around the white hole.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawCenterText(false);
        mChart.setDrawEntryLabels(false);
        mChart.setUsePercentValues(false);
        mChart.setRotationAngle(0);
        mChart.setHighlightPerTapEnabled(true);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(true);
    }

    public void setChartData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(2f);
        ArrayList<Integer> colors = new ArrayList<>();
        for (PieEntry entry : entries) {
            Object index = entry.getData();
            // An Integer index is taken modulo five, so data 7 picks COLORS[2]; null or
            // non-Integer data falls back to the first colour.
            colors.add(COLORS[index instanceof Integer ? (Integer) index % COLORS.length : 0]);
        }
        dataSet.setColors(colors);
        data = new PieData(dataSet);
        // Labels each slice as a whole head count such as "12人" and hides slices of zero.
        data.setValueFormatter(new MemberFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
    }

    /**
     * Must follow setChartData(); before that there is no data.
     */
    public void showChart() {
        mChart.setData(data);
        // Clearing highlights stops a slice tapped on earlier data from staying marked.
        mChart.highlightValues(null);
        // Forces a redraw so the new data appears at once.
        mChart.invalidate();
    }
}
