/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** A vertical bar chart: one bar per entry at its x, with the x labels below. */
public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mDrawBarShadow;
    protected boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored: drawData draws no bar shadow, while MPAndroidChart draws a shadow behind each
     * bar when this is on.
     */
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    /** Position along the value axis (0 at the start, 1 at the end) of a y value. */
    protected float valueFraction(float y) {
        YAxis axis = mAxisLeft;
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return range <= 0 ? 0 : Math.max(0, Math.min(1, (y - axis.getAxisMinimum()) / range));
    }

    /** Position along the category axis (0 to 1) of an x value. */
    protected float categoryFraction(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return range <= 0 ? 0.5f : (x - mXAxis.getAxisMinimum()) / range;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float xValue = Math.round(mXAxis.getAxisMinimum() + touchCategory(x, y) * range);
        // Only the first data set is searched here, while MPAndroidChart's highlighter looks
        // through every data set.
        IBarDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == xValue) return new Highlight(e.getX(), e.getY(), 0);
        }
        return null;
    }

    protected float touchCategory(float x, float y) {
        return getWidth() == 0 ? 0 : x / getWidth();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float w = getWidth(), h = getHeight() * 0.85f;
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float barW = range <= 0 ? w : mData.getBarWidth() * w / (range + 1);
        valuePaint();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = categoryFraction(e.getX()) * w;
                float top = h - valueFraction(e.getY()) * h;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - barW / 2, top, cx + barW / 2, h, mPaint);
                valuePaint();
                if (set.isDrawValuesEnabled()) canvas.drawText(valueText(set, e, s), cx, top - 4, mPaint);
                if (mXAxis.isDrawLabelsEnabled()) canvas.drawText(mXAxis.getFormattedLabel(e.getX()), cx, getHeight() - 4, mPaint);
            }
        }
    }
}
