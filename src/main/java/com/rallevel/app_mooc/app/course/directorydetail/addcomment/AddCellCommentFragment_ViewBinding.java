/*
 * Connects AddCellCommentFragment's annotated fields and its click handler to the inflated layout.
 * The constructor looks up six required views by id and assigns them to the fragment. It then
 * attaches debouncing click listeners to ch_open_service and iv_add, and both forward to
 * onViewClicked. unbind undoes all of this: it nulls the fields, removes both listeners and drops
 * the target. A second call to unbind throws.
 */
package com.rallevel.app_mooc.app.course.directorydetail.addcomment;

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

import com.rallevel.app_mooc.R;
import com.seltavex.compentservice.widget.StarBar;

public class AddCellCommentFragment_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind sets it to null and checks it as a
     * guard.
     */
    private AddCellCommentFragment target;

    /**
     * Both clickable views are kept so unbind can remove their listeners later.
     */
    private View view2131427395;
    private View view2131427518;

    @UiThread
    public AddCellCommentFragment_ViewBinding(AddCellCommentFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the description string, which ButterKnife uses in its
        // error when the view is missing or has the wrong type.
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", StarBar.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mLlIsOpen = Utils.findRequiredViewAsType(source, R.id.ll_isOpen, "field 'mLlIsOpen'", LinearLayout.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
        target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
        target.mLiRelease = Utils.findRequiredViewAsType(source, R.id.li_release, "field 'mLiRelease'", LinearLayout.class);

        view2131427395 = Utils.findRequiredView(source, R.id.ch_open_service, "method 'onViewClicked'");
        // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked.
        view2131427395.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Both clicks go to the same handler, which tells them apart by view id.
        view2131427518 = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view2131427518.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCellCommentFragment target = this.target;
        // Calling unbind a second time fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRatingBar = null;
        target.mEtContent = null;
        target.mLlIsOpen = null;
        target.mRvUpload = null;
        target.mTvImgHint = null;
        target.mLiRelease = null;

        // Removing the listeners stops the views from keeping the fragment reachable through these
        // anonymous listeners.
        view2131427395.setOnClickListener(null);
        view2131427395 = null;
        view2131427518.setOnClickListener(null);
        view2131427518 = null;
    }
}
