/*
 * Binds the report fragment's fields to views in the given layout and routes the two analysis
 * buttons to its onClickView. The constructor looks up every view as required, so a missing id
 * fails at bind time rather than later. unbind reverses this: it clears the fields and listeners
 * and can run only once per binding.
 */
package com.rallevel.faceteach.app.student.exam.examreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class ExamReportFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ExamReportFragment target;

  /**
   * Kept so unbind can detach the listener from the error-analysis button.
   */
  private View view2131428237;

  /**
   * Kept so unbind can detach the listener from the all-analysis button.
   */
  private View view2131428233;

  @UiThread
  public ExamReportFragment_ViewBinding(final ExamReportFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'mTvTestTitle'", TextView.class);
    target.mTvTestSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_test_submit_time, "field 'mTvTestSubmitTime'", TextView.class);
    target.mTvTestRightScore = Utils.findRequiredViewAsType(source, R.id.tv_test_right_score, "field 'mTvTestRightScore'", TextView.class);
    target.mTvTestTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_test_total_score, "field 'mTvTestTotalScore'", TextView.class);
    target.mTvTestRightQuestion = Utils.findRequiredViewAsType(source, R.id.tv_test_right_question, "field 'mTvTestRightQuestion'", TextView.class);
    target.mTvTestTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_test_total_question, "field 'mTvTestTotalQuestion'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_test_quest_sheet, "field 'mRvList'", RecyclerView.class);
    // Both buttons forward to the same onClickView, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_test_error_analysis, "method 'onClickView'");
    view2131428237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_all_analysis, "method 'onClickView'");
    view2131428233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReportFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTestTitle = null;
    target.mTvTestSubmitTime = null;
    target.mTvTestRightScore = null;
    target.mTvTestTotalScore = null;
    target.mTvTestRightQuestion = null;
    target.mTvTestTotalQuestion = null;
    target.mRvList = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment held by the
    // views.
    view2131428237.setOnClickListener(null);
    view2131428237 = null;
    view2131428233.setOnClickListener(null);
    view2131428233 = null;
  }
}
