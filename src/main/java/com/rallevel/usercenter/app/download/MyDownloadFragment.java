/*
 * Titles the page and places a DownloadFragment in the fl_download container.
 */
package com.rallevel.usercenter.app.download;

import android.view.View;

import com.rallevel.usercenter.R;
import com.seltavex.libraryframework.base.BaseFragment;

/**
 * My downloads: the list of downloaded files (DownloadFragment) under the page's title bar.
 */
public class MyDownloadFragment extends BaseFragment {

    public static MyDownloadFragment newInstance() {
        return new MyDownloadFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_my_download;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("我的下载");
    }

    @Override
    public void initView() {
        // The container check stops a second DownloadFragment from being added when the view is
        // built again and the child fragment manager already holds one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_download) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_download, DownloadFragment.newInstance(false)).commit();
        }
    }
}
