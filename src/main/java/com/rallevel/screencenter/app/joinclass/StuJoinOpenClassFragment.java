/*
 * Screen where a student types a class invite code and submits it. The submit click checks that
 * the trimmed text is not empty, then hands the untrimmed text to the StuJoinOpenClassPresenter
 * created in initPresenter. The reply comes back through the two success callbacks or showMessage.
 * The second clickable area does not submit; it opens the main screen-center activity through
 * ARouter.
 */
package com.rallevel.screencenter.app.joinclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.R2;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class StuJoinOpenClassFragment extends BaseMvpFragment<StuJoinOpenClassPresenter> implements StuJoinOpenClassContract.View {
    public static final String TAG = "StuJoinOpenClassFragment";
    @BindView(R2.id.et_class_code)
    EditText mEtClassCode;
    @BindView(R2.id.tv_includeHeaderTitle)
    TextView tvIncludeHeaderTitle;

    public static StuJoinOpenClassFragment newInstance() {
        StuJoinOpenClassFragment stuScreenFragment = new StuJoinOpenClassFragment();
        Bundle bundle = new Bundle();
        stuScreenFragment.setArguments(bundle);
        return stuScreenFragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new StuJoinOpenClassPresenter();

    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // Sets the shared header's title to the "enter invite code" prompt.
        tvIncludeHeaderTitle.setText("输入邀请码");
    }

    @Override
    public void stuJoinOpenClassByCodeSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());

    }

    /**
     * Reply code 2 shows the message and also leaves the screen, while code 1 only shows a toast.
     */
    @Override
    public void stuJoinOpenClassByCodeSecondSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
        getActivity().onBackPressed();

    }

    @OnClick({R2.id.tv_submit,R2.id.ll_join_class})
    public void onViewClicked(View view) {
        // Only tv_submit and ll_join_class are wired to this method, so the else branch handles
        // ll_join_class and passes type "join" and source 1 to the routed activity.
        if (view.getId() == R.id.tv_submit) {
            ConfirmSubmit();
        }else {
            ARouter.getInstance().build("/screen_center/ScreenMainActivity")
                    .withString("ykt_data_type","join")
                    .withInt("TransmissionSource",1)
                    .navigation();
        }
    }


    private void ConfirmSubmit() {
        // Emptiness is tested on the trimmed text but the raw text is sent. For example, "   " is
        // refused with the "invite code cannot be empty" message, while " ab12 " is sent with its
        // spaces.
        if (TextUtils.isEmpty(mEtClassCode.getText().toString().trim())){
            showMessage("班级邀请码不能为空");
            return;
        }
        mPresenter.stuJoinOpenClassByCode(mEtClassCode.getText().toString());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected int setLayout() {
        return R.layout.scr_fragment_stu_join_open_class;
    }
}
