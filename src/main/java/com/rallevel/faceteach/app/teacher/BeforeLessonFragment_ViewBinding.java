/*
 * Connects the eight tiles of the before-class layout to BeforeLessonFragment.onViewClicked. The
 * constructor finds each required view in source, stores it in a field and attaches a debouncing
 * listener that forwards the click to the fragment. unbind removes every listener and reference
 * again. Only ids that onViewClicked checks lead anywhere, so the bound views and the fragment's
 * branches have to match.
 */
package com.rallevel.faceteach.app.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class BeforeLessonFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind. A null value there marks an already released binding.
     */
    private BeforeLessonFragment target;
    /**
     * Each view field exists so unbind can later detach that view's listener.
     */
    private View view2131427691;
    private View view2131427690;
    private View view2131427688;
    private View view2131427699;
    private View view2131427689;
    private View view2131427698;
    private View view2131427694;
    private View view2131427693;

    /**
     * Must run on the UI thread. findRequiredView throws if any of the eight ids is absent from
     * source, so the layout must contain them all.
     */
    @UiThread
    public BeforeLessonFragment_ViewBinding(final BeforeLessonFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_face_homework, "method 'onViewClicked'");
        view2131427691 = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled, which keeps a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onViewClicked receives every tile. It branches on the id of the view
                // passed here.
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
        view = Utils.findRequiredView(source, R.id.ll_face_vote, "method 'onViewClicked'");
        view2131427699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_discuss, "method 'onViewClicked'");
        view2131427689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_face_test, "method 'onViewClicked'");
        view2131427698 = view;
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

        // Each release here pairs with one lookup in the constructor, and both need changing
        // together when a tile is added or removed.
        view2131427691.setOnClickListener(null);
        view2131427691 = null;
        view2131427690.setOnClickListener(null);
        view2131427690 = null;
        view2131427688.setOnClickListener(null);
        view2131427688 = null;
        view2131427699.setOnClickListener(null);
        view2131427699 = null;
        view2131427689.setOnClickListener(null);
        view2131427689 = null;
        view2131427698.setOnClickListener(null);
        view2131427698 = null;
        view2131427694.setOnClickListener(null);
        view2131427694 = null;
        view2131427693.setOnClickListener(null);
        view2131427693 = null;
    }
}
