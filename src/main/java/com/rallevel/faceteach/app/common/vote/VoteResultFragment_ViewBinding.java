/*
 * Binds the fragment's list and swipe-refresh fields to views in its layout and clears them on
 * unbind, after which both fields are null until bound again.
 */
package com.rallevel.faceteach.app.common.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class VoteResultFragment_ViewBinding implements Unbinder {
  private VoteResultFragment target;

  @UiThread
  public VoteResultFragment_ViewBinding(VoteResultFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteResultFragment target = this.target;
    // Each binding can be released once; the nulled target makes any further call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
  }
}
