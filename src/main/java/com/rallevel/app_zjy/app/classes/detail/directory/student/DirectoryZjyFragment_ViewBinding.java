/*
 * Binds a DirectoryZjyFragment's RecyclerView and SwipeRefreshLayout fields to views found in its
 * inflated layout, and clears them again when unbind is called.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class DirectoryZjyFragment_ViewBinding implements Unbinder {
  private DirectoryZjyFragment target;

  @UiThread
  public DirectoryZjyFragment_ViewBinding(DirectoryZjyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view is not of the requested class, so a layout change surfaces here rather
    // than later as a null field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryZjyFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
