/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in its inflated layout and assigns them
 * to its fields. It throws if either view is missing or has another type. unbind nulls both fields
 * and this binding's target.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class ZjyTeacherFragment_ViewBinding implements Unbinder {
  private ZjyTeacherFragment target;

  @UiThread
  public ZjyTeacherFragment_ViewBinding(ZjyTeacherFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjyTeacherFragment target = this.target;
    // A repeat unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
