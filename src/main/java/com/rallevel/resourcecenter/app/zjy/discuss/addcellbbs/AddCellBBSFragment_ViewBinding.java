/*
 * Connects AddCellBBSFragment's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, stores it in the matching field, and routes clicks on the add
 * and submit views to onViewClicked. unbind() reverses all of this exactly once.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.resourcecenter.R;
import com.seltavex.compentservice.widget.StarBar;

public class AddCellBBSFragment_ViewBinding implements Unbinder {
  private AddCellBBSFragment target;

  /**
   * Holds the clickable views so that unbind() can remove their listeners.
   */
  private View view2131427514;

  private View view2131427772;

  @UiThread
  public AddCellBBSFragment_ViewBinding(final AddCellBBSFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // so a layout change fails here instead of later.
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEdTitle'", EditText.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", StarBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131427514 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has
    // finished, which keeps a double tap from calling submit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131427772 = view;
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
    AddCellBBSFragment target = this.target;
    // target doubles as a bound flag: it is cleared below, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdTitle = null;
    target.mRatingBar = null;
    target.mEtContent = null;
    target.mRvUpload = null;
    target.mTvImgHint = null;

    // Removing the listeners drops their references to the fragment along with the fields above.
    view2131427514.setOnClickListener(null);
    view2131427514 = null;
    view2131427772.setOnClickListener(null);
    view2131427772 = null;
  }
}
