/*
 * Connects the fragment's bound view fields and its iv_add click handler to the inflated layout,
 * and undoes both in unbind.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment.addreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class AddCellChildReplyFragment_ViewBinding implements Unbinder {
  private AddCellChildReplyFragment target;

  private View ivAddView;

  @UiThread
  public AddCellChildReplyFragment_ViewBinding(final AddCellChildReplyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type, so a layout
    // change shows up as soon as binding runs.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    target.mLiRelease = Utils.findRequiredViewAsType(source, R.id.li_release, "field 'mLiRelease'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    // The debouncing listener drops a click that follows another too closely before forwarding it
    // to onViewClicked.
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
    AddCellChildReplyFragment target = this.target;
    // Unbinding twice is an error; target is cleared first so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;
    target.mLiRelease = null;

    // The add view is kept in a field only so its listener can be removed here.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
