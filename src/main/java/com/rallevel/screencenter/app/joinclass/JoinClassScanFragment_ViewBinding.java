/*
 * Binds JoinClassScanFragment's fields to views found in the layout and routes clicks on the
 * flash, join-class and album views to onViewClicked. Each click target is kept in a field so that
 * unbind can remove its listener. Unbind also nulls the fragment's fields and may run only once.
 */
package com.rallevel.screencenter.app.joinclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.fastscan.view.CameraView;
import com.rallevel.screencenter.R;

public class JoinClassScanFragment_ViewBinding implements Unbinder {
  private JoinClassScanFragment target;

  /**
   * Each view field below holds one click target, so unbind can detach its listener.
   */
  private View view2131427563;

  private View view2131427562;

  private View view2131427565;

  @UiThread
  public JoinClassScanFragment_ViewBinding(final JoinClassScanFragment target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'mCameraView'", CameraView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'mTvFlash'", TextView.class);
    target.mIvFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'mIvFlash'", ImageView.class);
    // ll_join_class is both a bound field and a click target, so it is looked up once, cast to the
    // field type, and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_join_class, "field 'mLayoutClass' and method 'onViewClicked'");
    target.mLayoutClass = Utils.castView(view, R.id.ll_join_class, "field 'mLayoutClass'", LinearLayout.class);
    view2131427565 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash, "method 'onViewClicked'");
    view2131427563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onViewClicked'");
    view2131427562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinClassScanFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mTvHeaderTitle = null;
    target.mTvFlash = null;
    target.mIvFlash = null;
    target.mLayoutClass = null;

    // The listeners capture the fragment, so removing them stops the views from holding it.
    view2131427565.setOnClickListener(null);
    view2131427565 = null;
    view2131427563.setOnClickListener(null);
    view2131427563 = null;
    view2131427562.setOnClickListener(null);
    view2131427562 = null;
  }
}
