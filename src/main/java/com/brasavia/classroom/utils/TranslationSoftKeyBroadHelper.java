/*
 * Moves the root view up when the soft keyboard would cover a given view and puts it back when the
 * keyboard closes. The constructor registers with a SoftKeyBroadManager on the root view, and
 * destroy unregisters.
 */
package com.brasavia.classroom.utils;

import android.util.Log;
import android.view.View;

/**
 * Description ：软键盘的移动类
 */
public class TranslationSoftKeyBroadHelper implements SoftKeyBroadManager.SoftKeyboardStateListener {
    private SoftKeyBroadManager mKeyBroadManager;
    private final View activityRootView;
    private final View showBottomView;
    public TranslationSoftKeyBroadHelper(View showBottomView) {
        activityRootView = showBottomView.getRootView();
        this.showBottomView = showBottomView;
        mKeyBroadManager = new SoftKeyBroadManager(activityRootView);
        mKeyBroadManager.addSoftKeyboardStateListener(this);
    }

    public void destroy() {
        if (mKeyBroadManager != null) {
            mKeyBroadManager.removeSoftKeyboardStateListener(this);
        }
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        int[] viewLocation=new int[2];
        int[] rootLocation=new int[2];
        showBottomView.getLocationInWindow(viewLocation);
        activityRootView.getLocationInWindow(rootLocation);
        // Gap from the view's lower edge to the root's lower edge, in window coordinates: root
        // height 1000 with the view 700 below the root top and 100 high gives 200.
        int bottom=activityRootView.getHeight()-(viewLocation[1]-rootLocation[1]+showBottomView.getHeight());
        // A 500 px keyboard against that 200 px gap gives 300, so the root moves up 300; a
        // keyboard shorter than the gap causes no shift.
        int mRollingDistance=keyboardHeightInPx-bottom;

        if (mRollingDistance>0) {
            //上移根布局，使底部控件不被软键盘遮挡
            activityRootView.setTranslationY(-mRollingDistance);
        }
        Log.d("SoftKeyBroadHelper","bottom="+bottom+"mRollingDistance="+mRollingDistance);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Resets unconditionally, whether or not the open event shifted the view.
        activityRootView.setTranslationY(0);
    }
}
