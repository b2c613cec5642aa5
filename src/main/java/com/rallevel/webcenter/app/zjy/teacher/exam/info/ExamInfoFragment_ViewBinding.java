/*
 * Butter Knife binding for the fragment: the constructor finds the tab bar and the pager in the
 * fragment's root view and stores them in its fields; unbind forgets the fragment and nulls both
 * fields.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

/**
 * Binds the tab bar and the pager of ExamInfoFragment.
 */
public class ExamInfoFragment_ViewBinding implements Unbinder {
  private ExamInfoFragment target;

  @UiThread
  public ExamInfoFragment_ViewBinding(ExamInfoFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or of another type; the quoted text names the field in that
    // error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
