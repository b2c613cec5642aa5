/*
 * Connects TeacherContainerFragment's tab layout and pager fields to the source view's views.
 * zjy_screen and zjy_scan call onViewClicked through debounced click listeners. unbind nulls the
 * target first, so a repeat call throws IllegalStateException; it then clears the fragment fields
 * and removes both listeners.
 */
package com.rallevel.app_zjy.app.main.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class TeacherContainerFragment_ViewBinding implements Unbinder {
    private TeacherContainerFragment target;

    /**
     * Held so unbind can clear the click listener on the exact view it was set on.
     */
    private View view2131427912;
    private View view2131427911;

    @UiThread
    public TeacherContainerFragment_ViewBinding(TeacherContainerFragment target, View source) {
        this.target = target;

        View view;
        // A missing or differently typed view throws here, so every id bound below must exist in
        // the source view.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.zjy_screen, "method 'onViewClicked'");
        view2131427912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zjy_scan, "method 'onViewClicked'");
        view2131427911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the guard above catches a second call.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        view2131427912.setOnClickListener(null);
        view2131427912 = null;
        view2131427911.setOnClickListener(null);
        view2131427911 = null;
    }
}
