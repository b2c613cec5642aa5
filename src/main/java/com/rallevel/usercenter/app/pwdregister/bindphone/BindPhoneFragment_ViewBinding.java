/*
 * Butter Knife binding that wires BindPhoneFragment's annotated fields and click handler to the
 * inflated layout. The constructor looks up each view by id and assigns it to the fragment. For
 * the get-code, reset and country views, it also attaches a debouncing listener that forwards to
 * target.onClick. Those three views are kept in private fields so unbind can detach their
 * listeners. unbind clears every view field on the fragment and may run only once.
 */
package com.rallevel.usercenter.app.pwdregister.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private BindPhoneFragment target;

  private View getValidCodeView;

  private View resetView;

  private View selectCountryView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    // A required lookup fails, quoting the field description, if the id is missing from the layout
    // or the view has a different type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
    target.mEtValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'mEtValidcode'", TextInputEditText.class);
    View view;
    // Each clickable view is fetched once, cast for the field, and reused for the listener. The
    // field and the listener therefore always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
    getValidCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_Authentication, "field 'mTvAuthentication'", TextView.class);
    target.mTvAuthenticationTo = Utils.findRequiredViewAsType(source, R.id.tv_Authentication_to, "field 'mTvAuthenticationTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_country, "field 'mSelectCountry' and method 'onClick'");
    target.mSelectCountry = Utils.castView(view, R.id.select_country, "field 'mSelectCountry'", ConstraintLayout.class);
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'mTvSelectCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A repeated unbind throws instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null. Code that can run later, such as the
    // countdown callbacks, has to check for that.
    target.mEtPhone = null;
    target.mEtValidcode = null;
    target.mTvGetValidCode = null;
    target.mTvReset = null;
    target.mTvSystem = null;
    target.mTvAuthentication = null;
    target.mTvAuthenticationTo = null;
    target.mSelectCountry = null;
    target.mTvSelectCountry = null;

    // Listeners are removed so the detached views no longer call back into the fragment.
    getValidCodeView.setOnClickListener(null);
    getValidCodeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
  }
}
