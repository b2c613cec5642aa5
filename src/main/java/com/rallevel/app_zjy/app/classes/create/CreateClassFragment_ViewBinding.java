/*
 * Binds the create-class fragment's views from its layout and routes their clicks to the fragment.
 * The constructor looks up each required view by id and stores six of them in the fragment's
 * fields. It attaches a debouncing listener to six clickable views, all calling the one
 * onViewClicked(View), which tells them apart by the view passed in. The class-name input gets a
 * field but no listener, and the confirm view gets a listener but no field. The binding keeps its
 * own references to the clickable views so unbind can detach their listeners, and unbind may run
 * only once per binding.
 */
package com.rallevel.app_zjy.app.classes.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;
import com.seltavex.compentservice.widget.ClearTextView;

public class CreateClassFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  private CreateClassFragment target;

  /**
   * Kept only so unbind can remove the click listeners. Each anonymous listener holds the
   * fragment, so leaving them set would keep it reachable from the views.
   */
  private View tvSchoolView;
  private View tvClassModeView;
  private View tvTermTypeView;
  private View tvClassTeacherView;
  private View tvCounsellorTeacherView;
  private View tvConfirmView;

  @UiThread
  public CreateClassFragment_ViewBinding(final CreateClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, if the id is absent from the layout. castView does the same if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'onViewClicked'");
    target.mTvSchool = Utils.castView(view, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    tvSchoolView = view;
    // ButterKnife's debouncing listener lets one click through and ignores further clicks until
    // the main thread has run its reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_mode, "field 'mTvClassMode' and method 'onViewClicked'");
    target.mTvClassMode = Utils.castView(view, R.id.tv_class_mode, "field 'mTvClassMode'", TextView.class);
    tvClassModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class-name input is only bound as a field; no click listener is set on it.
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_term_type, "field 'mTvTermType' and method 'onViewClicked'");
    target.mTvTermType = Utils.castView(view, R.id.tv_term_type, "field 'mTvTermType'", TextView.class);
    tvTermTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_teacher, "field 'mTvClassTeacher' and method 'onViewClicked'");
    // Both teacher pickers are cast to ClearTextView rather than a plain TextView, so the layout
    // must declare that type for these two ids.
    target.mTvClassTeacher = Utils.castView(view, R.id.tv_class_teacher, "field 'mTvClassTeacher'", ClearTextView.class);
    tvClassTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_counsellor_teacher, "field 'mTvCounsellorTeacher' and method 'onViewClicked'");
    target.mTvCounsellorTeacher = Utils.castView(view, R.id.tv_counsellor_teacher, "field 'mTvCounsellorTeacher'", ClearTextView.class);
    tvCounsellorTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm is wired to the click handler only; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    // Reading and nulling target first makes a second call fail with IllegalStateException instead
    // of touching already cleared views.
    CreateClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views while the fragment object
    // itself may live on.
    target.mTvSchool = null;
    target.mTvClassMode = null;
    target.mTvClassName = null;
    target.mTvTermType = null;
    target.mTvClassTeacher = null;
    target.mTvCounsellorTeacher = null;

    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvClassModeView.setOnClickListener(null);
    tvClassModeView = null;
    tvTermTypeView.setOnClickListener(null);
    tvTermTypeView = null;
    tvClassTeacherView.setOnClickListener(null);
    tvClassTeacherView = null;
    tvCounsellorTeacherView.setOnClickListener(null);
    tvCounsellorTeacherView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
