/*
 * Binds the cover image and confirm text of one banner page to a MoocFragment.ViewHolder, and
 * nulls them on unbind. The first unbind drops the target, so a second call throws.
 */
package com.rallevel.app_mooc.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class MoocFragment$ViewHolder_ViewBinding implements Unbinder {
  private MoocFragment.ViewHolder target;

  @UiThread
  public MoocFragment$ViewHolder_ViewBinding(MoocFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the page layout or the view has another type.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoocFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvConfirm = null;
  }
}
