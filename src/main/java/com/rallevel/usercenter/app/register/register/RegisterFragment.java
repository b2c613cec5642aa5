/*
 * Final registration form for a user partly described by earlier steps. newInstance puts that
 * UserEntity into the arguments and onCreate reads it back. initView then shapes the form by user
 * type and wires a throttled register button. Both requesting an SMS code and registering run
 * prejudgement first and proceed only if every check passes. sendMessageSuccess starts a 60-step
 * countdown on the code button, and registeredUserSuccess opens the login screen. Country choices
 * and class invitation codes come back through the event bus or onActivityResult and update mUser
 * and the fields.
 */
package com.rallevel.usercenter.app.register.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.rallevel.usercenter.app.login.LoginActivity;
import com.rallevel.usercenter.app.register.country.BeanCountry;
import com.rallevel.usercenter.app.register.country.CountryFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.libraryframework.utils.StringCheckUtil;

import java.util.concurrent.TimeUnit;

public class RegisterFragment extends BaseMvpFragment<RegisterPresenter>
                                    implements RegisterContract.View {
    @BindView(R2.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R2.id.et_re_pwd)
    TextInputEditText mEtRePwd;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.tv_get_valid_code)
    TextView mTvGetValidCode;
    @BindView(R2.id.et_validcode)
    TextInputEditText mEtValidcode;
    @BindView(R2.id.tv_register)
    Button mTvRegister;
    @BindView(R2.id.iv_cipher_eye)
    ImageView mIvCipherEye;
    @BindView(R2.id.iv_cipher_eyelash)
    ImageView mIvCipherEyelash;
    @BindView(R2.id.et_user_id)
    TextView mEtUserId;
    @BindView(R2.id.et_class_invitation_code)
    TextInputEditText mEtClassInvitationCode;
    @BindView(R2.id.fl_class_code)
    FrameLayout mFlClassCode;
    @BindView(R2.id.et_mailbox)
    TextInputEditText mEtEmil;
    @BindView(R2.id.tv_test)
    TextInputLayout mTvTest;
    @BindView(R2.id.cb_service_detail)
    CheckBox mCbServiceDetail;
    @BindView(R2.id.ll_open_service)
    LinearLayout mLlOpenService;
    @BindView(R2.id.select_country)
    TextView mSelectCountry;
    /**
     * Read in onCreate and dereferenced without null checks in initView, validation and
     * submission, so the fragment must be created through newInstance.
     */
    private UserEntity mUser;
    /**
     * Starts true. While true, the next tap on the eye icon shows the password as plain text; each
     * tap flips it.
     */
    private Boolean mShowSetPassword = true;
    private Boolean mConfirmPassword = true;

    /**
     * Flipped by every click on the open-service control and starting true. For user type 2 it
     * decides mIsZjy.
     */
    private Boolean mCheckbox = true;

    public static final String TAG = "RegisterFragment";

    /**
     * Set to 1 or 0 in submissionRegister for user types 1 and 2. For any other type it keeps its
     * previous value, which starts at 0.
     */
    private int mIsZjy;

    public static RegisterFragment newInstance(UserEntity userEntity) {

        Bundle args = new Bundle();
        // Stored as a Parcelable under UserEntity.TAG, the same key onCreate reads.
        args.putParcelable(UserEntity.TAG,userEntity);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            mUser = bundle.getParcelable(UserEntity.TAG);
        }
    }

    @Override
    public void initView() {
        // Type 1 shows the class-code row and an optional-email hint. Type 2 shows the
        // open-service row and a required-email hint. Other types get neither.
        if(mUser.getUserType() == 1){
            mFlClassCode.setVisibility(View.VISIBLE);
            mTvTest.setHintEnabled(true);
            mTvTest.setHintAnimationEnabled(true);
            mTvTest.setHint("邮箱账号(选填)");
        }
        if(mUser.getUserType() == 2){
            mLlOpenService.setVisibility(View.VISIBLE);
            mTvTest.setHintEnabled(true);
            mTvTest.setHintAnimationEnabled(true);
            mTvTest.setHint("邮箱账号");
        }
        // For name "ABC" and number "1" the text is "(ABC)+1". end is the index of the first ')',
        // here 4, so the span 0 to 5 greys "(ABC)". A name containing ')' would end the grey part
        // at that character.
        SpannableString sp = new SpannableString("("+mUser.getNationalityName()+")+"+mUser.getNationality());
        int end = sp.toString().indexOf(")");
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.font_color_light)),0,end+1,0);
        mSelectCountry.setText(sp);
        // The register button is not in the @OnClick list and is handled only here. The first tap
        // passes and further taps within 4 seconds are dropped, and the subscription ends when the
        // view is destroyed. Registration proceeds only with the terms checkbox ticked.
        RxView.clicks(mTvRegister)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .throttleFirst(4,TimeUnit.SECONDS)
                    .subscribe(o -> {
                        if(!mCbServiceDetail.isChecked()){
                            showMessage("请阅读《服务条款》并勾选");
                        }else{
                            submissionRegister();
                        }
                    });
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setVisibility(View.INVISIBLE);
    }

    @OnClick({R2.id.iv_cipher_eye, R2.id.tv_get_valid_code, R2.id.iv_cipher_eyelash, R2.id.iv_class_invitation_code,
            R2.id.ch_open_service, R2.id.select_country, R2.id.service_detail})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_cipher_eye) {
            // Showing uses HideReturnsTransformationMethod and hiding uses
            // PasswordTransformationMethod, with the icon swapped to match.
            if (mShowSetPassword) {
                mIvCipherEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eye));
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEtPwd.setSelection(mEtPwd.getText().toString().length());  //将光标移至文字末尾
                mShowSetPassword = !mShowSetPassword;
            } else {
                mIvCipherEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eyelash));
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEtPwd.setSelection(mEtPwd.getText().toString().length());  //将光标移至文字末尾
                mShowSetPassword = !mShowSetPassword;
            }
        } else if (i == R.id.tv_get_valid_code) {
            getAccessCode();
        } else if (i == R.id.iv_cipher_eyelash) {
            if (mConfirmPassword) {
                mIvCipherEyelash.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eye));
                mEtRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEtRePwd.setSelection(mEtRePwd.getText().toString().length());  //将光标移至文字末尾
                mConfirmPassword = !mConfirmPassword;
            } else {
                mIvCipherEyelash.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_cipher_eyelash));
                mEtRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEtRePwd.setSelection(mEtRePwd.getText().toString().length());  //将光标移至文字末尾
                mConfirmPassword = !mConfirmPassword;
            }
        } else if (i == R.id.ch_open_service) {
            // Tracks its own flag and does not read any checkbox state, so the flag and the
            // control can drift apart.
            if (mCheckbox) {
                mCheckbox = false;
            } else {
                mCheckbox = true;
            }
        } else if (i == R.id.iv_class_invitation_code) {
            // Request code 4627 is the value matched in onActivityResult and in the "ykt_result"
            // event, and both of those paths fill the class invitation field.
            ARouter.getInstance().build("/screen_center/ScreenMainActivity")
                    .withInt("ykt_status", 4)
                    .navigation(getActivity(), 4627);
        } else if (i == R.id.service_detail) {
            ARouter.getInstance().build("/web_center/WebActivity")
                    .withString("ykt_url", "https://service.example/portal/serviceTerms.html")
                    .navigation();
        } else if (i == R.id.select_country) {
            // The chosen country returns through a "Country" event handled in onEventMainThread.
            startContainerActivity(CountryFragment.class.getCanonicalName());
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when the code matches 4627 and an Intent came back, and its
        // "ykt_status" string becomes the invitation code.
        if (requestCode == 4627 && null != data) {
            String sorce = data.getStringExtra("ykt_status");
            mEtClassInvitationCode.setText(sorce);
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Writing the choice into mUser makes later sendMessage and registeredUser calls use the
        // new nationality. The label is rebuilt with the same grey span as initView.
        if("Country".equals(event.getKey())){
            BeanCountry country = (BeanCountry) event.getObj();
            if(country!=null){
                mUser.setNationality(country.getNumber());
                mUser.setNationalityName(country.getName());
                SpannableString sp = new SpannableString("("+country.getName()+")+"+country.getNumber());
                int end = sp.toString().indexOf(")");
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.font_color_light)),0,end+1,0);
                mSelectCountry.setText(sp);
            }
        }
        // The same invitation-code result can also arrive as an event carrying the Intent, matched
        // by key and request code 4627.
        if ("ykt_result".equals(event.getKey()) && event.getRequestCode()==4627){
            Intent data = (Intent) event.getObj();
            String sorce = data.getStringExtra("ykt_status");
            mEtClassInvitationCode.setText(sorce);
        }
    }

    /**
     * The code request runs the full form validation first, including passwords and email. It
     * sends the user id, the trimmed phone and mUser's nationality.
     */
    public void getAccessCode() {
        if (prejudgement()) {
            mPresenter.sendMessage(mEtUserId.getText().toString(), mEtPhone.getText().toString().trim(),mUser.getNationality());
        }
    }

    @Override
    public void sendMessageSuccess(BeanBase beanBase) {
        showToast("验证码已发送，请注意查收");
        countDownTime();
    }

    /**
     * The button is greyed and disabled while counting. Each emitted value is shown as the
     * remaining seconds, and the value 0 restores the colour, enables the button and resets its
     * text. The countdown is bound to the activity's lifecycle rather than this view, hence the
     * null checks on the field.
     */
    private void countDownTime() {
        mTvGetValidCode.setTextColor(getResources().getColor(R.color.ltgray));
        mTvGetValidCode.setEnabled(false);
        RxCountDown.countdown(60)
                    .compose(RxUtils.bindToLifecycle(getActivity()))
                    .subscribe(integer -> {
                        // A local copy lets the posted lambda use the same view it was checked
                        // against.
                        TextView tv = mTvGetValidCode;
                        if (null != tv) {
                            tv.post(() -> tv.setText("重新获取"+String.valueOf(integer)+"秒"));
                        }
                        if (integer.equals(0)) {
                            if(mTvGetValidCode != null){
                                mTvGetValidCode.setTextColor(getResources().getColor(R.color.font_color));
                                mTvGetValidCode.setEnabled(true);
                                mTvGetValidCode.post(() -> mTvGetValidCode.setText("获取验证码"));
                            }
                        }
                    });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which marks that field with an
     * error. The order is: user id present and at least 6 characters, both passwords present,
     * email rules by type, phone present, both passwords pass CommonUtil's pattern, and the
     * passwords match. For example, user id "abc12" has 5 characters and fails at the length check
     * before any password is looked at. All values are trimmed first.
     */
    public boolean prejudgement() {
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        String rePwd = mEtRePwd.getText().toString().trim();
        String userName = mEtUserId.getText().toString().trim();
        String email = mEtEmil.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            mEtUserId.setError("请输入用户名");
            return false;
        }
        if (userName.length() < 6) {
            mEtUserId.setError("用户名至少6位");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            mEtPwd.setError("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(rePwd)) {
            mEtRePwd.setError("请输入确认密码");
            return false;
        }
        // Type 2 needs a non-empty, well-formed email. Type 1 may leave it empty, but a non-empty
        // one must be well formed.
        if (TextUtils.isEmpty(email) && mUser.getUserType() == 2) {
            mEtEmil.setError("请输入邮箱账号");
            return false;
        }
        if(!StringCheckUtil.mailCheck(email) && mUser.getUserType() == 2){
            mEtEmil.setError("邮箱格式不正确");
            return false;
        }
        if(!StringCheckUtil.mailCheck(email) && mUser.getUserType() == 1 && !TextUtils.isEmpty(email)){
            mEtEmil.setError("邮箱格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError("手机号码不能为空");
            return false;
        }
        if (!CommonUtil.isMatcherFinded(pwd)) {
            mEtPwd.setError("密码格式错误");
            return false;
        }
        if (!CommonUtil.isMatcherFinded(rePwd)){
            mEtRePwd.setError("密码格式错误");
            return false;
        }
        // A mismatch is shown as a toast because it belongs to neither field alone.
        if (!pwd.equals(rePwd)) {
            showMessage("确认密码和新密码不相同");
            return false;
        }

        return true;
    }

    /**
     * On top of prejudgement, a non-empty SMS code is required. mIsZjy is 1 for type 1 when a
     * class code was entered, and for type 2 when mCheckbox is set. Exceptions thrown while
     * starting the request are caught and only printed.
     */
    public void submissionRegister() {
        if (prejudgement()) {
            String mobileValidate = mEtValidcode.getText().toString().trim();
            String classInvitationCode = mEtClassInvitationCode.getText().toString().trim();
            if(TextUtils.isEmpty(mobileValidate)){
                mEtValidcode.setError("验证码不能为空");
                return;
            }
            if(mUser.getUserType()==1){
                if(!TextUtils.isEmpty(classInvitationCode)){
                    mIsZjy = 1;
                }else{
                    mIsZjy = 0;
                }
            }
            if(mUser.getUserType()==2){
                if(mCheckbox){
                    mIsZjy = 1;
                }else{
                    mIsZjy = 0;
                }
            }
            try {
                // The user id, password, phone, email and codes come from this form. School, name,
                // display name, sex, birthday, type and nationality come from mUser.
                mPresenter.registeredUser(mUser.getSchoolId(),
                        mEtUserId.getText().toString().trim(),
                        mUser.getUserName(),
                        mUser.getDisplayName(),
                        mUser.getSex(),
                        mUser.getBirthday(),
                        mEtPwd.getText().toString().trim(),
                        mEtPhone.getText().toString().trim(),
                        classInvitationCode,
                        mobileValidate,
                        mIsZjy,
                        mUser.getUserType(),
                        mEtEmil.getText().toString().trim(),
                        mUser.getIsInternationalStu(),
                        mUser.getNationality(),
                        mUser.getNationalityName()
                );
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registeredUserSuccess(BeanBase beanBase) {
        // The server's message is shown and the login activity is started.
        showToast(beanBase.getMsg());
        startActivity(LoginActivity.class);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_register;
    }

    @Override
    public void showMessage(String msg) {
        // Every message for this view, validation ones included, appears as a toast.
        showToast(msg);
    }
}
