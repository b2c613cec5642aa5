package com.seltavex.compentservice.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The icve (resource library) part's home tab.
 */
public interface IIcveService {
    Fragment newIcveFragment(Bundle bundle);
}
