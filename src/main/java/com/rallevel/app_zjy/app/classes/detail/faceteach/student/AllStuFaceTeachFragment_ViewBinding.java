/*
 * Connects the fragment to its layout: it assigns the filter bar and the two selector labels to
 * the fragment's fields and routes clicks on the two selector containers to onViewClicked. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind then clears
 * every reference and may run only once.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class AllStuFaceTeachFragment_ViewBinding implements Unbinder {
  private AllStuFaceTeachFragment target;

  private View laySelectClassView;

  private View laySelectCourseView;

  @UiThread
  public AllStuFaceTeachFragment_ViewBinding(final AllStuFaceTeachFragment target, View source) {
    this.target = target;

    target.mLlFilterLayout = Utils.findRequiredViewAsType(source, R.id.ll_filter_layout, "field 'mLlFilterLayout'", LinearLayout.class);
    target.mllSelectClass = Utils.findRequiredViewAsType(source, R.id.ll_select_class, "field 'mllSelectClass'", TextView.class);
    target.mllSelectCourse = Utils.findRequiredViewAsType(source, R.id.ll_select_course, "field 'mllSelectCourse'", TextView.class);
    View view;
    // The clickable containers are lay_select_class and lay_select_course, not the ll_select_*
    // labels bound above.
    view = Utils.findRequiredView(source, R.id.lay_select_class, "method 'onViewClicked'");
    laySelectClassView = view;
    // Butter Knife's debouncing listener drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_select_course, "method 'onViewClicked'");
    laySelectCourseView = view;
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
    AllStuFaceTeachFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFilterLayout = null;
    target.mllSelectClass = null;
    target.mllSelectCourse = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the fragment.
    laySelectClassView.setOnClickListener(null);
    laySelectClassView = null;
    laySelectCourseView.setOnClickListener(null);
    laySelectCourseView = null;
  }
}
