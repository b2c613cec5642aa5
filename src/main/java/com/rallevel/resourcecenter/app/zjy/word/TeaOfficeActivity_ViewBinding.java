/*
 * Binds TeaOfficeActivity's views from a root view and releases them again. The constructor first
 * assigns fourteen activity fields from ids found in source, then attaches nine debouncing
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
import com.seltavex.compentservice.widget.ImagePaintView;

/**
 * View binding for TeaOfficeActivity (what ButterKnife generates for its @BindView fields and @OnClick
 * methods): finds each view by id and routes the click targets through a debouncing listener.
 */
public class TeaOfficeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null and uses that null to reject a second call.
   */
  private TeaOfficeActivity target;

  /**
   * Views holding a click listener, kept only so unbind() can remove it. pen, eraser and esc are
   * bound as fields but get no listener in this binding.
   */
  private View view_img_back;
  private View view_office_up;
  private View view_office_next;
  private View view_paint_view;
  private View view_tv_percentage;
  private View view_rotate;
  private View view_iv_discussion;
  private View view_iv_face_teach;
  private View view_iv_download;

  /**
   * Binds against the window's decor view, so it must run after the content view is set, or the
   * required lookups throw.
   */
  @UiThread
  public TeaOfficeActivity_ViewBinding(TeaOfficeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. findRequiredView throws if the id is missing, and
   * castView throws if the view is not of the given class; the quoted strings only label those
   * errors.
   */
  @UiThread
  public TeaOfficeActivity_ViewBinding(final TeaOfficeActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
    target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    // The paint view is cast to ImagePaintView and also receives clicks through onViewClicked.
    view = Utils.findRequiredView(source, R.id.paint_view, "field 'mPaintView' and method 'onViewClicked'");
    target.mPaintView = Utils.castView(view, R.id.paint_view, "field 'mPaintView'", ImagePaintView.class);
    view = Utils.findRequiredView(source, R.id.office_up, "field 'mOfficeUp' and method 'onViewClicked'");
    target.mOfficeUp = Utils.castView(view, R.id.office_up, "field 'mOfficeUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.office_next, "field 'mOfficeNext' and method 'onViewClicked'");
    target.mOfficeNext = Utils.castView(view, R.id.office_next, "field 'mOfficeNext'", ImageView.class);
    // pen, eraser, esc, add_photo and rl_doc_consol need no click handling, so they use the
    // combined find-and-cast call.
    target.mPen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'mPen'", PaintViewSected.class);
    target.mEraser = Utils.findRequiredViewAsType(source, R.id.eraser, "field 'mEraser'", PaintViewSected.class);
    target.mEsc = Utils.findRequiredViewAsType(source, R.id.esc, "field 'mEsc'", PaintViewSected.class);
    target.mAddPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'mAddPhoto'", PaintViewSected.class);
    target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_doc_consol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rotate, "field 'mRotate' and method 'onViewClicked'");
    target.mRotate = Utils.castView(view, R.id.rotate, "field 'mRotate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_face_teach, "field 'mIvFaceTeach' and method 'onViewClicked'");
    target.mIvFaceTeach = Utils.castView(view, R.id.iv_face_teach, "field 'mIvFaceTeach'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_discussion, "field 'mIvDiscussion' and method 'onViewClicked'");
    target.mIvDiscussion = Utils.castView(view, R.id.iv_discussion, "field 'mIvDiscussion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    // findViewById cannot return null here, because each of these ids was already found with
    // findRequiredView above, which throws when a view is missing.
    view = source.findViewById(R.id.img_back);
    view_img_back = view;
    // DebouncingOnClickListener drops a click that comes before the previously accepted one has
    // been handled. The flag is shared by all such listeners, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener keeps the constructor's final target, not this.target, so it keeps calling
        // the activity until unbind() removes it.
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.office_up);
    view_office_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.office_next);
    view_office_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.paint_view);
    view_paint_view = view;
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
    view = source.findViewById(R.id.iv_discussion);
    view_iv_discussion = view;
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
    TeaOfficeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen activity fields are nulled so the activity stops holding these views.
    target.mImgBack = null;
    target.mTvPercentage = null;
    target.mPaintView = null;
    target.mOfficeUp = null;
    target.mOfficeNext = null;
    target.mPen = null;
    target.mEraser = null;
    target.mEsc = null;
    target.mAddPhoto = null;
    target.mRlDocConsol = null;
    target.mRotate = null;
    target.mIvFaceTeach = null;
    target.mIvDiscussion = null;
    target.mIvDownload = null;

    // The listeners are detached, not just their references dropped. Otherwise a click after
    // unbinding would still reach onViewClicked on the activity.
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_office_up.setOnClickListener(null);
    view_office_up = null;
    view_office_next.setOnClickListener(null);
    view_office_next = null;
    view_paint_view.setOnClickListener(null);
    view_paint_view = null;
    view_tv_percentage.setOnClickListener(null);
    view_tv_percentage = null;
    view_rotate.setOnClickListener(null);
    view_rotate = null;
    view_iv_discussion.setOnClickListener(null);
    view_iv_discussion = null;
    view_iv_face_teach.setOnClickListener(null);
    view_iv_face_teach = null;
    view_iv_download.setOnClickListener(null);
    view_iv_download = null;
  }
}
