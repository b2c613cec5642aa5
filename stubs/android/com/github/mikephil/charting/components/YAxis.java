/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** A vertical axis (left or right). */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    public void setSpaceTop(float percent) { mSpaceTop = percent; }

    public void setSpaceBottom(float percent) { mSpaceBottom = percent; }

    public float getSpaceTop() { return mSpaceTop; }
}
