/*
 * Fills the header ViewHolder's fields from a header view by resource id, and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor looks this class up by name.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.resourcecenter.R;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.RichTextView;
import com.seltavex.compentservice.widget.StarBar;

public class CellBBSReplyFragment$ViewHolder_ViewBinding implements Unbinder {
  private CellBBSReplyFragment.ViewHolder target;

  @UiThread
  public CellBBSReplyFragment$ViewHolder_ViewBinding(CellBBSReplyFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes only into that error message.
    target.mIvDiscuss = Utils.findRequiredViewAsType(source, R.id.IvDiscuss, "field 'mIvDiscuss'", CircleProgressBar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", StarBar.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvHeaderDiscuss_AuthorName, "field 'mTvAuthorName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvHeaderDiscussTime, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvHeaderDiscussContent, "field 'mTvContent'", RichTextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", NineGridTestLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellBBSReplyFragment.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the header views.
    target.mIvDiscuss = null;
    target.mRatingBar = null;
    target.mTvAuthorName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mImageLayout = null;
  }
}
