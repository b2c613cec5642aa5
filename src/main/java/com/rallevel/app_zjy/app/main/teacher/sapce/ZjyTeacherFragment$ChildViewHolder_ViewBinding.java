/*
 * Finds one course card's cover image, title and teacher-name views in an inflated card and
 * assigns them to a ChildViewHolder. It throws if any of these ids is missing or holds a view of
 * another type. unbind nulls the holder's three fields and drops this binding's target reference.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class ZjyTeacherFragment$ChildViewHolder_ViewBinding implements Unbinder {
  private ZjyTeacherFragment.ChildViewHolder target;

  @UiThread
  public ZjyTeacherFragment$ChildViewHolder_ViewBinding(ZjyTeacherFragment.ChildViewHolder target,
      View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjyTeacherFragment.ChildViewHolder target = this.target;
    // Because target is nulled first, unbind works only once; a repeat call finds null and throws
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvTeacherName = null;
  }
}
