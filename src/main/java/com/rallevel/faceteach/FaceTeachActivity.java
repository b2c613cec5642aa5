/*
 * Hosts a FaceTeachFragment built from a BeanZjyFaceTeach, which Gson parses from the JSON string
 * in the intent, placed inside fl_content.
 */
package com.rallevel.faceteach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.app.teacher.FaceTeachFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/faceteach/FaceTeachActivity")
public class FaceTeachActivity extends BaseActivity {

    public String json;
    private Fragment mFragment;

    public Fragment createClassFragment() {
        BeanZjyFaceTeachBase.BeanZjyFaceTeach theBean = new Gson().fromJson(json, BeanZjyFaceTeachBase.BeanZjyFaceTeach.class);
        mFragment = FaceTeachFragment.newInstance(theBean);
        return mFragment;
    }

    public void findOrCreateViewFragment() {
        // If the fragment manager already holds a fragment in fl_content, as when the activity is
        // recreated and its fragments are restored, no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, createClassFragment());
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The JSON must be read before initView, because createClassFragment parses this field,
        // and the layout must be set first so fl_content exists.
        json = getIntent().getStringExtra("ykt_bundle_data");
        setContentView(R.layout.faceteach_activity_face_teach);
        initView();
    }

    @Override
    public void initView() {
        findOrCreateViewFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held fragment reference when the activity goes away.
        mFragment = null;
    }
}
