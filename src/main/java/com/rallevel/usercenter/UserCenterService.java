/*
 * Gives other modules, through IUserCenterService, a new MineFragment instance on each call.
 */
package com.rallevel.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rallevel.usercenter.app.mian.MineFragment;
import com.seltavex.compentservice.service.IUserCenterService;

public class UserCenterService implements IUserCenterService {

    @Override
    public Fragment newMineFragment(Bundle bundle) {
        return MineFragment.newInstance();
    }
}
