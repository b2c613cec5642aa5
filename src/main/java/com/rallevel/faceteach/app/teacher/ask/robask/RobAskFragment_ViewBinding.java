/*
 * Connects RobAskFragment to its inflated layout. The constructor looks up three required views
 * and stores them in the fragment's fields. It also attaches a debounced click listener to the
 * end-answering button that forwards clicks to onClickViewed. unbind undoes all of this, and it
 * can succeed only once per binding because it clears the target first.
 */
package com.rallevel.faceteach.app.teacher.ask.robask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class RobAskFragment_ViewBinding implements Unbinder {
  private RobAskFragment target;
  /**
   * Kept only so unbind can detach its click listener.
   */
  private View btnOverAnswering;

  @UiThread
  public RobAskFragment_ViewBinding(RobAskFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.root_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.root_view, "field 'mRootView'", LinearLayout.class);
    // Looked up without a cast because only its click is used, not the view itself.
    view = Utils.findRequiredView(source, com.rallevel.faceteach.R.id.btn_over_answering, "method 'onClickViewed'");
    btnOverAnswering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RobAskFragment target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mRootView = null;

    btnOverAnswering.setOnClickListener(null);
    btnOverAnswering = null;
  }
}
