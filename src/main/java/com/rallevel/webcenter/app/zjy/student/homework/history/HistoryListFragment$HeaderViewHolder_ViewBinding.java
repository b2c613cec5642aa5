/*
 * Connects HeaderViewHolder's seven TextView fields to the views with matching ids inside a given
 * source view, and clears them again on unbind. The constructor looks up and casts each view in
 * turn; ButterKnife's findRequiredViewAsType throws when a required id is missing, so the header
 * layout must contain all seven. The binding can be undone only once, because unbind nulls its
 * target before clearing the fields.
 */
package com.rallevel.webcenter.app.zjy.student.homework.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class HistoryListFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private HistoryListFragment.HeaderViewHolder target;

  @UiThread
  public HistoryListFragment$HeaderViewHolder_ViewBinding(HistoryListFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when tv_title is absent from
    // the source view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'mTvAnswerCount'", TextView.class);
    target.mTvAnsweredCount = Utils.findRequiredViewAsType(source, R.id.tv_answered_count, "field 'mTvAnsweredCount'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'mTvDo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListFragment.HeaderViewHolder target = this.target;
    // target was nulled by an earlier unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvAnswerCount = null;
    target.mTvAnsweredCount = null;
    target.mTvDescription = null;
    target.mTvDo = null;
  }
}
