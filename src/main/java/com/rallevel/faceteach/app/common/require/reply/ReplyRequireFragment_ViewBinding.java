/*
 * Wires the fragment's three view fields and two click handlers from a root view, and unbind
 * reverses both. The target and the clickable views are kept so unbind can clear them.
 */
package com.rallevel.faceteach.app.common.require.reply;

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

public class ReplyRequireFragment_ViewBinding implements Unbinder {
    private ReplyRequireFragment target;

    private View ivAddView;
    private View tvSubmitView;

    @UiThread
    public ReplyRequireFragment_ViewBinding(final ReplyRequireFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the expected type; the description string
        // names the field in the error otherwise.
        target.mReplyDiscussionContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mReplyDiscussionContent'", EditText.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
        target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);

        View ivAddView =
                Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        this.ivAddView = ivAddView;
        // The debouncing listener filters repeated rapid clicks before calling onViewClicked, so a
        // double tap does not submit twice.
        ivAddView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        View tvSubmitView =
                Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        this.tvSubmitView = tvSubmitView;
        tvSubmitView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyRequireFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReplyDiscussionContent = null;
        target.mRvUpload = null;
        target.mTvImgHint = null;

        // Listeners are removed so the views no longer reference the fragment.
        this.ivAddView.setOnClickListener(null);
        this.ivAddView = null;
        this.tvSubmitView.setOnClickListener(null);
        this.tvSubmitView = null;
    }
}
