/*
 * Connects StuOfficeFragment's fields to the views in its layout and sends taps on four views to
 * the fragment's single onViewClicked, which tells them apart by view id. The constructor needs
 * the inflated layout and runs on the UI thread. unbind undoes it exactly once by clearing the
 * fields and detaching the listeners.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinono.widget.other.OnTouchRelativeLayout;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.widget.GalleryViewPager;

/**
 * View binding for StuOfficeFragment (what ButterKnife generates for its @BindView fields and @OnClick
 * methods): finds each view by id and routes the click targets through a debouncing listener.
 */
public class StuOfficeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is held until unbind sets it to null.
   */
  private StuOfficeFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners without looking them up
   * again.
   */
  private View view_tv_percentage;
  private View view_im_cell_discussion;
  private View view_img_back;
  private View view_iv_download;

  @UiThread
  public StuOfficeFragment_ViewBinding(final StuOfficeFragment target, View source) {
    this.target = target;
    View view;
    // A required lookup fails with the quoted description when the id is missing from the layout,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.im_cell_discussion, "field 'mImCellDiscussion' and method 'onViewClicked'");
    target.mImCellDiscussion = Utils.castView(view, R.id.im_cell_discussion, "field 'mImCellDiscussion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mImDownload' and method 'onViewClicked'");
    target.mImDownload = Utils.castView(view, R.id.iv_download, "field 'mImDownload'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", GalleryViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
    target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
    target.mTvOfficeTitle = Utils.findRequiredViewAsType(source, R.id.tv_office_title, "field 'mTvOfficeTitle'", TextView.class);
    // Listeners are attached in a second pass with plain findViewById; these ids were already
    // found as required above, so the lookups return the same views.
    view = source.findViewById(R.id.tv_percentage);
    view_tv_percentage = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.im_cell_discussion);
    view_im_cell_discussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, so its required lookup is made here and serves only the click
    // method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view_img_back = view;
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
    StuOfficeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImCellDiscussion = null;
    target.mImDownload = null;
    target.mViewPager = null;
    target.mTvPercentage = null;
    target.mRlDocConsol = null;
    target.mTvOfficeTitle = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // alive.
    view_tv_percentage.setOnClickListener(null);
    view_tv_percentage = null;
    view_im_cell_discussion.setOnClickListener(null);
    view_im_cell_discussion = null;
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_iv_download.setOnClickListener(null);
    view_iv_download = null;
  }
}
