/*
 * Connects RequireStuFragment's RecyclerView and SwipeRefreshLayout fields to views in the
 * inflated layout by id. The constructor assigns both fields, and unbind sets them back to null so
 * the fragment stops holding the views.
 */
package com.rallevel.faceteach.app.common.require.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class RequireStuFragment_ViewBinding implements Unbinder {
  private RequireStuFragment target;

  @UiThread
  public RequireStuFragment_ViewBinding(RequireStuFragment target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireStuFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
