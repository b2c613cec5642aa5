/*
 * Connects a MainClassFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the pager and three typed views in the fragment's fields, and sends clicks on four
 * views to the fragment's single onViewClicked handler. This class keeps each clickable view so
 * that unbind can later remove its listener. unbind must come after construction and may run only
 * once per instance.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class MainClassFragment_ViewBinding implements Unbinder {
  private MainClassFragment target;

  private View buttonLeftView;

  private View buttonRightView;

  private View tvCreateClassView;

  private View ivIncludeHeaderLeftView;

  @UiThread
  public MainClassFragment_ViewBinding(final MainClassFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // text names the field or method in the error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_left, "field 'buttonLeft' and method 'onViewClicked'");
    target.buttonLeft = Utils.castView(view, R.id.button_left, "field 'buttonLeft'", Button.class);
    buttonLeftView = view;
    // All four listeners pass the clicked view itself, so onViewClicked must tell the views apart
    // by the view it receives; the debouncing base ignores repeat clicks until it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'onViewClicked'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", Button.class);
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_class, "field 'tvCreateClass' and method 'onViewClicked'");
    target.tvCreateClass = Utils.castView(view, R.id.tv_create_class, "field 'tvCreateClass'", TextView.class);
    tvCreateClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This header view is bound only for its click and no fragment field receives it, so the
    // reference kept here is the only one.
    view = Utils.findRequiredView(source, R.id.iv_includeHeaderLeft, "method 'onViewClicked'");
    ivIncludeHeaderLeftView = view;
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
    MainClassFragment target = this.target;
    // Clearing target first makes a second call to unbind throw here rather than reach view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.buttonLeft = null;
    target.buttonRight = null;
    target.tvCreateClass = null;

    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    tvCreateClassView.setOnClickListener(null);
    tvCreateClassView = null;
    ivIncludeHeaderLeftView.setOnClickListener(null);
    ivIncludeHeaderLeftView = null;
  }
}
