/*
 * Connects the fragment's layout views to its fields and wires the finish button to onViewClicked.
 * The constructor looks up each required view in the source layout and checks its type. It keeps
 * the button so that unbind can detach its listener. Unbind then clears every field and may run
 * only once per binding.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.inbrainstorm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.widget.BarrageView;
import com.rallevel.faceteach.widget.PointerView;

public class InBrainStormFragment_ViewBinding implements Unbinder {
    private InBrainStormFragment target;

    /**
     * Holds the finish button so unbind can remove its click listener.
     */
    private View view2131427411;

    @UiThread
    public InBrainStormFragment_ViewBinding(final InBrainStormFragment target, View source) {
        this.target = target;

        View view;
        target.mCenterView = Utils.findRequiredView(source, R.id.center_view, "field 'mCenterView'");
        target.mPointerView = Utils.findRequiredViewAsType(source, R.id.pointerView, "field 'mPointerView'", PointerView.class);
        target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
        target.mTvJoinStu = Utils.findRequiredViewAsType(source, R.id.tv_join_stu, "field 'mTvJoinStu'", TextView.class);
        target.mTvTotalStu = Utils.findRequiredViewAsType(source, R.id.tv_total_stu, "field 'mTvTotalStu'", TextView.class);
        target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'mBarrageView'", BarrageView.class);
        target.mLlResultShow = Utils.findRequiredViewAsType(source, R.id.ll_result_show, "field 'mLlResultShow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_finsh, "field 'mBtnFinsh' and method 'onViewClicked'");
        target.mBtnFinsh = Utils.castView(view, R.id.btn_finsh, "field 'mBtnFinsh'", Button.class);
        view2131427411 = view;
        // DebouncingOnClickListener passes the click on to the fragment, which opens the confirm
        // dialog.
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
        InBrainStormFragment target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenterView = null;
        target.mPointerView = null;
        target.mLine = null;
        target.mTvJoinStu = null;
        target.mTvTotalStu = null;
        target.mBarrageView = null;
        target.mLlResultShow = null;
        target.mBtnFinsh = null;

        // Detaching the listener drops the button's hold on the fragment.
        view2131427411.setOnClickListener(null);
        view2131427411 = null;
    }
}
