/*
 * Binds the course name, class, start-date, title, address and class-section views of
 * AddCourseFaceTeachFragment to its layout and sends clicks on four of them to onViewClicked. The
 * constructor resolves the views in a fixed order and throws if a required one is missing. unbind
 * reverses all of it, and can run only once.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddCourseFaceTeachFragment_ViewBinding implements Unbinder {
  private AddCourseFaceTeachFragment target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener: course name,
   * class, date row and release row, in declaration order.
   */
  private View view7f0f00a9;

  private View view7f0f00a7;

  private View view7f0f00ac;

  private View view7f0f00b5;

  @UiThread
  public AddCourseFaceTeachFragment_ViewBinding(final AddCourseFaceTeachFragment target,
      View source) {
    this.target = target;

    View view;
    // The course name is both a field and a click target, so it is looked up once as a plain View,
    // cast to TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName' and method 'onViewClicked'");
    target.mTvCourseName = Utils.castView(view, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    view7f0f00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onViewClicked'");
    target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
    view7f0f00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mEtFaceTitle = Utils.findRequiredViewAsType(source, R.id.et_face_title, "field 'mEtFaceTitle'", EditText.class);
    target.mEtFaceAddress = Utils.findRequiredViewAsType(source, R.id.et_face_address, "field 'mEtFaceAddress'", EditText.class);
    target.mEtFaceClassSection = Utils.findRequiredViewAsType(source, R.id.et_face_class_section, "field 'mEtFaceClassSection'", EditText.class);
    // The date row and release row are only click targets, so they are found as plain views with
    // no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_face_start_date, "method 'onViewClicked'");
    view7f0f00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "method 'onViewClicked'");
    view7f0f00b5 = view;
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
    AddCourseFaceTeachFragment target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseName = null;
    target.mTvClass = null;
    target.mTvStartDate = null;
    target.mEtFaceTitle = null;
    target.mEtFaceAddress = null;
    target.mEtFaceClassSection = null;

    // Removing each listener drops the last link from these views back to the fragment.
    view7f0f00a9.setOnClickListener(null);
    view7f0f00a9 = null;
    view7f0f00a7.setOnClickListener(null);
    view7f0f00a7 = null;
    view7f0f00ac.setOnClickListener(null);
    view7f0f00ac = null;
    view7f0f00b5.setOnClickListener(null);
    view7f0f00b5 = null;
  }
}
