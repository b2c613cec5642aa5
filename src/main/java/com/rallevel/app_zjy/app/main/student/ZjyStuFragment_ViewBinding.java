/*
 * Fills a ZjyStuFragment's tab layout and pager fields and sends clicks on the scan view to its
 * onViewClicked. unbind clears these fields, removes the listener, and may run only once.
 */
package com.rallevel.app_zjy.app.main.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class ZjyStuFragment_ViewBinding implements Unbinder {
  private ZjyStuFragment target;

  private View zjyScanView;

  @UiThread
  public ZjyStuFragment_ViewBinding(final ZjyStuFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The scan view has no field in the fragment, so this class keeps it in order to remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.zjy_scan, "method 'onViewClicked'");
    zjyScanView = view;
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
    ZjyStuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the other work makes a repeat unbind throw above instead of
    // failing on the scan view, which is already null.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    zjyScanView.setOnClickListener(null);
    zjyScanView = null;
  }
}
