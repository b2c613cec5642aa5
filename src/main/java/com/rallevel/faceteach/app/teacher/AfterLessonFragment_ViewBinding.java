/*
 * Connects the nine tiles of the after-class layout to AfterLessonFragment.onViewClicked. The
 * constructor looks up each view in the inflated source, keeps a reference to it, and attaches a
 * debouncing listener that forwards the tapped view to the fragment. unbind undoes all of this,
 * may be called only once, and leaves the binding holding no views and no fragment.
 */
package com.rallevel.faceteach.app.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AfterLessonFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. Its null state is how unbind detects a
     * second call.
     */
    private AfterLessonFragment target;
    /**
     * Each view field is kept only so unbind can detach that view's listener. Fields pair with ids
     * by the order of assignment in the constructor.
     */
    private View view2131427691;
    private View view2131427690;
    private View view2131427688;
    private View view2131427694;
    private View view2131427682;
    private View view2131427718;
    private View view2131427714;
    private View view2131427697;
    private View view2131427693;

    /**
     * Must run on the UI thread. findRequiredView throws when an id is missing from source and
     * names the bound method in the message, so all nine ids must exist in the layout.
     */
    @UiThread
    public AfterLessonFragment_ViewBinding(final AfterLessonFragment target, View source) {
        this.target = target;

        // One local variable is reused for every lookup; only the fields keep the views.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_face_homework, "method 'onViewClicked'");
        view2131427691 = view;
        // DebouncingOnClickListener drops a repeat click that comes before the previous one is
        // handled, so a quick double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view along. onViewClicked tells the tiles apart by the view's
                // id, so one method serves all nine listeners.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_exam, "method 'onViewClicked'");
        view2131427690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_cell, "method 'onViewClicked'");
        view2131427688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_require, "method 'onViewClicked'");
        view2131427694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        view2131427682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
        view2131427718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_performed, "method 'onViewClicked'");
        view2131427714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_stu_evaluation, "method 'onViewClicked'");
        view2131427697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_questionnaire, "method 'onViewClicked'");
        view2131427693 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each pair here matches one lookup in the constructor. A newly bound tile needs both a
        // lookup there and a release here.
        view2131427691.setOnClickListener(null);
        view2131427691 = null;
        view2131427690.setOnClickListener(null);
        view2131427690 = null;
        view2131427688.setOnClickListener(null);
        view2131427688 = null;
        view2131427694.setOnClickListener(null);
        view2131427694 = null;
        view2131427682.setOnClickListener(null);
        view2131427682 = null;
        view2131427718.setOnClickListener(null);
        view2131427718 = null;
        view2131427714.setOnClickListener(null);
        view2131427714 = null;
        view2131427697.setOnClickListener(null);
        view2131427697 = null;
        view2131427693.setOnClickListener(null);
        view2131427693 = null;
    }
}
