/*
 * Finds tab_layout and view_pager in the root view and writes them into the fragment's mTabLayout
 * and mViewPager, so the fragment can use them only after this constructor has run. unbind nulls
 * both fields and drops the target.
 */
package com.rallevel.app_mooc.app.course.directorydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.app_mooc.R;

/**
 * Binds the tab strip and the pager of common_tab_layout_head to DirectoryDetailFragment; unbind clears them.
 */
public class DirectoryDetailFragment_ViewBinding implements Unbinder {
    private DirectoryDetailFragment target;

    @UiThread
    public DirectoryDetailFragment_ViewBinding(DirectoryDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails when its id is absent or the view is of another type, so the inflated
        // layout must hold both views.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectoryDetailFragment target = this.target;
        // Only the first unbind goes through; later calls see the nulled target and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
