/*
 * Looks up the search field, list and refresh layout in the inflated view and stores them in the
 * fragment's fields. unbind sets those fields back to null and lets go of the fragment.
 */
package com.rallevel.app_icve.app.maindetail.searchcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveSearchCourseFragment_ViewBinding implements Unbinder {
  private IcveSearchCourseFragment target;

  @UiThread
  public IcveSearchCourseFragment_ViewBinding(IcveSearchCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or names a view of another type, and the
    // quoted field name appears in that error.
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveSearchCourseFragment target = this.target;
    // A second unbind finds no target and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterEdit = null;
    target.mRvList = null;
    target.mRefresh = null;
  }
}
