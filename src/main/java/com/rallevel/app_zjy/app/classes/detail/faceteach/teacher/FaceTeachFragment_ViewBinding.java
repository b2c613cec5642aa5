/*
 * Connects FaceTeachFragment to its inflated layout: it looks up the calendar pager, list, refresh
 * layout and month/year labels by id and stores them in the fragment's fields. It also routes
 * clicks on the today label and the floating button to onViewClicked. unbind reverses this: it
 * clears the fields and detaches both click listeners.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
   * Holds the float button so unbind can detach its listener.
   */
  private View view2131427504;

  private View view2131427856;

  @UiThread
  public FaceTeachFragment_ViewBinding(final FaceTeachFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, using the quoted field
    // name in the message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", MonthPager.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_button, "method 'onViewClicked'");
    view2131427504 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, and onViewClicked
    // then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onViewClicked'");
    view2131427856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceTeachFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mRvList = null;
    target.mRefresh = null;
    target.tvMonth = null;
    target.tvYear = null;

    view2131427504.setOnClickListener(null);
    view2131427504 = null;
    view2131427856.setOnClickListener(null);
    view2131427856 = null;
  }
}
