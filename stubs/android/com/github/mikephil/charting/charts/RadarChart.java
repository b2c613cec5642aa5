/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/** A radar (spider web) chart: one spoke per entry, the values joined into a polygon. */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 1.5f;
    private float mInnerWebLineWidth = 0.75f;
    private int mWebColor = 0xFF7A7A7A;
    private int mWebColorInner = 0xFF7A7A7A;
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() { return mYAxis; }

    public void setWebLineWidth(float width) { mWebLineWidth = width; }

    public void setWebLineWidthInner(float width) { mInnerWebLineWidth = width; }

    public void setWebColor(int color) { mWebColor = color; }

    public void setWebColorInner(int color) { mWebColorInner = color; }

    public void setWebAlpha(int alpha) { mWebAlpha = alpha; }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null) mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        IRadarDataSet set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        int n = maxEntryCount();
        if (n == 0) return null;
        float slice = 360f / n;
        int i = Math.round(angleOf(x, y) / slice) % n;
        IRadarDataSet set = mData.getDataSetByIndex(0);
        return i < set.getEntryCount() ? new Highlight(i, set.getEntryForIndex(i).getY(), 0) : null;
    }

    /**
     * Draws only the spokes and one outline per data set, with no inner web rings, values or
     * labels, so the inner web colour and width are stored but never used, unlike MPAndroidChart.
     */
    @Override
    protected void drawData(Canvas canvas) {
        int n = maxEntryCount();
        float r = radius();
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(mWebLineWidth);
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(mRotationAngle + 360f / n * i);
            canvas.drawLine(centerX(), centerY(), centerX() + (float) (r * Math.cos(a)), centerY() + (float) (r * Math.sin(a)), mPaint);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = range <= 0 ? 0 : (set.getEntryForIndex(i).getY() - mYAxis.getAxisMinimum()) / range;
                double a = Math.toRadians(mRotationAngle + 360f / n * i);
                float px = centerX() + (float) (r * v * Math.cos(a)), py = centerY() + (float) (r * v * Math.sin(a));
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            path.close();
            mPaint.setAlpha(255);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
