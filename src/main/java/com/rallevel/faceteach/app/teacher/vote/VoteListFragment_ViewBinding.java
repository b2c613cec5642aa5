/*
 * Connects VoteListFragment's title, tips, list and refresh fields and the add button's click to
 * views in the inflated layout, and disconnects them on unbind. The constructor looks each view up
 * by id and must run before the fragment uses those fields. unbind clears the fields and the click
 * listener, and may run only once.
 */
package com.rallevel.faceteach.app.teacher.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class VoteListFragment_ViewBinding implements Unbinder {
  private VoteListFragment target;

  private View llAddActiveView;

  @UiThread
  public VoteListFragment_ViewBinding(final VoteListFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_active, "method 'onViewClicked'");
    llAddActiveView = view;
    // The debouncing listener drops further clicks that come in quick succession, so one burst
    // opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteListFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mTips = null;
    target.mRvList = null;
    target.mRefresh = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // fragment after unbind.
    llAddActiveView.setOnClickListener(null);
    llAddActiveView = null;
  }
}
