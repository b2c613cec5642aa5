/*
 * Connects the fragment's view fields and click handler to the inflated layout, then takes them
 * apart later. The constructor looks up each required view by id and stores it in the fragment
 * field. It also wires the total-selection, adopt and ignore views to onViewClicked through
 * debouncing listeners. unbind reverses this once, nulling the fragment fields and removing those
 * listeners.
 */
package com.rallevel.app_zjy.app.main.teacher.review.stu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.other.WaveSideBar;
import com.rallevel.app_zjy.R;

public class ReviewStudentFragment_ViewBinding implements Unbinder {

    private ReviewStudentFragment target;

    private View tvTotalSelectionView;
    private View tvAdoptView;
    private View tvIgnoreView;

    @UiThread
    public ReviewStudentFragment_ViewBinding(final ReviewStudentFragment target, View source) {
        this.target = target;

        target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", EditText.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);

        // The total-selection view is both a field and a click target, so it is looked up once,
        // cast into the field and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.tv_total_selection, "field 'mTvTotalSelection' and method 'onViewClicked'");
        target.mTvTotalSelection = Utils.castView(view, R.id.tv_total_selection, "field 'mTvTotalSelection'", TextView.class);
        tvTotalSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);

        // Adopt and ignore have no fields; only their views are kept so unbind can remove their
        // listeners.
        view = Utils.findRequiredView(source, R.id.tv_adopt, "method 'onViewClicked'");
        tvAdoptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ignore, "method 'onViewClicked'");
        tvIgnoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewStudentFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterEdit = null;
        target.mRvList = null;
        target.mSideBar = null;
        target.mTvTotalSelection = null;
        target.mRefresh = null;

        // The listeners are removed so these views no longer reach the fragment after unbinding.
        tvTotalSelectionView.setOnClickListener(null);
        tvTotalSelectionView = null;
        tvAdoptView.setOnClickListener(null);
        tvAdoptView = null;
        tvIgnoreView.setOnClickListener(null);
        tvIgnoreView = null;
    }
}
