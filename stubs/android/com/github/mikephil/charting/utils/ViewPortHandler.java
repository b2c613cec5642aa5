/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

/** The drawing area of a chart (handed to value formatters). */
public class ViewPortHandler {
    public float contentWidth;
    public float contentHeight;
}
