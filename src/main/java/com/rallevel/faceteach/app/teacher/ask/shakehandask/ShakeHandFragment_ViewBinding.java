/*
 * Connects ShakeHandFragment to its inflated layout. The constructor stores five required views in
 * the fragment's fields. It gives four views (choose-man, select-all, batch-score and end)
 * debounced click listeners that all call OnClickViewed, which tells them apart by view id. unbind
 * clears the fields, detaches every listener and drops the held views. A second unbind call throws
 * because the target is already cleared.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class ShakeHandFragment_ViewBinding implements Unbinder {
  private ShakeHandFragment target;
  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View viewTvChooseMan;
  private View viewSelectAll;
  private View viewTvBatchScore;
  private View viewTvEnd;

  @UiThread
  public ShakeHandFragment_ViewBinding(ShakeHandFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, com.rallevel.faceteach.R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    // This view is both bound to a field and used as a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, com.rallevel.faceteach.R.id.tv_choose_man, "field 'mTvChooseMan' and method 'OnClickViewed'");
    // The cast checks the view's type and fails with the field name in the message if it is not a
    // TextView.
    target.mTvChooseMan = Utils.castView(view, com.rallevel.faceteach.R.id.tv_choose_man, "field 'mTvChooseMan'", TextView.class);
    viewTvChooseMan = view;
    // Debouncing drops rapid repeat taps, so a double tap does not, for example, open the popup
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    // Select-all's click area is a separate view from the checkbox field, so the handler toggles
    // the checkbox itself.
    view = Utils.findRequiredView(source, com.rallevel.faceteach.R.id.select_all, "method 'OnClickViewed'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, com.rallevel.faceteach.R.id.tv_batch_score, "method 'OnClickViewed'");
    viewTvBatchScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, com.rallevel.faceteach.R.id.tv_end, "method 'OnClickViewed'");
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeHandFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mRootView = null;
    target.mCbSelectAll = null;
    target.mTvChooseMan = null;

    // Each listener is detached before its reference is dropped, so a click after unbinding
    // reaches nothing.
    viewTvChooseMan.setOnClickListener(null);
    viewTvChooseMan = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewTvBatchScore.setOnClickListener(null);
    viewTvBatchScore = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
  }
}
