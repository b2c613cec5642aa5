/*
 * Connects BrainStormUnJoinStuFragment to its layout by finding the list and refresh views by id
 * and storing them in the fragment. unbind clears both fields.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormunjoinstu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class BrainStormUnJoinStuFragment_ViewBinding implements Unbinder {
  private BrainStormUnJoinStuFragment target;

  @UiThread
  public BrainStormUnJoinStuFragment_ViewBinding(BrainStormUnJoinStuFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainStormUnJoinStuFragment target = this.target;
    // Throws on a second call, because the first call sets target to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
