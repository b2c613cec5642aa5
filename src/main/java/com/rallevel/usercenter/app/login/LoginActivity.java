/*
 * Shows a welcome image that fades in, then either opens the main screen when a token is stored or
 * fades the image out while fading in the login form. mIsFont and mWelcomeEnded tie the end of the
 * fade-in to onResume and onPause, so that step runs only while the activity is in front. A login
 * click checks both fields and then calls setCurrentPage(loading), which hands the typed text to
 * LoginPresenter.login. The presenter answers through loginSuccess, loginFail, selectUsername or
 * showMessage, and the remember-password checkbox is saved to GlobalVariables and used to prefill
 * the fields on the next start.
 */
package com.rallevel.usercenter.app.login;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.rallevel.usercenter.app.pwdregister.bindaccount.BindAccountFragment;
import com.rallevel.usercenter.app.pwdregister.bindphone.BindPhoneFragment;
import com.rallevel.usercenter.app.pwdregister.forgetpwd.ForgetPwdFragment;
import com.rallevel.usercenter.app.pwdregister.selectusername.SelectUserNameActivity;
import com.rallevel.usercenter.app.register.judgeschool.JudgeSchoolFragment;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.SimpleAnimationListener;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;

@Route(path = "/user_center/loginActivity")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.IView {

    @BindView(R2.id.img_welcome)
    ImageView mImgWelcome;
    @BindView(R2.id.layout_login)
    ConstraintLayout mLayoutLogin;
    @BindView(R2.id.et_account)
    TextInputEditText mEtAccount;
    @BindView(R2.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R2.id.cb_remember_pwd)
    CheckBox mCbRememberPwd;
    @BindView(R2.id.btn_login)
    Button mBtnLogin;
    @BindView(R2.id.iv_cipher_eye)
    ImageView mIvCipherEye;
    /**
     * Message from the last loginFail entity, passed on to BindAccountFragment by showDialog.
     */
    private String mMsg;
    /**
     * True means the next eye click reveals the password; each click flips it.
     */
    private Boolean mShowSetPassword = true;
    /**
     * True only between onResume and onPause, so the welcome step never navigates while the
     * activity is hidden.
     */
    private boolean mIsFont = false;
    /**
     * Set when the fade-in ends while the activity is not in front, so onResume can run
     * finishWelcome later.
     */
    private boolean mWelcomeEnded = false;

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         *判断当前的Activity的FLAG_ACTIVITY_BROUGHT_TO_FRONT是否为true，如果为true，就finish这个Activity
         * */
        boolean isTaskRoot = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (isTaskRoot) {
            finish();
        } else {
            fullScreen(this);
            setContentView(R.layout.usercenter_activity_welcome);
            // Binding must come before initView, because initView dereferences the bound view
            // fields.
            ButterKnife.bind(this);
            initView();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFont = true;
        // Finishes a welcome whose fade-in ended while paused; the flag is cleared first so it
        // runs once.
        if (mWelcomeEnded) {
            mWelcomeEnded = false;
            finishWelcome();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFont = false;
    }


    @Override
    public void initView() {
        // The form stays hidden until showInput fades it in.
        mLayoutLogin.setVisibility(View.INVISIBLE);
        mImgWelcome.setAlpha(0f);
        mImgWelcome.animate().setDuration(1300).alpha(1f).setListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mIsFont){
                    finishWelcome();
                } else {
                    mWelcomeEnded = true;
                }

            }
        });

        // The checkbox mirrors the stored preference; when it is set, the presenter calls back
        // getLocalUserSuccess to fill the fields with the saved user.
        mCbRememberPwd.setChecked(GlobalVariables.getRememberPwd());
        if (GlobalVariables.getRememberPwd()) {
            mPresenter.getLocalUserEntity();
        }

        //登录界面长按事件，进入登录XActivity
        mBtnLogin.setOnLongClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, LoginXActivity.class));
            return true;//返回true，表示长按事件已被消费。
        });
    }

    private void finishWelcome() {
        // A non-empty stored token skips the login form and routes straight to the main screen.
        if (!TextUtils.isEmpty(GlobalVariables.getToken())) {
            ARouter.getInstance().build("/main_app/MainActivity").navigation();
            finish();
        } else {
            startBlur();
        }
    }

    private void startBlur() {
        mImgWelcome.setAlpha(1f);
        // showInput is called when this fade-out starts, so the form fades in over the same 1300
        // ms as the image fades out.
        mImgWelcome.animate().setDuration(1300).alpha(0f).setListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                showInput();
            }
        });
    }

    private void showInput() {
        // Alpha is set to 0 before VISIBLE so the form does not flash at full opacity.
        mLayoutLogin.setAlpha(0f);
        mLayoutLogin.setVisibility(View.VISIBLE);
        mLayoutLogin.animate().setDuration(1300).alpha(1f);
    }

    @OnClick({R2.id.tv_forget, R2.id.btn_login, R2.id.tv_register, R2.id.iv_cipher_eye})
    public void onViewClicked(View view) {

        // Clicks that CommonUtil.isNotFastClick rejects are dropped.
        if (!CommonUtil.isNotFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_forget) {
            startContainerActivity(ForgetPwdFragment.class.getCanonicalName());
        } else if (i == R.id.btn_login) {
            // The trimmed values are used only for the empty checks; setCurrentPage reads the
            // fields again without trimming.
            String account = mEtAccount.getText().toString().trim();
            String pwd = mEtPwd.getText().toString().trim();

            if (TextUtils.isEmpty(account)) {
                mEtAccount.setError("请输入您的用户名");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                mEtPwd.setError("请输入您的密码");
                return;
            }

            // The login request starts in setCurrentPage(loading).
            setCurrentPage(PageType.loading);
        } else if (i == R.id.tv_register) {
            startContainerActivity(JudgeSchoolFragment.class.getCanonicalName());
        } else if (i == com.rallevel.usercenter.R.id.iv_cipher_eye) {
            if (mShowSetPassword) {
                mIvCipherEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eye));
                //1.显示密码实现
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// HideReturnsTransformationMethod 这个标志表示将输入的文字显示出来
                // Changing the transformation resets the cursor, so it is moved back to the end of
                // the text.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                mShowSetPassword = !mShowSetPassword;
            } else {
                mIvCipherEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eyelash));
                //隐藏密码
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                mShowSetPassword = !mShowSetPassword;

            }
        }
    }

    @Override
    public void loginSuccess(UserEntity entity) {
        // An isValid of 0 drops the token and sends the typed user name to BindPhoneFragment
        // instead of opening the main screen.
        if (entity.getIsValid() == 0) {
            GlobalVariables.removeToken();
            Bundle bundle = new Bundle();
            bundle.putString("ykt_user_name", mEtAccount.getText().toString());
            startContainerActivity(BindPhoneFragment.class.getCanonicalName(), bundle);
        } else {
            GlobalVariables.setRememberPwd(mCbRememberPwd.isChecked());
            ARouter.getInstance().build("/main_app/MainActivity").navigation();
            finish();
        }
        // Stores the remember choice on both paths, so it also covers the isValid 0 path.
        GlobalVariables.setRememberPwd(mCbRememberPwd.isChecked());
    }

    @Override
    public void loginFail(UserEntity entity) {
        // The presenter passes null for unsupported user types, and then nothing opens here.
        if (entity != null) {
            mMsg = entity.getMsg();
            showDialog();
        }
    }

    @Override
    public void selectUsername(UserEntity entity) {
        GlobalVariables.setRememberPwd(mCbRememberPwd.isChecked());
        Intent intent = new Intent(this, SelectUserNameActivity.class);
        intent.putExtra(UserEntity.TAG, entity);
        startActivity(intent);
    }

    /**
     * Opens BindAccountFragment with the typed name, the typed password and mMsg rather than
     * showing a dialog.
     */
    private void showDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("ykt_user_name", mEtAccount.getText().toString());
        bundle.putString("old_pwd", mEtPwd.getText().toString());
        bundle.putString("msg", mMsg);
        startContainerActivity(BindAccountFragment.class.getCanonicalName(), bundle);

    }


    @Override
    public void getLocalUserSuccess(UserEntity entity) {
        mEtAccount.setText(entity.getUserName());
        mEtPwd.setText(entity.getPassword());
    }

    @Override
    public void showMessage(String msg) {
        // A message containing that phrase marks both fields with an error instead of showing a
        // toast.
        if (msg.contains("账户或密码")) {
            mEtAccount.setError("用户名或密码错误!");
            mEtPwd.setError("用户名或密码错误!");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only loading is handled; other page types do nothing.
        switch (pageType) {
            case loading:
                mPresenter.login(mEtAccount.getText().toString(), mEtPwd.getText().toString());
                break;
        }
    }
}
