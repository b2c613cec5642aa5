/*
 * Shows the answer analysis for one class test. It reads the test and the face-teach session from
 * the launching Intent and hands them to ViewManager_TestStatistics. It then sends a JSON object
 * of their ids to ScreenManager.testJsonStatistics, and onDestroy releases ScreenManager
 * resources.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.base.BaseActivity;

public class TestStatisticsActivity extends BaseActivity {
    private BeanTestInfo testInfo;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("答题分析");
    }

    @Override
    public void initView() {
        // Both extras are read before the view manager is built, because it and the JSON payload
        // below both need them.
        testInfo = (BeanTestInfo) getIntent().getSerializableExtra("BeanTestInfo");
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        new ViewManager_TestStatistics(this, testInfo, mFaceInfo);
        // The payload carries the session id as activityId, the school id, the course-open id and
        // the test id as classTestId, all in one object.
        JsonObject object = new JsonObject();
        object.addProperty("activityId",mFaceInfo.getId());
        object.addProperty("schoolId", Constant.getSchoolId());
        object.addProperty("courseOpenId",mFaceInfo.getCourseOpenId());
        object.addProperty("classTestId",testInfo.getId());
        ScreenManager.testJsonStatistics(object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_student_statistics_question_header_tea);
        initTopView();
        initView();
    }

    @Override
    protected void onDestroy() {
        // ScreenManager is closed before super.onDestroy, while the activity has not yet been torn
        // down by the base class.
        ScreenManager.closeResource();
        super.onDestroy();
    }
}
