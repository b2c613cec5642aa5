/*
 * Shows the students of one exam in a pull-to-refresh list and lets a teacher mark or return their
 * work. The exam and a status arrive as newInstance arguments. Status 1 or 2 loads the
 * read-student list; any other value loads the unsubmitted list. Both loads go through
 * InfoListPresenter, whose success callback fills the adapter. Tapping a row or its action view
 * copies that student's ids into the shared exam object, then asks for a score, opens
 * CorrectingExamActivity or asks to return the exam; a successful mark or return reloads the list.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.rallevel.webcenter.app.zjy.teacher.exam.other.CorrectingExamActivity;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * 描述：考试-学生信息列表页面
 * 包名：com.rallevel.webcenter.app.zjy.teacher.exam.info
 */
public class InfoListFragment extends BaseMvpLazyFragment<InfoListPresenter> implements
        InfoListContract.View {

    public static final String TAG = "GroupInfoListFragment";

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    private InfoListAdapter mAdapter;
    /**
     * List mode: 1 or 2 loads the read-student list and enables taps, while any other value,
     * including the default 0 when no arguments were set, loads the unsubmitted list and makes
     * taps do nothing.
     */
    private int mStatus;
    /**
     * Shared exam object whose stuId and examStuId are overwritten on each tap, so submitScore and
     * CorrectingExamActivity see the student that was tapped last.
     */
    private BeanExamBase.BeanExam mExam;

    /**
     * The exam is stored under BeanExam.TAG and the status under "status"; onCreate reads back
     * these exact keys, so renaming one side breaks both.
     */
    public static InfoListFragment newInstance(BeanExamBase.BeanExam exam, int status) {
        InfoListFragment fragment = new InfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanExamBase.BeanExam.TAG, exam);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mExam stays null, and the first load dereferences it in
        // setCurrentPage.
        if (bundle != null) {
            mExam = bundle.getParcelable(BeanExamBase.BeanExam.TAG);
            mStatus = bundle.getInt("status");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InfoListPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void fetchData() {
        // Starts the first load by switching to the loading page, which shows the spinner and
        // calls the presenter.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.setBackgroundColor(ContextCompat.getColor(mContext, R.color.page_main_color));
        // The adapter starts with no data and is filled later by getReadStuListSuccess through
        // setNewData.
        mAdapter = new InfoListAdapter(R.layout.item_zjy_work_exam_stu_info, null);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new RecyclerViewDecoration(10, 10));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops the tap when CommonUtil.isNotFastClick returns false.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            // Taps are ignored while the refresh spinner shows, so a row is not acted on while the
            // list is being reloaded.
            if (!mRefresh.isRefreshing()) {
                switch (mStatus) {
                    case 1:
                        // For exam type 2 the score is typed straight into a dialog; for other
                        // types the answers are opened in CorrectingExamActivity. The ids must be
                        // set before submitScore, because it reads them from mExam.
                        if (mExam.getExamType() == 2) {
                            mExam.setStuId(mAdapter.getItem(position).getStuId());
                            mExam.setExamStuId(mAdapter.getItem(position).getExamStuId());
                            submitScore();
                        } else {
                            Intent intent = new Intent(mContext, CorrectingExamActivity.class);
                            mExam.setExamStuId(mAdapter.getItem(position).getExamStuId());
                            mExam.setStuId(mAdapter.getItem(position).getStuId());
                            intent.putExtra(BeanExamBase.BeanExam.TAG, mExam);
                            // The activity also receives the list status and the row position
                            // alongside the updated exam.
                            intent.putExtra("ykt_status", mStatus);
                            intent.putExtra("ykt_position", position);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (mExam.getExamType() == 2) {
                            mExam.setStuId(mAdapter.getItem(position).getStuId());
                            mExam.setExamStuId(mAdapter.getItem(position).getExamStuId());
                            submitScore();
                        } else {
                            Intent intent = new Intent(mContext, CorrectingExamActivity.class);
                            mExam.setExamStuId(mAdapter.getItem(position).getExamStuId());
                            mExam.setStuId(mAdapter.getItem(position).getStuId());
                            intent.putExtra(BeanExamBase.BeanExam.TAG, mExam);
                            intent.putExtra("ykt_status", mStatus);
                            intent.putExtra("ykt_position", position);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tv_action child view reacts; for exam types other than 2 it offers to
            // return the exam instead of opening the correcting page.
            if (R.id.tv_action == view.getId() && !mRefresh.isRefreshing()) {
                switch (mStatus) {
                    case 1:
                        if (mExam.getExamType() == 2) {
                            mExam.setStuId(mAdapter.getItem(position).getStuId());
                            mExam.setExamStuId(mAdapter.getItem(position).getExamStuId());
                            submitScore();
                        } else {
                            returnExam(position);
                        }
                        break;
                    case 2:
                        if (mExam.getExamType() == 2) {
                            mExam.setStuId(mAdapter.getItem(position).getStuId());
                            mExam.setExamStuId(mAdapter.getItem(position).getExamStuId());
                            submitScore();
                        } else {
                            returnExam(position);
                        }
                        break;
                }
            }
        });

        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    /**
     * Asks for confirmation first; on confirm it closes the dialog and sends the row's examStuId
     * to rejectExam, whose success reloads the list through rejectSuccess.
     */
    private void returnExam(int position) {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("您正在退回该考试，确定还是取消？")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    mPresenter.rejectExam(mAdapter.getItem(position).getExamStuId());
                })
                .setCancelText("取消")
                .show();
    }

    /**
     * Collects a score for the student whose ids were last copied into mExam and sends it to
     * markingStuExam together with the exam's class, exam and term-time ids.
     */
    private void submitScore() {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("请输入分数")
                .showContentEditText(true)
                .setContentEditHint("请输入0~100以内的分数")
                .setCancelText("取消")
                .setCancelClickListener(Dialog::dismiss)
                .setConfirmClickListener(sweetAlertDialog -> {
                    double score;
                    try {
                        score = Double.parseDouble(dialog.getContentEditText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure sets 1000 so the range check below rejects it. For
                        // example, "abc" becomes 1000 and shows the hint, and "-3" is rejected the
                        // same way, while "85.5" passes.
                        score = 1000;
                    }
                    if (score > 100 || score < 0) {
                        showMessage("请输入0~100以内的分数");
                        // Returning before dismiss keeps the dialog open so the teacher can
                        // correct the value.
                        return;
                    }
                    mPresenter.markingStuExam(mExam.getOpenClassId(), mExam.getExamId(),
                            mExam.getExamTermTimeId(), mExam.getExamStuId(),
                            mExam.getStuId(), score);
                    sweetAlertDialog.dismiss();
                });
        dialog.show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // Clears the spinner first, so any page type other than loading leaves it off.
        mRefresh.setRefreshing(false);
        switch (type) {
            case loading:
                mRefresh.setRefreshing(true);
                if (mStatus == 1 || mStatus == 2) {
                    mPresenter.getExamReadStuList(mExam, mStatus);
                } else {
                    mPresenter.getExamUnSubmitList(mExam.getCourseOpenId(), mExam.getOpenClassId(),
                            mExam.getExamId(), mExam.getExamTermTimeId());
                }
                break;
        }
    }

    @Override
    public void getReadStuListSuccess(BeanExamStuBase base) {
        // Both list loads report here; the presenter has already stamped each student with its
        // status.
        mAdapter.setNewData(base.getExamStuList());
    }

    @Override
    public void rejectSuccess(BeanBase base) {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void markingStuExamSuccess(BeanBase base) {
        showMessage(base.getMsg());
        // Shows the server's message, then reloads so the marked student's new state appears.
        setCurrentPage(PageType.loading);
    }
}
