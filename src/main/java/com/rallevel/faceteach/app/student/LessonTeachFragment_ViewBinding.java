/*
 * Binds the fragment's list and pull-to-refresh views from its inflated layout into its fields,
 * and clears those fields on unbind so the fragment no longer holds the detached views.
 */
package com.rallevel.faceteach.app.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class LessonTeachFragment_ViewBinding implements Unbinder {
  private LessonTeachFragment target;

  @UiThread
  public LessonTeachFragment_ViewBinding(LessonTeachFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTeachFragment target = this.target;
    // The first unbind nulls target, so a second call fails here; unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
