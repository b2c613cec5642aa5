/*
 * Builds the student face-teach fragment from a Bundle, parsing the JSON under "ykt_bundle_data"
 * with Gson into a BeanStuFaceTeach.
 */
package com.rallevel.faceteach;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.rallevel.faceteach.app.student.LessonTeachBaseFragment;
import com.rallevel.faceteach.bean.BeanStuFaceTeachBase;
import com.seltavex.compentservice.service.IFaceTeachService;

public class FaceTeachService implements IFaceTeachService {
    @Override
    public Fragment newStuFaceTeachFragment(Bundle arguments) {
        BeanStuFaceTeachBase.BeanStuFaceTeach theBean = null;
        // Without arguments the fragment is still created, with a null bean.
        if (arguments != null) {
            String json = arguments.getString("ykt_bundle_data");
            // If the key is missing, Gson's fromJson on a null string yields null.
            theBean = new Gson().fromJson(json, BeanStuFaceTeachBase.BeanStuFaceTeach.class);

        } else {
            theBean = null;
        }

        //student
        Fragment fragment = LessonTeachBaseFragment.newInstance(theBean, false);
        return fragment;
    }
}
