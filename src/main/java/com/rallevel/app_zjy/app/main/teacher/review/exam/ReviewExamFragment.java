/*
 * Shows a teacher's paged list of homework or exams awaiting marking, filtered by course and
 * class. A boolean argument read in onCreate picks the mode before initView runs, and only the
 * adapter for that mode is ever created. Pull-to-refresh, load-more and both filter popups all end
 * in setCurrentPage(loading), which passes the current filters and paging cursor to the presenter.
 * The cursor is the pair mHkTimeIds and mDateCreated. When it is null the next response replaces
 * the list; otherwise the response is appended, and each response stores the cursor for the
 * following request.
 */
package com.rallevel.app_zjy.app.main.teacher.review.exam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.other.pop.PopListEntity;
import com.prinono.widget.other.pop.PopListWindow;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRExamBase;
import com.rallevel.app_zjy.app.main.teacher.review.BeanRHomeworkBase;
import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class ReviewExamFragment extends BaseMvpFragment<ReviewExamPresenter> implements ReviewExamContract.IView {

    @BindView(R.id.select_bar)
    ConstraintLayout mSelectBar;
    @BindView(R.id.tv_left_select_bar)
    TextView mTvLeftSelectBar;
    @BindView(R.id.tv_right_select_bar)
    TextView mTvRightSelectBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Set once in onCreate and never changed afterwards, so exactly one of mHomeworkAdapter and
     * mExamAdapter is non-null after initView.
     */
    private boolean mIsHomework;
    private ReviewHomeworkAdapter mHomeworkAdapter;
    private ReviewExamAdapter mExamAdapter;
    /**
     * Paging cursor shared by both modes and taken from the last response. Null means the next
     * request is a first page, and its result replaces the adapter data instead of being appended.
     */
    private String mHkTimeIds;
    /**
     * Filled from the course response with a leading "all courses" entry that has no id, so
     * choosing it passes that entry's id as the course filter.
     */
    private List<PopListEntity> mPopCourseList = new ArrayList<>();
    /**
     * Cleared whenever the course changes and refilled by getMyClassListSuccess when the class
     * request for the new course returns.
     */
    private List<PopListEntity> mPopClassList = new ArrayList<>();
    /**
     * Filter values sent with every list request; course and class stay null until a popup
     * selection sets them.
     */
    private String mCourseOpenId, mOpenClassId, mDateCreated;

    @Override
    protected void initPresenter() {
        mPresenter = new ReviewExamPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_review_hoemwork;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the flag stays false, so the fragment runs in exam mode.
            mIsHomework = arguments.getBoolean("ykt_status");
        }
    }

    @Override
    public void initTopView(View v) {
        super.initTopView(v);
        mToolbarTitle.setText(mIsHomework ? "待批作业" : "待批考试");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mainColor));
        // Refresh keeps the chosen filters but drops the cursor, so the reload returns to the
        // first page and replaces the list.
        mRefresh.setOnRefreshListener(() -> {
            mHkTimeIds = null;
            mDateCreated = null;
            setCurrentPage(PageType.loading);
        });
        mPresenter.getMyCourseList();
        // A null course id asks for classes without a course filter; a course selection later
        // repeats this call with that course's id.
        mPresenter.getMyClassList(null);
        if (mIsHomework) {
            mHomeworkAdapter = new ReviewHomeworkAdapter(R.layout.zjy_item_review_homework);
            mRvList.setAdapter(mHomeworkAdapter);
            mHomeworkAdapter.setOnItemClickListener((adapter, view, position) -> {
                BeanRHomeworkBase.HomeworkBean data = mHomeworkAdapter.getItem(position);
                if (null == data) return;
                // The homework id is copied into homeworkTermTimeId before the bean is serialized,
                // so the detail screen receives it in that field.
                data.setHomeworkTermTimeId(data.getHkTimeId());
                ARouter.getInstance().build("/web_center/HomeworkTeaActivity").withString("ykt_fragment_id", "HomeworkInfoFragment")
                        .withString(BeanZjyHomeworkBase.BeanHomework.TAG, new Gson().toJson(data)).navigation();
            });
            // Load-more reuses the stored cursor, so the next page is appended rather than
            // replacing the list.
            mHomeworkAdapter.setOnLoadMoreListener(() -> setCurrentPage(PageType.loading), mRvList);
        } else {
            mExamAdapter = new ReviewExamAdapter(R.layout.zjy_item_review_homework);
            mRvList.setAdapter(mExamAdapter);
            mExamAdapter.setOnItemClickListener((adapter, view, position) -> {
                ARouter.getInstance().build("/web_center/WebCenterActivity").withInt("ykt_data_type", 17)
                        .withString("ykt_bundle_data", new Gson().toJson(mExamAdapter.getItem(position))).navigation();
            });
            mExamAdapter.setOnLoadMoreListener(() -> setCurrentPage(PageType.loading), mRvList);
        }
    }

    @Override
    public void getMyCourseListSuccess(List<BeanZjyCourseBase.BeanZjyCourse> courseList) {
        // The entry with no id goes first, so it heads the popup, and the courses follow in
        // response order.
        mPopCourseList.add(new PopListEntity.Builder().setName("全部课程").build());
        for (BeanZjyCourseBase.BeanZjyCourse course : courseList) {
            mPopCourseList.add(new PopListEntity.Builder().setId(course.getCourseOpenId()).setName(course.getCourseName()).build());
        }
    }


    @Override
    public void getMyClassListSuccess(List<BeanZjyClassBase.BeanZjyClass> classList) {
        // Added after the list was cleared by a course change, so each course shows its own
        // classes under one "all classes" entry.
        mPopClassList.add(new PopListEntity.Builder().setName("全部班级").build());
        for (BeanZjyClassBase.BeanZjyClass aClass : classList) {
            mPopClassList.add(new PopListEntity.Builder().setName(aClass.getOpenClassName()).setId(aClass.getOpenClassId()).build());
        }
    }

    @Override
    public void getCheckExamListSuccess(BeanRExamBase base) {
        // A null cursor marks a first page (initial load, refresh or filter change), which
        // replaces the data; any later page is appended. The cursor is then saved for the next
        // load-more, and loadMoreComplete lets the adapter request again.
        if (mHkTimeIds == null) {
            mExamAdapter.setNewData(base.getExamList());
        } else {
            mExamAdapter.addData(base.getExamList());
        }
        mHkTimeIds = base.getExamTimeIds();
        mDateCreated = base.getDateCreated();
        mExamAdapter.loadMoreComplete();
    }

    @Override
    public void getCheckHomeworkListSuccess(BeanRHomeworkBase base) {
        // Same paging rule as the exam callback, using the homework cursor field hkTimeIds.
        if (mHkTimeIds == null) {
            mHomeworkAdapter.setNewData(base.getHomeworkList());
        } else {
            mHomeworkAdapter.addData(base.getHomeworkList());
        }
        mHkTimeIds = base.getHkTimeIds();
        mDateCreated = base.getDateCreated();
        mHomeworkAdapter.loadMoreComplete();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is switched off on every call and only the loading case turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                if (mIsHomework) {
                    // Both request methods take the same four filter and cursor values;
                    // mIsHomework alone chooses the endpoint.
                    mPresenter.getCheckHomeworkList(mCourseOpenId, mOpenClassId, mDateCreated, mHkTimeIds);
                } else {
                    mPresenter.getCheckExamList(mCourseOpenId, mOpenClassId, mDateCreated, mHkTimeIds);
                }
                break;
            // Sent by the presenter after a short page. It ends load-more on whichever adapter
            // exists; only one is ever created.
            case noData:
                if (mHomeworkAdapter != null) {
                    mHomeworkAdapter.loadMoreEnd();
                } else if (mExamAdapter != null) {
                    mExamAdapter.loadMoreEnd();
                }
                break;
        }
    }

    @OnClick({R.id.tv_left_select_bar, R.id.tv_right_select_bar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_left_select_bar) {
            new PopListWindow(getContext(), mPopCourseList, item -> {
                // A course change drops the class filter and cursor and empties the class list. It
                // then requests classes for the new course and reloads page one under the new
                // course.
                mOpenClassId = null;
                mHkTimeIds = null;
                mDateCreated = null;
                mPopClassList.clear();
                mTvRightSelectBar.setText("全部班级");
                mTvLeftSelectBar.setText(item.getName());
                mCourseOpenId = item.getId();
                mPresenter.getMyClassList(mCourseOpenId);
                setCurrentPage(PageType.loading);
            }).showPopupWindow(mSelectBar);
        } else if (view.getId() == R.id.tv_right_select_bar) {
            // The class list is empty from a course change until its class response arrives. In
            // that gap a message is shown instead of an empty popup.
            if (mPopClassList == null || mPopClassList.size() == 0) {
                showMessage("没有可选班级");
                return;
            }
            new PopListWindow(getContext(), mPopClassList, item -> {
                // A class change keeps the course filter and resets only the cursor, so the list
                // restarts at page one.
                mHkTimeIds = null;
                mDateCreated = null;
                mOpenClassId = item.getId();
                mTvRightSelectBar.setText(item.getName());
                setCurrentPage(PageType.loading);
            }).showPopupWindow(mSelectBar);
        }
    }

    @Override
    public void showMessage(String message) {
        // Server error messages from the presenter reach the user as a toast.
        showToast(message);
    }

}
