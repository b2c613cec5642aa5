/*
 * Finds the ImageView with id img_img in the root view and stores it in the fragment's mImg.
 * unbind nulls that field so the fragment stops holding the view.
 */
package com.rallevel.app_zjy.app.classes.detail.more.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

/**
 * Binds the guide picture of GuidanceFragment by id. unbind clears it again.
 */
public class GuidanceFragment_ViewBinding implements Unbinder {
  private GuidanceFragment target;

  @UiThread
  public GuidanceFragment_ViewBinding(GuidanceFragment target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
