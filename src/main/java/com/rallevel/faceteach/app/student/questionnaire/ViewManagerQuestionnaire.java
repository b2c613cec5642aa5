/*
 * Drives a student's questionnaire screen: it loads a questionnaire, shows one
 * QuestionnaireFragment per question in a ViewPager, tracks which questions are still unanswered
 * and submits the whole questionnaire. The constructor calls initView, which switches to the
 * loading page, and that switch starts the fetch through QuestionnaireManager.
 * getQuestionnaireSuccess then builds the pages and fills the unanswered list with 1-based
 * question numbers as strings; the fragments' save callback removes them one by one. The previous
 * and next buttons move by a page index that the page listener keeps current. On the last page,
 * next opens a confirm dialog that becomes a progress dialog while the save runs; success closes
 * the screen.
 */
package com.rallevel.faceteach.app.student.questionnaire;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.FragmentsPagerAdapter;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ------------- Description -------------
 * 问卷调查
 * ---------------------------------------
 */
public class ViewManagerQuestionnaire extends BaseViewManager implements QuestionnaireManager.IGetQuestionnaireOperation, View.OnClickListener, ViewPager.OnPageChangeListener {


    private LoadingHasAnim loading;
    private QuestionnaireManager mManager;
    private ViewPager mViewPager;
    private TextView mTvTestCount;
    /**
     * Index of the current page, updated by onPageScrolled and onPageSelected and read by the
     * buttons; initFragments also uses it as the first page shown.
     */
    private int pager = 0;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private BeanQuestionnaire mQuestionnaire;
    private List<BeanQuestionnaire.QuestionListBean> mQuestionList;
    private TextView mTvTestNext;

    //还没有作答的题号，作答成功后移除
    private List<String> unDoneArray;
    /**
     * A single dialog object serves first as the confirm prompt and then, after confirming, as the
     * progress indicator; requestFail and saveQuestionnaireSuccess dismiss it.
     */
    private SweetAlertDialog dialog;

    /**
     * mContext must be set before initView, which finds views and builds the manager with it; it
     * must also be a FragmentActivity for initFragments and an Activity for closing after a save.
     */
    public ViewManagerQuestionnaire(Context context, BeanStuClassActivityBase.BeanStuClassActivity beanStuClassActivity) {
        mBeanStuClassActivity = beanStuClassActivity;
        mContext = context;
        initView();
    }

    private void initFragments() {

        TextView tvTitle = actFindTextViewById(R.id.tv_questionnaire_title);

        TextView tvTotalQuestion = actFindTextViewById(R.id.tv_questionnaire_total_question);

        //填充fragment
        List<Fragment> mFragmentList = new ArrayList<>();

        tvTitle.setText(mQuestionnaire.getQuestionnaireTitle());
        // Shows the total as "/N", e.g. "/5" for five questions, next to the current number in
        // mTvTestCount.
        tvTotalQuestion.setText("/" + mQuestionnaire.getQuestionList().size());

        for (int i = 0; i < mQuestionList.size(); i++) {

            // Each fragment gets its 0-based index plus the ids it needs to save its own answer.
            QuestionnaireFragment fragment = QuestionnaireFragment.newInstance(i, mQuestionList.get(i), mQuestionnaire.getQuestionnaireStuId(), mBeanStuClassActivity.getActivityId(), mBeanStuClassActivity.getOpenClassId());
            //设置监听器
            fragment.setSaveQuestionCallback(mQuestionCallback);
            mFragmentList.add(fragment);
        }

        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();

        //初始化ViewPagerAdapter
        FragmentsPagerAdapter mViewPagerAdapter = new FragmentsPagerAdapter(fragmentManager, mFragmentList);
        //将适配器设置给viewpager
        mViewPager.setAdapter(mViewPagerAdapter);

        //监听器
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(pager);
        // Setting the offscreen limit to the number of questions keeps every fragment alive while
        // paging.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

    }

    QuestionnaireFragment.ISaveQuestionCallback mQuestionCallback = new QuestionnaireFragment.ISaveQuestionCallback() {//从fragment提交成功中回调
        @Override
        public void saveQuestionSuccess(String pager) {
            // The callback passes the question number as a string matching the "1".."N" entries;
            // remove(Object) drops the equal string, and a number that is already gone is ignored.
            if (unDoneArray.contains(pager)) {
                unDoneArray.remove(pager);
            }
        }
    };

    private void initView() {

        unDoneArray = new ArrayList<>();

        TextView mTvTestLast = actFindTextViewById(R.id.tv_test_last);
        mTvTestNext = actFindTextViewById(R.id.tv_test_next);
        mTvTestLast.setOnClickListener(this);
        mTvTestNext.setOnClickListener(this);

        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);

        //初始化fragment
        mViewPager = (ViewPager) actFindViewByID(R.id.view_pager);

        mTvTestCount = actFindTextViewById(R.id.tv_test_count);

