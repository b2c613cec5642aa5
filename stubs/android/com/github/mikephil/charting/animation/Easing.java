/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.animation;

/** Easing curves named by the chart animations; the stand-in animates linearly. */
public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInOutCubic, EaseInOutSine }
}
