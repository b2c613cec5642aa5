/*
 * Butter Knife binding for the fragment. The constructor looks up the tab bar and the pager in the
 * given view and writes them into the fragment's fields. unbind clears both fields once and drops
 * the reference to the fragment.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

/**
 * Binds the tab bar and the pager of HomeworkInfoFragment.
 */
public class HomeworkInfoFragment_ViewBinding implements Unbinder {
  private HomeworkInfoFragment target;

  @UiThread
  public HomeworkInfoFragment_ViewBinding(HomeworkInfoFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fields are, which makes any
    // repeated call stop at the check below.
    HomeworkInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
