/*
 * Connects BrainStormListFragment to its inflated layout. The constructor looks up the list, the
 * refresh layout and two text views by id and stores them in the fragment's fields. It also routes
 * clicks on the add row to onViewClicked through a debouncing listener. unbind clears all of this
 * and may be called only once; a second call throws IllegalStateException.
 */
package com.rallevel.faceteach.app.teacher.brainstorm;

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

public class BrainStormListFragment_ViewBinding implements Unbinder {
  private BrainStormListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the add row.
   */
  private View llAddActiveView;

  @UiThread
  public BrainStormListFragment_ViewBinding(final BrainStormListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_active, "method 'onViewClicked'");
    llAddActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainStormListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mTitle = null;
    target.mTips = null;

    llAddActiveView.setOnClickListener(null);
    llAddActiveView = null;
  }
}
