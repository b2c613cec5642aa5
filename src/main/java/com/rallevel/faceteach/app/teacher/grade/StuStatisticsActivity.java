/*
 * Entry screen for one student's statistics, reached through the router path: onCreate reads the
 * course id, class id and student id from the intent, then initTopView wires the back button and
 * initView hands the ids to StuStatisticsViewManager.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.faceteach.R;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/faceteach/StuStatisticsActivity")
public class StuStatisticsActivity extends BaseActivity {

    private String mCourseOpenId;
    private String mOpenClassId;
    private String stuId;

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    protected void initTopView() {
        View back = findViewById(R.id.tv_back);

        back.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initView() {
        new StuStatisticsViewManager(this, mCourseOpenId, mOpenClassId, stuId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_statistics_tea);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        stuId = getIntent().getStringExtra("stuId");
        // With no stuId extra, the signed-in user's id is used, so the screen shows that user's
        // own statistics.
        if (TextUtils.isEmpty(stuId)) {
            stuId = Constant.getUserId();
        }
        // The ids are read before initView, which passes them on; calling initView earlier would
        // pass nulls.
        initTopView();
        initView();
    }
}
