/*
 * Shows a teacher the statistics for one questionnaire: how many students have submitted and how
 * many have not, and a list giving the share of the class that answered each question. onCreate
 * reads the face-teach activity and the questionnaire from the intent, then initTopView and
 * initView use both, so they must be read first. initListView ends by switching to the loading
 * page, which sends the first request to QuestionnaireManager. The manager's callbacks
 * (getStatisticSuccess, requestFail, closeQuesSuccess) fill the counts and rows and switch back to
 * the list. Tapping a count tile opens the student list, and tapping a question opens the
 * per-question detail screen.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestion;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaire;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireStatistics;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.widget.RichTextView;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷统计
 */

public class QuestionnaireStatisticsActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener, QuestionnaireManager.IQuesStatisticsOperation, AdapterView.OnItemClickListener {


    /**
     * Backs the adapter; each successful statistics response replaces it with that response's
     * question list.
     */
    private List<BeanQuestion> mQuestionList;
    private TextView unJoin, join;
    private GeneralAdapter<BeanQuestion> mAdapter;
    private XListView mListView;
    private View loading;

    private QuestionnaireManager mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private BeanQuestionnaire mQuestionnaire;
    /**
     * Set only by getStatisticSuccess when the response is non-null; the row binder reads the
     * class size from it and onItemClick reads its question list.
     */
    private BeanQuestionnaireStatistics mQuestionnaireStatistics;


    /**
     * 结束问卷
     */
    private void closeQuestionnaire() {
        // Sends close state 3, the same value closeQuesSuccess later stores on mFaceInfo.
        mManager.closeQuestionnaire(mQuestionnaire.getId(), 3);
    }

    private void initListView() {
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        // Each row shows a 1-based index, the question title and the share of the whole class that
        // answered it.
        mAdapter = new GeneralAdapter<BeanQuestion>(this, mQuestionList,
                R.layout.faceteach_item_teststatic_listview_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanQuestion question, int position) {
                holder.setText(R.id.position, (position + 1) + "");
                RichTextView tvTitle = (RichTextView) holder.getView(R.id.tv_question_title);
                tvTitle.setText(question.getTitle() + "");
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb_question_percent);
                // The class size is the denominator, so the percentage is per class, not per
                // submitter.
                int total = mQuestionnaireStatistics.getOpenClassStuCount();
                int joinCount = question.getStuAnwerCount();
                // With no answers the division is skipped and a fixed "0.0 %" label is shown.
                if (joinCount != 0) {
                    // Example: 12 answers in a class of 40 give 12 / 40 * 100 = 30.0.
                    double percent = ((double) joinCount) / ((double) total) * 100;
                    // The cast truncates, so 33.33 fills the bar to 33.
                    progressBar.setProgress((int) percent);
                    // Two decimals in the label, so 30.0 shows as "30.00 % ".
                    String per = String.format("%.2f", percent);
                    holder.setText(R.id.tv_question_percent, per + " % ");
                } else {
                    progressBar.setProgress(0);
                    holder.setText(R.id.tv_question_percent, "0.0 %");
                }

            }
        };
        mAdapter.setList(mQuestionList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Switching to loading shows the spinner and sends the first statistics request.
        setCurrentPage(PageType.loading);
    }


    /**
     * 请求问卷统计
     */
    private void requestStatistics() {
        mManager.getQuesStatistics(mFaceInfo.getId(), mQuestionnaire.getId());
    }

    /**
     * Both views are hidden first and then exactly one is shown; choosing loading also sends a new
     * request.
     */
    private void setCurrentPage(PageType pageType) {
        mListView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                requestStatistics();
                break;

            case normal:
                mListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void closeQuesSuccess(String msg) {
        ToastUtil.showLong("问卷已关闭");
        // After closing, the statistics are fetched again, the face info is marked state 3 and the
        // end button is hidden so it cannot be pressed twice.
        requestStatistics();
        mFaceInfo.setState(3);
        mRightButton.setVisibility(View.GONE);
    }

    @Override
    public void getStatisticSuccess(BeanQuestionnaireStatistics info) {
        // A null response keeps the previous data, but the page still switches to the list and the
        // refresh still ends.
        if (info != null) {
            mQuestionnaireStatistics = info;
            mQuestionList = mQuestionnaireStatistics.getQuestionList();
            unJoin.setText(mQuestionnaireStatistics.getUnSubmitStuCount() + "");
            // The joined count is derived as class size minus unsubmitted, for example 40 - 7 =
            // 33.
            join.setText((mQuestionnaireStatistics.getOpenClassStuCount() - mQuestionnaireStatistics.getUnSubmitStuCount()) + "");
            mAdapter.setList(mQuestionList);
        }
        setCurrentPage(PageType.normal);
        mListView.refreshComplete();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("问卷统计");
        // The end button is offered only while the questionnaire has state 2.
        if (mQuestionnaire.getState() == 2) {
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText("结束");
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeQuestionnaire();
                }
            });
        } else {
            mRightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The list must exist before initListView hands it to the adapter.
        mQuestionList = new ArrayList<>();
        mManager = new QuestionnaireManager(this);
        mManager.setQuesStatisticsListener(this);
        unJoin = (TextView) findViewById(R.id.statistics_un_join);
        join = (TextView) findViewById(R.id.statistics_join);
        mListView = (XListView) findViewById(R.id.question_list);
        loading = findViewById(R.id.loading);
        findViewById(R.id.ll_join).setOnClickListener(this);
        findViewById(R.id.ll_un_join).setOnClickListener(this);
        initListView();
    }

    @Override
    public void onClick(View v) {
        // Both tiles open the same student list screen with the same extras; that screen shows
        // both groups as tabs.
        Intent intent = new Intent(this, QuestionnaireStuListActivity.class);
        intent.putExtra("courseOpenId", mFaceInfo.getCourseOpenId());
        intent.putExtra("activityId", mFaceInfo.getId());
        intent.putExtra("questionnaireId", mQuestionnaire.getId());
        int id = v.getId();
        if (id == R.id.ll_join) {
            startActivity(intent);
        } else if (id == R.id.ll_un_join) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras must be read before initTopView and initView, which both dereference them.
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        mQuestionnaire = getIntent().getParcelableExtra("BeanQuestionnaire");
        setContentView(R.layout.faceteach_activity_questionnaire_statistics_tea);
        initTopView();
        initView();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A pull refresh requests again without showing the loading view; success or failure then
        // ends the refresh.
        requestStatistics();
    }

    @Override
    public void requestFail(String errorMsg) {
        // A failure shows a toast, switches to the list so pull-to-refresh can retry, and ends any
        // running refresh.
        ToastUtil.showLong(errorMsg);
        setCurrentPage(PageType.normal);
        mListView.refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The detail screen reads these same keys and opens at the tapped row's index.
        Intent intent = new Intent(this, QuestionnaireStatisticsDetailActivity.class);
        intent.putParcelableArrayListExtra("ListBeanQuestion", mQuestionnaireStatistics.getQuestionList());
        intent.putExtra(QuestionnaireStuListFragment.ACTIVITY_ID, mFaceInfo.getId());
        intent.putExtra("position", i);
        intent.putExtra("questionnaireId", mQuestionnaire.getId());
        startActivity(intent);
    }
}
