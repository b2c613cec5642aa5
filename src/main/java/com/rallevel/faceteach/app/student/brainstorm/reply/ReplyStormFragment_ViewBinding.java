/*
 * Connects ReplyStormFragment's fields and click handler to the inflated views. The constructor
 * looks up each required view, assigns it to the matching fragment field, and puts debouncing
 * click listeners on the add and submit views, both routing to onViewClicked. unbind reverses this
 * by clearing the fields and listeners, and it can run only once per binding.
 */
package com.rallevel.faceteach.app.student.brainstorm.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;

public class ReplyStormFragment_ViewBinding implements Unbinder {
  private ReplyStormFragment target;

  /**
   * The add and submit views are kept here so that unbind can remove their listeners later.
   */
  private View view2131427627;

  private View view2131428223;

  @UiThread
  public ReplyStormFragment_ViewBinding(final ReplyStormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the layout lacks this id
    // or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImgLayout'", NineGridTestLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131427627 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131428223 = view;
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
    ReplyStormFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mImgLayout = null;
    target.mEtContent = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131428223.setOnClickListener(null);
    view2131428223 = null;
  }
}
