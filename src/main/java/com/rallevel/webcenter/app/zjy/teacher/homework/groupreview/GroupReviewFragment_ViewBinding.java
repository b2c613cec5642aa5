/*
 * Connects GroupReviewFragment to its layout. The constructor looks up the four annotated views,
 * casts them to their declared types, and routes clicks on the return and review buttons to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and the
 * listeners, and it may run only once per binding.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class GroupReviewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private GroupReviewFragment target;

  /**
   * These are kept so that unbind can detach their click listeners.
   */
  private View tvReturnView;
  private View tvReviewView;

  @UiThread
  public GroupReviewFragment_ViewBinding(final GroupReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing or the view
    // is of another type, instead of leaving the field null.
    target.mListHomeworkAnnex = Utils.findRequiredViewAsType(source, R.id.list_homework_annex, "field 'mListHomeworkAnnex'", LinearLayout.class);
    target.mListStuUpload = Utils.findRequiredViewAsType(source, R.id.list_stu_upload, "field 'mListStuUpload'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    tvReturnView = view;
    // A DebouncingOnClickListener ignores further clicks that arrive right after one is handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review, "method 'onViewClicked'");
    tvReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupReviewFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListHomeworkAnnex = null;
    target.mListStuUpload = null;
    target.mEtComment = null;
    target.mLlBottom = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the fragment.
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvReviewView.setOnClickListener(null);
    tvReviewView = null;
  }
}
