/*
 * Hosts the module's main screen. onCreate reads the incoming bundle, sets the layout and calls
 * initView, which puts one fragment into fl_content unless one is already there.
 * createClassFragment picks that fragment, always an IcveFragment, and stores it in mFragment,
 * which the transaction then uses.
 */
package com.rallevel.app_icve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.rallevel.app_icve.app.main.IcveFragment;
import com.seltavex.libraryframework.base.BaseActivity;

public class IcveActivity extends BaseActivity {

    private Fragment mFragment;
    public Bundle mBundle;
    /**
     * Public and not assigned in this class; a null or empty value still selects IcveFragment.
     */
    public String mResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mBundle = intent.getBundleExtra("ykt_bundle_data");
        // Must come before initView, because the fragment is placed into fl_content, which comes
        // from this layout.
        setContentView(R.layout.icve_activity_icve);
        initView();
    }

    public Fragment createClassFragment(String id) {
        mFragment = null;
        if (TextUtils.isEmpty(id)) {
            mFragment = IcveFragment.newInstance();
        } else {
            switch (id) {
                default:
                    mFragment = IcveFragment.newInstance();
                    break;
            }
        }
        return mFragment;
    }


    /**
     * find or create replyFragment to mainPanel
     */
    public void findOrCreateViewReplyFragment() {
        // A fragment already in the container, such as one the FragmentManager restored after
        // recreation, is kept instead of being stacked under a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //switch fragment
        createClassFragment(mResId);
        // Reads mFragment, which the call above sets as a side effect, so that call must stay
        // first.
        transaction.replace(R.id.fl_content, mFragment);
        transaction.commit();
    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragment = null;
    }
}
