/*
 * Connects the activity's views and click handling. The constructor finds each required view by id
 * under a source view and casts it into the activity's fields. It also sets a
 * DebouncingOnClickListener on the four clickable views, each forwarding to onViewClicked. The
 * view fields keep those four views so unbind can remove their listeners. unbind clears the
 * activity fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.rallevel.usercenter.app.pwdregister.selectusername;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class SelectUserNameActivity_ViewBinding implements Unbinder {
  private SelectUserNameActivity target;

  private View view2131427808;

  private View view2131427388;

  private View view2131427389;

  private View view2131427390;

  @UiThread
  public SelectUserNameActivity_ViewBinding(SelectUserNameActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserNameActivity_ViewBinding(final SelectUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'mEtValidcode'", EditText.class);
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onViewClicked'");
    target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
    view2131427808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_first_username, "field 'mBtFirstUsername' and method 'onViewClicked'");
    target.mBtFirstUsername = Utils.castView(view, R.id.bt_first_username, "field 'mBtFirstUsername'", RadioButton.class);
    view2131427388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_second_username, "field 'mBtSecondUsername' and method 'onViewClicked'");
    target.mBtSecondUsername = Utils.castView(view, R.id.bt_second_username, "field 'mBtSecondUsername'", RadioButton.class);
    view2131427389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button gets only a click listener and no field, so the activity holds no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.bt_username_submit, "method 'onViewClicked'");
    view2131427390 = view;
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
    SelectUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mEtPhone = null;
    target.mEtValidcode = null;
    target.mTvGetValidCode = null;
    target.mBtFirstUsername = null;
    target.mBtSecondUsername = null;

    // Removing each listener drops that anonymous listener's reference to the activity.
    view2131427808.setOnClickListener(null);
    view2131427808 = null;
    view2131427388.setOnClickListener(null);
    view2131427388 = null;
    view2131427389.setOnClickListener(null);
    view2131427389 = null;
    view2131427390.setOnClickListener(null);
    view2131427390 = null;
  }
}
