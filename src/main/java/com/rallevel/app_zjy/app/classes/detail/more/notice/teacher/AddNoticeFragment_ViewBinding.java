/*
 * Connects AddNoticeFragment's four @BindView fields and its @OnClick handler to the layout. The
 * add icon and the submit button both call onViewClicked, which tells them apart by view id. The
 * clicked views are kept so that unbind can detach their listeners.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class AddNoticeFragment_ViewBinding implements Unbinder {
  private AddNoticeFragment target;

  private View ivAddView;

  private View tvSubmitView;

  @UiThread
  public AddNoticeFragment_ViewBinding(final AddNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEtTitle'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled on the main thread, so a quick double tap does not pick or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    AddNoticeFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtTitle = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;

    // Removing the listeners drops their references to the fragment once the fields are cleared.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
