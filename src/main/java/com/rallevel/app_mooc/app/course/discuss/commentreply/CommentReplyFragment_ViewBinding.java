/*
 * Puts a fragment's list, refresh layout, text field and comment frame into its fields, and makes
 * taps on the send icon call its onViewClicked method. Constructing the binding with the fragment
 * and its root view does all of this; unbind clears it again, once only.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class CommentReplyFragment_ViewBinding implements Unbinder {
  private CommentReplyFragment target;

  /**
   * Kept so that unbind can remove the click listener from the send icon.
   */
  private View ivSendView;

  @UiThread
  public CommentReplyFragment_ViewBinding(final CommentReplyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mFlComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'mFlComment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
    ivSendView = view;
    // The debouncing listener ignores a click that arrives before an earlier one is handled, so a
    // quick double tap on send acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mEtContent = null;
    target.mFlComment = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
