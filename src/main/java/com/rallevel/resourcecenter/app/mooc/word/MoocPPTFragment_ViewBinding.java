/*
 * Fills the fragment's annotated view fields and routes clicks from four views to its
 * onViewClicked. The constructor looks up each required view in the inflated source, casts it to
 * the field's type and attaches a debouncing click listener that forwards to onViewClicked. It
 * keeps each clicked view in a field so unbind can detach the listeners, and unbind works only
 * once because it clears target first.
 */
package com.rallevel.resourcecenter.app.mooc.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.widget.GalleryViewPager;

public class MoocPPTFragment_ViewBinding implements Unbinder {
    private MoocPPTFragment target;

    /**
     * These hold the percentage, discussion, download and back views in that order, only so unbind
     * can remove their listeners.
     */
    private View view7f0b01b4;
    private View view7f0b00a9;
    private View view7f0b00c1;
    private View view7f0b00b0;

    @UiThread
    public MoocPPTFragment_ViewBinding(MoocPPTFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", GalleryViewPager.class);
        // tv_percentage is both a field and a click target, so it is looked up once as a plain
        // View and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
        target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
        view7f0b01b4 = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view on, and
        // onViewClicked uses that view's id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOfficeTitle = Utils.findRequiredViewAsType(source, R.id.tvOfficeTitle, "field 'mTvOfficeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_cell_discussion, "field 'mImCellDiscussion' and method 'onViewClicked'");
        target.mImCellDiscussion = Utils.castView(view, R.id.im_cell_discussion, "field 'mImCellDiscussion'", ImageView.class);
        view7f0b00a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'mImDownload' and method 'onViewClicked'");
        target.mImDownload = Utils.castView(view, R.id.iv_download, "field 'mImDownload'", ImageView.class);
        view7f0b00c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mRlDocConsol'", OnTouchRelativeLayout.class);
        // The back button has no field in the fragment, so it is looked up only to attach the
        // click listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f0b00b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clearing target before anything else makes a second call throw IllegalStateException; the
     * fragment's view fields are then nulled and each click listener detached.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoocPPTFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTvPercentage = null;
        target.mTvOfficeTitle = null;
        target.mImCellDiscussion = null;
        target.mImDownload = null;
        target.mRlDocConsol = null;

        view7f0b01b4.setOnClickListener(null);
        view7f0b01b4 = null;
        view7f0b00a9.setOnClickListener(null);
        view7f0b00a9 = null;
        view7f0b00c1.setOnClickListener(null);
        view7f0b00c1 = null;
        view7f0b00b0.setOnClickListener(null);
        view7f0b00b0 = null;
    }
}
