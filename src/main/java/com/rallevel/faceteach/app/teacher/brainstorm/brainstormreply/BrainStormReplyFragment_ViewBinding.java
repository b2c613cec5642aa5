/*
 * Binds the fragment's views to the inflated layout and routes clicks on the arrow, page-up and
 * page-down views to onViewClicked. Each required lookup throws with a message naming the field or
 * method when its view is missing from the layout. unbind reverses everything: it clears each
 * field and removes each listener.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;

public class BrainStormReplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private BrainStormReplyFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131427630;

  private View view2131427828;

  private View view2131427827;

  @UiThread
  public BrainStormReplyFragment_ViewBinding(final BrainStormReplyFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTotalStu = Utils.findRequiredViewAsType(source, R.id.tv_total_stu, "field 'mTvTotalStu'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the arrow field and its click listener; the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_arrow_btn, "field 'mIvArrowBtn' and method 'onViewClicked'");
    target.mIvArrowBtn = Utils.castView(view, R.id.iv_arrow_btn, "field 'mIvArrowBtn'", ImageView.class);
    view2131427630 = view;
    // The debouncing listener turns rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStormContent = Utils.findRequiredViewAsType(source, R.id.tv_storm_content, "field 'mTvStormContent'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImageLayout'", NineGridTestLayout.class);
    target.mLlStormContent = Utils.findRequiredViewAsType(source, R.id.ll_storm_content, "field 'mLlStormContent'", LinearLayout.class);
    target.mRvStormList = Utils.findRequiredViewAsType(source, R.id.rv_storm_list, "field 'mRvStormList'", RecyclerView.class);
    target.mLlControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'mLlControl'", LinearLayout.class);
    // The page buttons have no field in the fragment, so they only get a listener.
    view = Utils.findRequiredView(source, R.id.page_up, "method 'onViewClicked'");
    view2131427828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_down, "method 'onViewClicked'");
    view2131427827 = view;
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
    BrainStormReplyFragment target = this.target;
    // Fails fast on a repeated unbind, so listeners are never removed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalStu = null;
    target.mTvTitle = null;
    target.mIvArrowBtn = null;
    target.mTvStormContent = null;
    target.mImageLayout = null;
    target.mLlStormContent = null;
    target.mRvStormList = null;
    target.mLlControl = null;

    // Removing listeners ensures that clicks no longer reach the fragment after its bindings are
    // cleared.
    view2131427630.setOnClickListener(null);
    view2131427630 = null;
    view2131427828.setOnClickListener(null);
    view2131427828 = null;
    view2131427827.setOnClickListener(null);
    view2131427827 = null;
  }
}
