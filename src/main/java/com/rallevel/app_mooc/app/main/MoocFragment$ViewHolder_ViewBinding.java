/*
 * Binds a banner page's cover image and confirm button into a MoocFragment.ViewHolder, and clears
 * them again on unbind. The lookups fail if either id is missing or has the wrong view type.
 */
package com.rallevel.app_mooc.app.main;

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

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoocFragment.ViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvConfirm = null;
  }
}
