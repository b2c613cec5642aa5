/*
 * Connects a footer holder's bar chart field to the view with id barchart in the given footer
 * layout, and drops that reference on unbind.
 */
package com.rallevel.faceteach.app.common.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.rallevel.faceteach.R;

public class VoteResultFragment$FootViewHolder_ViewBinding implements Unbinder {
  private VoteResultFragment.FootViewHolder target;

  @UiThread
  public VoteResultFragment$FootViewHolder_ViewBinding(VoteResultFragment.FootViewHolder target,
      View source) {
    this.target = target;

    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'mBarChart'", HorizontalBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteResultFragment.FootViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
  }
}
