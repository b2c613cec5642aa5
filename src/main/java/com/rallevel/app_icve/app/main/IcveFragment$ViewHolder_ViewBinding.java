/*
 * Fills ViewHolder's two card fields, my courses and my micro-courses, from the header view when
 * ButterKnife.bind runs in its constructor; unbind sets both back to null.
 */
package com.rallevel.app_icve.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_icve.R;

public class IcveFragment$ViewHolder_ViewBinding implements Unbinder {
  private IcveFragment.ViewHolder target;

  @UiThread
  public IcveFragment$ViewHolder_ViewBinding(IcveFragment.ViewHolder target, View source) {
    this.target = target;

    // Throws if either card is missing or is not a CardView.
    target.mCvMyCourse = Utils.findRequiredViewAsType(source, R.id.cv_my_course, "field 'mCvMyCourse'", CardView.class);
    target.mCvMyMicroCourse = Utils.findRequiredViewAsType(source, R.id.cv_my_micro_course, "field 'mCvMyMicroCourse'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcveFragment.ViewHolder target = this.target;
    // Only one unbind is allowed; the next call finds target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvMyCourse = null;
    target.mCvMyMicroCourse = null;
  }
}
