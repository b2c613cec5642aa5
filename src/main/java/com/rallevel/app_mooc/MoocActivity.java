/*
 * An activity that shows the MOOC page in the fl_content container. onCreate reads the
 * ykt_bundle_data extra, sets the layout, and then calls initView. initView adds a fragment only
 * when the container holds none.
 */
package com.rallevel.app_mooc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.rallevel.app_mooc.app.main.MoocFragment;
import com.seltavex.libraryframework.base.BaseActivity;

public class MoocActivity extends BaseActivity {

    public String mResId;
    public Bundle mBundle;
    private Fragment mFragment;

    /**
     * Both branches create a new MoocFragment, so resType does not change the result. The fragment
     * is also kept in mFragment.
     */
    public Fragment createClassFragment(String resType) {
        mFragment = null;
        if (TextUtils.isEmpty(resType)) {
            mFragment = MoocFragment.newInstance();
            return mFragment;
        }
        //慕课
        mFragment = MoocFragment.newInstance();
        return mFragment;
    }


    /**
     * A fragment the manager restored into fl_content is kept; otherwise the replace puts a new
     * one there. mResId is null unless assigned from outside, which takes the empty branch.
     */
    public void findOrCreateViewReplyFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, createClassFragment(mResId));
        ft.commit();
    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundleExtra returns null when the extra is absent, so mBundle may be null.
        mBundle = getIntent().getBundleExtra("ykt_bundle_data");
        setContentView(R.layout.mooc_activity_mooc);
        // fl_content is defined by the layout set above, so initView must come after
        // setContentView.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the fragment reference lets the fragment be collected once the activity is
        // destroyed.
        mFragment = null;
    }

}
