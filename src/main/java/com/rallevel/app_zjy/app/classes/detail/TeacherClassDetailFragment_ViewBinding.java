/*
 * Binds the teacher class detail fragment's pager and bottom navigation bar from its layout and
 * clears them on unbind. A missing or wrongly typed view throws IllegalStateException while
 * binding.
 */
package com.rallevel.app_zjy.app.classes.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class TeacherClassDetailFragment_ViewBinding implements Unbinder {
    private TeacherClassDetailFragment target;

    @UiThread
    public TeacherClassDetailFragment_ViewBinding(TeacherClassDetailFragment target, View source) {
        this.target = target;

        target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", ViewPager.class);
        target.mMainNavView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'mMainNavView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherClassDetailFragment target = this.target;
        // Since target is nulled on the first unbind, a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainViewpager = null;
        target.mMainNavView = null;
    }
}
