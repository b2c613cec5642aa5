/*
 * Connects StuJoinOpenClassFragment's annotated fields and click handler to views under a given
 * root view, and later undoes this. The constructor looks up each required view by id and casts
 * the two fields to their types. It then attaches debouncing click listeners to the submit and
 * join-class views, and both call onViewClicked. Those two views are kept so that unbind can
 * remove their listeners; unbind also nulls the fragment's fields and may run only once.
 */
package com.rallevel.screencenter.app.joinclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.screencenter.R;

public class StuJoinOpenClassFragment_ViewBinding implements Unbinder {
  private StuJoinOpenClassFragment target;

  private View viewSubmit;

  private View viewJoinClass;

  @UiThread
  public StuJoinOpenClassFragment_ViewBinding(final StuJoinOpenClassFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with its description string when the id is missing from source,
    // which names the field or method that needed it.
    target.mEtClassCode = Utils.findRequiredViewAsType(source, R.id.et_class_code, "field 'mEtClassCode'", EditText.class);
    target.tvIncludeHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeHeaderTitle, "field 'tvIncludeHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap on submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_class, "method 'onViewClicked'");
    viewJoinClass = view;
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
    StuJoinOpenClassFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtClassCode = null;
    target.tvIncludeHeaderTitle = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewJoinClass.setOnClickListener(null);
    viewJoinClass = null;
  }
}
