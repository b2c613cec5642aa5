/*
 * Butter Knife binder for DoingExamQuestionsFragment. The constructor looks up the title, count,
 * pager and next views by id and fails if any is missing. It routes clicks on the next and
 * previous views to onViewClicked through debouncing listeners. unbind() reverses this and may run
 * only once.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class DoingExamQuestionsFragment_ViewBinding implements Unbinder {
  private DoingExamQuestionsFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View tvNextView;

  private View tvPreviousView;

  @UiThread
  public DoingExamQuestionsFragment_ViewBinding(final DoingExamQuestionsFragment target, View
          source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
            TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'",
            TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field " +
            "'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method " +
            "'onViewClicked'");
    // The next view is both a bound field and a click target, so it is looked up once and then
    // cast.
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous view is not stored in the fragment; it is needed only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'onViewClicked'");
    tvPreviousView = view;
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
    DoingExamQuestionsFragment target = this.target;
    // A second unbind call throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCount = null;
    target.mViewPager = null;
    target.mTvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
  }
}
