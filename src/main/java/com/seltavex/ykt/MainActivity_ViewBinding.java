/*
 * Connects MainActivity's pager and bottom navigation fields to the views with ids main_viewpager
 * and main_nav_view, and clears those fields again on unbind.
 */
package com.seltavex.ykt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.ykt.widget.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup throw instead of leaving the
    // field null.
    target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", ViewPager.class);
    target.mMainNavView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'mMainNavView'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared after the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainViewpager = null;
    target.mMainNavView = null;
  }
}
