/*
 * Lets a user whose name, old password and a notice come in as fragment arguments set a new
 * password. The form collects school, real name, the new password twice, phone and SMS code.
 * School selection goes out through ARouter with request code 0x1212 and comes back as a
 * "ykt_result" MessageEvent, which stores the school id in the school view's tag. Get-code
 * validates the form and asks the presenter to send an SMS; its success starts a 60-step countdown
 * on the button. Reset validates again, including the code, then calls updatePassword; on success
 * the fragment toasts and backs out of the activity.
 */
package com.rallevel.usercenter.app.pwdregister.bindaccount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;

public class BindAccountFragment extends BaseMvpFragment<BindAccountPresenter> implements BindAccountContract.View {

    @BindView(R2.id.iv_cipher_eye)
    ImageView mIvCipherEye;
    @BindView(R2.id.iv_cipher_eyelash)
    ImageView mIvCipherEyelash;
    @BindView(R2.id.img_background)
    ImageView mBackground;
    @BindView(R2.id.et_user_id)
    TextView mEtUserId;
    @BindView(R2.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R2.id.et_validcode)
    TextInputEditText mEtValidcode;
    @BindView(R2.id.tv_get_valid_code)
    TextView mTvGetValidCode;
    @BindView(R2.id.auto_school_name)
    TextView mAutoSchoolName;
    @BindView(R2.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R2.id.et_re_pwd)
    TextInputEditText mEtRePwd;
    @BindView(R2.id.tv_message_hint)
    TextView mTvMessageHint;
    @BindView(R2.id.et_user_name)
    TextInputEditText mEtUserName;

    /**
     * True while the new-password field is masked; each eye click reveals or masks the field and
     * flips the value.
     */
    private Boolean mShowSetPassword;
    /**
     * Same masking flag as mShowSetPassword, but for the confirm-password field.
     */
    private Boolean mConfirmPassword;
    /**
     * mUsername, mOldpwd and mMsg come from the fragment arguments in onCreate and stay null when
     * there are none.
     */
    private String mUsername;
    private String mOldpwd;
    private String mMsg;
    public static final String TAG = "BindAccountFragment";

    public BindAccountFragment() {
        // Both flags start true, so the first click on either eye reveals its field.
        mShowSetPassword = true;
        mConfirmPassword = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the three fields stay null, and initView's user-name line then reads
        // "用户名： null" through string concatenation.
        if (getArguments() != null) {
            mUsername = bundle.getString("ykt_user_name");
            mOldpwd = bundle.getString("old_pwd");
            mMsg = bundle.getString("msg");
        }
    }

    @Override
    public void initTopView(View v) {
        super.initTopView(v);
        mToolbarTitle.setText("修改密码");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BindAccountPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.usercenter_fragment_bind_account;
    }

    @Override
    public void initView() {
        // The splash image is drawn at 30% opacity behind the form.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.usercenter_splash);
        mBackground.setImageBitmap(bmp);
        mBackground.setAlpha(0.3f);
        mEtUserId.setText("用户名： " + mUsername);
        // The notice passed in as the "msg" argument is shown in a warning dialog every time the
        // view is set up.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("温馨提示")
                .setContentText(mMsg)
                .setConfirmText("我知道了")
                .show();
    }

    @Override
    public void sendMessageSuccess(BeanBase base) {
        showToast("验证码已发送，请注意查收");
        // INVISIBLE hides the hint but keeps its layout space, so the form does not shift.
        mTvMessageHint.setVisibility(View.INVISIBLE);
        countDownTime();
    }

    @Override
    public void updatePasswordSuccess(BeanBase base) {
        // Leaving goes through the activity's back handling, which needs mContext to be an
        // Activity.
        showMessage("密码更改成功,可前往登录");
        ((Activity) mContext).onBackPressed();
    }

