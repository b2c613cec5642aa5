/*
 * Wires SettingFragment's bound fields and click handler to views found under the source root, and
 * undoes that wiring in unbind. The constructor looks up the switch and its row by id and gives
 * each of the four clickable views a DebouncingOnClickListener that forwards to onViewClicked.
 * Each clickable view is kept in a field so unbind can detach its listener later. unbind may run
 * only once.
 */
package com.rallevel.usercenter.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view2131427698;

  private View view2131427405;

  private View view2131427335;

  private View view2131427393;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the target field, so a missing view or one of the wrong type is
    // reported against that field.
    target.mChangeScreen = Utils.findRequiredViewAsType(source, R.id.sw_screen, "field 'mChangeScreen'", Switch.class);
    target.mChangeScreenLayout = Utils.findRequiredViewAsType(source, R.id.change_screen, "field 'mChangeScreenLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view2131427698 = view;
    // The debouncing listener collapses rapid repeat taps, so a single tap cannot start two
    // activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "method 'onViewClicked'");
    view2131427405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    view2131427335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131427393 = view;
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
    SettingFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a failure later in this method still leaves the binding marked as
    // cleared.
    this.target = null;

    target.mChangeScreen = null;
    target.mChangeScreenLayout = null;

    // Removing each listener drops the anonymous listener, which holds target, so the views no
    // longer keep the fragment reachable.
    view2131427698.setOnClickListener(null);
    view2131427698 = null;
    view2131427405.setOnClickListener(null);
    view2131427405 = null;
    view2131427335.setOnClickListener(null);
    view2131427335 = null;
    view2131427393.setOnClickListener(null);
    view2131427393 = null;
  }
}
