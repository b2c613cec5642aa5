/*
 * Binds the fragment's nine view fields to views looked up by id in the given root, and clears
 * them again on unbind. The constructor must run after the layout is inflated, because each view
 * is found in source. unbind works once: it drops the fragment reference before clearing fields,
 * so a second call throws IllegalStateException.
 */
package com.rallevel.webcenter.app.zjy.student.homework.preannex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class PreviewAnnexFragment_ViewBinding implements Unbinder {
  private PreviewAnnexFragment target;

  @UiThread
  public PreviewAnnexFragment_ViewBinding(PreviewAnnexFragment target, View source) {
    this.target = target;

    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", TextView.class);
    target.mTvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'mTvGetScore'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
    target.mTvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'mTvStuAnswer'", TextView.class);
    target.mStuAnswerLayout = Utils.findRequiredViewAsType(source, R.id.stu_answer_layout, "field 'mStuAnswerLayout'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'mAnswerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewAnnexFragment target = this.target;
    // Because target is set to null right after this check, any later call fails here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once they are no longer
    // used.
    target.mTvTotalScore = null;
    target.mTvGetScore = null;
    target.mImageLayout = null;
    target.mTvStuAnswer = null;
    target.mStuAnswerLayout = null;
    target.mEtComment = null;
    target.mCommentLayout = null;
    target.mTvAnswer = null;
    target.mAnswerLayout = null;
  }
}
