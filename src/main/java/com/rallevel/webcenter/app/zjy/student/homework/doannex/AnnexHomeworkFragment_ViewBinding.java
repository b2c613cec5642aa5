/*
 * Connects AnnexHomeworkFragment to its layout. It assigns the four required views to the
 * fragment's fields and sends clicks on the add, save and submit views to onViewClicked through
 * debouncing listeners. unbind reverses all of this.
 */
package com.rallevel.webcenter.app.zjy.student.homework.doannex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class AnnexHomeworkFragment_ViewBinding implements Unbinder {
    private AnnexHomeworkFragment target;

    /**
     * These references are kept only so that unbind can remove the click listeners.
     */
    private View view2131427515;
    private View view2131427752;
    private View view2131427760;

    @UiThread
    public AnnexHomeworkFragment_ViewBinding(AnnexHomeworkFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the view is missing or has the wrong
        // type.
        target.mTvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'mTvHomeworkScore'", TextView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
        target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
        View view;
        // All three clickable views share one handler, which branches on view id.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view2131427515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131427752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131427760 = view;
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
        AnnexHomeworkFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHomeworkScore = null;
        target.mImageLayout = null;
        target.mEtAnswer = null;
        target.mRvUpload = null;

        view2131427515.setOnClickListener(null);
        view2131427515 = null;
        view2131427752.setOnClickListener(null);
        view2131427752 = null;
        view2131427760.setOnClickListener(null);
        view2131427760 = null;
    }
}
