/*
 * Opens the class score list screen at the routed path: it sets the layout and title, then hands
 * the course and class ids from the intent to StatisticsViewManager, which does the loading and
 * display.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.faceteach.R;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/faceteach/StatisticsActivity")
public class StatisticsActivity extends BaseActivity {

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("学生成绩");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String courseOpenId = intent.getStringExtra("ykt_course_open_id");
        String openClassId = intent.getStringExtra("ykt_open_class_id");
        // No reference is kept, because the constructor binds the views and sends the first
        // request, so setContentView must already have run.
        new StatisticsViewManager(this, courseOpenId, openClassId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_tea);
        initTopView();
        initView();
    }
}
