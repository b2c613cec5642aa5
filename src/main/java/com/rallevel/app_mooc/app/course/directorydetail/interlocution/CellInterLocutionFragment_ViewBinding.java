/*
 * Connects the fragment's view fields to the views in its layout and sends floating-button clicks
 * to onViewClicked through a debouncing listener. Every lookup is required, so a layout lacking
 * one of these ids fails at bind time with a message naming the field. unbind clears the fields
 * and the listener and may run only once per binding.
 */
package com.rallevel.app_mooc.app.course.directorydetail.interlocution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class CellInterLocutionFragment_ViewBinding implements Unbinder {
  private CellInterLocutionFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's field has been nulled.
   */
  private View floatButtonView;

  @UiThread
  public CellInterLocutionFragment_ViewBinding(final CellInterLocutionFragment target,
      View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    View view;
    // The button is found as a plain View first so the same reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.float_button, "field 'mFloatButton' and method 'onViewClicked'");
    target.mFloatButton = Utils.castView(view, R.id.float_button, "field 'mFloatButton'", FloatingActionButton.class);
    floatButtonView = view;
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
    CellInterLocutionFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mRootView = null;
    target.mFloatButton = null;

    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
  }
}
