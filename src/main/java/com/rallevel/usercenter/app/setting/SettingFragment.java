/*
 * Builds the system-settings screen: a screen-flip switch stored through GlobalVariables, plus
 * share, change-password, about and logout actions. Butter Knife binding fills the annotated
 * fields and sends the four annotated clicks to onViewClicked, which picks the action by view id.
 * Logout asks for confirmation in a dialog before calling logout on the MinePresenter created in
 * initPresenter. initView reads both bound fields, so binding must finish before it runs.
 */
package com.rallevel.usercenter.app.setting;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.usercenter.app.mian.MineContract;
import com.rallevel.usercenter.app.mian.MinePresenter;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class SettingFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.sw_screen)
    Switch mChangeScreen;
    @BindView(R.id.change_screen)
    ConstraintLayout mChangeScreenLayout;

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("系统设置");
    }

    @Override
    public void initView() {
        // When Constant.getRole() returns 1 the whole flip row is hidden. The switch below is
        // still initialised and listened to; it is just not visible.
        if (Constant.getRole() == 1){
            mChangeScreenLayout.setVisibility(View.GONE);
        }
        //设置初始值
        mChangeScreen.setChecked(GlobalVariables.getFlip());
        //监听事件
        mChangeScreen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle writes straight to GlobalVariables, so no separate save step is needed.
            // The listener is attached after setChecked so that loading the initial value does not
            // write it back.
            GlobalVariables.setFlip(isChecked);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MinePresenter();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_setting;
    }

    @Override
    public void getUserNewsCountSuccess(BeanBase beanBase) {

    }

    @OnClick({R.id.share, R.id.change_pwd, R.id.about, R.id.btn_logout})
    public void onViewClicked(View view) {
        // The view id chooses the branch. Only the four ids in @OnClick reach here, and any other
        // id would fall through and do nothing.
        int i = view.getId();
        if (i == R.id.share) {
            Intent shareIntent = new Intent();
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.usercenter_app_introduction));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setAction(Intent.ACTION_SEND);
            // createChooser shows a picker titled "分享至" on every share instead of using a default
            // app for ACTION_SEND.
            startActivity(Intent.createChooser(shareIntent, "分享至"));
        } else if (i == R.id.change_pwd) {
            // The container activity is told which fragment to host by its canonical class name.
            // The about branch below works the same way.
            startContainerActivity(ChangePwdFragment.class.getCanonicalName());
        } else if (i == R.id.about) {
            startContainerActivity(AboutFragment.class.getCanonicalName());
        } else if (i == R.id.btn_logout) {
            showExitDialog();

        }
    }

    private void showExitDialog() {
        // 3: warning dialog type
        new SweetAlertDialog(getContext(), 3)
                .setTitleText(getString(R.string.usercenter_dialog_title_exit))
                .setContentText(getString(R.string.usercenter_dialog_content_exit))
                .showCancelButton(true)
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(sweetAlertDialog -> {
                    // The dialog is dismissed before logout starts, so it closes even if the
                    // presenter call fails or takes time.
                    sweetAlertDialog.dismiss();
                    mPresenter.logout();
                })
                .setCancelClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

}
