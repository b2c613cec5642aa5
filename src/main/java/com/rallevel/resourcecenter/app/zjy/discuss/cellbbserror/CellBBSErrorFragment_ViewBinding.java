/*
 * Connects the fragment's annotated fields to views found under the given root and routes clicks
 * on the mark image to OnclickView. The constructor must run before the fragment uses those
 * fields, and unbind clears every reference it set, including the click listener.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbserror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.resourcecenter.R;
import com.seltavex.compentservice.widget.RichTextView;

public class CellBBSErrorFragment_ViewBinding implements Unbinder {
  private CellBBSErrorFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131427523;

  @UiThread
  public CellBBSErrorFragment_ViewBinding(final CellBBSErrorFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // iv_mark_score is looked up once and serves both as the mIvMarkScore field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_mark_score, "field 'mIvMarkScore' and method 'OnclickView'");
    target.mIvMarkScore = Utils.castView(view, R.id.iv_mark_score, "field 'mIvMarkScore'", ImageView.class);
    view2131427523 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach OnclickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", RichTextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", NineGridTestLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellBBSErrorFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvMarkScore = null;
    target.mTvScore = null;
    target.mTvContent = null;
    target.mImageLayout = null;

    view2131427523.setOnClickListener(null);
    view2131427523 = null;
  }
}
