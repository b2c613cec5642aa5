/*
 * Binds the three password inputs and the show-password checkbox of ChangePwdFragment, and routes
 * a debounced tap on the confirm button to onViewClicked. unbind nulls the four fields and removes
 * the listener, and a second unbind call throws IllegalStateException.
 */
package com.rallevel.usercenter.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class ChangePwdFragment_ViewBinding implements Unbinder {
  private ChangePwdFragment target;

  /**
   * Only the confirm button is kept, since it is the one view whose listener must be removed
   * later.
   */
  private View view2131427391;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not of the given type.
   */
  @UiThread
  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    this.target = target;

    View view;
    target.mEtCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'mEtCurrentPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", EditText.class);
    target.mCbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'mCbShowPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131427391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCurrentPwd = null;
    target.mEtNewPwd = null;
    target.mEtRePwd = null;
    target.mCbShowPwd = null;

    view2131427391.setOnClickListener(null);
    view2131427391 = null;
  }
}
