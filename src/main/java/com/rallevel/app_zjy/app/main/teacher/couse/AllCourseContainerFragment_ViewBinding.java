/*
 * Fills AllCourseContainerFragment's mTabLayout and mViewPager from the inflated root by the ids
 * tab_layout and view_pager, then clears them again in unbind. Between those two calls the binder
 * holds the fragment, and afterwards it holds nothing.
 */
package com.rallevel.app_zjy.app.main.teacher.couse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

/**
 * Binds the tab bar and the pages of AllCourseContainerFragment by id. unbind clears them again.
 */
public class AllCourseContainerFragment_ViewBinding implements Unbinder {
  private AllCourseContainerFragment target;

  @UiThread
  public AllCourseContainerFragment_ViewBinding(AllCourseContainerFragment target, View source) {
    this.target = target;

    // Must run on the UI thread after the root is inflated. A missing or wrongly typed view makes
    // the required lookup fail here instead of at first use.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseContainerFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
