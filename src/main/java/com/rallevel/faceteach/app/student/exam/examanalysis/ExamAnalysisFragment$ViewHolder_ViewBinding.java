/*
 * Wires a question header ViewHolder's type, score, title and top-layout fields to views inside
 * the inflated header, and releases them on unbind. Binding happens in the constructor, so the
 * holder is usable as soon as it is built, and unbind must follow at most once.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;

public class ExamAnalysisFragment$ViewHolder_ViewBinding implements Unbinder {
  private ExamAnalysisFragment.ViewHolder target;

  @UiThread
  public ExamAnalysisFragment$ViewHolder_ViewBinding(ExamAnalysisFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the header layout
    // must contain all four views.
    target.mTvTestType = Utils.findRequiredViewAsType(source, R.id.tv_test_type, "field 'mTvTestType'", TextView.class);
    target.mTvTestQuestionScore = Utils.findRequiredViewAsType(source, R.id.tv_test_question_score, "field 'mTvTestQuestionScore'", TextView.class);
    target.mTvTestQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_question_title, "field 'mTvTestQuestionTitle'", HtmlView.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'mRlTopLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnalysisFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTestType = null;
    target.mTvTestQuestionScore = null;
    target.mTvTestQuestionTitle = null;
    target.mRlTopLayout = null;
  }
}
