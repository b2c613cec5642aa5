/*
 * Shows a running brainstorm to the teacher and polls its student replies. The brainstorm and a
 * flag come from the fragment arguments in onCreate. When the page enters the loading state, a
 * timer asks the presenter for reply data every five seconds, and the refresh button asks on
 * demand. Each answer updates the joined and total counts, the pointer percentage and the barrage
 * of names, and passes every reply to ScreenManager. Finishing goes through a confirm dialog to
 * closeBrainStorm, and its success leaves the screen.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.inbrainstorm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.rallevel.faceteach.widget.BarrageView;
import com.rallevel.faceteach.widget.PointerView;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InBrainStormFragment extends BaseMvpFragment<InBrainStormPresenter> implements InBrainStormContract.View {

    public static final String TAG = "InBrainStormFragment";
    @BindView(R2.id.center_view)
    View mCenterView;
    @BindView(R2.id.pointerView)
    PointerView mPointerView;
    @BindView(R2.id.line)
    TextView mLine;
    @BindView(R2.id.tv_join_stu)
    TextView mTvJoinStu;
    @BindView(R2.id.tv_total_stu)
    TextView mTvTotalStu;
    @BindView(R2.id.barrageView)
    BarrageView mBarrageView;
    @BindView(R2.id.ll_result_show)
    LinearLayout mLlResultShow;
    @BindView(R2.id.btn_finsh)
    Button mBtnFinsh;

    private BeanBrainStormBase.BeanBrainStorm mBeanBrainStorm;
    /**
     * Names already shown in the barrage, so each student name appears only once across polls;
     * created in initView.
     */
    public List<String> mStuList;

    /**
     * Read from the "flag" argument; a value of 2 makes the first successful poll call
     * ScreenManager.startActivities.
     */
    private int mFlag;
    /**
     * Set on that first call so it happens once per fragment instance.
     */
    private boolean init = false;

    /**
     * Each tick requests reply data for the current brainstorm id. take(taskCount) caps the number
     * of ticks, and the chain ends when the view is destroyed; the Disposable is also kept so
     * onDestroyView can dispose it. With initialDelay 0 the first tick fires at once, so
     * mBeanBrainStorm must already be set.
     */
    protected void interval(long initialDelay, long period, TimeUnit unit, int taskCount) {
        mDisposable = Observable.interval(initialDelay, period, unit)
                .take(taskCount)
                .compose(this.<Long> bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxUtils.<Long> schedulersTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long i) throws Exception {
                        mPresenter.getBrainStromStuInfo(mBeanBrainStorm.getId());
                    }
                });
    }

    private void showDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("结束头脑风暴")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // The close request is sent only after the teacher confirms; cancel just
                        // dismisses the dialog.
                        mPresenter.closeBrainStorm(mBeanBrainStorm.getId());
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InBrainStormPresenter();
    }

    protected Disposable mDisposable;

    @Override
    public void closeBrainStormSuccess(BeanBase bean) {
        showToast(bean.getMsg());
        // Acts as a back press once the server confirms the close.
        getActivity().onBackPressed();
    }

    @Override
    public void getBrainStormStuInfoSuccess(BeanBrainStormReplyBase beanBrainStormReplyBase) {
        mTvTotalStu.setText(beanBrainStormReplyBase.getBrainStormStuCount() + "");
        mTvJoinStu.setText(beanBrainStormReplyBase.getDatalist().size() + "");
        // Joined share as a percentage, forced to 0 when the total is 0 so the ratio never divides
        // by zero; e.g. 3 replies out of 12 students gives 3.0/12*100 = 25.
        mPointerView.setPercent(beanBrainStormReplyBase.getBrainStormStuCount() == 0 ? 0F : (float)(beanBrainStormReplyBase.getDatalist().size() * 1.0/beanBrainStormReplyBase.getBrainStormStuCount() * 100));

        if (mFlag == 2 && !init) {
            init = true;
            ScreenManager.startActivities(4, null, beanBrainStormReplyBase.getDatalist().size(), beanBrainStormReplyBase.getBrainStormStuCount(), String.valueOf(beanBrainStormReplyBase.getBrainStormStuCount()), mBeanBrainStorm.getId(), false, null);
        }

        for (BeanBrainStormReplyBase.BeanBrainStormReply reply : beanBrainStormReplyBase.getDatalist()) {
            if (!mStuList.contains(reply.getStuName())) {
                mStuList.add(reply.getStuName());
                mBarrageView.setMessage(reply.getStuName());
            }
            // Runs for every reply on every poll, not only for names new to the barrage.
            ScreenManager.signed(reply.getStuName(), mBeanBrainStorm.getId(), 0, reply.getStuId(), 4);
        }
    }

    @OnClick(R2.id.btn_finsh)
    public void onViewClicked(View view) {
        if (view.getId() == com.rallevel.faceteach.R.id.btn_finsh) {
            showDialog();
        }
    }

    @Override
    public void initTopView(View parentView) {
        super.initTopView(parentView);
        mToolbarTitle.setText("头脑风暴中");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("刷新");
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getBrainStromStuInfo(mBeanBrainStorm.getId());
            }
        });
    }

    @Override
    public void initView() {
        mStuList = new ArrayList<>();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Polling starts only for the loading page type; other types are ignored.
        switch (pageType) {
            case loading:
                //每5秒刷新一次列表
                interval(0, 5, TimeUnit.SECONDS, Integer.MAX_VALUE);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return com.rallevel.faceteach.R.layout.faceteach_fragment_in_brain_storm;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, leaving mBeanBrainStorm null and mFlag 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanBrainStorm = bundle.getParcelable(BeanBrainStormBase.BeanBrainStorm.TAG);
            mFlag = bundle.getInt("flag");
        }
    }

    @Override
    public void onDestroyView() {
        // ScreenManager resources are released before the base class tears down the view.
        ScreenManager.closeResource();
        super.onDestroyView();
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }
}
