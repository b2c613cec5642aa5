/*
 * Connects the fragment's five view fields to the inflated layout and sends clicks on both filter
 * labels to onViewClicked. The listeners drop rapid repeat taps. unbind reverses all of this
 * exactly once.
 */
package com.rallevel.app_zjy.app.main.teacher.review.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class ReviewExamFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ReviewExamFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewSource;
  private View viewSource1;

  @UiThread
  public ReviewExamFragment_ViewBinding(final ReviewExamFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is absent from the layout, naming the
    // field in the message.
    target.mSelectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'mSelectBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left_select_bar, "field 'mTvLeftSelectBar' and method 'onViewClicked'");
    target.mTvLeftSelectBar = Utils.castView(view, R.id.tv_left_select_bar, "field 'mTvLeftSelectBar'", TextView.class);
    viewSource = view;
    // Both labels share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_select_bar, "field 'mTvRightSelectBar' and method 'onViewClicked'");
    target.mTvRightSelectBar = Utils.castView(view, R.id.tv_right_select_bar, "field 'mTvRightSelectBar'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewExamFragment target = this.target;
    // A second unbind call fails here instead of acting on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectBar = null;
    target.mTvLeftSelectBar = null;
    target.mTvRightSelectBar = null;
    target.mRvList = null;
    target.mRefresh = null;

    // Removing the listeners ensures the views no longer hold the anonymous listener that
    // references the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
