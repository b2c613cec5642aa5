/*
 * Lets a student type a class invite code and submit it to JoinOpenClassPresenter, or open the
 * main screen through ARouter from the join-class entry. The header title and the back action are
 * set in initTopView. The presenter's two success callbacks differ only in whether the screen is
 * closed after the toast.
 */
package com.rallevel.screencenter.app.joinclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.R2;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class JoinOpenClassFragment extends BaseMvpFragment<JoinOpenClassPresenter> implements JoinOpenClassContract.View {
    public final static String TAG = "JoinOpenClassFragment";
    @BindView(R2.id.tv_includeHeaderTitle)
    TextView tvIncludeHeaderTitle;
    @BindView(R2.id.et_class_code)
    EditText mEtClassCode;
    @BindView(R2.id.li_includeHeaderLeft)
    LinearLayout mliIncludeHeaderLeft;

    @Override
    protected int setLayout() {
        return R.layout.scr_fragment_stu_join_open_class;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new JoinOpenClassPresenter();
    }

    @Override
    public void initTopView(View topView) {
        super.initTopView(topView);
        // The header is filled here because initView is left empty.
        tvIncludeHeaderTitle.setText("输入邀请码");
        mliIncludeHeaderLeft.setOnClickListener(view->{
            getActivity().onBackPressed();
        });
    }

    @Override
    public void stuJoinOpenClassByCodeSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
    }

    @Override
    public void stuJoinOpenClassByCodeSecondSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
        getActivity().onBackPressed();
    }

    @OnClick({R2.id.tv_submit, R2.id.ll_join_class})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            ConfirmSubmit();
        } else {
            // Any other clicked view, here ll_join_class, opens ScreenMainActivity with ykt_status
            // 3.
            ARouter.getInstance()
                    .build("/screen_center/ScreenMainActivity")
                    .withInt("ykt_status",3)
                    .navigation();
        }
    }

    private void ConfirmSubmit() {
        // Whitespace-only input is rejected, but the text sent below is not trimmed, so " ab "
        // goes out with its spaces.
        if (TextUtils.isEmpty(mEtClassCode.getText().toString().trim())) {
            showMessage("班级邀请码不能为空");
            return;
        }
        mPresenter.stuJoinOpenClassByCode(mEtClassCode.getText().toString());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    public static JoinOpenClassFragment newInstance() {
        Bundle args = new Bundle();
        JoinOpenClassFragment fragment = new JoinOpenClassFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
