/*
 * Connects StudentMangerDetailFragment's annotated fields and click handler to an inflated layout,
 * and later undoes that. The constructor finds each view by id, casts it to the field's type and
 * stores it on the target. The three clickable cards get listeners that all call onViewClicked,
 * and their views are kept so unbind can detach them. unbind clears the target, every field and
 * every listener; a second call throws.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer.studentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;
import com.seltavex.compentservice.widget.CircleProgressBar;

public class StudentMangerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private StudentMangerDetailFragment target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewLlResetPwd;

  private View viewLlPhone;

  private View viewLlQq;

  @UiThread
  public StudentMangerDetailFragment_ViewBinding(final StudentMangerDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.mImgTeacherAvator = Utils.findRequiredViewAsType(source, R.id.img_teacher_avator, "field 'mImgTeacherAvator'", CircleProgressBar.class);
    target.mTvTeaName = Utils.findRequiredViewAsType(source, R.id.tv_tea_name, "field 'mTvTeaName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    // The reset card is both a field and a click target, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.ll_reset_pwd, "field 'mLlResetPwd' and method 'onViewClicked'");
    target.mLlResetPwd = Utils.castView(view, R.id.ll_reset_pwd, "field 'mLlResetPwd'", CardView.class);
    viewLlResetPwd = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The phone and chat rows have no field; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before being cleared, so its fields can still be nulled
    // below.
    StudentMangerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTeacherAvator = null;
    target.mTvTeaName = null;
    target.mTvPhone = null;
    target.mTvQq = null;
    target.mLlResetPwd = null;
    target.mTvUserName = null;

    // Removing the listeners stops the views from calling the old target after unbind.
    viewLlResetPwd.setOnClickListener(null);
    viewLlResetPwd = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
  }
}
