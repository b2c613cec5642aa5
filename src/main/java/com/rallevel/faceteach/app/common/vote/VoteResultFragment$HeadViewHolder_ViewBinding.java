/*
 * Looks up the five header views of the vote result screen by id in the given layout and stores
 * them in the header holder's fields; unbind sets those fields back to null. The holder's views
 * are usable only between the constructor and unbind.
 */
package com.rallevel.faceteach.app.common.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;

public class VoteResultFragment$HeadViewHolder_ViewBinding implements Unbinder {
  private VoteResultFragment.HeadViewHolder target;

  @UiThread
  public VoteResultFragment$HeadViewHolder_ViewBinding(VoteResultFragment.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type,
    // ButterKnife throws, and the quoted field name appears in that error.
    target.mVoteTitle = Utils.findRequiredViewAsType(source, R.id.vote_title, "field 'mVoteTitle'", TextView.class);
    target.mTvOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_option_number, "field 'mTvOptionNumber'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mAttendDetails = Utils.findRequiredViewAsType(source, R.id.attend_details, "field 'mAttendDetails'", TextView.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'mImgLayout'", NineGridTestLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteResultFragment.HeadViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoteTitle = null;
    target.mTvOptionNumber = null;
    target.mTvContent = null;
    target.mAttendDetails = null;
    target.mImgLayout = null;
  }
}
