/*
 * ButterKnife binding for DiscussReplyDetailFragment. The constructor looks up the required views
 * in the inflated layout and assigns them to the fragment's fields. It also attaches debounced
 * click listeners to the two score views and the delete view, and each listener forwards to
 * onViewClicked. unbind reverses all of this: it clears the fields and listeners and drops its
 * reference to the fragment. It may run only once.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreplydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;
import com.seltavex.compentservice.widget.CircleProgressBar;

public class DiscussReplyDetailFragment_ViewBinding implements Unbinder {
  private DiscussReplyDetailFragment target;

  /**
   * The three clickable views are kept here, and only here, so that unbind can remove their
   * listeners.
   */
  private View ivMarkScoreView;

  private View tvMarkShowScoreView;

  private View tvDeleteView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails here during
   * binding rather than later at a click.
   */
  @UiThread
  public DiscussReplyDetailFragment_ViewBinding(final DiscussReplyDetailFragment target,
      View source) {
    this.target = target;

    target.mDiscussAvatar = Utils.findRequiredViewAsType(source, R.id.discuss_avatar, "field 'mDiscussAvatar'", CircleProgressBar.class);
    target.mTvItemDiscussAuthorName = Utils.findRequiredViewAsType(source, R.id.tvItemDiscuss_AuthorName, "field 'mTvItemDiscussAuthorName'", TextView.class);
    View view;
    // The view is looked up once and used twice: cast into the field, and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_mark_score, "field 'mIvMarkScore' and method 'onViewClicked'");
    target.mIvMarkScore = Utils.castView(view, R.id.iv_mark_score, "field 'mIvMarkScore'", ImageView.class);
    ivMarkScoreView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before forwarding
    // them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mark_show_score, "field 'mTvMarkShowScore' and method 'onViewClicked'");
    target.mTvMarkShowScore = Utils.castView(view, R.id.tv_mark_show_score, "field 'mTvMarkShowScore'", TextView.class);
    tvMarkShowScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvItemDiscussTime = Utils.findRequiredViewAsType(source, R.id.tvItemDiscussTime, "field 'mTvItemDiscussTime'", TextView.class);
    target.mTvItemDiscussContent = Utils.findRequiredViewAsType(source, R.id.tvItemDiscussContent, "field 'mTvItemDiscussContent'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", NineGridTestLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    // The delete view has no field in the fragment; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussReplyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the views are gone.
    target.mDiscussAvatar = null;
    target.mTvItemDiscussAuthorName = null;
    target.mIvMarkScore = null;
    target.mTvMarkShowScore = null;
    target.mTvItemDiscussTime = null;
    target.mTvItemDiscussContent = null;
    target.mImageLayout = null;
    target.mRootView = null;

    // Listeners are removed before the views are released, because each listener holds a reference
    // to the fragment.
    ivMarkScoreView.setOnClickListener(null);
    ivMarkScoreView = null;
    tvMarkShowScoreView.setOnClickListener(null);
    tvMarkShowScoreView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
