/*
 * Connects AddVoteFragment's annotated fields to views in its layout and routes clicks from four
 * views to onViewClicked. The constructor looks up every required view and sets the fields. The
 * clickable views are also kept in this object's own fields so that unbind can remove their
 * listeners. unbind clears the target's view fields and the listeners, and calling it a second
 * time throws.
 */
package com.rallevel.faceteach.app.teacher.vote.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddVoteFragment_ViewBinding implements Unbinder {
  private AddVoteFragment target;

  /**
   * Each of these four fields holds one clicked view so unbind can clear its listener later; this
   * one is the add-option button.
   */
  private View view2131427372;

  private View view2131427627;

  private View view2131428020;

  private View view2131427963;

  @UiThread
  public AddVoteFragment_ViewBinding(final AddVoteFragment target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mEtTitle'", EditText.class);
    target.mSpVoteType = Utils.findRequiredViewAsType(source, R.id.sp_vote_type, "field 'mSpVoteType'", Spinner.class);
    target.mRvSelection = Utils.findRequiredViewAsType(source, R.id.rv_selection, "field 'mRvSelection'", RecyclerView.class);
    // The add-option view is both a bound field and a click target, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.add_selection, "field 'mAddSelection' and method 'onViewClicked'");
    target.mAddSelection = Utils.castView(view, R.id.add_selection, "field 'mAddSelection'", TextView.class);
    view2131427372 = view;
    // The debouncing listener stops a rapid second tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131427627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_activity, "method 'onViewClicked'");
    view2131428020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view2131427963 = view;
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
    AddVoteFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;
    target.mEtTitle = null;
    target.mSpVoteType = null;
    target.mRvSelection = null;
    target.mAddSelection = null;

    // Clearing the listeners means the views no longer refer to the fragment after unbinding.
    view2131427372.setOnClickListener(null);
    view2131427372 = null;
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131428020.setOnClickListener(null);
    view2131428020 = null;
    view2131427963.setOnClickListener(null);
    view2131427963 = null;
  }
}
