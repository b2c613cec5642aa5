/*
 * Connects the filter fragment's list and refresh views to the inflated layout and clears them on
 * unbind. The constructor looks both views up by id and assigns them to the fragment's fields.
 * unbind nulls those fields, and it may run only once per binding.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.filterlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveFilterFragment_ViewBinding implements Unbinder {
  private IcveFilterFragment target;

  @UiThread
  public IcveFilterFragment_ViewBinding(IcveFilterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has another type, so a layout change surfaces at bind time.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveFilterFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
