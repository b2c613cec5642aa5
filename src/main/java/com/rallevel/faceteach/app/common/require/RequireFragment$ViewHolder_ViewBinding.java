/*
 * Butter Knife binding that fills the header ViewHolder's six view fields from the inflated header
 * and nulls them on unbind.
 */
package com.rallevel.faceteach.app.common.require;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;
import com.seltavex.compentservice.widget.CircleProgressBar;

public class RequireFragment$ViewHolder_ViewBinding implements Unbinder {
  private RequireFragment.ViewHolder target;

  @UiThread
  public RequireFragment$ViewHolder_ViewBinding(RequireFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIvDiscuss = Utils.findRequiredViewAsType(source, R.id.IvDiscuss, "field 'mIvDiscuss'", CircleProgressBar.class);
    target.mTvHeaderDiscussAuthorName = Utils.findRequiredViewAsType(source, R.id.tvHeaderDiscuss_AuthorName, "field 'mTvHeaderDiscussAuthorName'", TextView.class);
    target.mTvHeaderDiscussTime = Utils.findRequiredViewAsType(source, R.id.tvHeaderDiscussTime, "field 'mTvHeaderDiscussTime'", TextView.class);
    target.mTvHeaderDiscussContent = Utils.findRequiredViewAsType(source, R.id.tvHeaderDiscussContent, "field 'mTvHeaderDiscussContent'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", NineGridTestLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireFragment.ViewHolder target = this.target;
    // unbind works once: target is cleared before the fields, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIvDiscuss = null;
    target.mTvHeaderDiscussAuthorName = null;
    target.mTvHeaderDiscussTime = null;
    target.mTvHeaderDiscussContent = null;
    target.mImageLayout = null;
  }
}
