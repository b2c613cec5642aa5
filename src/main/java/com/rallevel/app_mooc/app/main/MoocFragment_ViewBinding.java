/*
 * Binds the MOOC home screen's tab layout, pager, app bar, toolbar and banner from the inflated
 * layout into the fragment's fields, and nulls them on unbind. Every lookup is required, so a
 * layout lacking any of these ids fails at bind time rather than with a null field later.
 */
package com.rallevel.app_mooc.app.main;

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
    // Guards against a double unbind: the first call clears target, so any later call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mBannerGuideContent = null;
  }
}
