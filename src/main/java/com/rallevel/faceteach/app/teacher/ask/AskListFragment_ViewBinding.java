/*
 * Connects an AskListFragment to its layout: it assigns the list and refresh views to the
 * fragment's fields and routes taps on the shake, hand-picking and answer buttons to onClicked.
 * The three button views are kept so unbind can detach their listeners and drop every reference,
 * and unbind may run only once.
 */
package com.rallevel.faceteach.app.teacher.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AskListFragment_ViewBinding implements Unbinder {
  private AskListFragment target;

  private View view7f0b018c;

  private View view7f0b0176;

  private View view7f0b015c;

  @UiThread
  public AskListFragment_ViewBinding(final AskListFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id, naming the field or method in the
    // message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shake, "method 'onClicked'");
    view7f0b018c = view;
    // DebouncingOnClickListener drops extra taps that arrive before the previous one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hand_picking, "method 'onClicked'");
    view7f0b0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer, "method 'onClicked'");
    view7f0b015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskListFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;

    view7f0b018c.setOnClickListener(null);
    view7f0b018c = null;
    view7f0b0176.setOnClickListener(null);
    view7f0b0176 = null;
    view7f0b015c.setOnClickListener(null);
    view7f0b015c = null;
  }
}
