/*
 * Hosts one fragment in fl_content, chosen by the "ykt_data_type" extra. "screen" shows
 * ScreenFragment, and any other value, including an empty or missing one, shows NewScanFragment
 * built with the "ykt_status" extra. The extras are read in onCreate before initView because
 * fragment creation uses mResId and mStatus.
 */
package com.rallevel.screencenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.screencenter.app.scan.NewScanFragment;
import com.rallevel.screencenter.app.screen.ScreenFragment;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/screen_center/ScreenMainActivity")
public class ScreenMainActivity extends BaseActivity {

    public String mResId;
    private int mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResId = getIntent().getStringExtra("ykt_data_type");
        // Defaults to 0 when the extra is absent.
        mStatus = getIntent().getIntExtra("ykt_status",0);
        setContentView(R.layout.scr_activity_main);
        initView();
    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    public void findOrCreateViewReplyFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment the system restored is kept above, so only a first onCreate shows a new
        // instance.
        transaction.replace(R.id.fl_content, createClassFragment(this.mResId));
        // commit() schedules the transaction rather than running it at once, so the fragment
        // cannot be found by id until the transaction executes.
        transaction.commit();
    }

    private Fragment mFragment;

    public Fragment createClassFragment(String resId) {
        mFragment = null;
        // isEmpty also covers null, which must not reach the switch, because switching on a null
        // String throws NullPointerException.
        if (TextUtils.isEmpty(resId)) {
            mFragment = NewScanFragment.newInstance(mStatus);
            return mFragment;
        }
        switch (resId) {
            case "screen":
                mFragment = ScreenFragment.newInstance();
                break;
            case "scan":
                mFragment = NewScanFragment.newInstance(mStatus);
                break;
            default:
                mFragment = NewScanFragment.newInstance(mStatus);
                break;
        }
        return mFragment;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held fragment reference when the activity is destroyed.
        mFragment = null;
    }
}
