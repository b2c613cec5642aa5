/*
 * Binds the fragment's fl_content FrameLayout to its mViewParent field when constructed and clears
 * that field on unbind, dropping its own reference to the fragment.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.webcenter.R;

public class DoingQuestionsFragment_ViewBinding implements Unbinder {
    private DoingQuestionsFragment target;

    @UiThread
    public DoingQuestionsFragment_ViewBinding(DoingQuestionsFragment target, View source) {
        this.target = target;
        target.mViewParent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mViewParent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoingQuestionsFragment target = this.target;
        // The target is nulled after the first unbind, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewParent = null;

        this.target = null;
    }
}
