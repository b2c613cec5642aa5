/*
 * Shows a student's result for one class test: title, submit time, score, right-answer count and a
 * seven-column grid of per-question circles. The course and test ids travel in the fragment
 * arguments, are read in onCreate, and are passed to the presenter when the page enters the
 * loading state. The presenter calls back getStuAnswerListSuccess, which fills the header, feeds
 * the adapter and caches the answer info. The two analysis buttons then open the analysis screen
 * with the same ids and a status of 0 or 1.
 */
package com.rallevel.faceteach.app.student.exam.examreport;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.rallevel.faceteach.app.student.exam.examanalysis.ExamAnalysisFragment;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class ExamReportFragment extends BaseMvpFragment<ExamReportPresenter> implements ExamReportcontract.IView {

    public static final String TAG = "ExamReportFragment";
    @BindView(R.id.tv_test_title)
    TextView mTvTestTitle;
    @BindView(R.id.tv_test_submit_time)
    TextView mTvTestSubmitTime;
    @BindView(R.id.tv_test_right_score)
    TextView mTvTestRightScore;
    @BindView(R.id.tv_test_total_score)
    TextView mTvTestTotalScore;
    @BindView(R.id.tv_test_right_question)
    TextView mTvTestRightQuestion;
    @BindView(R.id.tv_test_total_question)
    TextView mTvTestTotalQuestion;
    @BindView(R.id.rv_test_quest_sheet)
    RecyclerView mRvList;
    private ExamReportAdapter mAdapter;
    private String mCourseOpenId;
    private String mClassTestId;
    /**
     * Stays null until the first successful load, so the error-analysis button does nothing before
     * the report arrives.
     */
    private BeanExamReportBase.StuAnswerInfoBean mStuAnswerInfoBean;

    /**
     * The keys written here are the ones onCreate reads back, so a renamed key must change in both
     * places.
     */
    public static ExamReportFragment newInstance(String courseOpenId,String classTestId) {
        ExamReportFragment examReportFragment = new ExamReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id",courseOpenId);
        bundle.putString("ykt_id",classTestId);
        examReportFragment.setArguments(bundle);
        return examReportFragment;
    }

    /**
     * Reached only when the presenter saw a response code of 1. Score and question totals are
     * prefixed with a slash, so a score of 80 out of 100 reads "80" beside "/100分".
     */
    @Override
    public void getStuAnswerListSuccess(BeanExamReportBase beanExamReportBase) {
        mStuAnswerInfoBean = beanExamReportBase.getStuAnswerInfo();
        mTvTestTitle.setText(beanExamReportBase.getStuAnswerInfo().getClassTestTitle());
        mTvTestSubmitTime.setText(beanExamReportBase.getStuAnswerInfo().getDateCreated()+"");
        mTvTestRightScore.setText(beanExamReportBase.getStuAnswerInfo().getGetTotalScore()+"");
        mTvTestTotalScore.setText("/"+beanExamReportBase.getStuAnswerInfo().getTestTotalScore()+"分");
        mTvTestRightQuestion.setText(beanExamReportBase.getStuAnswerInfo().getRightQuestionCount()+"");
        mTvTestTotalQuestion.setText("/"+beanExamReportBase.getStuAnswerInfo().getQuestionCount()+"题");
        // Replaces the whole grid with the new question list, so a reload does not append
        // duplicates.
        mAdapter.setNewData(beanExamReportBase.getStuQuestionList());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExamReportPresenter();
    }

    @Override
    public void initTopView(View parentView) {
        super.initTopView(parentView);
        mToolbarTitle.setText("测验报告");
        mRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        // The adapter starts with no data and must exist before getStuAnswerListSuccess runs,
        // because that method calls setNewData on it.
        mAdapter = new ExamReportAdapter(R.layout.item_answer_sheet_correct_stu,null);
        // Seven columns per row, so question 8 begins the second row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_test_error_analysis,R.id.tv_test_all_analysis})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_test_error_analysis:
                // A false result from CommonUtil.isNotFastClick drops this click entirely.
                if(!CommonUtil.isNotFastClick()){
                    return;
                }
                if(mStuAnswerInfoBean==null){
                    return;
                }
                // When every question was right, for example 10 of 10, there is nothing to list,
                // so a toast replaces navigation.
                if(mStuAnswerInfoBean.getQuestionCount()==mStuAnswerInfoBean.getRightQuestionCount()){
                    showToast("恭喜你，全部答对，无任何错题");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ykt_course_open_id",mCourseOpenId);
                    bundle.putString("ykt_id",mClassTestId);
                    // Status 0 marks this path; the all-analysis button below sends 1 with the
                    // same ids.
                    bundle.putInt("ykt_status",0);
                    startContainerActivity(ExamAnalysisFragment.class.getCanonicalName(),bundle);
                }
                break;
            case R.id.tv_test_all_analysis:
                if(!CommonUtil.isNotFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ykt_course_open_id",mCourseOpenId);
                bundle.putString("ykt_id",mClassTestId);
                bundle.putInt("ykt_status",1);
                startContainerActivity(ExamAnalysisFragment.class.getCanonicalName(),bundle);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment was not built through newInstance, both
        // ids stay null and are sent as null to the presenter.
        Bundle arguments = getArguments();
        if(arguments!=null){
            mCourseOpenId = arguments.getString("ykt_course_open_id");
            mClassTestId = arguments.getString("ykt_id");
        }
    }

    @Override
    public void setCurrentPage (PageType page) {
        // Only the loading page triggers a request; every other page type is ignored here.
        switch (page){
            case loading:
                mPresenter.getStuAnswerList(mCourseOpenId,mClassTestId);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_exam_report;
    }

    /**
     * The presenter routes the server message here when the response code is not 1.
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