        mManager = new QuestionnaireManager(mContext);
        mManager.setGetQuestionnaireListener(this);

        // Showing the loading page is what starts the fetch, so mManager and its listener must be
        // set up before this call.
        setCurrentPage(PageType.loading);


    }

    private void requestQuestionnaireData() {

        mManager.getQuestionnaireData(mBeanStuClassActivity.getActivityId(), mBeanStuClassActivity.getId());

    }


    private void setCurrentPage(PageType pageType) {


        // Hides the loading view first, so every page type except loading ends with it hidden.
        loading.setVisibility(View.GONE);

        switch (pageType) {


            case loading:
                loading.setVisibility(View.VISIBLE);

                requestQuestionnaireData();
                break;
            default:
                break;
        }

    }


    /**
     * Runs after the fetch; when the question list is null, no pages are built, mQuestionList
     * stays null (the next button checks for that) and the loading view is still hidden.
     */
    @Override
    public void getQuestionnaireSuccess(BeanQuestionnaire questionnaire) {

        //请求数据成功

        if (questionnaire.getQuestionList() != null) {
            mQuestionnaire = questionnaire;

            mQuestionList = mQuestionnaire.getQuestionList();

            //初始化fragment集合
            initFragments();

            // Numbers are 1-based strings to match what the fragments report, e.g. three questions
            // give ["1", "2", "3"].
            for (int i = 0; i < mQuestionList.size(); i++) {
                unDoneArray.add(String.valueOf(i + 1));
            }

        }

        setCurrentPage(PageType.normal);


    }


    @Override
    public void onClick(View v) {
        //点击事件，利用这个方法左右滑动
        int id = v.getId();
        if (id == R.id.tv_test_last) {
            // Moves to pager - 1 before checking; on the first page the toast tells the student
            // there is no earlier question.
            mViewPager.setCurrentItem(pager - 1);
            if (pager == 0) {
                ToastUtil.showShort("这已经是第一题");
            }
        } else if (id == R.id.tv_test_next && mQuestionList != null) {

            // With five questions, pager 0 to 3 advances to the next page, while pager 4, the last
            // page, opens the submit prompt instead.
            if ((pager + 1) != mQuestionList.size()) {
                mViewPager.setCurrentItem(pager + 1);
            } else {


                //Step1 弹出是否提交问卷对话框
                dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);

                String contentText = "检测到您，第";

                if (unDoneArray.size() != 0) {

                    // List.toString gives "[2, 4]" when questions 2 and 4 are unanswered;
                    // replacing the commas yields "[2、 4]" inside the message.
                    contentText += unDoneArray.toString().replaceAll(",", "、");
                    contentText += "题还没有作答，确认提交问卷吗？";
                } else {
                    contentText = "您正在提交问卷，确认还是取消？";
                }


                dialog.setTitleText("结束问卷？")
                        .setContentText(contentText)
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                dialog.dismissWithAnimation();

                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                //确定提交
                                saveQuestionnaire();

                            }
                        }).show();


            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the index on every scroll callback, so the counter and the next button's label
        // follow the scrolled page; on the last page the button reads "提交" instead of "下一题".
        pager = position;
        mTvTestCount.setText((position + 1) + "");

        if ((position + 1) == mQuestionList.size()) {
            mTvTestNext.setText("提交");
        } else {
            mTvTestNext.setText("下一题");
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.pager = position;
        this.mTvTestCount.setText((position + 1) + "");
    }

    @Override
    public void requestFail(String errorMsg) {

        // Handles failures of both the fetch and the save: hides the loading view and closes any
        // dialog that is showing.
        ToastUtil.showLong(errorMsg);
        loading.setVisibility(View.GONE);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }


    }

    /**
     * 保存问卷
     */
    public void saveQuestionnaire() {

        // A JsonObject is held through a JSONObject reference; a JSONException during the puts is
        // only printed, and the request is still sent with whatever fields were added.
        JSONObject object = new JsonObject();

        try {
            object.put("Id", mQuestionnaire.getQuestionnaireStuId());
            object.put("OpenClassId", mBeanStuClassActivity.getOpenClassId());
            object.put("ActivityId", mBeanStuClassActivity.getActivityId());
            object.put("QuestionnaireId", mBeanStuClassActivity.getId());
            object.put("StuId", Constant.getUserId());
            object.put("SourceType", 2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Turns the confirm dialog into a progress dialog in place, without its cancel button or
        // content text, until the save answers.
        if (dialog != null) {
            dialog.setTitleText("请稍候……")
                    .showCancelButton(false)
                    .showContentText(false)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            dialog.show();
        }

        // The result arrives in saveQuestionnaireSuccess or requestFail.
        mManager.saveQuestionnaire(object.toString());

    }


    @Override
    public void saveQuestionnaireSuccess(String success) {
        ToastUtil.showLong(success);
        //保存成功后取消对话框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        //提交成功后关闭当前页面
        ((Activity) mContext).onBackPressed();
    }
}
