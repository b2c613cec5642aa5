/*
 * Lets the user pick one of two user names from the UserEntity passed in the launching intent,
 * verify a phone number with an SMS code, and save the choice. Every click goes through
 * onViewClicked: the code link asks the presenter to send a message, the two name buttons swap
 * styles and Boolean tags, and submit checks the inputs before showing a confirmation dialog.
 * Confirming stores the chosen name in mSelectedUserName and asks the presenter to save it. The
 * presenter answers through saveSelectUserNameSuccess or sendMessageSuccess. The first button's
 * tag is the only record of the choice, so both button branches must keep the two tags opposite.
 */
package com.rallevel.usercenter.app.pwdregister.selectusername;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;

public class SelectUserNameActivity extends BaseMvpActivity<SelectUserNamePresenter> implements SelectUserNameContract.IView {

    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_validcode)
    EditText mEtValidcode;
    @BindView(R2.id.tv_get_valid_code)
    TextView mTvGetValidCode;
    @BindView(R2.id.bt_first_username)
    RadioButton mBtFirstUsername;
    @BindView(R2.id.bt_second_username)
    RadioButton mBtSecondUsername;
    private UserEntity mUserEntity;
    private String mSelectedUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_select_user_name);
        ButterKnife.bind(this);
        // initView and every later path dereference mUserEntity, so the launching screen must put
        // it under UserEntity.TAG, or initView throws a NullPointerException.
        mUserEntity = getIntent().getParcelableExtra(UserEntity.TAG);
        initView();
    }

    @Override
    public void initView() {
        // Starts with the first name chosen. The dialog and confirm listener read only this tag,
        // and without it getTag() would be null and the equals call would throw.
        mBtFirstUsername.setTag(true);
        mBtFirstUsername.setText(mUserEntity.getUserName());
        mBtSecondUsername.setText(mUserEntity.getSecondUserName());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SelectUserNamePresenter();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @OnClick({R2.id.tv_get_valid_code, R2.id.bt_first_username, R2.id.bt_second_username, R2.id.bt_username_submit})
    public void onViewClicked(View view) {
        // Both fields are read on every click, including the two name buttons, which do not use
        // them.
        String phone = mEtPhone.getText().toString();
        String valdiCode = mEtValidcode.getText().toString();
        int id = view.getId();
        if (id == R.id.tv_get_valid_code) {
            if (TextUtils.isEmpty(phone)) {
                mEtPhone.setError("手机号码不能为空");
                return;
            }
            // Requests the code with the first user name, whatever the selection, plus the typed
            // phone. The countdown starts only after the presenter reports success.
            mPresenter.sendMessage(mUserEntity.getUserName(), phone);
        } else if (id == R.id.bt_first_username) {
            mBtFirstUsername.setBackgroundResource(R.drawable.usercenter_btn_select_username);
            mBtFirstUsername.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBtSecondUsername.setBackgroundResource(R.drawable.usercenter_btn_select_username_press);
            mBtSecondUsername.setTextColor(ContextCompat.getColor(this, R.color.font_color2));
            // Tags, not the RadioButton checked state, carry the selection that showRepeatDialog
            // and the confirm listener read.
            mBtSecondUsername.setTag(false);
            mBtFirstUsername.setTag(true);

        } else if (id == R.id.bt_second_username) {
            mBtSecondUsername.setBackgroundResource(R.drawable.usercenter_btn_select_username);
            mBtSecondUsername.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBtFirstUsername.setBackgroundResource(R.drawable.usercenter_btn_select_username_press);
            mBtFirstUsername.setTextColor(ContextCompat.getColor(this, R.color.font_color2));
            mBtSecondUsername.setTag(true);
            mBtFirstUsername.setTag(false);
        } else if (id == R.id.bt_username_submit) {
            if (TextUtils.isEmpty(phone)) {
                mEtPhone.setError("手机号码不能为空");
                return;
            }
            if (TextUtils.isEmpty(valdiCode)) {
                mEtValidcode.setError("验证码不能为空");
                return;
            }
            // Saving happens only after the dialog is confirmed; cancelling just dismisses it and
            // nothing is sent.
            showRepeatDialog();
        }
    }

    private void showRepeatDialog() {
        // Tag true on the first button shows getUserName; any other tag value shows
        // getSecondUserName.
        SpannableString content = new SpannableString("您选择的智慧职教系统用户名是: " + (mBtFirstUsername.getTag().equals(true) ? mUserEntity.getUserName() : mUserEntity.getSecondUserName()) + " 下次请用此用户名登录");
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("温馨提示")
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sDialog -> {
                    // The chosen name is kept here and becomes the global user name only once
                    // the server reports the save as successful.
                    sDialog.dismiss();
                    //保存选中的用户名
                    mSelectedUserName = mBtFirstUsername.getTag().equals(true) ? mUserEntity.getUserName() : mUserEntity.getSecondUserName();
                    // Sends both names, the chosen one, the password, and the trimmed phone and
                    // code. Submit checked the untrimmed text, so input of only spaces passes that
                    // check and is sent here as an empty string.
                    mPresenter.saveSelectUserName(mUserEntity.getUserName(), mUserEntity.getSecondUserName(), mSelectedUserName, mUserEntity.getPassword(), mEtPhone.getText().toString().trim(), mEtValidcode.getText().toString().trim());
                })
                .setCancelClickListener(Dialog::dismiss)
                .show();
    }

    @Override
    public void saveSelectUserNameSuccess(BeanBase beanBase) {
        // A saved choice becomes the global user name, then the screen is left.
        GlobalVariables.setUserName(mSelectedUserName);
        // Reached only when the presenter saw code 1, so mSelectedUserName was already set by the
        // confirm listener.
        onBackPressed();
    }

    /***
     * 发送验证码成功.
     * @param beanBase
     */
    @Override
    public void sendMessageSuccess(BeanBase beanBase) {
        showToast("验证码已发送，请注意查收");
        //转发成功， 开启验证码计时器
        countDownTime();
    }

    /**
     * 60s倒计时
     */
    private void countDownTime() {
        // Counts down from 60, bound to this activity's lifecycle. Each tick shows the remaining
        // seconds and disables the link, so it cannot request another code mid-countdown. When the
        // value reaches 0, the original label returns and the link is enabled again.
        RxCountDown.countdown(60)
                .compose(RxUtils.bindToLifecycle((Context) this))
                .subscribe(integer -> {
                    // The field is null once the bindings are cleared by unbind, so ticks after
                    // that do nothing.
                    if (mTvGetValidCode != null) {
                        mTvGetValidCode.post(() -> mTvGetValidCode.setText(String.valueOf(integer + "秒后重新获取")));
                        mTvGetValidCode.setEnabled(false);
                        if (integer.equals(0)) {
                            mTvGetValidCode.post(() -> mTvGetValidCode.setText("获取验证码"));
                            mTvGetValidCode.setEnabled(true);
                        }
                    }
                });
    }
}
