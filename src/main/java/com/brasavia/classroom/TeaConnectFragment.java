/*
 * Container that places FunctionFragment in rl_fragment once casting is active. initView registers
 * for EventBus and loads it at once if RealCastService is already running. Otherwise
 * subscribeConnectEvent loads it on a StartCast message when the stored role is 0. The
 * subscription lasts from initView until onDestroyView.
 */
package com.brasavia.classroom;

import android.os.Bundle;

import com.brasavia.classroom.utils.ServiceUtils;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.event.MessageEvent;
import com.rallevel.screencenter.R;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class TeaConnectFragment extends BaseSupportFragment {

    public static TeaConnectFragment newInstance() {
        Bundle args = new Bundle();
        TeaConnectFragment fragment = new TeaConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scr_fragment_tea_connect;
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        // Covers a cast already running when the view is created, before any StartCast message
        // arrives.
        if (ServiceUtils.isServiceRunning(RealCastService.class)) {
            loadRootFragment(R.id.rl_fragment, FunctionFragment.newInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void subscribeConnectEvent(MessageEvent event) {

        if (event.message == MessageEvent.MessageType.StartCast
                && GlobalVariables.getRole() == 0) {
            // Prevents a second FunctionFragment when StartCast repeats or follows the load done
            // in initView.
            if (findChildFragment(FunctionFragment.class) == null) {
                loadRootFragment(R.id.rl_fragment, FunctionFragment.newInstance());
            }
        }
    }
}
