/*
 * Shows the detailed analysis of a questionnaire's questions. It takes the question list, activity
 * id, questionnaire id and starting index from the intent and hands them to
 * ViewManager_QuestionnaireStatisticsDetail.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestion;
import com.seltavex.libraryframework.base.BaseActivity;

import java.util.ArrayList;

public class QuestionnaireStatisticsDetailActivity extends BaseActivity {
    private ViewManager_QuestionnaireStatisticsDetail mViewManager;


    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("问卷详细分析");
    }

    @Override
    public void initView() {
        // These keys match those written by QuestionnaireStatisticsActivity.onItemClick.
        ArrayList<BeanQuestion> questionList = getIntent().getParcelableArrayListExtra("ListBeanQuestion");
        String activityId = getIntent().getStringExtra(QuestionnaireStuListFragment.ACTIVITY_ID);
        String questionnaireId = getIntent().getStringExtra("questionnaireId");
        // Without a position extra the screen starts at the first question.
        int position = getIntent().getIntExtra("position", 0);
        mViewManager = new ViewManager_QuestionnaireStatisticsDetail(this, questionnaireId, questionList, position, activityId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the top bar and the view manager are set up.
        setContentView(R.layout.faceteach_activity_questionnaire_detail_statistics_tea);
        initTopView();
        initView();
    }
}
