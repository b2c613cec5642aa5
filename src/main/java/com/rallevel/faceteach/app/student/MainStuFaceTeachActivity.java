/*
 * Hosts the student face-teach screen. It reads the lesson bean from a JSON intent extra and
 * places a LessonTeachBaseFragment built from that bean into the fl_content container. onCreate
 * must set the content view and parse the extra before initView, because creating the fragment
 * uses the parsed bean.
 */
package com.rallevel.faceteach.app.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/faceteach/MainStuFaceTeachActivity")
public class MainStuFaceTeachActivity extends BaseActivity {


    private Fragment mFragment;
    public String mResId;
    private BeanStuFaceTeachBase.BeanStuFaceTeach mBeanStuFaceTeach;

    public Fragment createClassFragment() {

        mFragment = null;

        mFragment = LessonTeachBaseFragment.newInstance(mBeanStuFaceTeach);
        return mFragment;
    }

    public void findOrCreateViewReplyFragment() {
        // A fragment already in fl_content, such as one the fragment manager restored after
        // recreation, is kept, and no transaction runs.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A recreated activity keeps the fragment restored above instead of stacking a new one.
        ft.replace(R.id.fl_content, createClassFragment());
        ft.commit();
    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.faceteach_activity_face_teach);
        mResId = getIntent().getStringExtra("ykt_fragment_id");
        // Gson returns null for a missing extra, and the fragment then receives a null bean.
        mBeanStuFaceTeach = new Gson().fromJson(getIntent().getStringExtra(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG),BeanStuFaceTeachBase.BeanStuFaceTeach.class);

        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragment = null;

    }
    
}
