/*
 * Connects IcvePPTActivity's fields and click handler to a layout's views. The constructor looks
 * up each required view and stores it on the activity. Clicks on four views go to onViewClicked
 * through debouncing listeners. The clickable views are also kept here so unbind can detach their
 * listeners and clear every reference.
 */
package com.rallevel.resourcecenter.app.icve.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.widget.X5WebViewEx;

public class IcvePPTActivity_ViewBinding implements Unbinder {
    private IcvePPTActivity target;

    @UiThread
    public IcvePPTActivity_ViewBinding(IcvePPTActivity target) {
        // Uses the window's decor view as root, so the content must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IcvePPTActivity_ViewBinding(final IcvePPTActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once, quoting the field description, when the id is
        // missing or the view has the wrong type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebViewEx.class);
        target.mWebViewBox = Utils.findRequiredViewAsType(source, R.id.webview_box, "field 'mWebViewBox'", RelativeLayout.class);
        // The percentage text is both a bound field and a click target, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.tv_percentage, "field 'mTvPercentage' and method 'onViewClicked'");
        target.mTvPercentage = Utils.castView(view, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
        viewTvPercentage = view;
        // A click passes through the debouncing listener first, then through the activity's own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlDocConsol = Utils.findRequiredViewAsType(source, R.id.rl_docConsol, "field 'mRlDocConsol'",OnTouchRelativeLayout.class);

        // Up, next and back have no field; only their listener is wired, and the view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.office_up, "method 'onViewClicked'");
        viewOfficeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.office_next, "method 'onViewClicked'");
        viewOfficeNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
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
        IcvePPTActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mWebViewBox = null;
        target.mTvPercentage = null;
        target.mTvTitle = null;
        target.mRlDocConsol = null;

        // Removing the listeners stops clicks from reaching the released activity.
        viewTvPercentage.setOnClickListener(null);
        viewTvPercentage = null;
        viewOfficeUp.setOnClickListener(null);
        viewOfficeUp = null;
        viewOfficeNext.setOnClickListener(null);
        viewOfficeNext = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }

    private View viewTvPercentage;
    private View viewOfficeUp;
    private View viewOfficeNext;
    private View viewImgBack;
}
