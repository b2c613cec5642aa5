package com.seltavex.compentservice.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The zjy part's screens for other parts: the teacher and student home tabs and a class's
 * in-class activity list.
 */
public interface IZjyService {
    Fragment newZjyTeaFragment(Bundle bundle);

    Fragment newZjyStuFragment(Bundle bundle);

    Fragment newZjyFaceTeachFragment(String openClassId, String courseOpenId);
}
