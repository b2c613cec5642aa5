/*
 * Finds the two views this activity uses by id, assigns them to its fields, and clears them again
 * on unbind.
 */
package com.rallevel.resourcecenter.app.mooc.imgtext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.resourcecenter.R;

public class ImageTextActivity_ViewBinding implements Unbinder {
  private ImageTextActivity target;

  @UiThread
  public ImageTextActivity_ViewBinding(ImageTextActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTextActivity_ViewBinding(ImageTextActivity target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", HtmlView.class);
    target.mLvAnnex = Utils.findRequiredViewAsType(source, R.id.lv_annex, "field 'mLvAnnex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mLvAnnex = null;
  }
}
