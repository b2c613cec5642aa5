/*
 * Binds the fragment's filter bar, two selector labels and floating button to its fields, and
 * sends clicks from four views to its onViewClicked. The constructor runs once the layout exists,
 * and each findRequired call throws if its view is absent. The view2131427364-style fields keep
 * the click-wired views so unbind can detach their listeners and drop the fields. A second unbind
 * throws IllegalStateException.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class AllFaceTeachFragment_ViewBinding implements Unbinder {
  private AllFaceTeachFragment target;

  private View view2131427364;

  private View view2131427418;

  private View view2131427419;

  private View view2131427489;

  @UiThread
  public AllFaceTeachFragment_ViewBinding(final AllFaceTeachFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_filter_layout, "field 'mLlFilterLayout' and method 'onViewClicked'");
    target.mLlFilterLayout = Utils.castView(view, R.id.ll_filter_layout, "field 'mLlFilterLayout'", LinearLayout.class);
    view2131427364 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mllSelectClass = Utils.findRequiredViewAsType(source, R.id.ll_select_class, "field 'mllSelectClass'", TextView.class);
    target.mllSelectCourse = Utils.findRequiredViewAsType(source, R.id.ll_select_course, "field 'mllSelectCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_button, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.float_button, "field 'floatButton'", FloatingActionButton.class);
    view2131427489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two selector containers have no field; they are looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.lay_select_class, "method 'onViewClicked'");
    view2131427418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_select_course, "method 'onViewClicked'");
    view2131427419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AllFaceTeachFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFilterLayout = null;
    target.mllSelectClass = null;
    target.mllSelectCourse = null;
    target.floatButton = null;

    // Removing each listener stops the views from calling into the fragment after unbinding.
    view2131427364.setOnClickListener(null);
    view2131427364 = null;
    view2131427489.setOnClickListener(null);
    view2131427489 = null;
    view2131427418.setOnClickListener(null);
    view2131427418 = null;
    view2131427419.setOnClickListener(null);
    view2131427419 = null;
  }
}
