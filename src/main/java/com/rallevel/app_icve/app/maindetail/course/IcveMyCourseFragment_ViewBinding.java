/*
 * Connects the my-course fragment's header views, list and refresh layout to the inflated layout,
 * and sends clicks on the back arrow and both tab buttons to onViewClicked. Each clickable view is
 * kept in its own field so that unbind can remove its listener. unbind nulls the fragment's
 * fields, then detaches those listeners, and it may run only once.
 */
package com.rallevel.app_icve.app.maindetail.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveMyCourseFragment_ViewBinding implements Unbinder {
  private IcveMyCourseFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewIncludeHeaderLeft;

  private View viewButtonLeft;

  private View viewButtonRight;

  @UiThread
  public IcveMyCourseFragment_ViewBinding(final IcveMyCourseFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view needs both a typed field
    // and a click listener.
    view = Utils.findRequiredView(source, R.id.iv_includeHeaderLeft, "field 'ivIncludeHeaderLeft' and method 'onViewClicked'");
    target.ivIncludeHeaderLeft = Utils.castView(view, R.id.iv_includeHeaderLeft, "field 'ivIncludeHeaderLeft'", ImageView.class);
    viewIncludeHeaderLeft = view;
    // DebouncingOnClickListener ignores a click that comes in while an earlier click is still
    // being handled, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "field 'buttonLeft' and method 'onViewClicked'");
    target.buttonLeft = Utils.castView(view, R.id.button_left, "field 'buttonLeft'", Button.class);
    viewButtonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'onViewClicked'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", Button.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound without listeners, so they are looked up and cast in one step.
    target.tbHeadView = Utils.findRequiredViewAsType(source, R.id.tb_head_view, "field 'tbHeadView'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveMyCourseFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeHeaderLeft = null;
    target.buttonLeft = null;
    target.buttonRight = null;
    target.tbHeadView = null;
    target.mRvList = null;
    target.mRefresh = null;

    // Removing the listeners lets the views stop holding a reference to the fragment through the
    // anonymous click listeners.
    viewIncludeHeaderLeft.setOnClickListener(null);
    viewIncludeHeaderLeft = null;
    viewButtonLeft.setOnClickListener(null);
    viewButtonLeft = null;
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
  }
}
