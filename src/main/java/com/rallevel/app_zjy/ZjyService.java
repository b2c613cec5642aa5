/*
 * Implements IZjyService by returning a new fragment on every call: the teacher container, the
 * student main fragment, or the face-teach list built from a repId and title. The Bundle arguments
 * of the first two methods are not used.
 */
package com.rallevel.app_zjy;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.AllFaceTeachListFragment;
import com.rallevel.app_zjy.app.main.student.ZjyStuFragment;
import com.rallevel.app_zjy.app.main.teacher.TeacherContainerFragment;
import com.seltavex.compentservice.service.IZjyService;

public class ZjyService implements IZjyService {
    @Override
    public Fragment newZjyTeaFragment(Bundle mBundle) {
        return TeacherContainerFragment.newInstance();
    }

    @Override
    public Fragment newZjyStuFragment(Bundle bundle) {
        return ZjyStuFragment.newInstance();
    }

    @Override
    public Fragment newZjyFaceTeachFragment(String repId, String title) {
        return AllFaceTeachListFragment.newInstance(repId, title);
    }
}
