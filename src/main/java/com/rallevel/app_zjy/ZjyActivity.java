/*
 * Hosts one fragment in fl_content, chosen from the intent extras. With no "ykt_fragment_id"
 * extra, the role from Constant picks the teacher container for role 0 and the student fragment
 * for any other role. The id "AllCourseContainerFragment" picks the all-course container. onCreate
 * reads the extras before setContentView and initView, so the id is known when the fragment is
 * created. A fragment already present in fl_content is left in place.
 */
package com.rallevel.app_zjy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.main.student.ZjyStuFragment;
import com.rallevel.app_zjy.app.main.teacher.TeacherContainerFragment;
import com.rallevel.app_zjy.app.main.teacher.couse.AllCourseContainerFragment;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/zjy/ZjyActivity")
public class ZjyActivity extends BaseActivity {
    public String mResId;
    public Bundle mBundle;
    private Fragment mFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getBundleExtra("ykt_bundle_data");
        mResId = getIntent().getStringExtra("ykt_fragment_id");
        setContentView(R.layout.zjy_activity_zjy);
        initView();
    }


    public Fragment createClassFragment(String resId) {
        // A null or empty id falls to the role check, where every role except 0 gets the student
        // fragment.
        if (TextUtils.isEmpty(resId)) {
            mFragment = null;
            if (Constant.getRole() == 0) {//老师
                mFragment = TeacherContainerFragment.newInstance();
            } else {//学生
                mFragment = ZjyStuFragment.newInstance();
            }
        } else if ("AllCourseContainerFragment".equals(mResId)) {
            mFragment = AllCourseContainerFragment.newInstance();
        }

        return mFragment;
    }

    public void findOrCreateViewReplyFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Runs on every onCreate; after recreation the fragment restored in fl_content is kept.
        transaction.replace(R.id.fl_content, createClassFragment(mResId));
        transaction.commit();

    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the activity's own reference to the fragment once the activity is destroyed.
        mFragment = null;
    }
}
