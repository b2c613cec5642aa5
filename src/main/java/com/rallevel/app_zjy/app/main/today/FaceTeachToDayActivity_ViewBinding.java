/*
 * Connects a FaceTeachToDayActivity to its layout. The constructor looks up the calendar pager,
 * the list, the refresh layout, the coordinator content, the month and year labels, the floating
 * button and the today label, and stores each one in a field of the activity. It also wires the
 * floating button and the today label to the activity's single onViewClicked method. unbind undoes
 * this by nulling every assigned field and detaching both click listeners. The two clickable views
 * are also kept in this object, because unbind must still reach them after the activity's own
 * fields have been cleared.
 */
package com.rallevel.app_zjy.app.main.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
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

public class FaceTeachToDayActivity_ViewBinding implements Unbinder {
  private FaceTeachToDayActivity target;

  private View floatButtonView;

  private View tvTodayView;

  @UiThread
  public FaceTeachToDayActivity_ViewBinding(FaceTeachToDayActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this runs. Otherwise a required lookup finds nothing, and ButterKnife's Utils throws an
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceTeachToDayActivity_ViewBinding(final FaceTeachToDayActivity target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", MonthPager.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    // A single lookup serves both the field cast and the listener, and the raw view is kept so
    // that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.float_button, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.float_button, "field 'floatButton'", FloatingActionButton.class);
    floatButtonView = view;
    // The debouncing listener drops extra clicks that fire in quick succession. Both this button
    // and tvToday call the same onViewClicked, so the activity must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", CoordinatorLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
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
    FaceTeachToDayActivity target = this.target;
    // Only one unbind is allowed, because target is nulled on the first call; a second call throws
    // here instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mRvList = null;
    target.floatButton = null;
    target.mRefresh = null;
    target.mContent = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvToday = null;

    // Listeners are removed through the saved views, not through target.floatButton or
    // target.tvToday, because those fields were already set to null above.
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
  }
}
