/*
 * Lists the students who answered an ask, lets the teacher score each one, and mirrors the list to
 * ScreenManager. Pull-to-refresh and every successful save both switch to the loading state, which
 * asks the presenter for the list. The reply fills the adapter and is converted into
 * BeanMemberInfo items for ScreenManager.shakeStudents. Tapping a row's mark area opens a
 * PpwMarkScore popup whose callback sends the chosen score through the presenter. The ask id and
 * course bundle are read from the fragment arguments in onCreate.
 */
package com.rallevel.faceteach.app.teacher.ask.askend;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class AskEndFragment extends BaseMvpFragment<AskEndPresenter> implements AskEndContract.View {
    public final static String TAG = "AskEndFragment";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    private AskEndAdapter mAdapter;
    private String mAskId;
    private int mScore;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    /**
     * An empty value is ignored; any other value must be a decimal integer or Integer.parseInt
     * throws. The item is the row bean that was handed to the popup, cast back so its id can be
     * sent.
     */
    private PpwMarkScore.IBtnOnClickListener mIBtnOnClickListener = new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String value, Object item) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            mScore = Integer.parseInt(value);
            BeanStuAskListBase.BeanStuAskList data = (BeanStuAskListBase.BeanStuAskList) item;
            mPresenter.saveStuAskScore(value, data.getId(), mAskId);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_ask_end;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AskEndPresenter();
    }

    @Override
    public void initTopView(View topView) {
        super.initTopView(topView);
        mToolbarTitle.setText("提问");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        // Refresh does not call the presenter itself; it goes through setCurrentPage(loading),
        // which turns the spinner on and requests the list.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new AskEndAdapter(R.layout.faceteach_item_stu_rob_ask, null);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        // The adapter is created with null data, so the empty layout is what shows until the first
        // list arrives.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_mark_layout) {
                // A new popup is built for each tap with that row's bean, which comes back as the
                // item argument of onClickSetScore.
                PpwMarkScore ppwMarkScore = new PpwMarkScore(mContext, mAdapter.getItem(position), mIBtnOnClickListener);
                ppwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM,0,0);
            }
        });
        // Dereferences mBeanZjyFaceTeach, so the arguments must carry the course bundle or this
        // line throws.
        ScreenManager.shake(mBeanZjyFaceTeach.getCourseOpenId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, mAskId and mBeanZjyFaceTeach both stay null.
            mAskId = bundle.getString("ykt_id");
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the ScreenManager calls made in initView and getStuAskedListSuccess,
        // releasing them when the view is destroyed.
        ScreenManager.closeResource();
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        // The spinner is stopped for every state, and only the loading branch turns it back on, so
        // any other state leaves it off.
        mRefresh.setRefreshing(false);
        switch (currentPage) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getStuAskedList(mAskId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getStuAskedListSuccess(BeanStuAskListBase beanStuAskListBase) {
        // The same server list feeds both the adapter and the screen copy; dataList is pre-sized
        // to that list's length.
        mAdapter.setNewData(beanStuAskListBase.getDataList());
        List<BeanMemberInfo> dataList = new ArrayList<>(beanStuAskListBase.getDataList().size());
        //先将数据转成统一的格式，再赋值
        for (BeanStuAskListBase.BeanStuAskList data : beanStuAskListBase.getDataList()) {
            BeanMemberInfo beanMemberInfo = new BeanMemberInfo();
            beanMemberInfo.setAvator(data.getAvator());
            beanMemberInfo.setId(data.getId());
            beanMemberInfo.setName(data.getName());
            // The int score is turned into a String because BeanMemberInfo is given it in that
            // form here.
            beanMemberInfo.setPerformanceScore(String.valueOf(data.getPerformanceScore()));
            dataList.add(beanMemberInfo);
        }
        ScreenManager.shakeStudents(mBeanZjyFaceTeach.getCourseOpenId(), dataList);
    }

    @Override
    public void saveStuAskScoreSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        // Reloading after a save makes the row show the stored score and the scored icon.
        setCurrentPage(PageType.loading);
    }
}
