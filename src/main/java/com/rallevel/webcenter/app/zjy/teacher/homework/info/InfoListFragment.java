/*
 * Shows a teacher the students of one homework, either those who have not submitted (status 0) or
 * a submitted list filtered by a non-zero status. It lets the teacher reject, score, open or
 * batch-score their work. Arguments from newInstance are read in onCreate into mHomework and
 * mStatus, which every handler and load reads later. Every load goes through
 * setCurrentPage(PageType.loading), which asks InfoListPresenter for the right list; the presenter
 * answers through the View callbacks, which refill the adapter or trigger a reload. Before the
 * score dialog or a review screen opens, the tapped student's ids are written into the shared
 * mHomework, so those steps depend on that order.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.homework.annexreview.ReviewFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.other.CorrectingHomeworkActivity;
import com.rallevel.webcenter.http.WebHttpService;
import com.rallevel.webcenter.widget.PpwBatchReview;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

//已提交，未提交
public class InfoListFragment extends BaseMvpLazyFragment<InfoListPresenter> implements InfoListContract.View, BaseAdapter.OnItemLongClickListener {
    public static final String TAG = "GroupInfoListFragment";
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    /**
     * 0 selects the not-submitted list and turns off every per-student action; any other value is
     * sent to the server as the status filter of the submitted list.
     */
    private int mStatus;
    /**
     * Homework taken from the arguments, also reused as a carrier whose stuId and homeworkStuId
     * are overwritten with the last tapped student before scoring or opening a review.
     */
    BeanZjyHomeworkBase.BeanHomework mHomework;
    InfoListAdapter mAdapter;

    /**
     * The values go into fragment arguments rather than a constructor so Android can restore them
     * when it re-creates the fragment; the keys must match those read in onCreate.
     */
    public static InfoListFragment newInstance(BeanZjyHomeworkBase.BeanHomework homeworkBase, int status) {
        InfoListFragment mFragment = new InfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homeworkBase);
        bundle.putInt("ykt_status", status);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mArguments = getArguments();
        // Without arguments mStatus stays 0 and mHomework stays null.
        if (mArguments != null) {
            mHomework = mArguments.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
            mStatus = mArguments.getInt("ykt_status");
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

    /**
     * Only switches the page to loading; the request itself is issued inside setCurrentPage.
     */
    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the list after returning from the review or
        // correcting screen opened by a row tap.
        super.onResume();
        fetchData();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Pull-to-refresh takes the same loading path as the first load.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        // Starts with no data; rows arrive through getReadStuListSuccess.
        mAdapter = new InfoListAdapter(R.layout.item_zjy_work_exam_stu_info, null);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new RecyclerViewDecoration(10, 10));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BeanHomeworkStuBase.BeanHomeworkStu mStu = mAdapter.getItem(position);
            // A checkbox tap only toggles the model flag that onReview later reads to build the
            // batch.
            if (view.getId() == R.id.checkbox) {
                if (mStu != null)
                    mStu.setChecked(!mStu.isChecked());
            } else {
                // Other child views act only on submitted lists and are ignored while a reload is
                // in progress.
                if (mStatus != 0&&!mRefresh.isRefreshing()) {
                    // Type 2 homework goes straight to score entry; every other type asks for
                    // confirmation and then rejects the submission.
                    if (mHomework.getHomeworkType() != 2)
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("您正在退回该作业，确定还是取消？")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    mPresenter.rejectHomework(mAdapter.getItem(position).getHomeworkStuId());
                                }).setCancelText("取消").show();
                    else {
                        // submitScore reads these ids from mHomework, so they must be copied in
                        // before it is called.
                        mHomework.setStuId(mAdapter.getItem(position).getStuId());
                        mHomework.setHomeworkStuId(mAdapter.getItem(position).getHomeworkStuId());
                        submitScore();
                    }
                }
            }
        });
        // The row-tap target depends on homework type: 2 and 4 open ReviewFragment, 1 opens
        // CorrectingHomeworkActivity, and any other type registers no row tap.
        if (mHomework.getHomeworkType() == 2 || mHomework.getHomeworkType() == 4)
            mAdapter.setOnItemClickListener((adapter, convertView, position) -> {
                // isNotFastClick filters rapid repeat taps so that a single screen is pushed.
                if (CommonUtil.isNotFastClick() && mStatus != 0&&!mRefresh.isRefreshing()) {
                    mHomework.setStuId(mAdapter.getItem(position).getStuId());
                    mHomework.setHomeworkStuId(mAdapter.getItem(position).getHomeworkStuId());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, mHomework);
                    bundle.putInt("ykt_position", position);
                    bundle.putInt("ykt_status", mStatus);
                    startContainerActivity(ReviewFragment.class.getCanonicalName(), bundle);
                }
            });
        if (mHomework.getHomeworkType() == 1)
            mAdapter.setOnItemClickListener((adapter, convertView, position) -> {
                if (!CommonUtil.isNotFastClick()) return;
                if(mStatus != 0&&!mRefresh.isRefreshing()) {
                    mHomework.setStuId(mAdapter.getItem(position).getStuId());
                    mHomework.setHomeworkStuId(mAdapter.getItem(position).getHomeworkStuId());
                    Intent intent = new Intent(mContext, CorrectingHomeworkActivity.class);
                    intent.putExtra("ykt_status", mStatus);
                    intent.putExtra("ykt_position", position);
                    intent.putExtra(BeanZjyHomeworkBase.BeanHomework.TAG, mHomework);
                    startActivity(intent);
                }
            });
        // Batch scoring by long press is offered only on submitted lists whose ztWay is 3.
        if (mStatus != 0 && mHomework.getZtWay() == 3)
            mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    /**
     * 提交分数
     */
    private void submitScore() {
        // Kept in a local because the confirm lambda reads this dialog's edit text.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("请输入分数")
                .showContentEditText(true)
                .setContentEditHint("请输入0~100以内的分数")
                .setCancelText("取消")
                .setCancelClickListener(Dialog::dismiss)
                .setConfirmClickListener(mDialog -> {
                    double score;
                    // Empty or non-numeric input throws here, and 1000 is chosen only to make the
                    // range check fail. For example, "85.5" passes as 85.5, while "abc" becomes
                    // 1000 and "-3" is below 0; both of these show the hint and leave the dialog
                    // open.
                    try {
                        score = Double.parseDouble(dialog.getContentEditText().toString().trim());
                    } catch (Exception e) {
                        score = 1000;
                        e.printStackTrace();
                    }
                    if (score > 100 || score < 0)
                        showMessage("请输入0~100以内的分数");
                    else {
                        // On a success reply the presenter calls markingStuHomeworkSuccess, which
                        // reloads the list.
                        mPresenter.markingStuHomework(mHomework.getCourseOpenId(), mHomework.getOpenClassId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId(), mHomework.getHomeworkStuId(), mHomework.getStuId(), score);
                        mDialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is cleared first, so every page type except loading leaves it off.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // A non-zero status loads the submitted list for that status; 0 loads the
                // not-submitted list.
                if (mStatus != 0) mPresenter.getReadStuList(mHomework, mStatus);
                else
                    mPresenter.getUnSubmitList(mHomework.getCourseOpenId(), mHomework.getOpenClassId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId());
                break;
        }
    }

    @Override
    public void getReadStuListSuccess(BeanHomeworkStuBase beanHomeworkStuBase) {
        // Both list requests land here, and the adapter's data is replaced as a whole.
        mAdapter.setNewData(beanHomeworkStuBase.getHomeworkStuList());
    }

    @Override
    public void rejectHomeworkSuccess(BeanBase beanBase) {
        // Reloads so the list reflects the rejected submission.
        fetchData();
    }

    @Override
    public void markingStuHomeworkSuccess(BeanBase baseBean) {
        setCurrentPage(PageType.loading);
    }

    /**
     * Popup of the current batch session, kept in a field so the request callback in onReview can
     * dismiss it.
     */
    PpwBatchReview batchReview;

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // A long press enters selection mode: checkboxes appear and a bottom popup offers
        // select-all, review and cancel.
        mAdapter.showCheckBox(true);
        batchReview = new PpwBatchReview(mContext, new PpwBatchReview.IOnClickListener() {
            @Override
            public void selectAll(boolean selectAll) {
                // Select-all gives every loaded row the same flag and then redraws all rows.
                for (BeanHomeworkStuBase.BeanHomeworkStu stu : mAdapter.getData())
                    stu.setChecked(selectAll);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReview() {
                // Checked homeworkStuIds are joined with a comma after each one, so ids 11 and 12
                // give "11,12,"; with nothing checked the string is empty.
                StringBuffer ids = new StringBuffer();
                for (BeanHomeworkStuBase.BeanHomeworkStu stu : mAdapter.getData()) {
                    if (stu.isChecked()) {
                        ids.append(stu.getHomeworkStuId() + ",");
                    }
                }
                Log.e(TAG, "onReview: " + ids.toString());
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("请输入设置的分数")
                        .showContentEditText(true)
                        .setContentEditHint("")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            double score;
                            try {
                                // Uses the same parse rule as submitScore: unparsable text becomes
                                // 1000 and fails the range check, so the dialog stays open.
                                score = Double.parseDouble(sweetAlertDialog.getContentEditText().trim());
                            } catch (Exception e) {
                                score = 1000;
                                e.printStackTrace();
                            }
                            if (score > 100 || score < 0) showMessage("请输入0~100以内的分数");
                            else {
                                // Sends one score for all checked students in a single request,
                                // bound to the fragment's view lifetime so the request is dropped
                                // if the view is destroyed first.
                                RetrofitClient.getInstance().create(WebHttpService.class)
                                        .readStusFileHomework(Constant.getUserId(), mHomework.getOpenClassId(), mHomework.getHomeworkId(), ids.toString(), score + "", null, 2)
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                        .compose(RxUtils.schedulersTransformer())
                                        .compose(RxUtils.schedulersTransformer())
                                        .subscribe(new ProgressObserver(mContext, InfoListFragment.this, new ObserverOnNext<BeanBase>() {
                                            @Override
                                            public void onNext(BeanBase base) {
                                                // On success, selection mode ends, the popup closes
                                                // and the list reloads with the new scores.
                                                mAdapter.showCheckBox(false);
                                                batchReview.dismiss();
                                                setCurrentPage(PageType.loading);
                                            }
                                        }));
                                // The score dialog closes as soon as the request is sent, not when
                                // the request finishes.
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(Dialog::dismiss)
                        .show();
            }

            @Override
            public void onCancel(PpwBatchReview ppwEditQuestion) {
                // Cancel hides the checkboxes but leaves the checked flags as they are.
                ppwEditQuestion.dismiss();
                mAdapter.showCheckBox(false);
            }
        });
        Animation mEnterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        mEnterAnimation.setFillAfter(true);
        // The popup is shown at the bottom of the window that holds the long-pressed view.
        batchReview.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
