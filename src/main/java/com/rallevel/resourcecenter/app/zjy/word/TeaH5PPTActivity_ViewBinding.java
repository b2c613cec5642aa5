/*
 * Binds TeaH5PPTActivity's views from a root view and releases them again. The constructor first
 * assigns twelve activity fields from ids found in source, then attaches eleven debouncing
 * listeners that all forward to target.onViewClicked, which has to tell the views apart by id. The
 * views that got a listener are kept in the view_ fields so that unbind(), which may run only once
 * per binding, can detach them.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinono.widget.other.OnTouchRelativeLayout;
import com.prinono.widget.other.paint.PaintViewSected;
import com.rallevel.resourcecenter.R;

/**
 * View binding for TeaH5PPTActivity (what ButterKnife generates for its @BindView fields and @OnClick
 * methods): finds each view by id and routes the click targets through a debouncing listener.
 */
public class TeaH5PPTActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null and uses that null to reject a second call.
   */
  private TeaH5PPTActivity target;

  /**
   * Each view_ field holds a view that received a click listener, kept for unbind() to detach.
   * office_up and office_next appear only here, because they have click handling but no activity
   * field.
   */
  private View view_office_up;
  private View view_office_next;
  private View view_img_back;
  private View view_pen;
  private View view_eraser;
  private View view_esc;
  private View view_tv_percentage;
  private View view_rotate;
  private View view_iv_face_teach;
  private View view_iv_discussion;
  private View view_iv_download;

  /**
   * Binds against the window's decor view, so any view in the activity's window can be found. It
   * must run after the content view is set, or the required lookups fail.
   */
  @UiThread
  public TeaH5PPTActivity_ViewBinding(TeaH5PPTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. findRequiredView throws if the id is missing, and
   * castView throws if the view is not of the given class; the quoted strings only name the field
   * and method in those errors.
   */
  @UiThread
  public TeaH5PPTActivity_ViewBinding(final TeaH5PPTActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
    target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rotate, "field 'mRotate' and method 'onViewClicked'");
    target.mRotate = Utils.castView(view, R.id.rotate, "field 'mRotate'", ImageView.class);
    // mRlDocConsol, mAddPhoto and mWebviewBox have no click handling, so they use the combined
    // find-and-cast call and get no view_ entry.
    target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_doc_consol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_face_teach, "field 'mIvFaceTeach' and method 'onViewClicked'");
    target.mIvFaceTeach = Utils.castView(view, R.id.iv_face_teach, "field 'mIvFaceTeach'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_discussion, "field 'mIvDiscussion' and method 'onViewClicked'");
    target.mIvDiscussion = Utils.castView(view, R.id.iv_discussion, "field 'mIvDiscussion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pen, "field 'mPen' and method 'onViewClicked'");
    target.mPen = Utils.castView(view, R.id.pen, "field 'mPen'", PaintViewSected.class);
    view = Utils.findRequiredView(source, R.id.eraser, "field 'mEraser' and method 'onViewClicked'");
    target.mEraser = Utils.castView(view, R.id.eraser, "field 'mEraser'", PaintViewSected.class);
    view = Utils.findRequiredView(source, R.id.esc, "field 'mEsc' and method 'onViewClicked'");
    target.mEsc = Utils.castView(view, R.id.esc, "field 'mEsc'", PaintViewSected.class);
    target.mAddPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'mAddPhoto'", PaintViewSected.class);
    target.mWebviewBox = Utils.findRequiredViewAsType(source, R.id.webview_box, "field 'mWebviewBox'", FrameLayout.class);
    // office_up has no field; the view is kept only in view_office_up so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.office_up, "method 'onViewClicked'");
    view_office_up = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted one has
    // been handled. Its flag is shared by all such listeners, so a second tap on any of these
    // views in the same instant is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not this.target.
        // Clearing this.target alone would therefore not stop clicks; unbind() removes the
        // listeners for that reason.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.office_next, "method 'onViewClicked'");
    view_office_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain findViewById cannot return null here. img_back was already found with findRequiredView
    // above, which would have thrown if it were missing, and the same holds for each lookup below.
    view = source.findViewById(R.id.img_back);
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.pen);
    view_pen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.eraser);
    view_eraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.esc);
    view_esc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.tv_percentage);
    view_tv_percentage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.rotate);
    view_rotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.iv_face_teach);
    view_iv_face_teach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.iv_discussion);
    view_iv_discussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.iv_download);
    view_iv_download = view;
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
    TeaH5PPTActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are nulled so the activity no longer holds these views after
    // unbinding.
    target.mImgBack = null;
    target.mTvPercentage = null;
    target.mRotate = null;
    target.mRlDocConsol = null;
    target.mIvFaceTeach = null;
    target.mIvDiscussion = null;
    target.mIvDownload = null;
    target.mPen = null;
    target.mEraser = null;
    target.mEsc = null;
    target.mAddPhoto = null;
    target.mWebviewBox = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep
    // calling onViewClicked on the activity after unbinding.
    view_office_up.setOnClickListener(null);
    view_office_up = null;
    view_office_next.setOnClickListener(null);
    view_office_next = null;
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_pen.setOnClickListener(null);
    view_pen = null;
    view_eraser.setOnClickListener(null);
    view_eraser = null;
    view_esc.setOnClickListener(null);
    view_esc = null;
    view_tv_percentage.setOnClickListener(null);
    view_tv_percentage = null;
    view_rotate.setOnClickListener(null);
    view_rotate = null;
    view_iv_face_teach.setOnClickListener(null);
    view_iv_face_teach = null;
    view_iv_discussion.setOnClickListener(null);
    view_iv_discussion = null;
    view_iv_download.setOnClickListener(null);
    view_iv_download = null;
  }
}
