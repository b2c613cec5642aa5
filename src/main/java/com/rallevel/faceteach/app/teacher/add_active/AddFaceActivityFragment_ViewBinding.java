/*
 * Binds AddFaceActivityFragment's annotated fields to views under the given root and sends clicks
 * on the save, add and submit views to its onViewClicked. The constructor finds each view by id,
 * and Utils fails when a view is missing or has the wrong type. It keeps the three clickable views
 * so unbind can remove their listeners. unbind clears the target's fields and those listeners, and
 * it may run only once.
 */
package com.rallevel.faceteach.app.teacher.add_active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddFaceActivityFragment_ViewBinding implements Unbinder {
  private AddFaceActivityFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View viewTvSave;
  private View viewIvAdd;
  private View viewLlSubmit;

  @UiThread
  public AddFaceActivityFragment_ViewBinding(final AddFaceActivityFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEtTitle'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    // tv_save is both a field and a click target, so one lookup serves both; the description
    // string names both uses for the error message.
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, the handler shared with add
    // and submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    // iv_add and ll_submit have no fields and are looked up only to attach click handling.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
    viewLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFaceActivityFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtTitle = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;
    target.mTvSave = null;
    target.mTvSubmit = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewLlSubmit.setOnClickListener(null);
    viewLlSubmit = null;
  }
}
