/*
 * Shows one student's exams for a course in a pull-to-refresh list and decides, per tapped exam,
 * whether to show a notice or open another screen. newInstance puts the course into the arguments,
 * onCreate reads it back into mStuCourse, and each onResume calls fetchData, which goes through
 * setCurrentPage(loading) to turn on the spinner and ask the presenter for the list by class and
 * course id. The presenter answers through getExamListSuccess, which replaces the adapter's rows.
 * initView must run before any load, because setCurrentPage and getExamListSuccess use mRefresh
 * and mAdapter.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

/**
 * 学生考试/测试列表
 */
public class ExamListFragment extends BaseMvpLazyFragment<ExamListPresenter> implements ExamListContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private ExamListAdapter mAdapter;

    /**
     * Course whose exams are listed; it is set only from the arguments in onCreate and cleared in
     * onDestroy, so loads and item taps need it to be non-null in between.
     */
    private BeanStuCourseBase.BeanStuCourse mStuCourse;

    public static ExamListFragment newInstance(BeanStuCourseBase.BeanStuCourse stuCourse){
        ExamListFragment fragment = new ExamListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, stuCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getExamListSuccess(BeanStuExamBase bean) {
        mAdapter.setNewData(bean.getExamList());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExamListPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_zjy.R.color.colorPrimary));
        // A swipe takes the same path as onResume and reloads through setCurrentPage(loading).
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        mAdapter = new ExamListAdapter(com.rallevel.app_zjy.R.layout.zjy_item_exam_stu, null);
        mRvList.setAdapter(mAdapter);
        // Taps are ignored when they come too fast or while a load is running; otherwise the
        // course ids are copied onto the exam so the JSON handed to the next screen carries them.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CommonUtil.isNotFastClick())
                return;
            if (mRefresh.isRefreshing())
                return;
            BeanStuExamBase.BeanStuExam stuExam = mAdapter.getItem(position);
            if(stuExam != null){
                stuExam.setCourseOpenId(mStuCourse.getCourseOpenId());
                stuExam.setOpenClassId(mStuCourse.getOpenClassId());
                if(stuExam.getExamType() == 2){
                    //登分考试
                    showMessage("登分考试无需作答");
                } else {
                    // Routes on the answer state: 0 (ended) and 1 (not yet open) show a toast, 2
                    // opens the answer screen, and 3 opens the record screen or, when isPreview is
                    // 0, tells the student when results are published; other values do nothing.
                    switch (stuExam.getIsAnswerOrPreview()){
                        case 0:
                            showMessage("考试已经结束");
                            break;

                        case 1:
                            showMessage("暂时不可作答");
                            break;

                        case 2:
                            ARouter.getInstance()
                                    .build("/web_center/ExamDoActivity")
                                    .withString("ykt_bundle_data", new Gson().toJson(stuExam))
                                    .navigation();
                            break;

                        case 3:{
                            if (stuExam.getIsPreview() == 0)
                                    showMessage("请在"+stuExam.getFixedPublishTime()+"后查看");
                            else
                                ARouter.getInstance()
                                        .build("/faceteach/ExamRecordActivity")
                                        .withString("ykt_bundle_data", new Gson().toJson(stuExam))
                                        .navigation();
                            break;
                        }

                    }

                }
            }
        });
        mAdapter.setEmptyView(com.rallevel.app_zjy.R.layout.empty_view, mRvList);
        // Tapping the description area shows that exam's remark as a toast.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                //描述
                case com.rallevel.app_zjy.R.id.tv_describe_content:
                    showMessage(mAdapter.getItem(position).getRemark());
                    break;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
            mStuCourse = getArguments().getParcelable(BeanStuCourseBase.BeanStuCourse.TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStuCourse = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is switched off first, so every page type other than loading leaves it
        // stopped; loading turns it back on and starts the request.
        mRefresh.setRefreshing(false);
        switch (pageType){
            case loading:{
                mRefresh.setRefreshing(true);
                mPresenter.getExamList(mStuCourse.getOpenClassId(), mStuCourse.getCourseOpenId());
                break;
            }
        }
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
