/*
 * Binds the exam analysis fragment's counter, title, total, list and next-button fields to its
 * layout, and routes clicks on the next and previous buttons to OnClickView. The two clicked views
 * are kept in fields so that unbind can detach their listeners. Unbind clears the fragment's
 * references and may run only once.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class ExamAnalysisFragment_ViewBinding implements Unbinder {
  private ExamAnalysisFragment target;

  private View view2131428239;

  private View view2131428238;

  @UiThread
  public ExamAnalysisFragment_ViewBinding(final ExamAnalysisFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTestCount = Utils.findRequiredViewAsType(source, R.id.tv_test_count, "field 'mTvTestCount'", TextView.class);
    target.mTvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'mTvTestTitle'", TextView.class);
    target.mTvTestTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_test_total_question, "field 'mTvTestTotalQuestion'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The next button is both a bound field and a click source, so one lookup serves both; the
    // previous button is only a click source.
    view = Utils.findRequiredView(source, R.id.tv_test_next, "field 'mTvTestNext' and method 'OnClickView'");
    target.mTvTestNext = Utils.castView(view, R.id.tv_test_next, "field 'mTvTestNext'", TextView.class);
    view2131428239 = view;
    // The debouncing listener ignores a click that arrives right after another, which keeps a
    // double tap from advancing two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_last, "method 'OnClickView'");
    view2131428238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTestCount = null;
    target.mTvTestTitle = null;
    target.mTvTestTotalQuestion = null;
    target.mRvList = null;
    target.mTvTestNext = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    view2131428239.setOnClickListener(null);
    view2131428239 = null;
    view2131428238.setOnClickListener(null);
    view2131428238 = null;
  }
}
