package com.rallevel.faceteach.app.teacher.discuss.discussstulist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class DiscussStuListFragment_ViewBinding implements Unbinder {
  private DiscussStuListFragment target;

  @UiThread
  public DiscussStuListFragment_ViewBinding(DiscussStuListFragment target, View source) {
    this.target = target;

    target.mFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mFragmentViewPager'", ViewPager.class);
    target.mTabFaceLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabFaceLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussStuListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentViewPager = null;
    target.mTabFaceLayout = null;
  }
}
