/*
 * Connects MainAllCourseFragment to its layout. The project and school labels go into fields, and
 * both selector rows forward clicks to onViewClicked. unbind clears the fields and takes the
 * listeners off again.
 */
package com.rallevel.app_icve.app.maindetail.allcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class MainAllCourseFragment_ViewBinding implements Unbinder {
  private MainAllCourseFragment target;

  /**
   * Kept so unbind can take the click listener off the project row.
   */
  private View view2131427544;

  /**
   * Kept for the same reason for the school row.
   */
  private View view2131427545;

  @UiThread
  public MainAllCourseFragment_ViewBinding(final MainAllCourseFragment target, View source) {
    this.target = target;

    View view;
    target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
    target.mTvSchoolEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_school_enterprise, "field 'mTvSchoolEnterprise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_project, "method 'onViewClicked'");
    view2131427544 = view;
    // The debouncing listener drops clicks that arrive right after one is handled, so a double tap
    // replaces the child only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_school_enterprise, "method 'onViewClicked'");
    view2131427545 = view;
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
    MainAllCourseFragment target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProject = null;
    target.mTvSchoolEnterprise = null;

    view2131427544.setOnClickListener(null);
    view2131427544 = null;
    view2131427545.setOnClickListener(null);
    view2131427545 = null;
  }
}
