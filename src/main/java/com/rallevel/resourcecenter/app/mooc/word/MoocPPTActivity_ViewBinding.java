/*
 * Binds MoocPPTActivity's annotated view fields and its click handler. The constructor looks up
 * each view under the given root, assigns the fields, and gives six views a debouncing click
 * listener that forwards to onViewClicked. Those six views are kept so that unbind can remove
 * their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.rallevel.resourcecenter.app.mooc.word;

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

public class MoocPPTActivity_ViewBinding implements Unbinder {
  private MoocPPTActivity target;

  private View viewTvPercentage;

  private View viewImDiscussion;

  private View viewIvDownload;

  private View viewOfficeUp;

  private View viewOfficeNext;

  private View viewImgBack;

  @UiThread
  public MoocPPTActivity_ViewBinding(MoocPPTActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoocPPTActivity_ViewBinding(final MoocPPTActivity target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field description if the id is missing or the view
    // has a different type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebViewEx.class);
    target.mWebViewBox = Utils.findRequiredViewAsType(source, R.id.webview_box, "field 'mWebViewBox'", RelativeLayout.class);
    View view;
    // The percentage label is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
    target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    viewTvPercentage = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_discussion, "field 'mImDiscussion' and method 'onViewClicked'");
    target.mImDiscussion = Utils.castView(view, R.id.im_discussion, "field 'mImDiscussion'", ImageView.class);
    viewImDiscussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
    // The up, next and back views have no field; they are held only in view* fields so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.office_up, "method 'onViewClicked'");
    viewOfficeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.office_next, "method 'onViewClicked'");
    viewOfficeNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    MoocPPTActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebViewBox = null;
    target.mTvPercentage = null;
    target.mImDiscussion = null;
    target.mIvDownload = null;
    target.mTvTitle = null;
    target.mRlDocConsol = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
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
