/*
 * Butter Knife binding for DoHomeworkFragment. The constructor finds each required view in the
 * root, casts it into the fragment's fields and routes the four bottom buttons to onViewClicked,
 * and unbind reverses this. The button views are also kept in their own fields so that unbind can
 * detach their listeners after the fragment fields are cleared.
 */
package com.rallevel.webcenter.app.zjy.student.homework.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class DoHomeworkFragment_ViewBinding implements Unbinder {
    private DoHomeworkFragment target;

    /**
     * Hold the four clickable views so that unbind can remove their listeners; they are set in the
     * constructor and nulled in unbind.
     */
    private View view2131427738;
    private View view2131427752;
    private View view2131427760;
    private View view2131427742;

    @UiThread
    public DoHomeworkFragment_ViewBinding(final DoHomeworkFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view id is missing or the view has another type,
        // naming the field in its message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FrameLayout.class);
        View view;
        // For buttons the view is found first and cast separately, because the same instance also
        // gets the click listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'mTvLast' and method 'onViewClicked'");
        target.mTvLast = Utils.castView(view, R.id.tv_last, "field 'mTvLast'", TextView.class);
        view2131427738 = view;
        // DebouncingOnClickListener drops clicks that arrive before an earlier one has been
        // handled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        view2131427752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view2131427760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        view2131427742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoHomeworkFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTvLast = null;
        target.mTvSave = null;
        target.mTvSubmit = null;
        target.mTvNext = null;
        target.mLoading = null;
        target.mLlBottom = null;

        // Listeners are removed so that the detached buttons no longer call into the fragment.
        view2131427738.setOnClickListener(null);
        view2131427738 = null;
        view2131427752.setOnClickListener(null);
        view2131427752 = null;
        view2131427760.setOnClickListener(null);
        view2131427760 = null;
        view2131427742.setOnClickListener(null);
        view2131427742 = null;
    }
}
