/*
 * Connects PpwGroupSetStuScore to its inflated layout. The constructor finds three required views
 * and stores them in the popup's fields. It routes clicks on tv_confirm and ppw_Li to
 * onViewClicked through debouncing listeners. unbind reverses this: it clears the fields, detaches
 * both listeners, and may run only once.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class PpwGroupSetStuScore_ViewBinding implements Unbinder {
    private PpwGroupSetStuScore target;

    /**
     * Holds the clicked views so that unbind can detach their listeners.
     */
    private View view2131427724;
    private View view2131427584;

    @UiThread
    public PpwGroupSetStuScore_ViewBinding(final PpwGroupSetStuScore target, View source) {
        this.target = target;

        View view;
        target.mPpwLiMark = Utils.findRequiredViewAsType(source, R.id.ppw_li_mark, "field 'mPpwLiMark'", LinearLayout.class);
        target.mEdAllGroupScore = Utils.findRequiredViewAsType(source, R.id.ed_all_group_score, "field 'mEdAllGroupScore'", EditText.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view2131427724 = view;
        // Debounces repeated taps, so one quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ppw_Li, "method 'onViewClicked'");
        view2131427584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PpwGroupSetStuScore target = this.target;
        // A second unbind throws, because the target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPpwLiMark = null;
        target.mEdAllGroupScore = null;
        target.mRvList = null;

        // Detaching the listeners stops these views from keeping the popup reachable after
        // unbinding.
        view2131427724.setOnClickListener(null);
        view2131427724 = null;
        view2131427584.setOnClickListener(null);
        view2131427584 = null;
    }
}
