/*
 * Binds the start-date text, title, address and class-section fields of AddClassFaceTeachFragment
 * to its layout and routes clicks on the date row and the release row to onViewClicked; unbind
 * clears all of them again.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddClassFaceTeachFragment_ViewBinding implements Unbinder {
  private AddClassFaceTeachFragment target;

  /**
   * Kept so unbind can detach the click listener of the date row; view7f0f00b5 does the same for
   * the release row.
   */
  private View view7f0f00ac;

  private View view7f0f00b5;

  @UiThread
  public AddClassFaceTeachFragment_ViewBinding(final AddClassFaceTeachFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mEtFaceTitle = Utils.findRequiredViewAsType(source, R.id.et_face_title, "field 'mEtFaceTitle'", EditText.class);
    target.mEtFaceAddress = Utils.findRequiredViewAsType(source, R.id.et_face_address, "field 'mEtFaceAddress'", EditText.class);
    target.mEtFaceClassSection = Utils.findRequiredViewAsType(source, R.id.et_face_class_section, "field 'mEtFaceClassSection'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_face_start_date, "method 'onViewClicked'");
    view7f0f00ac = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "method 'onViewClicked'");
    view7f0f00b5 = view;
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
    AddClassFaceTeachFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartDate = null;
    target.mEtFaceTitle = null;
    target.mEtFaceAddress = null;
    target.mEtFaceClassSection = null;

    // The listeners are removed so these views no longer hold references back to the fragment.
    view7f0f00ac.setOnClickListener(null);
    view7f0f00ac = null;
    view7f0f00b5.setOnClickListener(null);
    view7f0f00b5 = null;
  }
}
