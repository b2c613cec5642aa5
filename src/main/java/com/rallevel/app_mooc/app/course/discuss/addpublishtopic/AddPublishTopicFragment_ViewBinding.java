/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the release row and the add icon to onViewClicked. The constructor looks up each view by id, and
 * unbind clears the fields and listeners again. The two clickable views are kept in fields so
 * their listeners can be removed.
 */
package com.rallevel.app_mooc.app.course.discuss.addpublishtopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

public class AddPublishTopicFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind throw.
   */
  private AddPublishTopicFragment target;

  private View viewLiRelease;

  private View viewIvAdd;

  @UiThread
  public AddPublishTopicFragment_ViewBinding(final AddPublishTopicFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvLimitWords = Utils.findRequiredViewAsType(source, R.id.tv_limit_words, "field 'mTvLimitWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_release, "field 'mLiRelease' and method 'onViewClicked'");
    target.mLiRelease = Utils.castView(view, R.id.li_release, "field 'mLiRelease'", LinearLayout.class);
    viewLiRelease = view;
    // The debouncing listener drops clicks that arrive while a previous click is still pending;
    // both clickable views share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPublishTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvLimitWords = null;
    target.mLiRelease = null;
    target.mIvAdd = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    viewLiRelease.setOnClickListener(null);
    viewLiRelease = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
