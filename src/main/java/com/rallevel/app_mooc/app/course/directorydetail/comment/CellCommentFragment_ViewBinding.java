/*
 * Connects a CellCommentFragment to its inflated layout. The constructor looks up the list and
 * refresh views by id into the fragment's fields and wires the floating button to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener so the fragment no
 * longer holds the views.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class CellCommentFragment_ViewBinding implements Unbinder {
  private CellCommentFragment target;

  private View view2131427488;

  @UiThread
  public CellCommentFragment_ViewBinding(final CellCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // The button is kept in view2131427488 only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.float_button, "method 'onViewClicked'");
    view2131427488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CellCommentFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;

    view2131427488.setOnClickListener(null);
    view2131427488 = null;
  }
}
