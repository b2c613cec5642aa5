/*
 * Copies the list, banner, app bar, toolbar and refresh views of an inflated IcveFragment layout
 * into the fragment's fields, and sets them back to null on unbind. The constructor needs the
 * layout to exist already, because every lookup is required, and it runs on the UI thread.
 */
package com.rallevel.app_icve.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.rallevel.app_icve.R;

public class IcveFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; null afterwards marks the bindings as cleared, so
   * a second unbind throws.
   */
  private IcveFragment target;

  @UiThread
  public IcveFragment_ViewBinding(IcveFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout change fails here rather than later.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mBannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mBannerGuideContent'", BGABanner.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mBannerGuideContent = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mRefresh = null;
  }
}
