/*
 * Shows a student's graded test one question at a time, either only the questions answered wrongly
 * or all of them, as chosen by the status argument. The presenter is asked for the answer list
 * when the page enters its loading state. Its success callback filters the list, keeps it, and
 * renders the question at index mPageSize. Next and previous clicks move that index and re-render
 * through checkPageSize, which fills the option list, a lazily created header with type, score and
 * title, and a footer with the right answer and analysis.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.Iterator;

public class ExamAnalysisFragment extends BaseMvpFragment<ExamAnalysisPresenter> implements ExamAnalysisContract.IView {
    public static final String TAG = "ExamAnalysisFragment";

    @BindView(R.id.tv_test_count)
    TextView mTvTestCount;
    @BindView(R.id.tv_test_title)
    TextView mTvTestTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_test_next)
    TextView mTvTestNext;
    @BindView(R.id.tv_test_total_question)
    TextView mTvTestTotalQuestion;
    /**
     * These argument keys are written by newInstance and read in onCreate, so both sides must use
     * the same constants.
     */
    private static final String COURSE_OPEN_ID = "ykt_course_open_id";
    private static final String YKT_ID = "ykt_id";
    private static final String YKT_STATUS = "ykt_status";


    private ExamAnalysisAdapter mAdapter;
    private String mCourseOpenId;
    private String mClassTestId;
    private BeanExamReportBase mBeanExamReportBase;
    private FootViewHolder footViewHolder;
    private ViewHolder viewHolder;
    /**
     * Zero-based index of the question on screen, kept between 0 and list size minus one by the
     * click guards.
     */
    private int mPageSize = 0;
    /**
     * Defaults to 0, the wrong-answers mode, when no status or no arguments bundle is supplied,
     * because getInt returns 0 for an absent key.
     */
    private int mExamAnalysisType;//0错题解析  1全部解析

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mCourseOpenId = bundle.getString(COURSE_OPEN_ID);
            mClassTestId = bundle.getString(YKT_ID);
            mExamAnalysisType = bundle.getInt(YKT_STATUS);
        }
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        // Only the loading state triggers work: it starts the fetch with the ids read from the
        // arguments.
        switch (currentPage) {
            case content:
                break;
            case error:
                break;
            case empty:
                break;
            case loading:
                mPresenter.getStuAnswerList(mCourseOpenId, mClassTestId);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void getStuAnswerListSuccess(BeanExamReportBase beanExamReportBase) {
        mTvTestTitle.setText(beanExamReportBase.getStuAnswerInfo().getClassTestTitle());
        // Removal goes through the iterator, so the list is changed in place while it is walked; a
        // plain list remove inside the loop would throw ConcurrentModificationException. Example:
        // isRight values 1,0,1,0 leave two questions.
        if (mExamAnalysisType == 0) {//如果激话着错题，remove掉正确的题目
            Iterator<BeanExamReportBase.StuQuestionListBean> it = beanExamReportBase.getStuQuestionList().listIterator();
            while (it.hasNext()) {
                BeanExamReportBase.StuQuestionListBean bean = it.next();
                if (bean.getIsRight() == 1) {
                    it.remove();
                }
            }
        }

        // The report is stored before rendering because checkPageSize and the click handler read
        // the question list from this field.
        mBeanExamReportBase = beanExamReportBase;
        checkPageSize();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExamAnalysisPresenter();
    }

    @Override
    public void initTopView(View titleView) {
        super.initTopView(titleView);
        // Mode 0 shows the wrong-answers title; any other value shows the all-answers title.
        if (mExamAnalysisType == 0) {
            mToolbarTitle.setText("错题解析");
        } else {
            mToolbarTitle.setText("全部解析");
        }
        mRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_exam_stu_answer;
    }

    @Override
    public void initView() {
        // The adapter starts with no data; each question's options are pushed later through
        // setNewData.
        mAdapter = new ExamAnalysisAdapter(R.layout.item_vote_selection_stu, null);
        mRvList.setAdapter(mAdapter);
    }


    static class ViewHolder {
        @BindView(R.id.tv_test_type)
        TextView mTvTestType;
        @BindView(R.id.tv_test_question_score)
        TextView mTvTestQuestionScore;
        @BindView(R.id.tv_test_question_title)
        HtmlView mTvTestQuestionTitle;
        @BindView(R.id.rl_top_layout)
        RelativeLayout mRlTopLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class FootViewHolder {

        @BindView(R.id.tv_test_analyze_right_answer)
        TextView mTvTestAnalyzeRightAnswer;
        @BindView(R.id.tv_test_analyze)
        HtmlView mTvTestAnalyze;

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Renders the question at mPageSize. An empty list, for example in wrong-answers mode when
     * every answer was right, returns early and leaves the page unchanged.
     */
    private void checkPageSize() {
        if (mBeanExamReportBase.getStuQuestionList().isEmpty()) {
            return;
        }
        // The counter shows a one-based position: index 2 of 5 questions reads 3 and /5.
        mTvTestCount.setText((mPageSize + 1) + "");
        mTvTestTotalQuestion.setText("/" + mBeanExamReportBase.getStuQuestionList().size());
        if (mPageSize == mBeanExamReportBase.getStuQuestionList().size() - 1) {
            mTvTestNext.setText("最后一题");
        } else {
            mTvTestNext.setText("下一题");
        }
        mAdapter.setNewData(mBeanExamReportBase.getStuQuestionList().get(mPageSize).getItemList());
        // Header and footer are inflated only on the first render. Later renders reuse the same
        // holders, so only their text changes and no duplicate views are added.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            ScrollView headerView = (ScrollView) getLayoutInflater().inflate(R.layout.item_exam_selection_header, mRvList, false);
            viewHolder = new ViewHolder(headerView);
            mAdapter.addHeaderView(headerView);
        }
        viewHolder.mTvTestQuestionTitle.setText(mBeanExamReportBase.getStuQuestionList().get(mPageSize).getTitle());

        int questionType = mBeanExamReportBase.getStuQuestionList().get(mPageSize).getQuestionType();
        String type = "未知题型";
        // Types 1, 2 and 3 are single choice, multiple choice and true/false; any other value
        // keeps the unknown-type label.
        switch (questionType) {
            case 1:
                type = "单选题";
                break;
            case 2:
                type = "多选题";
                break;
            case 3:
                type = "判断题";
                break;
        }

        viewHolder.mTvTestType.setText("[" + type + "]");
        viewHolder.mTvTestQuestionScore.setText("(" + mBeanExamReportBase.getStuQuestionList().get(mPageSize).getGetScore() + "分)");
        if (mAdapter.getFooterLayoutCount() == 0) {
            ScrollView footView = (ScrollView) getLayoutInflater().inflate(R.layout.item_exam_selection_footer, mRvList, false);
            footViewHolder = new FootViewHolder(footView);
            mAdapter.addFooterView(footView);
        }


        // True/false answers are shown as words, other types as option letters.
        if (mBeanExamReportBase.getStuQuestionList().get(mPageSize).getQuestionType() == 3) {
            footViewHolder.mTvTestAnalyzeRightAnswer.setText(numToText(mBeanExamReportBase.getStuQuestionList().get(mPageSize).getRightAnswer()));
        } else {
            footViewHolder.mTvTestAnalyzeRightAnswer.setText(numToLetter(mBeanExamReportBase.getStuQuestionList().get(mPageSize).getRightAnswer()));
        }
        footViewHolder.mTvTestAnalyze.setText(mBeanExamReportBase.getStuQuestionList().get(mPageSize).getResultAnalysis());

    }

    /**
     * Packs the course id, test id and mode into the arguments, so they survive fragment
     * recreation and reach onCreate.
     */
    public static ExamAnalysisFragment newInstance(String courseOpenId, String classTestId, int status) {
        ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ExamAnalysisFragment.COURSE_OPEN_ID, courseOpenId);
        bundle.putString(ExamAnalysisFragment.YKT_ID, classTestId);
        bundle.putInt(ExamAnalysisFragment.YKT_STATUS, status);
        examAnalysisFragment.setArguments(bundle);
        return examAnalysisFragment;

    }

    //把数字答案转字母答案
    private String numToLetter(String answeGroup) {
        // Splits a comma-separated list of zero-based option indices and maps 0 to 7 onto A to H,
        // so 0,2 becomes AC. Any other entry drops the letters built so far and writes Z, after
        // which later entries append again.
        String[] answers = answeGroup.split(",");
        StringBuilder answer = new StringBuilder();
        for (String o : answers) {

            switch (o) {
                case "0":
                    answer.append("A");
                    break;
                case "1":
                    answer.append("B");
                    break;
                case "2":
                    answer.append("C");
                    break;
                case "3":
                    answer.append("D");
                    break;
                case "4":
                    answer.append("E");
                    break;
                case "5":
                    answer.append("F");
                    break;
                case "6":
                    answer.append("G");
                    break;
                case "7":
                    answer.append("H");
                    break;
                default:
                    answer = new StringBuilder();
                    answer.append("Z");
                    break;
            }
        }
        return answer.toString();
    }


    /**
     * Maps a true/false answer of 0 to the wrong text and 1 to the right text; anything else gives
     * the unknown text.
     */
    private String numToText(String answer) {
        String message = "未知";
        switch (answer) {
            case "0":
                message = "错误";
                break;
            case "1":
                message = "正确";
                break;
        }
        return message;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_test_next,R.id.tv_test_last})
    public void OnClickView(View view) {
        // Next moves forward unless already on the last index, and previous moves back unless on
        // index 0. At either boundary a toast is shown instead of moving.
        int i = view.getId();
        if (i != R.id.tv_test_next) {
            if (i == R.id.tv_test_last) {
                if (mPageSize == 0) {
                    showToast("这已经是第一题");
                } else {
                    mPageSize--;
                    checkPageSize();
                }
            }
        } else {
            if (mPageSize == mBeanExamReportBase.getStuQuestionList().size() - 1) {
                showToast("这是最后一题");
            } else {
                mPageSize++;
                checkPageSize();
            }

        }
    }
}
