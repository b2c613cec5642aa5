/*
 * Binds MoocFragment's five layout views to its fields from the given root view, and clears them
 * on unbind. The target is dropped before the fields are nulled, so a second unbind throws instead
 * of running twice.
 */
package com.rallevel.app_mooc.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.rallevel.app_mooc.R;

public class MoocFragment_ViewBinding implements Unbinder {
  private MoocFragment target;

  @UiThread
  public MoocFragment_ViewBinding(MoocFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time rather than later as a null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mBannerGuideContent'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mBannerGuideContent = null;
  }
}
