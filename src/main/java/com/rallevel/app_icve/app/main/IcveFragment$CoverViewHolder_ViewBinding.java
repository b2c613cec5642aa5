/*
 * Fills CoverViewHolder's cover image and confirm text fields from a banner page view when
 * ButterKnife.bind runs in its constructor; unbind clears them again.
 */
package com.rallevel.app_icve.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveFragment$CoverViewHolder_ViewBinding implements Unbinder {
  private IcveFragment.CoverViewHolder target;

  @UiThread
  public IcveFragment$CoverViewHolder_ViewBinding(IcveFragment.CoverViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or if the view has another type.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveFragment.CoverViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvConfirm = null;
  }
}
