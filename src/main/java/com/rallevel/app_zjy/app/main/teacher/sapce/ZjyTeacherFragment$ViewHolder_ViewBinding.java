/*
 * Finds the teacher home header's views and assigns them to a ViewHolder: the homework,
 * registration and exam icons with their count labels, the course strip with its title and
 * show-all link, and the face-teach title and show-all link. Each lookup throws if its id is
 * missing from the header layout or holds another view type, so that layout must contain all
 * eleven views. unbind nulls every field and its own target, leaving the holder with no view
 * references.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class ZjyTeacherFragment$ViewHolder_ViewBinding implements Unbinder {
  private ZjyTeacherFragment.ViewHolder target;

  @UiThread
  public ZjyTeacherFragment$ViewHolder_ViewBinding(ZjyTeacherFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mHomework = Utils.findRequiredViewAsType(source, R.id.homework, "field 'mHomework'", ImageView.class);
    target.mTvHomework = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'mTvHomework'", TextView.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", ImageView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mExam = Utils.findRequiredViewAsType(source, R.id.exam, "field 'mExam'", ImageView.class);
    target.mTvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'mTvExam'", TextView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseAll = Utils.findRequiredViewAsType(source, R.id.course_all, "field 'mCourseAll'", TextView.class);
    // The course strip is a HorizontalScrollView; getCourseListSuccess fills it with a single
    // LinearLayout row of cards.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'mCourseList'", HorizontalScrollView.class);
    target.mFaceTeachTitle = Utils.findRequiredViewAsType(source, R.id.faceteach_title, "field 'mFaceTeachTitle'", TextView.class);
    target.mFaceTeachAll = Utils.findRequiredViewAsType(source, R.id.faceteach_all, "field 'mFaceTeachAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjyTeacherFragment.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomework = null;
    target.mTvHomework = null;
    target.mRegister = null;
    target.mTvRegister = null;
    target.mExam = null;
    target.mTvExam = null;
    target.mCourseTitle = null;
    target.mCourseAll = null;
    target.mCourseList = null;
    target.mFaceTeachTitle = null;
    target.mFaceTeachAll = null;
  }
}
