/*
 * Runs a two-step password reset screen: the user picks a school on a search page, enters an id
 * and phone number, requests a verification code, then submits that code to reset the password.
 * Input is checked locally before each call to ForgetPwdPresenter, which answers through
 * validateUserInfoSuccess or resetPasswordSuccess. The first answer is kept in mBeanCodeBase and
 * supplies the ids and hashed code the reset call needs, so a reset only goes out after a
 * successful code request. The chosen school arrives as a bus event and is held in schoolId.
 */
package com.rallevel.usercenter.app.pwdregister.forgetpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.rallevel.usercenter.app.pwdregister.bean.BeanCodeBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;

public class ForgetPwdFragment extends BaseMvpFragment<ForgetPwdPresenter> implements ForgetPwdContract.View {

    public static final String TAG = "ForgetPwdFragment";
    @BindView(R2.id.auto_school_name)
    TextView mAutoSchoolName;
    @BindView(R2.id.et_user_id)
    TextInputEditText mEtUserId;
    @BindView(R2.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R2.id.et_validcode)
    TextInputEditText mEtValidcode;
    @BindView(R2.id.tv_get_valid_code)
    TextView mTvGetValidCode;
    @BindView(R2.id.tv_reset)
    Button mTvReset;
    @BindView(R2.id.img_background)
    ImageView mBackground;

    /**
     * Response from a successful code request; null until one succeeds, and getResetCode refuses
     * to send without it.
     */
    private BeanCodeBase mBeanCodeBase;
    /**
     * Id of the school picked on the search page, set only in onEventMainThread; while it is null
     * or empty, both requests are refused.
     */
    private String schoolId;

    public static ForgetPwdFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initPresenter() {
        mPresenter = new ForgetPwdPresenter();
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    public void initView() {
        // The splash image is drawn behind the form at 30% opacity.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.usercenter_splash);
        mBackground.setImageBitmap(bitmap);
        mBackground.setAlpha(0.3f);
    }


    @Override
    public void validateUserInfoSuccess(BeanCodeBase beanCodeBase) {
        // Storing the response is what unlocks getResetCode; a later successful request replaces
        // it and restarts the countdown.
        mBeanCodeBase = beanCodeBase;
        showMessage(mBeanCodeBase.getMsg());
        countDownTime();
    }

    @Override
    public void resetPasswordSuccess(BeanBase bean) {
        showSecondDialog(bean.getMsg());
    }

    private void showSecondDialog(String msg) {
        // Confirming closes the dialog and backs out of the host, so the cast requires mContext to
        // be an Activity.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("我知道了")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    ((Activity) mContext).onBackPressed();
                })
                .show();
    }

    @Override
    public int setLayout() {
        return R.layout.usercenter_fragment_reset_pwd;
    }

    @OnClick({R2.id.auto_school_name, R2.id.tv_get_valid_code, R2.id.tv_reset})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Dispatches the three bound clicks by view id.
        if (i == R.id.auto_school_name) {
            // Opens the school search page with request code 4626; the chosen school comes back
            // through onEventMainThread, which accepts only that code.
            ARouter.getInstance().build("/zjy/SearchSchoolActivity")
                    .navigation(getActivity(), 4626);

        } else if (i == R.id.tv_get_valid_code) {
            getVerifyingCode();

        } else if (i == R.id.tv_reset) {
            getResetCode();
        }
    }

    public void BackPressed() {
        String tip = "如果您离开此页面，已经收到的短信验证码将会立即失效，确定离开吗";
        SpannableString msp = new SpannableString(tip);
        // Colors characters 21 to 24 (end exclusive) red, the four characters 立即失效 saying the code
        // becomes invalid at once.
        msp.setSpan(new ForegroundColorSpan(Color.RED), 21, 25, 0);
        // Leaving happens only on confirm; cancel just dismisses the dialog and keeps the entered
        // code usable.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("温馨提示")
                .setContentText(msp)
                .setConfirmText("我要离开")
                .setCancelText("手误")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    ((Activity) mContext).onBackPressed();
                })
                .setCancelClickListener(Dialog::dismiss)
                .show();
    }

    public void getVerifyingCode() {
        String phone = mEtPhone.getText().toString();
        // Text of the user id field, which is sent as the userName argument.
        String pwd = mEtUserId.getText().toString();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showMessage("请填写完整的个人信息");
            return;
        }

        // Checked after the text fields, so with both problems present the user is first asked to
        // complete their info.
        if (TextUtils.isEmpty(schoolId)) {
            showMessage("请重新选择学校");
            return;
        }

        //请求网络获取验证码
        mPresenter.validateUserInfo(schoolId, pwd, phone);

    }

    /**
     * Checks, in order, the id and phone, the school, the typed code and a stored code response,
     * stopping with a toast at the first failure; for example, with every field filled but no code
     * requested yet, the user sees the get-code-first message.
     */
    public void getResetCode() {
        String phone = mEtPhone.getText().toString();
        String pwd = mEtUserId.getText().toString();
        String validCode = mEtValidcode.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showMessage("请填写完整的个人信息");
            return;
        }

        if (TextUtils.isEmpty(schoolId)) {
            showMessage("请重新选择学校");
            return;
        }

        if (TextUtils.isEmpty(validCode)) {
            showMessage("验证码不能为空");
            return;
        }

        if (mBeanCodeBase == null) {
            showMessage("请先获取验证码");
            return;
        }
        //请求网络修改密码
        mPresenter.resetPassword(mBeanCodeBase.getUserId(), mBeanCodeBase.getNotificationId(),
                mBeanCodeBase.getVerificationCodeMd5(), validCode);

    }

    /**
     * Greys out and disables the get-code view for a 60-step RxCountDown, showing each emitted
     * value as the seconds left, and restores the color, label and click when the value 0 arrives.
     */
    private void countDownTime() {

        mTvGetValidCode.setTextColor(mContext.getResources().getColor(R.color.grey));
        mTvGetValidCode.setEnabled(false);
        RxCountDown.countdown(60).compose(RxUtils.bindToLifecycle(getContext()))
                .subscribe(integer -> {
                    // unbind sets mTvGetValidCode to null when the views are released, so a tick
                    // arriving after that returns instead of touching a released view.
                    TextView tvCode = mTvGetValidCode;
                    if (tvCode == null) {
                        return;
                    }
                    // The text change is posted to the view's queue, so it runs on the UI thread.
                    tvCode.post(() -> tvCode.setText("重新获取" + String.valueOf(integer) + "秒"));
                    // equals compares the boxed value by value, so the reset happens exactly on
                    // the 0 tick.
                    if (integer.equals(0)) {
                        if (mTvGetValidCode != null) {
                            mTvGetValidCode.setTextColor(mContext.getResources().getColor(R.color.font_color));
                            mTvGetValidCode.setEnabled(true);
                            mTvGetValidCode.post(() -> mTvGetValidCode.setText("获取验证码"));
                        }
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        //学校选择页返回的结果
        if ("ykt_result".equals(event.getKey())) {
            // Only results for the request sent from onViewClicked are handled; the same key with
            // another request code is ignored.
            if (event.getRequestCode() == 4626) {
                Intent data = ((Intent) event.getObj());
                // The id is kept both as the view's tag and in schoolId; getVerifyingCode and
                // getResetCode read only schoolId.
                mAutoSchoolName.setTag(data.getStringExtra("ykt_id"));
                mAutoSchoolName.setText(data.getStringExtra("ykt_name"));
                schoolId = data.getStringExtra("ykt_id");
            }
        }
    }
}
