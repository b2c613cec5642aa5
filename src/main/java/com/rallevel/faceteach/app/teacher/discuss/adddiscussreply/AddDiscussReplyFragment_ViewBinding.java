/*
 * Connects the fragment's three view fields to the layout and routes clicks on the add and submit
 * views to onViewClicked. The constructor looks each view up by id; unbind reverses this, clearing
 * the fields and listeners so the fragment keeps no views. The two saved view fields exist only so
 * unbind can remove the listeners it set.
 */
package com.rallevel.faceteach.app.teacher.discuss.adddiscussreply;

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

public class AddDiscussReplyFragment_ViewBinding implements Unbinder {
  private AddDiscussReplyFragment target;

  private View view2131427627;

  private View view2131428223;

  @UiThread
  public AddDiscussReplyFragment_ViewBinding(final AddDiscussReplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has
    // another type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
    target.tvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'tvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131427627 = view;
    // The debouncing listener drops a click that follows another too closely, which guards against
    // a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131428223 = view;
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
    AddDiscussReplyFragment target = this.target;
    // Calling unbind twice fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.mRvUpload = null;
    target.tvImgHint = null;

    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131428223.setOnClickListener(null);
    view2131428223 = null;
  }
}
