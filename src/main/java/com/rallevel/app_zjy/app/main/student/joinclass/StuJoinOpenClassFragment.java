/*
 * Screen where a student types an invitation code to join an open class. Tapping submit checks
 * that the trimmed text is non-empty, then hands the code to StuJoinOpenClassPresenter. The
 * presenter answers through one of the two success callbacks or through showMessage. The second
 * success callback also leaves the screen by a back press on the host activity.
 */
package com.rallevel.app_zjy.app.main.student.joinclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class StuJoinOpenClassFragment extends BaseMvpFragment<StuJoinOpenClassPresenter> implements StuJoinOpenClassContract.View {
    public static final String TAG = "StuJoinOpenClassFragment";
    @BindView(R.id.et_class_code)
    EditText mEtClassCode;
    @BindView(R.id.tv_includeHeaderTitle)
    TextView tvIncludeHeaderTitle;

    public static StuJoinOpenClassFragment newInstance() {
        Bundle bundle = new Bundle();
        StuJoinOpenClassFragment fragment = new StuJoinOpenClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StuJoinOpenClassPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        tvIncludeHeaderTitle.setText("输入邀请码");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_stu_join_open_class;
    }

    @Override
    public void initView() {

    }

    @Override
    public void stuJoinOpenClassByCodeSuccess(BeanBase beanBase) {
        // Shows the server message and leaves the screen open, unlike the second-success path.
        showToast(beanBase.getMsg());
    }

    @Override
    public void stuJoinOpenClassByCodeSecondSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
        // Leaves the screen through the host activity's back handling after the toast is shown.
        getActivity().onBackPressed();
    }

    /**
     * Both views route here, but the switch acts only on tv_submit.
     */
    @OnClick({R.id.tv_submit, R.id.ll_join_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //提交
                ConfirmSubmit();
                break;
        }
    }

    private void ConfirmSubmit() {
        // The emptiness check uses the trimmed text, but the untrimmed text is what gets sent, so
        // "  abc " passes and is sent with its spaces.
        if (!TextUtils.isEmpty(mEtClassCode.getText().toString().trim())) {
            mPresenter.stuJoinOpenClassByCode(mEtClassCode.getText().toString());
        } else {
            showMessage("班级邀请码不能为空");
        }
    }
}
