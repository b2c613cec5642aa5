/*
 * Wires GestureSignFragment's lock view and next button to the layout, and clears the field and
 * click listener on unbind.
 */
package com.rallevel.faceteach.app.teacher.sign.addsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.utils.gesturelock.GestureLockViewGroup_Teacher;

public class GestureSignFragment_ViewBinding implements Unbinder {
  private GestureSignFragment target;

  private View tvNextView;

  @UiThread
  public GestureSignFragment_ViewBinding(final GestureSignFragment target, View source) {
    this.target = target;

    // Throws when the layout has no gesture_lock view of this type.
    target.mGestureLock = Utils.findRequiredViewAsType(source, R.id.gesture_lock, "field 'mGestureLock'", GestureLockViewGroup_Teacher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    // Debounced so that repeated taps before the next frame do not run next() twice and open two
    // forms.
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
    GestureSignFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGestureLock = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
