/*
 * Butter Knife view binding for the shake screen. The constructor finds the label and image by id
 * and assigns them to the fragment's fields. It also wires the number-picker row to OnClickViewed
 * through a debouncing click listener. unbind clears those fields and the click listener, and it
 * throws if called a second time.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;

/**
 * 摇一摇选择人数界面的视图绑定
 */
public class ShakeSelectFragment_ViewBinding implements Unbinder {
    private ShakeSelectFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same row.
     */
    private android.view.View liChooseNumView;

    @UiThread
    public ShakeSelectFragment_ViewBinding(final ShakeSelectFragment target, android.view.View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // it uses the quoted text to name the field in the error.
        target.mTvShowChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_show_choose_num, "field 'mTvShowChooseNum'", TextView.class);
        target.mIvActiveShakeView = Utils.findRequiredViewAsType(source, R.id.iv_active_shakeView, "field 'mIvActiveShakeView'", ImageView.class);
        android.view.View view;
        view = Utils.findRequiredView(source, R.id.li_choose_num, "method 'OnClickViewed'");
        liChooseNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.OnClickViewed(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShakeSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target here is what makes a second call fail the check above.
        this.target = null;

        target.mTvShowChooseNum = null;
        target.mIvActiveShakeView = null;

        liChooseNumView.setOnClickListener(null);
        liChooseNumView = null;
    }
}
