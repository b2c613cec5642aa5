/*
 * Connects BindAccountFragment to its inflated layout and undoes that connection in unbind. The
 * constructor looks up each required view by id and assigns the fragment's fields. Every clickable
 * view gets a debouncing listener that forwards to the fragment's single onClick, and each is kept
 * in a field here so its listener can be removed later. unbind nulls the fragment's view fields
 * and detaches the listeners, and may run only once.
 */
package com.rallevel.usercenter.app.pwdregister.bindaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class BindAccountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already cleared.
   */
  private BindAccountFragment target;

  /**
   * Each of the five view fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131427370;

  private View view2131427552;

  private View view2131427553;

  private View view2131427808;

  private View view2131427827;

  /**
   * Must run on the UI thread; each required lookup fails with an exception naming the field if
   * the layout lacks that id.
   */
  @UiThread
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mEtUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mEtUserId'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
    target.mEtValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'mEtValidcode'", TextInputEditText.class);
    // The get-code view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
    view2131427808 = view;
    // Every listener forwards to the fragment's onClick, which dispatches by view id; debouncing
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_school_name, "field 'mAutoSchoolName' and method 'onClick'");
    target.mAutoSchoolName = Utils.castView(view, R.id.auto_school_name, "field 'mAutoSchoolName'", TextView.class);
    view2131427370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", TextInputEditText.class);
    target.mTvMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_message_hint, "field 'mTvMessageHint'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", TextInputEditText.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'mBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cipher_eye, "field 'mIvCipherEye' and method 'onClick'");
    target.mIvCipherEye = Utils.castView(view, R.id.iv_cipher_eye, "field 'mIvCipherEye'", ImageView.class);
    view2131427552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cipher_eyelash, "field 'mIvCipherEyelash' and method 'onClick'");
    target.mIvCipherEyelash = Utils.castView(view, R.id.iv_cipher_eyelash, "field 'mIvCipherEyelash'", ImageView.class);
    view2131427553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reset view has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view2131427827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that outlives the view,
    // such as the countdown, must check for null.
    target.mEtUserId = null;
    target.mEtPhone = null;
    target.mEtValidcode = null;
    target.mTvGetValidCode = null;
    target.mAutoSchoolName = null;
    target.mEtPwd = null;
    target.mEtRePwd = null;
    target.mTvMessageHint = null;
    target.mEtUserName = null;
    target.mBackground = null;
    target.mIvCipherEye = null;
    target.mIvCipherEyelash = null;

    // Removing each listener drops the views' references back to the fragment before the view
    // fields here are cleared.
    view2131427808.setOnClickListener(null);
    view2131427808 = null;
    view2131427370.setOnClickListener(null);
    view2131427370 = null;
    view2131427552.setOnClickListener(null);
    view2131427552 = null;
    view2131427553.setOnClickListener(null);
    view2131427553 = null;
    view2131427827.setOnClickListener(null);
    view2131427827 = null;
  }
}
