/*
 * Connects IcveCourseDetailFragment's fields to the views in its layout and wires the join bar's
 * click handler. The constructor looks up each id in the given root view and assigns the cast view
 * to the matching field. Butter Knife's findRequired calls throw if a view is missing or has the
 * wrong type. unbind undoes all of this and may run only once per binding.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveCourseDetailFragment_ViewBinding implements Unbinder {
  private IcveCourseDetailFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View llAttendStudyView;

  @UiThread
  public IcveCourseDetailFragment_ViewBinding(final IcveCourseDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", CoordinatorLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAttendStudy = Utils.findRequiredViewAsType(source, R.id.tv_attend_study, "field 'mTvAttendStudy'", TextView.class);
    // The bar is looked up as a plain View first because the same view takes both a field and a
    // listener; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_attend_study, "field 'mLlAttendStudy' and method 'onViewClicked'");
    target.mLlAttendStudy = Utils.castView(view, R.id.ll_attend_study, "field 'mLlAttendStudy'", LinearLayout.class);
    llAttendStudyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not send two
    // join requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveCourseDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mAppBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMainContent = null;
    target.mIvAdd = null;
    target.mTvAttendStudy = null;
    target.mLlAttendStudy = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous click handler.
    llAttendStudyView.setOnClickListener(null);
    llAttendStudyView = null;
  }
}
