/*
 * Shows the lesson form for a class. The intent may carry a class or a lesson, each as JSON, and
 * the activity places one AddClassFaceTeachFragment, built from whichever is present, into
 * fl_content. When both are present the class wins.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

/**
 * 从班级中新建课堂教学
 */
@Route(path = "/faceteach/ClassFaceTeachActivity")
public class ClassFaceTeachActivity extends BaseActivity {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceTeach;
    private BeanZjyClassBase.BeanZjyClass mZjyClass;

    public Fragment createClassFragment() {
        // If neither extra is present, mFaceTeach is null and is passed on as such.
        return mZjyClass != null ? AddClassFaceTeachFragment.newInstance(mZjyClass)
                : AddClassFaceTeachFragment.newInstance(mFaceTeach);
    }

    public void findOrCreateFragment() {
        // After recreation the framework restores the previous fragment into fl_content, so a new
        // one is created only on first launch.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Uses replace rather than add, so fl_content always holds exactly one fragment; a
        // recreated activity keeps the restored one.
        transaction.replace(R.id.fl_content, createClassFragment());
        transaction.commit();
    }

    @Override
    public void initView() {
        findOrCreateFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so fl_content exists, and both extras are decoded before
        // initView because createClassFragment reads them.
        setContentView(R.layout.faceteach_activity_face_teach);
        String faceTeachJson = getIntent().getStringExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        mFaceTeach = new Gson().fromJson(faceTeachJson, BeanZjyFaceTeachBase.BeanZjyFaceTeach.class);
        String zjyClassJson = getIntent().getStringExtra(BeanZjyClassBase.BeanZjyClass.TAG);
        mZjyClass = new Gson().fromJson(zjyClassJson, BeanZjyClassBase.BeanZjyClass.class);
        initView();
    }
}
