/*
 * Butter Knife binding for RequireFragment's list, refresh layout and reply button, looked up by
 * id from the fragment's root view and cleared again by unbind, which may be called only once.
 */
package com.rallevel.faceteach.app.common.require;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class RequireFragment_ViewBinding implements Unbinder {
  private RequireFragment target;

  @UiThread
  public RequireFragment_ViewBinding(RequireFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, naming the field in the error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mTvEdit = null;
  }
}
