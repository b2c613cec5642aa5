/*
 * Shows a homework's questions in a ViewPager, one child fragment per question, with previous/next
 * buttons and an "n / total" counter. The ids given to newInstance are read back in onCreate, and
 * when the base class asks for the loading page the presenter fetches the paper with them.
 * getExamPreviewSuccess merges matching-question options and sub-questions into each QuestionsBean
 * and numbers questions within their big question. It then appends a PreviewQuestionsFragment for
 * each question to the list the pager adapter was given. mCurrentPosition, kept by the page
 * listener, drives the navigation buttons.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.preview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.adapter.FixStatePagerAdapter;
import com.rallevel.webcenter.bean.homework.BeanMoocQuestionList;
import com.rallevel.webcenter.bean.homework.BigQuestionsBean;
import com.rallevel.webcenter.bean.homework.MatchAnswerBeanX;
import com.rallevel.webcenter.bean.homework.MatchSelectContentBean;
import com.rallevel.webcenter.bean.homework.QuestionsBean;
import com.rallevel.webcenter.bean.homework.SubQuestionsBean;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewExamQuestionsFragment extends BaseMvpFragment<PreviewExamQuestionsPresenter>
        implements PreviewExamQuestionsContract.View {

    public static final String TAG = "PreviewExamQuestionsFragment";
    /**
     * 课程ID
     */
    private String mCourseOpenId;
    /**
     * 作业id
     */
    private String mHomeworkId;
    /**
     * 学生作业id
     */
    private String mStuHomeworkId;
    /**
     * 状态
     */
    private String mStatus;

    /**
     * 题目
     */
    private List<QuestionsBean> mQuestionsBeans;
    /**
     * 大题
     */
    private List<BigQuestionsBean> mBigQuestions;

    /**
     * Index of the page on screen; it is updated only in onPageSelected and read by the
     * previous/next buttons.
     */
    private int mCurrentPosition = 0;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.fl_header)
    FrameLayout mFlHeader;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_previous)
    TextView mTvPrevious;
    @BindView(R2.id.tv_next)
    TextView mTvNext;

    private FixStatePagerAdapter mPagerAdapter;
    /**
     * The same list instance is handed to the adapter in initView and filled in
     * getExamPreviewSuccess. The next-button bound check compares against its size.
     */
    private List<Fragment> mFragmentList;

    /**
     * The four values travel in the argument bundle so they survive re-creation of the fragment.
     * The keys must match those read in onCreate.
     */
    public static PreviewExamQuestionsFragment newInstance(String courseOpenId, String status, String homeworkId, String stuHomeworkId) {
        PreviewExamQuestionsFragment fragment = new PreviewExamQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putString("ykt_status", status);
        bundle.putString("ykt_homework_id", homeworkId);
        bundle.putString("ykt_homework_stu_id", stuHomeworkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four ids stay null and are still passed to the presenter on load.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseOpenId = arguments.getString("ykt_course_open_id");
            mStatus = arguments.getString("ykt_status");
            mHomeworkId = arguments.getString("ykt_homework_id");
            mStuHomeworkId = arguments.getString("ykt_homework_stu_id");
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.web_mooc_fragment_exam_questions;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PreviewExamQuestionsPresenter();
    }

    @Override
    public void initView() {
        mPagerAdapter = new FixStatePagerAdapter(getChildFragmentManager());
        mFragmentList = new ArrayList<>();
        mPagerAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby question
        // fragments are not rebuilt while paging.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                // Shows a 1-based position: page index 2 of 10 questions reads "3 / 10". Pages
                // exist only after the data has arrived, so mQuestionsBeans is already set when
                // this runs.
                mTvCount.setText(String.valueOf(position + 1) + " / " + mQuestionsBeans.size());
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // Only the loading page type starts a request; any other type is ignored here.
        switch (type) {
            case loading:
                mPresenter.getExamPreview(mCourseOpenId, mHomeworkId, mStuHomeworkId, mStatus);
                break;
        }
    }

    /**
     * Pages are built big question by big question. Every question is scanned once per big
     * question and kept if its bigQuestionId matches, and number restarts at 1 for each group.
     * Example: big questions A, B and questions a1(A), b1(B), a2(A) give pages a1 #1, a2 #2, b1
     * #1. The counter text is set before the pages are built and uses the full question count.
     */
    @Override
    public void getExamPreviewSuccess(BeanMoocQuestionList bean) {
        mQuestionsBeans = bean.getQuestionData().getQuestions();
        mBigQuestions = bean.getQuestionData().getBigQuestions();
        mTvTitle.setText(bean.getHomework().getTitle());
        mToolbarTitle.setText(bean.getHomework().getTitle());
        mTvCount.setText("1 / " + mQuestionsBeans.size());

        List<MatchSelectContentBean> matchSelectContentList = bean.getQuestionData().getMatchSelectContent();
        List<MatchAnswerBeanX> matchAnswerBeanList = bean.getQuestionData().getMatchAnswer();

        // 创建对应的fragment
        for (BigQuestionsBean bigQuestion : mBigQuestions) {
            int number = 0;
            for (QuestionsBean questionsBean : mQuestionsBeans) {
                if (questionsBean.getBigQuestionId().equals(bigQuestion.getId())) {
                    number++;
                    if (QuestionsBean.MATCHING_QUESTION == questionsBean.getQuestionType()) {
                        // The same index i is used for both lists, so the i-th entry of
                        // matchAnswerBeanList must belong to the same matching question as the
                        // i-th entry of matchSelectContentList.
                        for (int i = 0; i < matchSelectContentList.size(); i++) {
                            if (matchSelectContentList.get(i).getQuestIonId().equals(questionsBean.getQuestionId())) {
                                List<MatchSelectContentBean.MatchAnswerContentBean> matchAnswerContentBeans = matchSelectContentList.get(i).getMatch_AnswerContent();
                                List<MatchAnswerBeanX.MatchAnswerBean> matchAnswerBeans = matchAnswerBeanList.get(i).getMatch_Answer();
                                for (int j = 0; j < matchAnswerContentBeans.size(); j++) {
                                    MatchSelectContentBean.MatchAnswerContentBean matchAnswerContentBean = matchAnswerContentBeans.get(j);
                                    // Options past the end of the answer list get a fixed "no
                                    // answer needed" text instead of copied values. For example, 4
                                    // options with 3 answers leaves the fourth option with that
                                    // text.
                                    if (j < matchAnswerBeans.size()) {
                                        MatchAnswerBeanX.MatchAnswerBean matchAnswerBean = matchAnswerBeans.get(j);
                                        matchAnswerContentBean.setOptionSelectContent(matchAnswerBean.getOptionSelectContent());
                                        matchAnswerContentBean.setOptionContent(matchAnswerBean.getOptionContent());
                                        matchAnswerContentBean.setOptionAnswerContent(matchAnswerBean.getOptionAnswerContent());
                                    } else {
                                        matchAnswerContentBean.setOptionContent("此选项无需作答");
                                    }
                                }
                                questionsBean.setMatchSelectContentList(matchAnswerContentBeans);
                            }
                        }
                    } else if (QuestionsBean.READING_UNDERSTANDING == questionsBean.getQuestionType() ||
                            QuestionsBean.CLOZE == questionsBean.getQuestionType() ||
                            QuestionsBean.AUDIOVISUAL_QUESTIONS == questionsBean.getQuestionType()) {
                        for (SubQuestionsBean subQuestionsBean : bean.getQuestionData().getSubQuestions()) {
                            if (questionsBean.getQuestionId().equals(subQuestionsBean.getQuestionId())) {
                                // Only the first element of each matching SubQuestionsBean's
                                // sub-question list is taken. The list is created on the first
                                // match and appended to on each further match, in the order of
                                // getSubQuestions.
                                List subQuestionBeans = questionsBean.getSubQuestionBeans();
                                if (subQuestionBeans == null) {
                                    subQuestionBeans = new ArrayList<>();
                                }
                                subQuestionBeans.add(subQuestionsBean.getSubQuestion().get(0));
                                questionsBean.setSubQuestionBeans(subQuestionBeans);
                            }
                        }
                    }
                    questionsBean.setNum(number);
                    // The display-answer flag comes from the homework, where 1 means on. It is
                    // written on the big question before that big question is handed to each of
                    // its question fragments.
                    bigQuestion.setDisplayAnswer(bean.getHomework().getIsDisplayAnswer() == 1);
                    PreviewQuestionsFragment fragment = PreviewQuestionsFragment.newInstance(questionsBean, bigQuestion);
                    mFragmentList.add(fragment);
                }
            }
        }
        // Pages added above only appear in the pager after this call.
        mPagerAdapter.notifyDataSetChanged();
    }

    @OnClick({R2.id.tv_previous, R2.id.tv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        // setCurrentItem runs before the check, so on the first page it asks for index -1.
        // ViewPager clamps that to 0, and the toast then says this is already the first question.
        if (id == R.id.tv_previous) {
            mViewPager.setCurrentItem(mCurrentPosition - 1);
            if (mCurrentPosition == 0) {
                ToastUtil.showShort("这已经是第一题");
            }
        } else if (id == R.id.tv_next) {
            // Ignores taps that arrive before the paper has loaded.
            if (mQuestionsBeans == null) {
                return;
            }
            // Compares against the page count, so on the last page (index size - 1) only the "last
            // question" toast is shown.
            if (mCurrentPosition + 1 != mFragmentList.size()) {
                mViewPager.setCurrentItem(mCurrentPosition + 1);
            } else {
                ToastUtil.showShort("这已经是最后一题");
            }
        }
    }

    /**
     * Detaches the page listener and drops the pager reference once the view is gone, so neither
     * keeps hold of the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
            mViewPager = null;
        }
    }
}
