/*
 * Assigns LoginActivity's view fields by id from a root view and routes clicks on btn_login,
 * iv_cipher_eye, tv_forget and tv_register to onViewClicked through DebouncingOnClickListener. The
 * clickable views are kept here so that unbind can detach their listeners and null the activity's
 * fields.
 */
package com.rallevel.usercenter.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  private View cipherEyeView;

  private View forgetView;

  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mImgWelcome = Utils.findRequiredViewAsType(source, R.id.img_welcome, "field 'mImgWelcome'", ImageView.class);
    target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLayoutLogin'", ConstraintLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", TextInputEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    target.mCbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_remember_pwd, "field 'mCbRememberPwd'", CheckBox.class);
    // btn_login is both assigned to a field and wired for clicks, so it is found untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cipher_eye, "field 'mIvCipherEye' and method 'onViewClicked'");
    target.mIvCipherEye = Utils.castView(view, R.id.iv_cipher_eye, "field 'mIvCipherEye'", ImageView.class);
    cipherEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_forget and tv_register have no field in the activity and are held here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgWelcome = null;
    target.mLayoutLogin = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mCbRememberPwd = null;
    target.mBtnLogin = null;
    target.mIvCipherEye = null;

    // Listeners are cleared so the views no longer hold the activity through their click handlers.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    cipherEyeView.setOnClickListener(null);
    cipherEyeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
