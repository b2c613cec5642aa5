/*
 * Shows a teacher's exams for one class in a pull-to-refresh list and opens a web screen when an
 * exam is tapped. newInstance puts the class bean in the arguments and onCreate reads it back. Its
 * open-class and course ids drive the load request and are copied onto each exam before
 * navigation. A swipe, or setCurrentPage with loading, asks the presenter for the list. The
 * presenter then calls getExamListSuccess to replace the adapter data, or showMessage to toast the
 * server message. Taps serialize the exam with Gson and pass it to an ARouter path with data type
 * 17.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class ExamListFragment extends BaseMvpFragment<ExamListPresenter> implements ExamListContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Set only in onCreate from the arguments, so it stays null for an instance built without
     * newInstance; the loading branch and every click handler read it.
     */
    private BeanZjyClassBase.BeanZjyClass mZjyClass;
    private ExamListAdapter mAdapter;

    public static final String TAG = "PreviewAnnexFragment";

    /**
     * The parcel key is the bean's TAG, the same key onCreate reads back, so both sides must keep
     * using it.
     */
    public static ExamListFragment newInstance(BeanZjyClassBase.BeanZjyClass zjyClass) {
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, zjyClass);
        ExamListFragment fragment = new ExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getExamListSuccess(BeanExamBase examBase) {
        // Replaces the whole list instead of appending, so each refresh shows only the latest
        // server result.
        mAdapter.setNewData(examBase.getExamList());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExamListPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("考试");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Swiping goes through the loading path, so the first load and pull-to-refresh use the
        // same request route.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        // The adapter starts with no data; rows appear only after getExamListSuccess supplies
        // them.
        mAdapter = new ExamListAdapter(R.layout.zjy_item_exam_tea, null);
        mRvList.setAdapter(mAdapter);
        // Child clicks choose a screen by the id of the tapped view. The exam first gets the
        // class's course and open-class ids so its JSON carries them.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BeanExamBase.BeanExam exam = mAdapter.getItem(position);
            if (exam == null) {
                return;
            }
            exam.setCourseOpenId(mZjyClass.getCourseOpenId());
            exam.setOpenClassId(mZjyClass.getOpenClassId());

            int viewId = view.getId();
            // The edit button opens the homework teacher screen on the save-time fragment, passing
            // the exam JSON and the open-class id.
            if (viewId == R.id.tv_edit) {
                ARouter.getInstance().build("/web_center/HomeworkTeaActivity")
                        .withString("ykt_fragment_id", "SaveTimeInfoFragment")
                        .withString("BeanExamBase.BeanExam", new Gson().toJson(exam))
                        .withString("ykt_open_class_id", mZjyClass.getOpenClassId())
                        .navigation();
            } else if (viewId == R.id.ll_un_read) {
                // ll_un_read, ll_read and ll_un_take set preview type 0, 1 and 3 before the same
                // web navigation; a child id that matches no branch does nothing.
                exam.setPreviewType(0);
                ARouter.getInstance().build("/web_center/WebCenterActivity").withString("ykt_bundle_data", new Gson().toJson(exam))
                        .withInt("ykt_data_type", 17).navigation();
            } else if (viewId == R.id.ll_read) {
                exam.setPreviewType(1);
                ARouter.getInstance().build("/web_center/WebCenterActivity").withString("ykt_bundle_data", new Gson().toJson(exam))
                        .withInt("ykt_data_type", 17).navigation();
            } else if (viewId == R.id.ll_un_take) {
                exam.setPreviewType(3);
                ARouter.getInstance().build("/web_center/WebCenterActivity").withString("ykt_bundle_data", new Gson().toJson(exam))
                        .withInt("ykt_data_type", 17).navigation();
            }
        });

        // Whole-row taps are throttled by isNotFastClick. They open the web screen without setting
        // a preview type, so the JSON carries whatever value the exam already holds.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CommonUtil.isNotFastClick()) return;

            BeanExamBase.BeanExam item = mAdapter.getItem(position);
            if (item != null) {
                item.setCourseOpenId(mZjyClass.getCourseOpenId());
                item.setOpenClassId(mZjyClass.getOpenClassId());

                ARouter.getInstance().build("/web_center/WebCenterActivity").withString("ykt_bundle_data", new Gson().toJson(item))
                        .withInt("ykt_data_type", 17)
                        .navigation();
            }
        });
        // The adapter shows this layout in place of rows while the list is empty.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mZjyClass = bundle.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is stopped first, so any page other than loading leaves it off; only loading
        // turns it back on and starts the fetch.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                // Passes the open-class id first and the course id second; the presenter reverses
                // them into the service call's course-first order.
                mPresenter.getExamList(mZjyClass.getOpenClassId(), mZjyClass.getCourseOpenId());
                break;

            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
