/*
 * Butter Knife view binding for PreviewExamQuestionsFragment. The constructor looks up each
 * annotated view in source, assigns it to the fragment's field and wires both navigation buttons
 * to onViewClicked. unbind reverses this by clearing the fields and click listeners, and it may
 * run only once.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class PreviewExamQuestionsFragment_ViewBinding implements Unbinder {
    private PreviewExamQuestionsFragment target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View viewTvPrevious;
    private View viewTvNext;

    @UiThread
    public PreviewExamQuestionsFragment_ViewBinding(final PreviewExamQuestionsFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onViewClicked'");
        target.mTvPrevious = Utils.castView(view, R.id.tv_previous, "field 'mTvPrevious'", TextView.class);
        viewTvPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PreviewExamQuestionsFragment myTarget = target;
        if (myTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        myTarget.mTvTitle = null;
        myTarget.mTvCount = null;
        myTarget.mFlHeader = null;
        myTarget.mViewPager = null;
        myTarget.mTvPrevious = null;
        myTarget.mTvNext = null;
        viewTvPrevious.setOnClickListener(null);
        viewTvPrevious = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;

    }
}
