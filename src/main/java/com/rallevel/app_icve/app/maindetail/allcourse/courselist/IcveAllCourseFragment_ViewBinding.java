/*
 * Connects IcveAllCourseFragment's RecyclerView and SwipeRefreshLayout fields to the views with
 * matching ids in the inflated layout, using ButterKnife. Binding throws if either view is missing
 * or has the wrong type, and unbind sets both fields back to null.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveAllCourseFragment_ViewBinding implements Unbinder {
  private IcveAllCourseFragment target;

  @UiThread
  public IcveAllCourseFragment_ViewBinding(IcveAllCourseFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveAllCourseFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mRefresh = null;
  }
}
