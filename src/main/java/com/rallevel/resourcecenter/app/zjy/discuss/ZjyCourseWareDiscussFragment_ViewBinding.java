package com.rallevel.resourcecenter.app.zjy.discuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rallevel.resourcecenter.R;

/**
 * View binding for ZjyCourseWareDiscussFragment (what ButterKnife generates for its @BindView fields and @OnClick
 * methods): finds each view by id and routes the click targets through a debouncing listener.
 */
public class ZjyCourseWareDiscussFragment_ViewBinding implements Unbinder {
  private ZjyCourseWareDiscussFragment target;


  @UiThread
  public ZjyCourseWareDiscussFragment_ViewBinding(final ZjyCourseWareDiscussFragment target, View source) {
    this.target = target;
    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjyCourseWareDiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

  }
}
