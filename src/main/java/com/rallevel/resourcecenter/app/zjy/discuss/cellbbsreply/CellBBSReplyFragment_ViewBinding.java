/*
 * Connects the fragment's list and refresh fields to views by id and routes clicks on tv_reply to
 * onClickView. unbind clears the fields and removes that listener.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.resourcecenter.R;

public class CellBBSReplyFragment_ViewBinding implements Unbinder {
  private CellBBSReplyFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131427768;

  @UiThread
  public CellBBSReplyFragment_ViewBinding(final CellBBSReplyFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClickView'");
    view2131427768 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap opens one reply screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CellBBSReplyFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;

    // Removing the listener drops its reference to the fragment held inside the anonymous class.
    view2131427768.setOnClickListener(null);
    view2131427768 = null;
  }
}
