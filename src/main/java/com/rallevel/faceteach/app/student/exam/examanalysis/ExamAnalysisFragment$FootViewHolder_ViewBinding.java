/*
 * Wires a FootViewHolder's answer and analysis fields to views found in a footer layout, and
 * clears them again on unbind. The constructor fills both fields from the source view, and unbind
 * may run only once for each binding.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;

public class ExamAnalysisFragment$FootViewHolder_ViewBinding implements Unbinder {
  private ExamAnalysisFragment.FootViewHolder target;

  @UiThread
  public ExamAnalysisFragment$FootViewHolder_ViewBinding(ExamAnalysisFragment.FootViewHolder target,
      View source) {
    this.target = target;

    target.mTvTestAnalyzeRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_test_analyze_right_answer, "field 'mTvTestAnalyzeRightAnswer'", TextView.class);
    target.mTvTestAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_test_analyze, "field 'mTvTestAnalyze'", HtmlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnalysisFragment.FootViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call fail here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTestAnalyzeRightAnswer = null;
    target.mTvTestAnalyze = null;
  }
}
