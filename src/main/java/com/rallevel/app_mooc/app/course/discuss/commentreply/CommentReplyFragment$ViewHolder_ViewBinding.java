/*
 * Looks up the six header views of CommentReplyFragment.ViewHolder in a source view by id and
 * assigns them to the holder's fields; findRequiredViewAsType fails when a view is missing or has
 * another type. unbind clears every field and drops the holder reference, so a second unbind
 * throws IllegalStateException.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.HtmlView;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.app_mooc.R;
import com.seltavex.compentservice.widget.CircleProgressBar;

public class CommentReplyFragment$ViewHolder_ViewBinding implements Unbinder {
  private CommentReplyFragment.ViewHolder target;

  @UiThread
  public CommentReplyFragment$ViewHolder_ViewBinding(CommentReplyFragment.ViewHolder target,
      View source) {
    this.target = target;

    // iv_profile is taken as a CircleProgressBar here, so the header layout must use that type for
    // this id.
    target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'mIvProfile'", CircleProgressBar.class);
    target.mTvDisplayName = Utils.findRequiredViewAsType(source, R.id.tv_displayName, "field 'mTvDisplayName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", HtmlView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", NineGridTestLayout.class);
    target.mTvDateCrate = Utils.findRequiredViewAsType(source, R.id.tv_dateCrate, "field 'mTvDateCrate'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", HtmlView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommentReplyFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.mIvProfile = null;
    target.mTvDisplayName = null;
    target.mTvContent = null;
    target.mLlFile = null;
    target.mTvDateCrate = null;
    target.mTvTitle = null;
  }
}
