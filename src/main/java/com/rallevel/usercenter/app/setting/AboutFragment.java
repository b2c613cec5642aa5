/*
 * Shows an about page with the app title, the installed version and a row that checks the server
 * for a newer release. A tap asks UpdatePresenter for the latest version. getAppVersionSuccess
 * compares that version with the installed version name and opens the update dialog route when the
 * server's version is newer. It also stores the outcome in GlobalVariables, which initView reads
 * to choose the version label.
 */
package com.rallevel.usercenter.app.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class AboutFragment extends BaseMvpFragment<UpdatePresenter> implements UpdateContract.IView {
    @BindView(R2.id.tv_version)
    TextView mTvVersion;

    public AboutFragment() {
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("关于我们");
    }

    /**
     * Writes the app title followed by the installed versionName in parentheses, for example
     * (2.1.0). It then picks the version text from the stored flag, which is set true only after
     * the server reported a newer version, so true selects the new-version text.
     */
    @Override
    public void initView() {
        ((TextView) mRootView.findViewById(R.id.tv_app_name)).setText("云课堂智慧职教(" + CommonUtil.getPackageInfo().versionName + ")");
        mTvVersion.setText(GlobalVariables.isUpToDate() ? "发现新版本" : "已是最新版");
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_about;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UpdatePresenter();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }


    @OnClick(R2.id.rl_update)
    public void onViewClicked() {
        // The answer comes back later through getAppVersionSuccess; this toast only covers the
        // wait.
        showToast("请稍后……");
        mPresenter.getAppVersion();
    }

    @Override
    public void getAppVersionSuccess(BeanVersion.DataBean.AppVersion appVersion) {
        // A null version shows no toast and leaves the flag unchanged.
        if (appVersion != null) {
            // Dot-separated parts are compared as numbers. A negative result means the installed
            // name is older than the server's version code.
            int result = CommonUtil.compareVersions(CommonUtil.getPackageInfo().versionName, appVersion.getVersionCode());
            if (result < 0) {
                // The version is handed to the dialog as JSON under the key ykt_bundle_data; the
                // label isn't refreshed on this path.
                ARouter.getInstance().build("/main_app/UpdateDialogActivity")
                        .withString("ykt_bundle_data", new Gson().toJson(appVersion))
                        .navigation();
                GlobalVariables.setUpToDate(true);
            } else {
                GlobalVariables.setUpToDate(false);
                showToast("暂无新版本");
                // Running initView again updates the label to match the flag just cleared.
                initView();
            }
        }
    }
}
