/*
 * Connects a RegisterFragment to the views of its inflated layout. The constructor looks up
 * sixteen views into the fragment's fields and attaches a debounced click listener to seven views,
 * each forwarding to the fragment's single onClick(View). The view-typed fields keep the clicked
 * views so that unbind can later detach those listeners and null every field, after which the
 * binding can't be used again. The constructor needs a root view that already holds every listed
 * id, and unbind may be called only once.
 */
package com.rallevel.usercenter.app.register.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value marks the binding as
   * already cleared.
   */
  private RegisterFragment target;

  /**
   * Each view-typed field keeps one view that received a click listener, because unbind needs
   * these views again to remove the listeners; the other bound views are reached only through the
   * fragment's fields.
   */
  private View view2131427552;

  private View view2131427553;

  private View view2131427808;

  private View view2131427403;

  private View view2131427554;

  private View view2131427696;

  private View view2131427693;

  /**
   * Must run on the main thread with a root view containing every listed id. A missing id, or a
   * view of another type, makes the lookup throw an exception that quotes the description string,
   * so the layout and the fragment must change together.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // same instance that is stored in the field.
    View view;
    target.mEtUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mEtUserId'", TextView.class);
    target.mSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'mSelectCountry'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    // Found first as a plain View so the same instance can be cast into the field and also kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_cipher_eye, "field 'mIvCipherEye' and method 'onClick'");
    target.mIvCipherEye = Utils.castView(view, R.id.iv_cipher_eye, "field 'mIvCipherEye'", ImageView.class);
    view2131427552 = view;
    // The debouncing listener drops any click that arrives before the main thread has caught up
    // after the previous debounced click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, so the fragment has to tell them apart by the
        // view it receives.
        target.onClick(v);
      }
    });
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cipher_eyelash, "field 'mIvCipherEyelash' and method 'onClick'");
    target.mIvCipherEyelash = Utils.castView(view, R.id.iv_cipher_eyelash, "field 'mIvCipherEyelash'", ImageView.class);
    view2131427553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'mEtValidcode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
    view2131427808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtClassInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_class_invitation_code, "field 'mEtClassInvitationCode'", TextInputEditText.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", Button.class);
    target.mFlClassCode = Utils.findRequiredViewAsType(source, R.id.fl_class_code, "field 'mFlClassCode'", FrameLayout.class);
    target.mLlOpenService = Utils.findRequiredViewAsType(source, R.id.ll_open_service, "field 'mLlOpenService'", LinearLayout.class);
    target.mEtEmil = Utils.findRequiredViewAsType(source, R.id.et_emil, "field 'mEtEmil'", TextInputEditText.class);
    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTvTest'", TextInputLayout.class);
    target.mCbServiceDetail = Utils.findRequiredViewAsType(source, R.id.cb_service_detail, "field 'mCbServiceDetail'", CheckBox.class);
    // The next four views are click targets only. No fragment field is set for them, only the
    // reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.ch_open_service, "method 'onClick'");
    view2131427403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_class_invitation_code, "method 'onClick'");
    view2131427554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_detail, "method 'onClick'");
    view2131427696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_country, "method 'onClick'");
    view2131427693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so a second call sees null and throws
    // instead of touching views that were already released.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.mEtUserId = null;
    target.mSelectCountry = null;
    target.mEtPwd = null;
    target.mIvCipherEye = null;
    target.mEtRePwd = null;
    target.mIvCipherEyelash = null;
    target.mEtPhone = null;
    target.mEtValidcode = null;
    target.mTvGetValidCode = null;
    target.mEtClassInvitationCode = null;
    target.mTvRegister = null;
    target.mFlClassCode = null;
    target.mLlOpenService = null;
    target.mEtEmil = null;
    target.mTvTest = null;
    target.mCbServiceDetail = null;

    // Each anonymous listener captures the fragment, so without detaching them the views would
    // keep the fragment reachable.
    view2131427552.setOnClickListener(null);
    view2131427552 = null;
    view2131427553.setOnClickListener(null);
    view2131427553 = null;
    view2131427808.setOnClickListener(null);
    view2131427808 = null;
    view2131427403.setOnClickListener(null);
    view2131427403 = null;
    view2131427554.setOnClickListener(null);
    view2131427554 = null;
    view2131427696.setOnClickListener(null);
    view2131427696 = null;
    view2131427693.setOnClickListener(null);
    view2131427693 = null;
  }
}
