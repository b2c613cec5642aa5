/*
 * Connects FaceTeachFragment to its inflated layout. The constructor looks up six required views
 * by id, stores them in the fragment's bound fields and routes tv_today clicks to onViewClicked.
 * unbind clears all of this, and it can succeed only once per binding.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.calendar.view.MonthPager;
import com.rallevel.app_zjy.R;

public class FaceTeachFragment_ViewBinding implements Unbinder {
  private FaceTeachFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewTvToday;

  @UiThread
  public FaceTeachFragment_ViewBinding(final FaceTeachFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup fails when an id is missing from the layout or has a
    // different view type.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", MonthPager.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.floatButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'floatButton'", FloatingActionButton.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onViewClicked'");
    viewTvToday = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceTeachFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mRvList = null;
    target.floatButton = null;
    target.mRefresh = null;
    target.tvMonth = null;
    target.tvYear = null;

    // Removes the listener so the view no longer calls back into the fragment.
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
  }
}
