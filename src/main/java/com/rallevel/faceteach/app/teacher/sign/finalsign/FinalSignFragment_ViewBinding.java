/*
 * Binds FinalSignFragment's views: the constructor looks up the tab layout, pager and control
 * strip and assigns them to the fragment, then routes clicks on the up and down buttons to
 * onViewClicked through debouncing listeners. unbind reverses this and may run once.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class FinalSignFragment_ViewBinding implements Unbinder {
  private FinalSignFragment target;

  /**
   * Both button views are kept so unbind can detach their click listeners.
   */
  private View view2131428276;

  private View view2131427473;

  @UiThread
  public FinalSignFragment_ViewBinding(final FinalSignFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here, with the quoted
    // field or method name in the error.
    target.mTabFaceLayout = Utils.findRequiredViewAsType(source, R.id.tab_face_layout, "field 'mTabFaceLayout'", TabLayout.class);
    target.mFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'mFragmentViewPager'", ViewPager.class);
    target.mLlControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'mLlControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.up, "method 'onViewClicked'");
    view2131428276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "method 'onViewClicked'");
    view2131427473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalSignFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFaceLayout = null;
    target.mFragmentViewPager = null;
    target.mLlControl = null;

    // Listeners are removed so the buttons no longer reference the fragment.
    view2131428276.setOnClickListener(null);
    view2131428276 = null;
    view2131427473.setOnClickListener(null);
    view2131427473 = null;
  }
}
