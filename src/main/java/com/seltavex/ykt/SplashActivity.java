/*
 * Runs the launch screen. It requests runtime permissions, and once they are granted it tells the
 * update presenter to fetch the app version and save a user log. When the version result arrives,
 * it either opens the update dialog and waits for a ykt_cancel_update event, or goes on at once to
 * the main screen or the login screen. It also creates three notification channels on Android O
 * and above.
 */
package com.seltavex.ykt;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.hotfix.TinkerService;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.rxpermissions2.RxPermissions;
import com.seltavex.libraryframework.utils.AppManager;
import com.seltavex.libraryframework.utils.IniUtils;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.update.UpdateContract;
import com.seltavex.ykt.update.UpdateDialogActivity;
import com.seltavex.ykt.update.UpdatePresenter;

public class SplashActivity extends BaseMvpActivity<UpdatePresenter> implements UpdateContract.IView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when an existing task is brought forward. The splash then finishes at
        // once and returns, so no layout, permission request or version check runs again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        fullScreen(this);
        setContentView(R.layout.app_activity_splash);
        // MainActivity.exit reads this flag. Resetting it to false makes back send the app to the
        // background rather than exit it.
        GlobalVariables.setNeedRestartApp(false);
        TinkerService.runTinkerService(this);
        initView();
        initNotification();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UpdatePresenter();
    }

    /**
     * A non-empty token counts as logged in. Finishing removes the splash, so back never returns
     * to it.
     */
    private void jump() {
        if (!TextUtils.isEmpty(GlobalVariables.getToken())) {
            ARouter.getInstance().build("/main_app/MainActivity").navigation();
        } else {
            ARouter.getInstance().build("/user_center/loginActivity").navigation();
        }
        finish();
    }

    @Override
    public void initView() {
        // The RememberClear flag makes the IniUtils clear run only once, until the flag is reset
        // elsewhere.
        if (!GlobalVariables.getRememberClear()) {
            IniUtils.clear();
            GlobalVariables.setRememberClear(true);
        }
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("Version:" + CommonUtil.getPackageInfo().versionName);
        String[] permissions;
        // Only SDK levels above 16 also request READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            permissions = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.CAMERA};
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .compose(RxUtils.bindToLifecycle((LifecycleProvider) this))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        setCurrentPage(PageType.loading);
                    } else {
                        showToast("您已禁止此应用读取存储设备");
                        AppManager.getAppManager().AppExit();
                        finish();
                    }
                });
    }

    /**
     * Channels need API 26. The three ids get low, high and max importance: activity_id for class
     * activities, message_id for homework, exam and messages, and screen_id for screen casting.
     */
    private void initNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "activity_id";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "课堂活动通知";
            // 重要性
            int importance = NotificationManager.IMPORTANCE_LOW;
            createNotificationChannel(id, name.toString(), importance);
            //作业、考试，消息通知
            id = "message_id";
            name = "作业、考试，消息通知";
            importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(id, name.toString(), importance);
            //投屏通知
            id = "screen_id";
            name = "投屏通知";
            importance = NotificationManager.IMPORTANCE_MAX;
            createNotificationChannel(id, name.toString(), importance);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        //最后在notificationmanager中创建该通知渠道
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // If no notification manager is returned, the channel is skipped.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    /**
     * After the toast, jump still runs, so a shown message never leaves the user stuck on the
     * splash.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        jump();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading page triggers work. It starts the version request and the log save, and
        // any other page type does nothing.
        switch (pageType) {
            case loading:
                mPresenter.getAppVersion();
                mPresenter.saveLog();
                break;
            default:
                break;
        }
    }

    @Override
    public void getAppVersionSuccess(BeanVersion.DataBean.AppVersion appVersion) {
        // A null version does nothing, so the splash stays until some other event moves it on.
        if (appVersion != null) {
            // The version names are compared part by part as numbers. When the server version is
            // higher, the update dialog opens and the splash waits for ykt_cancel_update before it continues.
            if (CommonUtil.compareVersions(CommonUtil.getPackageInfo().versionName, appVersion.getVersionCode()) < 0) {
                Intent intent = new Intent(this, UpdateDialogActivity.class);
                // The dialog is started in a new task, and the version object is passed under the
                // ykt_bundle_data key.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ykt_bundle_data", appVersion);
                startActivity(intent);
                // The up-to-date flag is set to true when the update dialog is shown and to false
                // when the app proceeds directly.
                GlobalVariables.setUpToDate(true);
            } else {
                GlobalVariables.setUpToDate(false);
                jump();
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // The base handling runs first. A ykt_cancel_update event, sent when the user dismisses
        // the update, then continues to the main or login screen.
        super.onEventMainThread(event);
        if ("ykt_cancel_update".equals(event.getKey())) {
            jump();
        }
    }
}
