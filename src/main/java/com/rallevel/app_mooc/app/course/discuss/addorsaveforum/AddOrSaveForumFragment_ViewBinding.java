/*
 * Connects the fragment's four view fields to the matching views in its layout by id, and clears
 * them again on unbind.
 */
package com.rallevel.app_mooc.app.course.discuss.addorsaveforum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class AddOrSaveForumFragment_ViewBinding implements Unbinder {
  private AddOrSaveForumFragment target;

  @UiThread
  public AddOrSaveForumFragment_ViewBinding(AddOrSaveForumFragment target, View source) {
    this.target = target;

    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvLimitWords = Utils.findRequiredViewAsType(source, R.id.tv_limit_words, "field 'mTvLimitWords'", TextView.class);
    target.mTvAddForum = Utils.findRequiredViewAsType(source, R.id.tv_add_forum, "field 'mTvAddForum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrSaveForumFragment target = this.target;
    // A second unbind throws rather than passing silently; clearing target first makes that check
    // work, and nulling the fields stops the fragment holding views after its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvLimitWords = null;
    target.mTvAddForum = null;
  }
}
