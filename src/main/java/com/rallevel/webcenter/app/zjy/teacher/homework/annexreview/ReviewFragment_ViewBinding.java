/*
 * Binds ReviewFragment's annotated fields to views found in the given root view and sends clicks
 * on the add, return and review views to its onViewClicked method. DebouncingOnClickListener
 * ignores a click that follows another too closely. unbind clears the fields and listeners and may
 * run only once, because a second call throws IllegalStateException.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as already released.
   */
  private ReviewFragment target;

  /**
   * Kept so unbind can remove the click listener from the iv_add view; the next two fields do the
   * same for tv_return and tv_review.
   */
  private View view2131427515;

  private View view2131427748;

  private View view2131427749;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or of another type, and the string
    // names the field in that error.
    target.mStuName = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'mStuName'", TextView.class);
    target.mStuNum = Utils.findRequiredViewAsType(source, R.id.stu_num, "field 'mStuNum'", TextView.class);
    target.mEtScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'mEtScore'", EditText.class);
    target.mListHomeworkAnnex = Utils.findRequiredViewAsType(source, R.id.list_homework_annex, "field 'mListHomeworkAnnex'", LinearLayout.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'mTvAnswer'", TextView.class);
    target.mListStuUpload = Utils.findRequiredViewAsType(source, R.id.list_stu_upload, "field 'mListStuUpload'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtComment'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    // All three views share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131427515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    view2131427748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review, "method 'onViewClicked'");
    view2131427749 = view;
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
    ReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStuName = null;
    target.mStuNum = null;
    target.mEtScore = null;
    target.mListHomeworkAnnex = null;
    target.mTvAnswer = null;
    target.mListStuUpload = null;
    target.mEtComment = null;
    target.mRvUpload = null;

    // Removes the listeners so the stored views no longer call back into the fragment.
    view2131427515.setOnClickListener(null);
    view2131427515 = null;
    view2131427748.setOnClickListener(null);
    view2131427748 = null;
    view2131427749.setOnClickListener(null);
    view2131427749 = null;
  }
}
