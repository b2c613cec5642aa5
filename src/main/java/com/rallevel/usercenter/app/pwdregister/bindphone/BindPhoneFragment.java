/*
 * Screen that binds or changes the user's phone number by validating input, asking
 * BindPhonePresenter to send a code or update the mobile, and reacting to the presenter's
 * callbacks. The arguments read in onCreate supply the user name and a type flag. Type "1"
 * switches the title and prompt texts to change-number mode and, on success, broadcasts the new
 * number before leaving. The chosen country's dialling code is kept in nationality, updated from
 * "Country" events and sent with both requests. After a code is sent, the get-code button is
 * disabled for a countdown.
 */
package com.rallevel.usercenter.app.pwdregister.bindphone;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.usercenter.app.register.country.BeanCountry;
import com.rallevel.usercenter.app.register.country.CountryFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

public class BindPhoneFragment extends BaseMvpFragment<BindPhonePresenter> implements BindPhoneContract.View {

    public static final String TAG = "BindPhoneFragment";
    @BindView(R.id.et_phone)
    TextInputEditText mEtPhone;
    @BindView(R.id.et_validcode)
    TextInputEditText mEtValidcode;
    @BindView(R.id.tv_get_valid_code)
    TextView mTvGetValidCode;
    @BindView(R.id.tv_reset)
    Button mTvReset;
    @BindView(R.id.tv_system)
    TextView mTvSystem;
    @BindView(R.id.tv_Authentication)
    TextView mTvAuthentication;
    @BindView(R.id.select_country)
    ConstraintLayout mSelectCountry;
    @BindView(R.id.tv_select_country)
    TextView mTvSelectCountry;
    @BindView(R.id.tv_Authentication_to)
    TextView mTvAuthenticationTo;

    /**
     * Sent as the user name in the send-code request. It stays null when the fragment has no
     * arguments.
     */
    private String mUsername;
    //国籍默认中国
    private String nationality = "86";

    /**
     * Mode flag from the "type" argument. Only "1" changes behaviour, to change-number mode; any
     * other value, including null, means binding.
     */
    private String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both fields stay null. Later checks use "1".equals(mType), so a null
        // type simply selects binding mode.
        if (getArguments() != null) {
            mUsername = arguments.getString("ykt_user_name");
            mType = arguments.getString("type");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BindPhonePresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.usercenter_fragment_bind_phone;
    }

    @Override
    public void initView() {
        // In change-number mode the system hint becomes INVISIBLE, which keeps its layout space.
        // The prompt is also replaced with the change-number text.
        if ("1".equals(mType)) {
            mTvSystem.setVisibility(View.INVISIBLE);
            mTvAuthentication.setText("请输入验证码并更换手机号码");
            mTvAuthenticationTo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_get_valid_code, R.id.tv_reset, R.id.select_country})
    public void onClick(View view) {

        // One handler serves all three bound clickable views. The country row only opens
        // CountryFragment; this fragment applies a chosen country only in onEventMainThread.
        switch (view.getId()) {
            case R.id.tv_get_valid_code:
                getCode();
                break;
            case R.id.tv_reset:
                submitCode();
                break;
            case R.id.select_country:
                startContainerActivity(CountryFragment.class.getCanonicalName());
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        String phone = mEtPhone.getText().toString();
        // An empty number marks the field with an error and sends no request.
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError("手机号码不能为空");
            return;
        }
        mPresenter.sendMessage(mUsername, phone, nationality);
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        if ("1".equals(mType)) {
            mToolbarTitle.setText("修改手机号");
        } else {
            mToolbarTitle.setText("绑定手机号");
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only events keyed "Country" are handled. A null payload leaves the displayed country and
        // the stored code unchanged.
        if ("Country".equals(event.getKey())) {
            BeanCountry beanCountry = (BeanCountry) event.getObj();
            if (beanCountry != null) {
                String countryText = "(" + beanCountry.getName() + ")+" + beanCountry.getNumber();
                SpannableString spannableString = new SpannableString(countryText);
                // The light colour covers the text from index 0 up to, but not including, the
                // first ")". For "(China)+86" the index is 6, so "(China" is tinted and ")+86"
                // keeps the default colour.
                int index = spannableString.toString().indexOf(")");
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font_color_light)), 0, index, 0);
                mTvSelectCountry.setText(spannableString);
                // The new code replaces the default and is used by every later send-code and
                // update request.
                nationality = beanCountry.getNumber();
            }
        }
    }

    @Override
    public void sendMessageSuccess(BeanBase beanBase) {
        showToast("验证码已发送，请注意查收");
        countDownTime();
    }

    /**
     * Greys and disables the button, then relabels it on each value emitted by a 60-step countdown
     * bound to the context lifecycle. When the emitted value equals 0, it restores the colour,
     * enabled state and original label.
     */
    private void countDownTime() {
        mTvGetValidCode.setTextColor(getResources().getColor(R.color.grey));
        mTvGetValidCode.setEnabled(false);
        RxCountDown.countdown(60).
                compose(RxUtils.<Integer>bindToLifecycle(getContext()))
                .subscribe(integer -> {
                    // The field is copied and null-checked because the view binding's unbind sets
                    // it to null, while countdown values can still arrive afterwards.
                    TextView tv = mTvGetValidCode;
                    if (null != tv) {
                        tv.post(() -> tv.setText("重新获取" + String.valueOf(integer) + "秒"));
                    }
                    if (integer.equals(0)) {
                        if (null != mTvGetValidCode) {
                            mTvGetValidCode.setTextColor(getResources().getColor(R.color.font_color));
                            mTvGetValidCode.setEnabled(true);
                            mTvGetValidCode.post(() -> mTvGetValidCode.setText("获取验证码"));
                        }
                    }
                });
    }

    public void submitCode() {
        String phone = mEtPhone.getText().toString();
        String verifyCode = mEtValidcode.getText().toString();
        // The phone number is checked first. If both fields are empty, only the phone error
        // appears and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            mEtValidcode.setError("验证码不能为空");
            return;
        }
        mPresenter.updateMobile(phone, verifyCode, nationality);
    }

    @Override
    public void updateMobileSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
        // In change-number mode, the number currently in the input field is posted under
        // "ykt_user_phone" before leaving. Both branches then go back, which requires mContext to
        // be an Activity.
        if ("1".equals(mType)) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setKey("ykt_user_phone");
            messageEvent.setObj(mEtPhone.getText().toString());
            EventBus.getDefault().post(messageEvent);
            ((Activity) mContext).onBackPressed();
        } else {
            ((Activity) mContext).onBackPressed();
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Left empty, so page-type changes have no effect on this screen.
     */
    @Override
    public void setCurrentPage(PageType pageType) {

    }

}
