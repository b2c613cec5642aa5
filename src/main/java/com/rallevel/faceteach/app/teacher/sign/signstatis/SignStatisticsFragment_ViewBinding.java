/*
 * Binds the fragment's title TextView and pie chart from the inflated layout by id, and clears
 * both fields again in unbind.
 */
package com.rallevel.faceteach.app.teacher.sign.signstatis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.rallevel.faceteach.R;

public class SignStatisticsFragment_ViewBinding implements Unbinder {
    private SignStatisticsFragment target;

    @UiThread
    public SignStatisticsFragment_ViewBinding(SignStatisticsFragment target, android.view.View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.mTvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'mTvSignTitle'", TextView.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignStatisticsFragment target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind finds null and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvSignTitle = null;
        target.mPieChart = null;
    }
}
