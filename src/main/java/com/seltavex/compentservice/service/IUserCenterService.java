package com.seltavex.compentservice.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The user center part's Mine tab.
 */
public interface IUserCenterService {
    Fragment newMineFragment(Bundle bundle);
}
