/*
 * Styles a radar chart from the charting library and fills it with one filled data series. The
 * constructor applies the look and starts the entry animation. setAxisValue sets the spoke labels
 * and the value range, setChartData builds the series into a RadarData kept in a field, and
 * showChart hands that data to the chart and redraws it. showChart must come after setChartData,
 * because the data field stays null until then.
 */
package com.rallevel.faceteach.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * 描述：RadarChartUntil-Teacher
 */

public class RadarChartUntil {

    private RadarChart mChart;
    /**
     * Built by setChartData and read by showChart; each setChartData call replaces the previous
     * one.
     */
    private RadarData data;

    public RadarChartUntil(Context context, RadarChart chart) {
        this.mChart = chart;
        initChart();
    }

    /**
     * 初始化图表基本设置
     */
    private void initChart() {

        //背景颜色
        mChart.setBackgroundColor(Color.rgb(60, 65, 82));

        //描述
        mChart.getDescription().setEnabled(false);

        //网格线
        mChart.setWebLineWidth(1f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.LTGRAY);
        // Web-line alpha on the 0 to 255 scale, so 100 is a little under half opaque.
        mChart.setWebAlpha(100);

        //动画
        mChart.animateXY(
                1400, 1400,
                Easing.EasingOption.EaseInOutQuad,
                Easing.EasingOption.EaseInOutQuad);

        //图例
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
    }

    /**
     * 设置雷达图文字，范围
     *
     * @param mActivities  标题
     * @param range        范围
     */
    public void setAxisValue(final String[] mActivities,double range){
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps each x index onto a label and wraps with the modulo; with five labels,
                // index 7 shows mActivities[2]. mActivities must not be empty.
                return mActivities[(int) value % mActivities.length];
            }
        });

        YAxis yAxis = mChart.getYAxis();
        // Asks for as many labels as spokes, and false lets the axis choose rounder steps instead
        // of exactly that count.
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(15f);
        yAxis.setAxisMinimum(0f);
        // The centre is 0 and the outer ring is range, so a value of range / 2 plots halfway out
        // along its spoke.
        yAxis.setAxisMaximum((float) range);
        yAxis.setDrawLabels(false);
    }

    /**
     * 设置雷达图数据
     * @param entries 数据点
     */
    public void setChartData(ArrayList<RadarEntry> entries) {

        // The empty label never shows, because initChart disables the legend.
        RadarDataSet radarDataSet = new RadarDataSet(entries,"");

        radarDataSet.setColor(Color.rgb(10, 173, 142));
        radarDataSet.setFillColor(Color.rgb(10, 173, 142));
        radarDataSet.setDrawFilled(true);
        radarDataSet.setDrawValues(true);
        // Point values are drawn with two decimals; a value of 3.5 shows as 3.50.
        radarDataSet.setValueFormatter(new RadarValueFormatter());
        // Fill alpha of 180 out of 255 keeps the grid faintly visible through the filled area.
        radarDataSet.setFillAlpha(180);
        radarDataSet.setLineWidth(2f);
        radarDataSet.setDrawHighlightCircleEnabled(true);
        radarDataSet.setDrawHighlightIndicators(false);

        ArrayList<RadarDataSet> sets = new ArrayList<>();
        sets.add(radarDataSet);

        // Only this single set goes into the chart data that showChart displays.
        data = new RadarData(radarDataSet);
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        data.setValueTextColor(Color.WHITE);
    }

    public void showChart(){
        mChart.setData(data);
        mChart.invalidate();
    }
}
