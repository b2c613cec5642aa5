/*
 * Drives the function menu. The back arrow and the system back both finish the host activity;
 * disconnect first tears down the NsConnectHelper connection, then finishes. The input item opens
 * QuickInputActivity through ARouter, and the booth item only shows a toast.
 * TeaClassSelectFragment is embedded in fl_fragment, and setTitle updates the header once the view
 * exists.
 */
package com.brasavia.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.rallevel.screencenter.R;
import com.seltavex.libraryframework.utils.ToastUtil;

public class FunctionFragment extends BaseSupportFragment implements View.OnClickListener {
    private TextView mTvTitle;

    public static FunctionFragment newInstance() {
        Bundle args = new Bundle();
        FunctionFragment fragment = new FunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scr_fragment_function;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_disconnect).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_func_white_broad).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_func_album).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_func_booth).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_func_input).setOnClickListener(this);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        // Skips loading when a restored TeaClassSelectFragment child is already present, so two
        // copies are never stacked.
        if (findChildFragment(TeaClassSelectFragment.class) == null) {
            loadRootFragment(R.id.fl_fragment, TeaClassSelectFragment.newInstance());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        back();
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            back();
        } else if (id == R.id.tv_disconnect) {
            NsConnectHelper.getInstance().destroyConnect();
            _mActivity.finish();
        } else if (id == R.id.rl_func_white_broad || id == R.id.rl_func_album) {
            // no action
        } else if (id == R.id.rl_func_booth) {
            ToastUtil.showShort("暂无设备");
        } else if (id == R.id.rl_func_input) {
            ARouter.getInstance().build("/screen_center/QuickInputActivity").navigation();
        }
    }

    /**
     * Ignored until initView has bound mTvTitle.
     */
    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    private void back() {
        _mActivity.finish();
    }
}
