/*
 * Reads the three ykt_ extras from its Intent and puts a DoingExamQuestionsFragment built from
 * them into fl_content of web_activity_main; the fragment does the actual work.
 */
package com.rallevel.webcenter.app.mooc.exam;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.mooc.exam.questions.doing.DoingExamQuestionsFragment;
import com.seltavex.libraryframework.base.BaseActivity;

/**
 * Mooc homework or exam (ykt_res_id, ykt_course_open_id, ykt_type): hosts the question pages.
 */
@Route(path = "/web_center/MoocHomeworkActivity")
public class MoocHomeworkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_main);
        // Runs after setContentView because the transaction needs fl_content from that layout to
        // exist.
        initView();
    }

    @Override
    public void initView() {
        // A missing ykt_type extra falls back to 0, and missing id extras arrive as null.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, DoingExamQuestionsFragment.newInstance(
                        getIntent().getStringExtra("ykt_course_open_id"),
                        getIntent().getStringExtra("ykt_res_id"),
                        getIntent().getIntExtra("ykt_type", 0), false))
                .commit();
    }
}
