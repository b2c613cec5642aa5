/*
 * Binds the scan screen's views onto a NewScanFragment and sends clicks on three row layouts to
 * its onViewClicked, then undoes all of it in unbind. The constructor finds each view in the given
 * source by resource id through ButterKnife's required-view helpers, writes the needed ones into
 * the fragment's fields and attaches click listeners. Because the listeners capture the fragment,
 * unbind must run before the fragment is released so that the views stop pointing back at it.
 */
package com.rallevel.screencenter.app.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.fastscan.view.CameraView;
import com.rallevel.screencenter.R;

public class NewScanFragment_ViewBinding implements Unbinder {
  private NewScanFragment target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored on the target as
   * mLayoutClass, which unbind clears separately.
   */
  private View llJoinClassView;

  private View llFlashView;
  private View llAlbumView;

  @UiThread
  public NewScanFragment_ViewBinding(final NewScanFragment target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'mCameraView'", CameraView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'mTvFlash'", TextView.class);
    target.mIvFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'mIvFlash'", ImageView.class);
    // The join-class row is both a field and a click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_join_class, "field 'mLayoutClass' and method 'onViewClicked'");
    target.mLayoutClass = Utils.castView(view, R.id.ll_join_class, "field 'mLayoutClass'", LinearLayout.class);
    llJoinClassView = view;
    // All three rows call the same onViewClicked, so that method must tell them apart by the view
    // it receives; the debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiBack = Utils.findRequiredViewAsType(source, R.id.li_includeHeaderLeft, "field 'mLiBack'", LinearLayout.class);
    // The flash and album rows have no field on the target, so these local references are the only
    // handles unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_flash, "method 'onViewClicked'");
    llFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onViewClicked'");
    llAlbumView = view;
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
    NewScanFragment target = this.target;
    // A second call throws instead of doing nothing, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mTvHeaderTitle = null;
    target.mTvFlash = null;
    target.mIvFlash = null;
    target.mLayoutClass = null;
    target.mLiBack = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    llJoinClassView.setOnClickListener(null);
    llJoinClassView = null;
    llFlashView.setOnClickListener(null);
    llFlashView = null;
    llAlbumView.setOnClickListener(null);
    llAlbumView = null;
  }
}
