package com.seltavex.ykt.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

/**
 * Tells the user a newer version is out. The version comes under "ykt_bundle_data", as the
 * AppVersion itself (from the launcher) or as its JSON (through the route, from the About page).
 * Update opens the app's page in the app market; cancel (or Back) posts "ykt_cancel_update" so
 * the launcher goes on, and closes.
 */
@Route(path = "/main_app/UpdateDialogActivity")
public class UpdateDialogActivity extends BaseActivity {
    private BeanVersion.DataBean.AppVersion mAppVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_update_dialog);
        Object data = getIntent().getExtras() == null ? null : getIntent().getExtras().get("ykt_bundle_data");
        if (data instanceof String) {
            mAppVersion = new Gson().fromJson((String) data, BeanVersion.DataBean.AppVersion.class);
        } else if (data instanceof BeanVersion.DataBean.AppVersion) {
            mAppVersion = (BeanVersion.DataBean.AppVersion) data;
        }
        initView();
    }

    @Override
    public void initView() {
        TextView version = findViewById(R.id.tv_update_version);
        version.setText(getString(R.string.app_update_version,
                mAppVersion == null ? "" : mAppVersion.getVersionCode()));
        findViewById(R.id.btn_update).setOnClickListener(v -> update());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> cancel());
    }

    private void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.app_update_no_market));
        }
    }

    private void cancel() {
        EventBus.getDefault().post(new MessageEvent("ykt_cancel_update"));
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
