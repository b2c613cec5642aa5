package com.seltavex.compentservice.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The faceteach part's student in-class screen; the bundle carries the lesson as JSON under
 * "ykt_bundle_data".
 */
public interface IFaceTeachService {
    Fragment newStuFaceTeachFragment(Bundle arguments);
}
