/*
 * Runs a student through a class test fetched by AnswerExamPresenter. setCurrentPage with the
 * loading page requests the test, and getExamSuccess keeps it and shows the first question. next
 * sends the current answer, and the index moves on only when saveAnswerSuccess confirms it. After
 * the last question the test is submitted with the elapsed seconds, then submitSuccess opens
 * ExamReportFragment and closes this activity. The options are the adapter's data with the
 * question text in a header view, and answer reads the checked flags kept on those option items.
 */
package com.rallevel.faceteach.app.student.exam.answerexam;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamDetailBase;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamItem;
import com.rallevel.faceteach.app.student.exam.examanalysis.ExamAnalysisAdapter;
import com.rallevel.faceteach.app.student.exam.examreport.ExamReportFragment;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

/**
 * A student taking a class test, one question at a time: tap options to answer (one for single
 * choice and true/false, several for multiple choice), "下一题" saves the answer and moves on, and
 * on the last question submits the test and opens its report. A question left unanswered is
 * refused.
 */
public class AnswerExamFragment extends BaseMvpFragment<AnswerExamPresenter> implements AnswerExamContract.IView {
    private BeanStuClassActivityBase.BeanStuClassActivity mActivity;
    /**
     * Null until getExamSuccess; current, next, show and saveAnswerSuccess all read it.
     */
    private BeanExamDetailBase mExam;
    /**
     * Zero-based position in the question list; it only advances after the server confirms a save.
     */
    private int mIndex;
    private long mStartTime;
    private ExamAnalysisAdapter mAdapter;
    private TextView mTvCount;
    private TextView mTvTotal;
    private TextView mTvNext;
    private TextView mTvType;
    private TextView mTvScore;
    private HtmlView mTvQuestion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mActivity = bundle.getParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        }
        // A monotonic clock, so changing the device time does not alter the seconds reported at
        // submission.
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AnswerExamPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_exam_stu_answer;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("测验");
    }

    @Override
    public void initView() {
        mTvCount = mRootView.findViewById(R.id.tv_test_count);
        mTvTotal = mRootView.findViewById(R.id.tv_test_total_question);
        mTvNext = mRootView.findViewById(R.id.tv_test_next);
        ((TextView) mRootView.findViewById(R.id.tv_test_title)).setText(mActivity == null ? "" : mActivity.getTitle());
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExamAnalysisAdapter(R.layout.item_vote_selection_stu, null);
        rvList.setAdapter(mAdapter);
        ScrollView header = (ScrollView) getLayoutInflater().inflate(R.layout.item_exam_selection_header, rvList, false);
        mTvType = header.findViewById(R.id.tv_test_type);
        mTvScore = header.findViewById(R.id.tv_test_question_score);
        mTvQuestion = header.findViewById(R.id.tv_test_question_title);
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanExamItem item = mAdapter.getItem(position);
            boolean check = !item.isChecked();
            // Any question type other than 2 allows one pick. With option 0 checked, tapping
            // option 2 clears 0 and checks 2, while tapping a checked option just unchecks it.
            if (check && current().getQuestionType() != 2) {
                for (BeanExamItem other : mAdapter.getData()) {
                    other.setChecked(false);
                }
            }
            item.setChecked(check);
            mAdapter.notifyDataSetChanged();
        });
        mTvNext.setOnClickListener(v -> next());
    }

    private BeanExamDetailBase.BeanExamDetail current() {
        return mExam.getStuQuesList().get(mIndex);
    }

    /** The picked options as zero-based indexes joined with ",", e.g. "0,2". */
    private String answer() {
        // Returns an empty string when nothing is checked, which next treats as unanswered.
        StringBuilder sb = new StringBuilder();
        List<BeanExamItem> items = current().getDataJson();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(i);
            }
        }
        return sb.toString();
    }

    private void next() {
        // Does nothing until a test with at least one question has loaded.
        if (mExam == null || mExam.getStuQuesList() == null || mExam.getStuQuesList().isEmpty()) {
            return;
        }
        String answer = answer();
        if (answer.isEmpty()) {
            showMessage("请作答后再继续");
            return;
        }
        BeanExamDetailBase.BeanExamDetail q = current();
        // The index travels with the request, so saveAnswerSuccess knows which question was saved.
        mPresenter.saveAnswer(mIndex, mActivity.getOpenClassId(), mActivity.getId(), mExam.getClassTestStuId(),
                q.getQuestionId(), q.getTestStuQuesId(), answer);
    }

    private void show() {
        BeanExamDetailBase.BeanExamDetail q = current();
        int total = mExam.getStuQuesList().size();
        // Shown one-based: index 0 of 5 reads 1 and /5, and index 4 turns the button label into
        // 提交.
        mTvCount.setText(String.valueOf(mIndex + 1));
        mTvTotal.setText("/" + total);
        mTvNext.setText(mIndex == total - 1 ? "提交" : "下一题");
        mTvType.setText("[" + q.getQueTypeName() + "]");
        mTvScore.setText("(" + q.getQuestionScore() + "分)");
        mTvQuestion.setText(q.getQuestionTitle());
        mAdapter.setNewData(q.getDataJson());
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        if (pageType == PageType.loading && mActivity != null) {
            mPresenter.getExam(mActivity.getOpenClassId(), mActivity.getId());
        }
    }

    @Override
    public void getExamSuccess(BeanExamDetailBase base) {
        mExam = base;
        // Each load restarts at the first question.
        mIndex = 0;
        // With no questions, only a message is shown and the views are never filled.
        if (base.getStuQuesList() == null || base.getStuQuesList().isEmpty()) {
            showMessage("暂无题目");
            return;
        }
        show();
    }

    @Override
    public void saveAnswerSuccess(int index) {
        // With five questions, a save at index 3 shows index 4, and a save at index 4 submits
        // instead.
        if (index < mExam.getStuQuesList().size() - 1) {
            mIndex = index + 1;
            show();
        } else {
            // Integer division drops the fraction: 85,500 ms since creation becomes 85 seconds.
            long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
            mPresenter.submit(mExam.getClassTestStuId(), String.valueOf(seconds));
        }
    }

    @Override
    public void submitSuccess(BeanBase base) {
        showMessage(base.getMsg());
        Bundle bundle = new Bundle();
        // The report is opened with the activity id and course id.
        bundle.putString("ykt_id", mActivity.getId());
        bundle.putString("ykt_course_open_id", mActivity.getCourseOpenId());
        startContainerActivity(ExamReportFragment.class.getCanonicalName(), bundle);
        // Closing the host activity means going back does not return to the finished test.
        getActivity().finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
