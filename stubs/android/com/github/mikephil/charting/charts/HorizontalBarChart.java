/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** A bar chart with the bars lying down: categories from top to bottom, values to the right. */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float touchCategory(float x, float y) {
        return getHeight() == 0 ? 0 : y / getHeight();
    }

    @Override
    protected void drawData(Canvas canvas) {
        // The bars start at a fixed fifth of the width and span the other four fifths, with
        // category labels drawn at x 0. MPAndroidChart instead sizes its content area from
        // computed axis offsets.
        float w = getWidth() * 0.8f, h = getHeight();
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float barH = range <= 0 ? h : mData.getBarWidth() * h / (range + 1);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cy = categoryFraction(e.getX()) * h;
                float right = getWidth() * 0.2f + valueFraction(e.getY()) * w;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(getWidth() * 0.2f, cy - barH / 2, right, cy + barH / 2, mPaint);
                valuePaint();
                mPaint.setTextAlign(Paint.Align.LEFT);
                if (set.isDrawValuesEnabled()) canvas.drawText(valueText(set, e, s), right + 4, cy, mPaint);
                if (mXAxis.isDrawLabelsEnabled()) canvas.drawText(mXAxis.getFormattedLabel(e.getX()), 0, cy, mPaint);
            }
        }
    }
}
