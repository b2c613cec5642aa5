/*
 * Looks up the tab strip and the pager by id in the given root view and stores them straight into
 * the fragment's fields. unbind later nulls both fields so the fragment no longer holds the views.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

/**
 * Binds the profession page's tab strip and pager.
 */
public class IcveProfessionMainFragment_ViewBinding implements Unbinder {
  private IcveProfessionMainFragment target;

  @UiThread
  public IcveProfessionMainFragment_ViewBinding(IcveProfessionMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing from the layout or the view has another
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveProfessionMainFragment target = this.target;
    // The target is copied to a local before the field is nulled, so a second unbind finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
