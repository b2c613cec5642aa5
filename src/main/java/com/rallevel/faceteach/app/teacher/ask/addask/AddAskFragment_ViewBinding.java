/*
 * Binds the fragment's three form fields and two buttons from the inflated layout, and routes
 * clicks on both buttons to OnClickedView through debouncing listeners. unbind undoes the
 * constructor so the fragment holds no views once its layout is gone, and it may run only once.
 */
package com.rallevel.faceteach.app.teacher.ask.addask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddAskFragment_ViewBinding implements Unbinder {
  private AddAskFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131427719;

  private View view2131428194;

  @UiThread
  public AddAskFragment_ViewBinding(final AddAskFragment target, View source) {
    this.target = target;

    View view;
    target.mEtAskTitle = Utils.findRequiredViewAsType(source, R.id.et_ask_title, "field 'mEtAskTitle'", EditText.class);
    target.mEtAskInfo = Utils.findRequiredViewAsType(source, R.id.et_ask_info, "field 'mEtAskInfo'", EditText.class);
    target.mSwFilter = Utils.findRequiredViewAsType(source, R.id.sw_filter, "field 'mSwFilter'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_release, "method 'OnClickedView'");
    view2131427719 = view;
    // The debouncing wrapper ignores clicks that arrive in quick succession, limiting duplicate
    // submits from one button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClickedView'");
    view2131428194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAskFragment target = this.target;
    // A second unbind fails fast because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAskTitle = null;
    target.mEtAskInfo = null;
    target.mSwFilter = null;

    view2131427719.setOnClickListener(null);
    view2131427719 = null;
    view2131428194.setOnClickListener(null);
    view2131428194 = null;
  }
}
