/*
 * Runs the teacher's rob-answer screen for one ask: it lists the students who answered, reloads
 * that list, lets the teacher score a student and ends the ask. Every reload goes through
 * setCurrentPage(PageType.loading), which asks the presenter for the list, and
 * getStuAskedListSuccess then fills the adapter and sends the students to
 * ScreenManager.shakeStudents. Reloads come from pull-to-refresh, from a five-second poll tied to
 * fragment start and stop, from matching push events and from each saved score. Scoring runs from
 * a row tap through PpwMarkScore and mIBtnOnClickListener to saveStuAskScore, and mDialog is
 * shared by the end button, overAskSuccess and showMessage.
 */
package com.rallevel.faceteach.app.teacher.ask.robask;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @function: 抢答
 */
public class RobAskFragment extends BaseMvpFragment<RobAskPresenter> implements RobAskContract.View {

    public static final String TAG = "RobAskFragment";
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.root_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private RobAskAdapter mAdapter;
    private SweetAlertDialog mDialog;
    private BeanStuAskListBase.BeanStuAskList mBeanStuAskList;
    private String mScore;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;

    /**
     * Keeps the score and the row item in fields before saving, because saveStuAskScoreSuccess
     * needs both later; obj is the item handed to PpwMarkScore in initView.
     */
    private PpwMarkScore.IBtnOnClickListener mIBtnOnClickListener = new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String score, Object obj) {
            // An empty score sends no request and leaves the previous mScore and mBeanStuAskList
            // unchanged.
            if (TextUtils.isEmpty(score)){
                return;
            }
            mScore = score;
            mBeanStuAskList = (BeanStuAskListBase.BeanStuAskList) obj;
            mPresenter.saveStuAskScore(score,mBeanStuAskList.getId(),mAskId);

        }
    };
    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_rob_ask;
    }

    /**
     * Filled in onCreate from the "ykt_id" argument and passed to every presenter call; it stays
     * null when the fragment has no arguments.
     */
    private String mAskId;
    private String mAskTitle;

    @Override
    public void getStuAskedListSuccess(BeanStuAskListBase beanStuAskListBase) {
        mAdapter.setNewData(beanStuAskListBase.getDataList());
        // Each entry becomes one BeanMemberInfo with its score turned into text, so
        // PerformanceScore 7 becomes "7"; an empty list is passed on as an empty list.
        List<BeanMemberInfo> list = new ArrayList<>(beanStuAskListBase.getDataList().size());
        for (BeanStuAskListBase.BeanStuAskList model : beanStuAskListBase.getDataList()) {
            BeanMemberInfo beanModel = new BeanMemberInfo();
            beanModel.setAvator(model.getAvator());
            beanModel.setId(model.getId());
            beanModel.setName(model.getName());
            beanModel.setPerformanceScore(String.valueOf(model.getPerformanceScore()));
            list.add(beanModel);
        }
        // Needs mBeanZjyFaceTeach, which is set only from the fragment arguments in onCreate.
        ScreenManager.shakeStudents(mBeanZjyFaceTeach.getCourseOpenId(), list);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RobAskPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mAskTitle);

    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // Pull-to-refresh uses the same loading path as the poll.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        // Starts with no data; rows arrive through setNewData on each successful load.
        mAdapter = new RobAskAdapter(R.layout.faceteach_item_stu_rob_ask, null);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view,mRvList);

        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_mark_layout:
                        // The tapped row's item is given to the popup as its object and comes back
                        // as obj in onClickSetScore.
                        PpwMarkScore ppwMarkScore = new PpwMarkScore(mContext, mAdapter.getItem(position), mIBtnOnClickListener);
                        ppwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);

                        break;
                }
            }
        });

        ScreenManager.startActivities(2, null, 0, 0, null, null, false,mBeanZjyFaceTeach.getId());

        startPolling();

    }

    /**
     * Set by onStop; onStart restarts polling only when this is true, because the poll ends at
     * each stop.
     */
    private boolean mPollingStopped;

    // refresh the answer list every five seconds until the fragment stops
    private void startPolling() {
        mPollingStopped = false;
        // Emits at once and then every five seconds, each tick causing a reload. bindUntilEvent
        // ends the stream at FragmentEvent.STOP, which is why onStart starts it again, and the
        // empty handler ignores errors.
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(aLong -> {
                    setCurrentPage(PageType.loading);
                }, throwable -> {
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPollingStopped) {
            startPolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPollingStopped = true;
    }

    @OnClick(R.id.btn_over_answering)
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.btn_over_answering://结束抢答
                // The progress dialog cannot be cancelled while overAsk runs. overAskSuccess
                // reuses this same mDialog and turns it into the success dialog; showMessage
                // dismisses it when the request fails.
                mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                mDialog.setTitleText("请稍候").show();
                mDialog.setCancelable(false);
                mPresenter.overAsk(mAskId);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave mAskId, mAskTitle and mBeanZjyFaceTeach null.
            mAskId = bundle.getString("ykt_id");
            mAskTitle = bundle.getString("ykt_name");
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ScreenManager.closeResource();
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        super.onEventMainThread(messageEvent);
        // A push reloads the list only when its activity id equals the id of mBeanZjyFaceTeach;
        // other pushes are ignored.
        if ("ykt_active_info".equals(messageEvent.getKey())) {
            PushEntity pushEntity = (PushEntity) messageEvent.getObj();
            if (pushEntity.getActivityId().equals(mBeanZjyFaceTeach.getId())) {
                setCurrentPage(PageType.loading);
            }
        }
    }

    @Override
    public void overAskSuccess(BeanBase beanBase) {
        // Reuses the progress dialog from onClickViewed, now titled with the server message;
        // confirming it dismisses the dialog and finishes the host activity.
        mDialog.setTitleText(beanBase.getMsg());
        mDialog.setConfirmText("确定");
        mDialog.setConfirmClickListener((sweetAlertDialog) -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismissWithAnimation();
            }
            getActivity().finish();
        });
        mDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

    }

    @Override
    public void saveStuAskScoreSuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
        setCurrentPage(PageType.loading);
        // Uses the item and score saved by the last onClickSetScore, so a second save made before
        // this reply would report the newer values.
        ScreenManager.markScore(mBeanStuAskList.getId(), mScore, mBeanStuAskList.getName());
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is turned off first, so only the loading case turns it back on and requests
        // the list, while every other PageType just stops it.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getStuAskedList(mAskId);
        }
    }

    @Override
    public void showMessage(String message) {
        // Only the waiting dialog of overAsk is closed; the success dialog waits for its confirm.
        if (mDialog != null && mDialog.isShowing() && "请稍候".equals(mDialog.getTitleText())) {
            mDialog.dismiss();
        }
        showToast(message);
    }

}
