/*
 * Binds the judge-school form's views into a JudgeSchoolFragment and sends clicks on four of them
 * to its single onClick method. The constructor does all of the work at once. It looks up each
 * required view in the source hierarchy, casts it to the field's type and assigns it to the
 * target. For clickable views it also installs a debouncing listener and keeps the view in a field
 * of its own. unbind() reverses this: it nulls the target's fields and detaches the listeners, and
 * it may run only once.
 */
package com.rallevel.usercenter.app.register.judgeschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class JudgeSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already released.
   */
  private JudgeSchoolFragment target;

  /**
   * Each clickable view is kept here and in the three fields below only so unbind can remove its
   * listener.
   */
  private View view2131427370;

  private View view2131427416;

  private View view2131427802;

  private View view2131427394;

  @UiThread
  public JudgeSchoolFragment_ViewBinding(final JudgeSchoolFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent from
    // the layout, so a layout without one of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.auto_school_name, "field 'mAutoSchoolName' and method 'onClick'");
    target.mAutoSchoolName = Utils.castView(view, R.id.auto_school_name, "field 'mAutoSchoolName'", TextView.class);
    view2131427370 = view;
    // The debouncing listener ignores further clicks that arrive before the previous click has
    // finished dispatching, so a double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are found and cast in one call, and no reference to them is
    // kept here.
    target.mRgIdentity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'mRgIdentity'", RadioGroup.class);
    target.mEtStuId = Utils.findRequiredViewAsType(source, R.id.et_stuId, "field 'mEtStuId'", TextInputEditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'mCountryLayout' and method 'onClick'");
    target.mCountryLayout = Utils.castView(view, R.id.country_layout, "field 'mCountryLayout'", TextInputLayout.class);
    view2131427416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'mEtCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_birth, "field 'mTvDateBirth' and method 'onClick'");
    target.mTvDateBirth = Utils.castView(view, R.id.tv_date_birth, "field 'mTvDateBirth'", TextView.class);
    view2131427802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'mSexRg'", RadioGroup.class);
    // The next-step button gets a click handler but no field on the target, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.bu_next_step, "method 'onClick'");
    view2131427394 = view;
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
    JudgeSchoolFragment target = this.target;
    // A second unbind fails fast instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call hits the guard above.
    this.target = null;

    target.mAutoSchoolName = null;
    target.mRgIdentity = null;
    target.mEtStuId = null;
    target.mEtUserName = null;
    target.mCountryLayout = null;
    target.mEtCountry = null;
    target.mTvDateBirth = null;
    target.mSexRg = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    view2131427370.setOnClickListener(null);
    view2131427370 = null;
    view2131427416.setOnClickListener(null);
    view2131427416 = null;
    view2131427802.setOnClickListener(null);
    view2131427802 = null;
    view2131427394.setOnClickListener(null);
    view2131427394 = null;
  }
}
