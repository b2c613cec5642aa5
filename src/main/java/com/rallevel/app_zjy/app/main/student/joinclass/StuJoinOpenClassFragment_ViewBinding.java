/*
 * Binds the fragment's code field and header title to their views. It also installs debounced
 * click listeners on tv_submit and ll_join_class, and both forward to onViewClicked. unbind
 * reverses this: it clears the fragment's fields, detaches both listeners and drops its own view
 * references. A second unbind call throws, because target is already null.
 */
package com.rallevel.app_zjy.app.main.student.joinclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.app_zjy.R;

public class StuJoinOpenClassFragment_ViewBinding implements Unbinder {
    private StuJoinOpenClassFragment target;

    /**
     * Kept only so unbind can detach the listener from the same view instance it was set on.
     */
    private View view2131427848;
    private View view2131427580;

    @UiThread
    public StuJoinOpenClassFragment_ViewBinding(StuJoinOpenClassFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the source view or the view has
        // another type, so layout changes fail at bind time.
        target.mEtClassCode = Utils.findRequiredViewAsType(source, R.id.et_class_code, "field 'mEtClassCode'", EditText.class);
        target.tvIncludeHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeHeaderTitle, "field 'tvIncludeHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131427848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_join_class, "method 'onViewClicked'");
        view2131427580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StuJoinOpenClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtClassCode = null;
        target.tvIncludeHeaderTitle = null;

        view2131427848.setOnClickListener(null);
        view2131427848 = null;
        view2131427580.setOnClickListener(null);
        view2131427580 = null;
    }
}
