/*
 * Runs one exam or homework session. When the loading page is requested, it creates a student work
 * record, fetches the paper and builds one DoingQuestionsFragment page per question in a
 * ViewPager; for exams it also runs a countdown that submits when time runs out. Calls must happen
 * in order: initStudentWorkExamRecordSuccess stores mExamWork, and getWorkExamQuestionSuccess then
 * stamps that work's unique id onto AnswerSheet and onto every question. An elapsed-seconds
 * counter is passed to the answer sheet screen. That screen opens with the same arguments from the
 * toolbar button and from the last page's next button.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.adapter.FixStatePagerAdapter;
import com.rallevel.webcenter.app.mooc.exam.answersheet.AnswerSheet;
import com.rallevel.webcenter.app.mooc.exam.answersheet.AnswerSheetFragment;
import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.bean.homework.BeanMoocQuestionList;
import com.rallevel.webcenter.bean.homework.BigQuestionsBean;
import com.rallevel.webcenter.bean.homework.MatchAnswerBeanX;
import com.rallevel.webcenter.bean.homework.MatchSelectContentBean;
import com.rallevel.webcenter.bean.homework.QuestionsBean;
import com.rallevel.webcenter.bean.homework.SubQuestionsBean;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DoingExamQuestionsFragment extends BaseMvpFragment<DoingExamQuestionsPresenter> implements DoingExamQuestionsContract.View {

    public static final String TAG = "DoingExamQuestionsFragment";
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_next)
    TextView mTvNext;
    //题目数据
    private List<QuestionsBean> mQuestionsBeans;
    //大题数据
    private List<BigQuestionsBean> mBigQuestions;
    //试卷ID
    private String mResId;
    //课程ID
    private String mCourseOpenId;
    //学生答案唯一标识
    private BeanExamWork mExamWork;
    //考试时长
    private int mLimitTime;

    /**
     * Kept equal to the selected page by onPageSelected; the previous and next buttons read it.
     */
    private int mCurrentPosition = 0;
    /**
     * Passed through to each page, the presenter and the answer sheet; the value 2 makes countDown
     * run the timed exam flow.
     */
    private int mWorkHomeType;
    //是否结束
    private boolean mIsOver;
    private FixStatePagerAdapter mPagerAdapter;
    /**
     * The same list object is handed to the adapter, so pages appended to it appear once
     * notifyDataSetChanged is called.
     */
    private List<Fragment> mFragmentList;
    //当前时间
    private long mCurrentTime = 0L;
    //保存停留时间
    private long mStopTime = 0;

    /**
     * The bundle keys written here are read back in onCreate and reused by both answer sheet
     * launches.
     */
    public static DoingExamQuestionsFragment newInstance(String mCourseOpenId, String mResId, int workHomeType, boolean isOver) {
        DoingExamQuestionsFragment fragment = new DoingExamQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", mCourseOpenId);
        bundle.putString("ykt_res_id", mResId);
        bundle.putInt("ykt_type", workHomeType);
        bundle.putBoolean("ykt_status", isOver);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mResId = bundle.getString("ykt_res_id");
            mWorkHomeType = bundle.getInt("ykt_type");
            mIsOver = bundle.getBoolean("ykt_status");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.web_mooc_fragment_exam_questions;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("答题卡");
        // Opens the answer sheet with the session arguments plus the current elapsed seconds.
        mRightButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ykt_type", mWorkHomeType);
            bundle.putString("ykt_course_open_id", mCourseOpenId);
            bundle.putString("ykt_res_id", mResId);
            bundle.putBoolean("ykt_status", mIsOver);
            bundle.putLong("ykt_time", mCurrentTime);

            startContainerActivity(AnswerSheetFragment.class.getCanonicalName(), bundle);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DoingExamQuestionsPresenter();
    }

    @Override
    public void initView() {
        // Emits immediately and then once per second, adding one to mCurrentTime until the view is
        // destroyed.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(aLong -> mCurrentTime++);

        mPagerAdapter = new FixStatePagerAdapter(getChildFragmentManager());

        mFragmentList = new ArrayList<>();
        mPagerAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so their answer state is
        // not rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(5);
        //viewPager切换滑动事件
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                // Positions are zero-based, so page 0 shows as "1 / n".
                mTvCount.setText(String.valueOf(position + 1) + " / " + mQuestionsBeans.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // During a drag, position is the page on the left; once that is the last page, the
                // button reads submit instead of next question.
                if (position + 1 == mFragmentList.size()) {
                    mTvNext.setText("提交");
                } else {
                    mTvNext.setText("下一题");
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Snapshot of the counter taken because the interval keeps ticking while the fragment is
        // stopped.
        mStopTime = mCurrentTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: stopped at 120 s and back 30 s later with the counter at 150, it resets to 120.
        // A snapshot of 0 is treated as "nothing saved".
        if (mStopTime != 0) {
            mCurrentTime = mStopTime;
            mStopTime = 0;
        }
    }

    @Override
    public void showMessage(String msg) {
        // A message containing the no-permission text also opens an error dialog whose confirm
        // button leaves the page; the toast below is shown for every message.
        if (msg.contains("没有权限")) {
            new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("提示")
                    .setContentText(msg)
                    .setConfirmClickListener(sweetAlertDialog -> {
                        ((Activity) mContext).onBackPressed();
                        sweetAlertDialog.dismiss();
                    })
                    .show();
        }
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
            case loading:
                // Starting the load creates the work record first; the question fetch waits for
                // initStudentWorkExamRecordSuccess.
                mPresenter.initStudentWorkExamRecord(mCourseOpenId, mWorkHomeType, mResId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getWorkExamQuestionSuccess(BeanMoocQuestionList list) {
        //获取数据
        mLimitTime = list.getHomework().getLimitTime();
        // Relies on mExamWork, set earlier by initStudentWorkExamRecordSuccess, for the unique id
        // used below.
        mQuestionsBeans = list.getQuestionData().getQuestions();
        mBigQuestions = list.getQuestionData().getBigQuestions();
        mToolbarTitle.setText(list.getHomework().getTitle());
        mTvTitle.setText(list.getHomework().getTitle());
        mTvCount.setText("1 / " + mQuestionsBeans.size());
        AnswerSheet.setUniqueId(mExamWork.getUniqueId());

        List<MatchSelectContentBean> matchSelectContent = list.getQuestionData().getMatchSelectContent();
        List<MatchAnswerBeanX> matchAnswer = list.getQuestionData().getMatchAnswer();

        // Pages are grouped by big question in big-question order. Example: big questions A, B and
        // questions [a1, b1, a2] give pages a1, a2, b1. A question whose big question id matches
        // none gets no page.
        for (int i = 0; i < mBigQuestions.size(); i++) {
            BigQuestionsBean bigQuestionsBean = mBigQuestions.get(i);
            int k = 0;
            for (int j = 0; j < mQuestionsBeans.size(); j++) {
                QuestionsBean questionsBean = mQuestionsBeans.get(j);

                if (questionsBean.getBigQuestionId().equals(bigQuestionsBean.getId())) {

                    AnswerSheet.addAnswerSheets(questionsBean.getQuestionId());// add answer sheet

                    // Number within its big question, starting at 1: a1 is 1, a2 is 2, b1 is 1.
                    k++;

                    //连线题 绑定数据
                    if (QuestionsBean.MATCHING_QUESTION == questionsBean.getQuestionType()) {
                        // The option list and the answer list are paired by the same index m, so
                        // both server lists must be in the same order.
                        for (int m = 0; m < matchSelectContent.size(); m++) {
                            //两个list 的questionId必须相同
                            if (matchSelectContent.get(m).getQuestIonId().equals(questionsBean.getQuestionId())) {
                                //连线题选项列表
                                List<MatchSelectContentBean.MatchAnswerContentBean> match_answerContent = matchSelectContent.get(m).getMatch_AnswerContent();
                                //连线题答案列表
                                List<MatchAnswerBeanX.MatchAnswerBean> match_answer = matchAnswer.get(m).getMatch_Answer();

                                for (int n = 0; n < match_answerContent.size(); n++) {
                                    MatchSelectContentBean.MatchAnswerContentBean answerContentBean = match_answerContent.get(n);
                                    // Options beyond the answer count get the "no answer needed"
                                    // text. Example: 4 options and 3 answers leave option 4 with
                                    // that text.
                                    if (n < match_answer.size()) {
                                        MatchAnswerBeanX.MatchAnswerBean answerBean = match_answer.get(n);
                                        answerContentBean.setOptionSelectContent(answerBean.getOptionSelectContent());
                                        answerContentBean.setOptionContent(answerBean.getOptionContent());
                                        answerContentBean.setOptionAnswerContent(answerBean.getOptionAnswerContent());
                                    } else {
                                        answerContentBean.setOptionContent("此选项无需作答");
                                    }
                                }
                                questionsBean.setMatchSelectContentList(match_answerContent);
                            }
                        }
                    } else if (QuestionsBean.READING_UNDERSTANDING == questionsBean.getQuestionType() ||
                            QuestionsBean.CLOZE == questionsBean.getQuestionType() ||
                            QuestionsBean.AUDIOVISUAL_QUESTIONS == questionsBean.getQuestionType()) {
                        //带子题的题型，合并子题
                        List<SubQuestionsBean> subQuestionBeans = list.getQuestionData().getSubQuestions();
                        // Each sub-question record with this question's id adds its first
                        // sub-question, so repeated records build up the list in server order.
                        for (SubQuestionsBean bean : subQuestionBeans) {
                            if (questionsBean.getQuestionId().equals(bean.getQuestionId())) {
                                List answerSheetAnswers = questionsBean.getSubQuestionBeans();
                                if (null == answerSheetAnswers) {
                                    answerSheetAnswers = new ArrayList<>();
                                }
                                answerSheetAnswers.add(bean.getSubQuestion().get(0));
                                questionsBean.setSubQuestionBeans(answerSheetAnswers);
                            }
                        }
                    }
                    // Every page carries the work record id, so its answers attach to this
                    // attempt.
                    questionsBean.setUniqueId(mExamWork.getUniqueId());
                    questionsBean.setNum(k);
                    DoingQuestionsFragment doingQuestionsFragment = DoingQuestionsFragment.newInstance(questionsBean, mWorkHomeType, bigQuestionsBean, mIsOver);

                    mFragmentList.add(doingQuestionsFragment);
                }
            }
        }
        // Refresh only after all pages are added; the countdown starts after the pages exist.
        mPagerAdapter.notifyDataSetChanged();
        countDown();
    }

    private void countDown() {
        //考试
        if (2 == mWorkHomeType) {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("温馨提示")
                    .setContentText("本次考试总时长为" + mLimitTime + "分钟")
                    .setConfirmClickListener(Dialog::dismiss)
                    .show();

            // mLimitTime is in minutes. Example: 90 minutes counts down 5400 seconds, and the
            // toolbar shows the remaining time in place of the title.
            RxCountDown.countdownThread(mLimitTime * 60)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(integer -> {
                        if (integer == 60) {
                            // A one-time warning when exactly 60 seconds remain.
                            showMessage("距离考试结束还有" + String.valueOf(integer) + "秒");
                        }
                        mToolbarTitle.setText(DateTimeFormatUtil.formatFloatTimeLegth(integer));
                        if (integer == 0) {
                            // At zero the exam is submitted on its own, with the full limit in
                            // seconds as the time used.
                            mPresenter.submitExam(mCourseOpenId, mExamWork.getUniqueId(), mResId, mLimitTime * 60);
                        }
                    });
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if ("ykt_refresh_news_count".equals(event.getKey())) {
            // The event object must be an Integer page index, or the cast throws.
            mViewPager.setCurrentItem((Integer) event.getObj());
        } else if ("ykt_exit_page".equals(event.getKey())){
            getActivity().onBackPressed();
            // Clears the shared answer sheet state so a later session starts empty.
            AnswerSheet.clearAnswerSheets();
        }
    }

    @Override
    public void submitHomeworkSuccess(BeanExamWork work) {
        showMessage(work.getMsg());
        getActivity().onBackPressed();
    }

    @Override
    public void submitExamSuccess(BeanExamWork work) {
        // Leaves the page after a successful submit, whether it was triggered by the countdown or
        // by the answer sheet.
        showMessage(work.getMsg());
        getActivity().onBackPressed();
    }

    @Override
    public void initStudentWorkExamRecordSuccess(BeanExamWork work) {
        // Must be stored before the question request returns, because getWorkExamQuestionSuccess
        // reads its unique id.
        mExamWork = work;
        mPresenter.getWorkExamQuestion(mCourseOpenId, mResId);
    }

    @OnClick({R2.id.tv_next, R2.id.tv_previous})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_previous) {
            // Captured before the move, because setCurrentItem updates mCurrentPosition through
            // onPageSelected.
            int lastPosition = mCurrentPosition;
            mViewPager.setCurrentItem(lastPosition - 1);
            DoingQuestionsFragment fragment = (DoingQuestionsFragment) mFragmentList.get(lastPosition);
            fragment.lostBlur();
            // Checked after the move, so the message shows both when already on page 0 and when
            // stepping back onto it.
            if (mCurrentPosition == 0) {
                showMessage("这已经是第一题");
            }
        } else if (id == R.id.tv_next) {
            // On the last page, next opens the answer sheet instead of moving.
            if (mCurrentPosition + 1 == mFragmentList.size()) {
                DoingQuestionsFragment fragment = (DoingQuestionsFragment) mFragmentList.get(mCurrentPosition);
                fragment.lostBlur();
                Bundle bundle = new Bundle();
                bundle.putInt("ykt_type", mWorkHomeType);
                bundle.putString("ykt_course_open_id", mCourseOpenId);
                bundle.putString("ykt_res_id", mResId);
                bundle.putBoolean("ykt_status", mIsOver);
                bundle.putLong("ykt_time", mCurrentTime);

                startContainerActivity(AnswerSheetFragment.class.getCanonicalName(), bundle);
            } else {
                mViewPager.setCurrentItem(mCurrentPosition + 1);
                // ViewPager calls onPageSelected during setCurrentItem, so mCurrentPosition
                // already points to the new page and minus one is the page just left.
                DoingQuestionsFragment fragment = (DoingQuestionsFragment) mFragmentList.get(mCurrentPosition - 1);
                fragment.lostBlur();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the page list and listener with the view; AnswerSheet entries are cleared too,
        // because the next view rebuilds them.
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
            mViewPager = null;
        }
        AnswerSheet.clearAnswerSheets();
    }
}
