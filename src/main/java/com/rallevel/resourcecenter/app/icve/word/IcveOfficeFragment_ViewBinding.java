/*
 * Connects the fragment's layout to its fields and click handler. The pager, counter, title and
 * header are looked up as required views of a given type. The counter and the back image both
 * route clicks to onViewClicked, which picks the action by view id. unbind reverses all of this
 * once.
 */
package com.rallevel.resourcecenter.app.icve.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.widget.GalleryViewPager;

public class IcveOfficeFragment_ViewBinding implements Unbinder {
  private IcveOfficeFragment target;

  private View view2131427764;

  private View view2131427504;

  @UiThread
  public IcveOfficeFragment_ViewBinding(final IcveOfficeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is absent or of another type, with the quoted field
    // name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", GalleryViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
    target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    view2131427764 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOfficeTitle = Utils.findRequiredViewAsType(source, R.id.tvOfficeTitle, "field 'mTvOfficeTitle'", TextView.class);
    target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131427504 = view;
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
    IcveOfficeFragment target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvPercentage = null;
    target.mTvOfficeTitle = null;
    target.mRlDocConsol = null;

    // Clearing the listeners stops the views from holding the fragment after unbinding.
    view2131427764.setOnClickListener(null);
    view2131427764 = null;
    view2131427504.setOnClickListener(null);
    view2131427504 = null;
  }
}
