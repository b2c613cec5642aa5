/*
 * Wires AddSignFragment's title field, class label and release button to the layout views, and
 * detaches them again on unbind.
 */
package com.rallevel.faceteach.app.teacher.sign.addsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddSignFragment_ViewBinding implements Unbinder {
  private AddSignFragment target;

  private View liReleaseView;

  @UiThread
  public AddSignFragment_ViewBinding(final AddSignFragment target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the layout lacks the id or the
    // view has another type.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.li_release, "method 'onViewClicked'");
    liReleaseView = view;
    // The debouncing listener ignores repeat clicks until the next frame, which keeps a double tap
    // from opening two dialogs.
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
    AddSignFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvClass = null;

    // Removing the listener drops the click handler's captured reference to the fragment.
    liReleaseView.setOnClickListener(null);
    liReleaseView = null;
  }
}
