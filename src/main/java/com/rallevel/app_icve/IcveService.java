/*
 * Gives other modules the main fragment through IIcveService; each call returns a new
 * IcveFragment, and the bundle is not passed on.
 */
package com.rallevel.app_icve;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rallevel.app_icve.app.main.IcveFragment;
import com.seltavex.compentservice.service.IIcveService;

public class IcveService implements IIcveService {

    @Override
    public Fragment newIcveFragment(Bundle bundle) {
        return IcveFragment.newInstance();
    }
}