    /**
     * The annotation uses R2 ids and the body compares R ids in an if-chain, because R ids in a
     * library module are not compile-time constants and cannot be switch labels.
     */
    @OnClick({R2.id.iv_cipher_eye, R2.id.iv_cipher_eyelash, R2.id.tv_get_valid_code, R2.id.tv_reset, R2.id.auto_school_name})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_cipher_eye) {
            if (mShowSetPassword) {
                mIvCipherEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eye));
                // Moving the selection to the end after the transformation changes keeps the
                // cursor after the last character.
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                mShowSetPassword = !mShowSetPassword;
            } else {
                mIvCipherEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eyelash));
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                mShowSetPassword = !mShowSetPassword;
            }
        } else if (id == R.id.iv_cipher_eyelash) {
            if (mConfirmPassword) {
                mIvCipherEyelash.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eye));
                mEtRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEtRePwd.setSelection(mEtRePwd.getText().toString().length());

                mConfirmPassword = !mConfirmPassword;
            } else {
                mIvCipherEyelash.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eyelash));
                mEtRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEtRePwd.setSelection(mEtRePwd.getText().toString().length());
                mConfirmPassword = !mConfirmPassword;
            }
        } else if (id == R.id.auto_school_name) {
            // The request code 0x1212 must match the check in onEventMainThread, or the chosen
            // school is ignored.
            ARouter.getInstance().build("/zjy/SearchSchoolActivity").navigation(getActivity(), 0x1212);
        } else if (id == R.id.tv_get_valid_code) {
            getVaildCode();
        } else if (id == R.id.tv_reset) {
            submitVaildCode();
        }
    }

    /**
     * 获取验证码
     */
    public void getVaildCode() {
        // Checks run in a fixed order and the first failure sets an error and stops: school, real
        // name, new password, confirm password, phone, the format of both passwords, then
        // equality. Only the user name and phone are sent, but the passwords are checked first so
        // a form that would fail at submit does not trigger an SMS.
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String repwd = mEtRePwd.getText().toString();
        String realName = mEtUserName.getText().toString();
        // The school id exists only as the tag set in onEventMainThread; before a school is chosen
        // the tag is null, which TextUtils.isEmpty treats as empty.
        if (TextUtils.isEmpty((String) mAutoSchoolName.getTag())) {
            mAutoSchoolName.setError("请选择学校");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            mEtUserName.setError("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mEtPwd.setError("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(repwd)) {
            mEtRePwd.setError("请输入确认密码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError("手机号码不能为空");
            return;
        }
        if (!CommonUtil.isMatcherFinded(pwd)) {
            mEtPwd.setError("密码格式错误");
            return;
        }
        if (!CommonUtil.isMatcherFinded(repwd)) {
            mEtRePwd.setError("密码格式错误");
            return;
        }

        if (!pwd.equals(repwd)) {
            // Here a mismatch is reported as a toast; submitVaildCode instead puts the error on
            // the confirm field.
            showMessage("确认密码和新密码不相同");
            return;
        }
        mPresenter.sendMessage(mUsername, phone);

    }

    /**
     * 确认提交
     */
    public void submitVaildCode() {
        // Repeats the get-code checks, but checks the passwords before the phone and also needs a
        // non-empty code. The school id is sent as the domain, and mOldpwd comes from the
        // arguments.
        String code = mEtValidcode.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String repwd = mEtRePwd.getText().toString();
        String realName = mEtUserName.getText().toString();
        String schoolId = (String) mAutoSchoolName.getTag();
        String phone = mEtPhone.getText().toString();
        //判断是否输入完整
        if (TextUtils.isEmpty(schoolId)) {
            mAutoSchoolName.setError("请选择学校");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            mEtUserName.setError("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mEtPwd.setError("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(repwd)) {
            mEtRePwd.setError("请输入确认密码");
            return;
        }

        if (!CommonUtil.isMatcherFinded(pwd)) {
            mEtPwd.setError("密码格式错误");
            return;
        }
        if (!CommonUtil.isMatcherFinded(repwd)) {
            mEtRePwd.setError("密码格式错误");
            return;
        }

        if (!pwd.equals(repwd)) {
            mEtRePwd.setError("两次输入的密码不相同");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError("手机号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            mEtValidcode.setError("验证码不能为空");
            return;
        }
        mPresenter.updatePassword(schoolId, mUsername, realName, mOldpwd, pwd, phone, code);

    }

    /***
     * 获取验证码，执行倒计时
     */
    private void countDownTime() {
        // The button is greyed and disabled so no second SMS can be requested while the countdown
        // runs.
        mTvGetValidCode.setTextColor(mContext.getResources().getColor(R.color.grey));
        mTvGetValidCode.setEnabled(false);
        // The countdown is bound to the fragment's lifecycle through getContext().
        RxCountDown.countdown(60).compose(RxUtils.bindToLifecycle(getContext()))
                .subscribe(num -> {
                    // A local copy of the field is captured, so the posted lambda keeps its own
                    // reference and has been null-checked.
                    TextView tv = mTvGetValidCode;
                    if (null != tv) {
                        // Text updates are posted to the view, so they run on its UI thread; for
                        // example, a tick of 42 shows "重新获取42秒".
                        tv.post(() -> tv.setText(
                                "重新获取" + String.valueOf(num) + "秒"));
                    }
                    // When the count reaches 0, the button gets its normal colour, is enabled
                    // again and shows its original label.
                    if (num.equals(0)) {
                        // The field is nulled when the binding is cleared, so a tick after the
                        // view is gone must skip it.
                        if (null != mTvGetValidCode) {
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
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only "ykt_result" events with request code 0x1212 are handled; the event object is cast
        // to the Intent the school picker returned.
        if ("ykt_result".equals(event.getKey())) {
            if (event.getRequestCode() == 0x1212) {
                Intent intent = (Intent) event.getObj();
                // The id goes into the tag, which both validations read; the name is only the
                // visible text.
                mAutoSchoolName.setTag(intent.getStringExtra("ykt_id"));
                mAutoSchoolName.setText(intent.getStringExtra("ykt_name"));
            }

        }
    }
}
