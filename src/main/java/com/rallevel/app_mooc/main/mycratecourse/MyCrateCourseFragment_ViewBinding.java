/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor throws if a required view is missing or has another
 * type. unbind works once: a second call finds target null and throws.
 */
package com.rallevel.app_mooc.main.mycratecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class MyCrateCourseFragment_ViewBinding implements Unbinder {
  private MyCrateCourseFragment target;

  @UiThread
  public MyCrateCourseFragment_ViewBinding(MyCrateCourseFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSpCourseStatus = Utils.findRequiredViewAsType(source, R.id.sp_course_status, "field 'mSpCourseStatus'", Spinner.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCrateCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind fails at
    // the null check instead of touching the fragment again.
    this.target = null;

    target.mRvList = null;
    target.mSpCourseStatus = null;
    target.mRefresh = null;
  }
}
