/*
 * Binds the answer sheet fragment's list and submit button from a root view, and routes submit
 * clicks through a debouncing listener to onViewClicked. unbind undoes this once: it clears both
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.rallevel.webcenter.app.mooc.exam.answersheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class AnswerSheetFragment_ViewBinding implements Unbinder {
  private AnswerSheetFragment target;

  /**
   * Holds the button so that unbind can detach its click listener after the fragment's fields are
   * nulled.
   */
  private View view2131427387;

  @UiThread
  public AnswerSheetFragment_ViewBinding(final AnswerSheetFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The button is looked up as a plain View first because the same view serves both the field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131427387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mBtnSubmit = null;

    view2131427387.setOnClickListener(null);
    view2131427387 = null;
  }
}
