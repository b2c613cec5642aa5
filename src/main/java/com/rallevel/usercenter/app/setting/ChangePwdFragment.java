/*
 * Runs the change-password screen. A checkbox shows or hides all three password fields, and the
 * confirm button checks the input locally before asking ChangePwdPresenter to submit the current
 * and new passwords. A problem found locally shows a toast and stops the request. On a successful
 * change the presenter calls changePwdSuccess, which closes the screen as the back key would.
 */
package com.rallevel.usercenter.app.setting;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class ChangePwdFragment extends BaseMvpFragment<ChangePwdPresenter> implements ChangePwdContract.IView {
    @BindView(R2.id.et_current_pwd)
    EditText mEtCurrentPwd;
    @BindView(R2.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R2.id.et_re_pwd)
    EditText mEtRePwd;
    @BindView(R2.id.cb_show_pwd)
    CheckBox mCbShowPwd;

    public ChangePwdFragment() {
    }


    @Override
    protected void initPresenter() {
        mPresenter = new ChangePwdPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("修改密码");
    }

    @Override
    public void initView() {
        // Both branches keep TYPE_CLASS_TEXT and swap only the variation, so all three fields
        // switch together between plain and masked text.
        mCbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                mEtCurrentPwd.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mEtRePwd.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else {
                mEtCurrentPwd.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEtRePwd.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. The order is:
     * empty fields, then CommonUtil.isMatcherFinded on the new and repeated passwords, then
     * equality, then spaces and length.
     */
    private boolean checkFormat() {
        // Values are trimmed before any check, so "  abc123 " counts as abc123.
        String pwd = mEtCurrentPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String rePwd = mEtRePwd.getText().toString().trim();
        if (pwd.equals("") || newPwd.equals("") || rePwd.equals("")){
            showToast("密码不能为空");
            return false;
        }else{
            if (!CommonUtil.isMatcherFinded(newPwd)){
                showToast("密码格式错误");
                return false;
            }
            if (!CommonUtil.isMatcherFinded(rePwd)){
                showToast("密码格式错误");
                return false;
            }
            if (!newPwd.equals(rePwd)){
                showToast("两次输入的新密码不一致");
                return false;
            }
            // Because of the trimming, only inner spaces are caught here. The new password must
            // also be 6 to 16 characters, so a five-character value fails even when the pattern
            // matched.
            if (pwd.contains(" ") || newPwd.contains(" ") || rePwd.contains(" ") || newPwd.length() <6 || newPwd.length() >16){
                showToast("密码格式不正确");
                return false;
            }
            return true;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_change_pwd;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }


    @OnClick(R2.id.btn_confirm)
    public void onViewClicked() {
        // These trimmed values are the ones sent; checkFormat reads the fields again on its own.
        String pwd = mEtCurrentPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        if (checkFormat()){
            mPresenter.changePwd(pwd,newPwd);
        }
    }

    @Override
    public void changePwdSuccess() {
        // Leaves the screen through the activity's back handling once the server has accepted the
        // change.
        getActivity().onBackPressed();
    }
}
