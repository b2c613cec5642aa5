/*
 * Collects a school, an identity, a staff or student number, a real name, a birth date, a sex and,
 * for international students, a country, storing them on one UserEntity before registration.
 * onClick opens the school search and CountryFragment, and their choices come back as events in
 * onEventMainThread. A school choice also calls selectSchool, and that call's failure callback
 * shows a dialog with the school's message and phone, then leaves the screen. Pressing next runs
 * Judgment, which validates the fields and calls checkUserNum behind a progress dialog. On
 * success, the filled UserEntity is passed on to RegisterFragment.
 */
package com.rallevel.usercenter.app.register.judgeschool;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.rallevel.usercenter.app.register.country.BeanCountry;
import com.rallevel.usercenter.app.register.country.CountryFragment;
import com.rallevel.usercenter.app.register.register.RegisterFragment;
import com.rallevel.usercenter.utils.SpannerDatePickDialogUtil;
import com.rallevel.usercenter.widget.SelectTelephoneDialog;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class JudgeSchoolFragment extends BaseMvpFragment<JudgeSchoolPresenter> implements JudgeSchoolContract.View {

    @BindView(R2.id.auto_school_name)
    TextView mAutoSchoolName;
    @BindView(R2.id.rg_identity)
    RadioGroup mRgIdentity;
    @BindView(R2.id.et_stu_id)
    TextInputEditText mEtStuId;
    @BindView(R2.id.sex_rg)
    RadioGroup mSexRg;
    @BindView(R2.id.et_country)
    TextView mEtCountry;
    @BindView(R2.id.country_layout)
    TextInputLayout mCountryLayout;
    @BindView(R2.id.et_user_name)
    TextInputEditText mEtUserName;
    @BindView(R2.id.tv_date_birth)
    TextView mTvDateBirth;
    /**
     * Starts as "男" and is replaced by the checked button's text on each change, so it is stored
     * exactly as the label reads.
     */
    private String mSex="男";
    private SweetAlertDialog mDialog;
    private UserEntity mUser;
    /**
     * Sent with the school search navigation. onEventMainThread accepts a "ykt_result" event only
     * when it carries this same code.
     */
    private int requestCode = 0X1212;

    public static JudgeSchoolFragment newInstance() {
        JudgeSchoolFragment fragment = new JudgeSchoolFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        mSexRg.setOnCheckedChangeListener((group, checkedId) -> selectSexRadioButton());
        mRgIdentity.setOnCheckedChangeListener((group, checkedId) -> selectIdentityRadioButton());
        // The radio listeners, Judgment and onEventMainThread all write to mUser, so it must exist
        // before any of them run.
        mUser = new UserEntity();
        //默认中国为86
        mUser.setNationality("86");
        mUser.setNationalityName("中国大陆");
    }

    private void selectSexRadioButton(){
        // The button is looked up through the hosting Activity, so mContext must be an Activity
        // for the cast to work.
        RadioButton rb = (RadioButton) ((Activity) mContext).findViewById(mSexRg.getCheckedRadioButtonId());
        mSex = rb.getText().toString();
    }

    /**
     * Stays 0 until an identity button is checked. Judgment treats any value other than 1 or 2 as
     * no identity chosen.
     */
    private int mUserType;
    private void selectIdentityRadioButton(){
        RadioButton rb = (RadioButton) ((Activity) mContext).findViewById(mRgIdentity.getCheckedRadioButtonId());
        // Matching is by label. "老师" gives type 2 and "学生" gives type 1; both hide the country
        // field and set the international flag to 0. A label containing "国际" also gives type 1,
        // but shows the country field and sets the flag to 1. A label matching none of these
        // leaves the earlier values as they were.
        if (rb.getText().toString().equals("老师")){
            mUserType = 2;
            mUser.setUserType(mUserType);
            mCountryLayout.setVisibility(View.GONE);
            mUser.setIsInternationalStu(0);
        }else if (rb.getText().toString().equals("学生")){
            mUserType = 1;
            mUser.setUserType(mUserType);
            mCountryLayout.setVisibility(View.GONE);
            mUser.setIsInternationalStu(0);
        }else if (rb.getText().toString().contains("国际")){
            mUserType = 1;
            mUser.setUserType(mUserType);
            mCountryLayout.setVisibility(View.VISIBLE);
            mUser.setIsInternationalStu(1);
        }
    }
    private void Judgment() {
        String stuId = mEtStuId.getText().toString().trim();
        String userName = mEtUserName.getText().toString().trim();
        String date = mTvDateBirth.getText().toString().trim();
        String schoolId = (String) mAutoSchoolName.getTag();
        if (TextUtils.isEmpty(schoolId)){
            mAutoSchoolName.setError("请选择学校");
            return;
        }
        // Only types 1 and 2 pass; the empty branch means there is nothing to do for them.
        if (mUserType==2||mUserType==1){
        }else {
            showMessage("请选择身份");
            return;
        }


        // Checks stop at the first empty field and mark only that one, in the order school,
        // identity, number, name, birth date.
        if (TextUtils.isEmpty(stuId)){
            mEtStuId.setError("请输入工号/学号");
            return;
        }
        if (TextUtils.isEmpty(userName)){
            mEtUserName.setError("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(date)){
            mTvDateBirth.setError("请输入出生年月");
            return;
        }

        mUser.setBirthday(mTvDateBirth.getText().toString().trim());
        mUser.setUserName(stuId);
        // The display name is taken from the field untrimmed, unlike the trimmed value checked
        // above.
        mUser.setDisplayName(mEtUserName.getText().toString());
        mUser.setSchoolId(schoolId);
        mUser.setSex(mSex);
        // Kept in a field so that checkUserNumSuccess and showMessage can dismiss it later.
        mDialog = new SweetAlertDialog(mContext,SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("请稍候");
        mDialog.show();
        mPresenter.checkUserNum(mUser.getSchoolId(),mUser.getUserName(),
                mUser.getDisplayName(),mUserType);
    }

    //身份审核
    @Override
    public void checkUserNumSuccess(BeanBase bean) {
        // The dialog is closed before leaving. mUser is passed as a Parcelable under
        // UserEntity.TAG to the container that shows RegisterFragment.
        mDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UserEntity.TAG,mUser);
        startContainerActivity(RegisterFragment.class.getCanonicalName(),bundle);
    }

    @Override
    public void selectSchoolSuccess(BeanBase bean) {

    }

    //检测该学校是否允许注册
    @Override
    public void selectSchoolFail(BeanBase bean) {
        // Each "：" in the message becomes a line break. An empty school phone gives the title
        // "暂无手机号" and the button text "确定"; otherwise the phone is the title and the button reads
        // "复制手机号".
        SelectTelephoneDialog selectTelephoneDialog = new SelectTelephoneDialog(mContext,SelectTelephoneDialog.class)
                .setTipsContent(bean.getMsg().replace("：","\n"))
                .setTitleText(bean.getSchoolMobile().equals("")?"暂无手机号":bean.getSchoolMobile());
        String content = "确定";
        if (!bean.getSchoolMobile().equals("")){
            content = "复制手机号";
        }
        selectTelephoneDialog.setCopyTelephone(content)
                .setmSubmitClickListener(dialog -> {
                    dialog.dismiss();
                    // The phone is copied only when one is present. In every case the dialog
                    // closes and the screen goes back, as it also does on cancel, so the user
                    // cannot go on with this school.
                    if (!TextUtils.isEmpty(bean.getSchoolMobile())){
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(bean.getSchoolMobile());
                        showToast("复制成功");
                    }
                    getActivity().onBackPressed();

                });
        selectTelephoneDialog.setOnCancelListener(dialog -> getActivity().onBackPressed());

        selectTelephoneDialog.show();
    }

    @Override
    public void setCurrentPage(PageType currentPage) {

    }

    @OnClick({R2.id.auto_school_name, R2.id.tv_date_birth, R2.id.bu_next_step, R2.id.country_layout})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.auto_school_name) {
            // The chosen school is handled in onEventMainThread as a "ykt_result" event carrying
            // this requestCode.
            ARouter.getInstance().build("/zjy/SearchSchoolActivity")
                    .navigation(getActivity(),requestCode);
        } else if (i == R.id.tv_date_birth) {
            // The picker starts from the current time in the pattern "yyyy年MM月dd日 HH:mm" and is
            // given mTvDateBirth, whose text Judgment later copies into the birthday.
            SpannerDatePickDialogUtil dd = new SpannerDatePickDialogUtil((Activity) mContext, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm"));
            dd.dateTimePicKDialog(mTvDateBirth , 0);
        } else if (i == R.id.bu_next_step) {
            Judgment();
        } else if (i == R.id.country_layout) {
            Bundle bundle = new Bundle();
            // -1 makes CountryFragment load country_ex.json; the pick comes back as a "Country"
            // event.
            bundle.putInt("ykt_status",-1);
            startContainerActivity(CountryFragment.class.getCanonicalName(),bundle);
        }
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
        // mDialog is null until Judgment first shows it, so the check avoids dismissing nothing.
        if (mDialog!=null){
            mDialog.dismiss();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new JudgeSchoolPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_judge_school;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Both the key and the request code must match. The school id goes into the view's tag,
        // which Judgment reads as schoolId, and the name goes into its text.
        if ("ykt_result".equals(event.getKey())&&event.getRequestCode()==requestCode){
            Intent intent = (Intent) event.getObj();
            mAutoSchoolName.setTag(intent.getStringExtra("ykt_id"));
            mAutoSchoolName.setText(intent.getStringExtra("ykt_name"));
            mPresenter.selectSchool(intent.getStringExtra("ykt_id"));
        }
        // A separate if rather than else. A "Country" event sets the shown name and mUser's
        // nationality code and name; a null bean changes nothing.
        if ("Country".equals(event.getKey())) {
            BeanCountry bean = (BeanCountry) event.getObj();
            if (bean != null) {
                mEtCountry.setText(bean.getName());
                mUser.setNationality(bean.getNumber());
                mUser.setNationalityName(bean.getName());
            }
        }
    }
}
