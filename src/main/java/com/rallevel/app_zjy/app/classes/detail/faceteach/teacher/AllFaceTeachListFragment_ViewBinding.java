/*
 * Finds the list and its refresh layout in the fragment's layout and stores them in its fields;
 * unbind clears both fields.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class AllFaceTeachListFragment_ViewBinding implements Unbinder {
  private AllFaceTeachListFragment target;

  @UiThread
  public AllFaceTeachListFragment_ViewBinding(AllFaceTeachListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is of another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllFaceTeachListFragment target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
