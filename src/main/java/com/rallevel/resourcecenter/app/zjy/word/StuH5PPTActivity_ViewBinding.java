/*
 * Looks up the activity's views in a source view, stores seven of them on the activity's fields,
 * and attaches debounced click listeners to six views. All six listeners call the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set. Each clickable view is also kept in a field here so unbind can
 * detach its listener. unbind then clears the activity fields, and a second call throws.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.widget.X5WebViewEx;

/**
 * Binds the activity's views and routes six click targets to the activity's onViewClicked.
 * unbind() reverses the binding and may run only once.
 */
public class StuH5PPTActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private StuH5PPTActivity target;

  /**
   * Each of these six views is held only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View viewTvPercentage;

  private View viewImDiscussion;

  private View viewIvDownload;

  private View viewOfficeUp;

  private View viewOfficeNext;

  private View viewImgBack;

  @UiThread
  public StuH5PPTActivity_ViewBinding(StuH5PPTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuH5PPTActivity_ViewBinding(final StuH5PPTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so every id used here must exist in the inflated layout.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebViewEx.class);
    target.mWebViewBox = Utils.findRequiredViewAsType(source, R.id.webview_box, "field 'mWebViewBox'", RelativeLayout.class);
    // The description names both the field and the method, so an error about a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
    target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    viewTvPercentage = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // and it passes the clicked view on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_discussion, "field 'mImDiscussion' and method 'onViewClicked'");
    target.mImDiscussion = Utils.castView(view, R.id.im_discussion, "field 'mImDiscussion'", ImageView.class);
    viewImDiscussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
    // These three views are wired only for clicks and are not stored on any activity field.
    view = Utils.findRequiredView(source, R.id.office_up, "method 'onViewClicked'");
    viewOfficeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.office_next, "method 'onViewClicked'");
    viewOfficeNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    StuH5PPTActivity target = this.target;
    // Checking and then nulling target makes a second unbind throw instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebViewBox = null;
    target.mTvPercentage = null;
    target.mImDiscussion = null;
    target.mIvDownload = null;
    target.mTvTitle = null;
    target.mRlDocConsol = null;

    // Removing each listener drops the reference to the activity that the listener holds through
    // the captured target.
    viewTvPercentage.setOnClickListener(null);
    viewTvPercentage = null;
    viewImDiscussion.setOnClickListener(null);
    viewImDiscussion = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewOfficeUp.setOnClickListener(null);
    viewOfficeUp = null;
    viewOfficeNext.setOnClickListener(null);
    viewOfficeNext = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
