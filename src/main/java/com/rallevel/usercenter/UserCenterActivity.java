/*
 * Activity reachable by its route path that hosts one fragment in fl_content, chosen from the
 * "ykt_fragment_id" string extra. onCreate reads the extras before setting the layout and calling
 * initView. initView adds a fragment only when the container is empty.
 */
package com.rallevel.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.usercenter.app.download.MyDownloadFragment;
import com.rallevel.usercenter.app.mian.MineFragment;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/user_center/UserCenterActivity")
public class UserCenterActivity extends BaseActivity {

    public Bundle mBundle;
    private Fragment mFragment;
    public String mResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getBundleExtra("ykt_bundle_data");
        // May be null, which createClassFragment treats as a request for MineFragment.
        mResId = getIntent().getStringExtra("ykt_fragment_id");
        setContentView(R.layout.usercenter_activity_user_center);
        initView();
    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    /**
     * 创建fragment并替换到内容区.
     */
    public void findOrCreateViewReplyFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A new fragment goes in only when the manager restored none after recreation.
        transaction.replace(R.id.fl_content, createClassFragment(mResId));
        transaction.commit();
    }

    /**
     * 通过传入 的 fragmentId 来创建Fragment.
     */
    public Fragment createClassFragment(String fragmentId) {

        mFragment = null;
        // A null or empty id gives MineFragment.
        if (TextUtils.isEmpty(fragmentId)) {
            mFragment = MineFragment.newInstance();
            return mFragment;
        }
        // Matching is exact: "MyDownloadFragment" gives MyDownloadFragment, while any other
        // string, for example "mine", falls back to MineFragment.
        switch (fragmentId) {
            case "MyDownloadFragment":
                mFragment = MyDownloadFragment.newInstance();
                break;
            default:
                mFragment = MineFragment.newInstance();
                break;
        }

        return mFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the created fragment when the activity goes away.
        mFragment = null;
    }
}
