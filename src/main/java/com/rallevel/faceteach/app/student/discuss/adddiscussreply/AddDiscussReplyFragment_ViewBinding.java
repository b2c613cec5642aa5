/*
 * Connects AddDiscussReplyFragment's annotated fields and click handler to the views in its
 * layout. The constructor looks up the edit text, list and hint, and routes clicks on the add and
 * submit views to onViewClicked through debouncing listeners. unbind undoes all of this and may
 * run only once.
 */
package com.rallevel.faceteach.app.student.discuss.adddiscussreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

public class AddDiscussReplyFragment_ViewBinding implements Unbinder {
    private AddDiscussReplyFragment target;

    /**
     * These fields keep the add and submit views so unbind can detach their listeners.
     */
    private View view7f0b012b;
    private View view7f0b037f;

    @UiThread
    public AddDiscussReplyFragment_ViewBinding(final AddDiscussReplyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has another type, and the error names the
        // field.
        target.mReplyDiscussionContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mReplyDiscussionContent'", EditText.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
        target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f0b012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view7f0b037f = view;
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
        AddDiscussReplyFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the discarded view hierarchy.
        target.mReplyDiscussionContent = null;
        target.mRvUpload = null;
        target.mTvImgHint = null;

        view7f0b012b.setOnClickListener(null);
        view7f0b012b = null;
        view7f0b037f.setOnClickListener(null);
        view7f0b037f = null;
    }
}
