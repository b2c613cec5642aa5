/*
 * Connects the fragment's two bound fields to views found by id under the given root, and clears
 * them again on unbind.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbsreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.resourcecenter.R;

public class AddCellBBSReplyFragment_ViewBinding implements Unbinder {
  private AddCellBBSReplyFragment target;

  @UiThread
  public AddCellBBSReplyFragment_ViewBinding(AddCellBBSReplyFragment target, View source) {
    this.target = target;

    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.reply_discussion_content, "field 'mReplyContent'", EditText.class);
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'mRvImageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCellBBSReplyFragment target = this.target;
    // The target is cleared before the fields, so a second unbind() throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the fragment's view fields are null, so any code that touches them later must
    // check them first.
    target.mReplyContent = null;
    target.mRvImageList = null;
  }
}
