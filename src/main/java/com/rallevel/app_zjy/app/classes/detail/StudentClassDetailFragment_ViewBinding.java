/*
 * Binds the student class detail fragment's pager and bottom navigation bar from its layout and
 * clears them again on unbind. Both views are required: a missing id or a wrong type throws
 * IllegalStateException during construction.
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

public class StudentClassDetailFragment_ViewBinding implements Unbinder {
    private StudentClassDetailFragment target;

    @UiThread
    public StudentClassDetailFragment_ViewBinding(StudentClassDetailFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mMainNavView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'mMainNavView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentClassDetailFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mMainNavView = null;
    }
}
