/*
 * Connects ForgetPwdFragment's fields to views in an inflated layout and routes clicks on the
 * school name, get-code and reset views to its onViewClicked. The constructor fills every field
 * and listener; unbind must then be called once to null them all and detach the listeners, and a
 * second call throws.
 */
package com.rallevel.usercenter.app.pwdregister.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.usercenter.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ForgetPwdFragment target;

    /**
     * Clickable views are kept so unbind can remove their listeners; view2131427808 holds the
     * get-code view and view2131427827 the reset button.
     */
    private View view2131427370;
    private View view2131427827;
    private View view2131427808;

    @UiThread
    public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an error naming the field when the layout lacks the id, so
        // the layout must define every id bound here.
        view = Utils.findRequiredView(source, R.id.auto_school_name, "field 'mAutoSchoolName' and method 'onViewClicked'");
        target.mAutoSchoolName = Utils.castView(view, R.id.auto_school_name, "field 'mAutoSchoolName'", TextView.class);
        view2131427370 = view;
        // Debounced listener, so rapid repeat taps are dropped before they reach onViewClicked and
        // send duplicate requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mEtUserId'", TextInputEditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextInputEditText.class);
        target.mEtValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'mEtValidcode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onViewClicked'");
        target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
        view2131427808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
        target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", Button.class);
        view2131427827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'mBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdFragment target = this.target;
        // A binding can be cleared only once; target is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These null fields are what the fragment's countdown checks before it updates the
        // get-code view.
        target.mAutoSchoolName = null;
        target.mEtUserId = null;
        target.mEtPhone = null;
        target.mEtValidcode = null;
        target.mTvGetValidCode = null;
        target.mTvReset = null;
        target.mBackground = null;

        // Detaching the listeners stops any later click from calling into the fragment after its
        // views are released.
        view2131427370.setOnClickListener(null);
        view2131427370 = null;
        view2131427808.setOnClickListener(null);
        view2131427808 = null;
        view2131427827.setOnClickListener(null);
        view2131427827 = null;
    }
}
