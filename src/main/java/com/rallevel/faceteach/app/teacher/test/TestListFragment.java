/*
 * Shows the teacher's tests for one class and sends each one to the screen that matches its state.
 * A refresh, a matching bus event or a successful delete all go through setCurrentPage(loading),
 * which asks TestListPresenter for the list. The reply replaces the adapter's data and records the
 * online student count. Tapping a row opens editing, the running test or its results; a long press
 * offers deletion; the add button starts question picking. The class bean given to newInstance is
 * sent with every request and every screen opened.
 */
package com.rallevel.faceteach.app.teacher.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestListBase;
import com.rallevel.faceteach.app.teacher.test.selectsubject.CreateTestActivity;
import com.rallevel.faceteach.app.teacher.test.selectsubject.GlobalVariablesQuestion;
import com.rallevel.faceteach.app.teacher.test.selectsubject.SelectSubjectActivity;
import com.rallevel.faceteach.app.teacher.test.selectsubject.TestResultActivity;
import com.rallevel.faceteach.app.teacher.test.selectsubject.TestingActivity;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * 描述：测验列表
 */
public class TestListFragment extends BaseMvpFragment<TestListPresenter> implements TestListContract.View, BaseAdapter.OnItemLongClickListener {

    public static final String TAG = "TestListFragment";
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.tips)
    TextView mTips;

    /**
     * Class being taught, read from the arguments in onCreate. Its course open id, id and class
     * state feed every request.
     */
    private BeanZjyFaceTeach mFaceTeach;

    /**
     * Stores the bean under BeanZjyFaceTeach.TAG so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static TestListFragment newInstance(BeanZjyFaceTeach faceTeach) {
        TestListFragment fragment = new TestListFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeach.TAG, faceTeach);
        fragment.setArguments(args);
        return fragment;
    }

    private TestListAdapter mAdapter;
    private int openClassStuCount;//在线学生数
    @Override
    public void initTopView(View rootView) {
        // Fills in the toolbar title, the list heading and the add button's label.
        super.initTopView(rootView);
        mToolbarTitle.setText("测验");
        mTips.setText("测验列表");
        mTitle.setText("新建测验");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);

            // The class state comes from a string argument named classState and is parsed,
            // overwriting the bean's value. It is later sent as selectionType.
            String classState = getArguments().getString("classState");
            mFaceTeach.setClassState(Integer.parseInt(classState));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_actvite_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TestListPresenter();
    }

    @Override
    public void initView() {
        //刷新控件
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        // Created without data. Rows arrive through setNewData when a list load succeeds.
        mAdapter = new TestListAdapter(R.layout.faceteach_item_active, null);

        // A pull-to-refresh only reruns the loading page, and that page issues the request.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemLongClickListener(this);

        //测验点击
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter adapter, View view, int position) {
                // A null item ends the tap without opening anything.
                BeanTestInfo testInfo = mAdapter.getItem(position);
                if (testInfo == null) {
                    return;
                }
                //未开始
                if (testInfo.getState() == 1) {
                    // The edit screen adds the saved questions to the shared selection.
                    GlobalVariablesQuestion.clearSelectedQuestion();
                    // Marks this as an existing test by passing isCreate false along with the
                    // test's id.
                    Intent intent = new Intent(mContext, CreateTestActivity.class);
                    intent.putExtra("isCreate",false);
                    intent.putExtra("testId",testInfo.getId());
                    intent.putExtra(BeanZjyFaceTeach.TAG, mFaceTeach);
                    mContext.startActivity(intent);
                }
                //进行中
                if (testInfo.getState() == 2) {
                    // The running-test screen gets flag 2, the test, the class and the online
                    // student count from the latest list load. That count is 0 if no load has
                    // succeeded yet.
                    Intent intent = new Intent(mContext, TestingActivity.class);
                    intent.putExtra("flag",2);
                    intent.putExtra("BeanTestInfo",testInfo);
                    intent.putExtra(BeanZjyFaceTeach.TAG, mFaceTeach);
                    intent.putExtra("openClassStuCount",openClassStuCount);

                    mContext.startActivity(intent);
                }
                //已结束
                if (testInfo.getState() == 3) {
                    // A finished test opens its results with only the test and the class.
                    Intent intent = new Intent(mContext, TestResultActivity.class);
                    intent.putExtra("BeanTestInfo",testInfo);
                    intent.putExtra(BeanZjyFaceTeach.TAG, mFaceTeach);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Every page change first stops the spinner, so only the loading case turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // The class id is the bean's id, and the class state is passed as the selection
                // type.
                mPresenter.getClassTestList(mFaceTeach.getCourseOpenId(), mFaceTeach.getId(),
                        mFaceTeach.getClassState());
                break;
            case normal:
                mRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }

    @OnClick(R2.id.ll_add_active)
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_add_active) {
            // Each 新建测验 starts picking with nothing picked or ticked from an earlier test.
            GlobalVariablesQuestion.clearSelectedQuestion();//进入选题界面的入口
            Intent intent = new Intent(mContext, SelectSubjectActivity.class);
            intent.putExtra(BeanZjyFaceTeach.TAG, mFaceTeach);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(MessageEvent msg) {
        super.onEventMainThread(msg);
        // The base class sees every message first. Only the two refresh keys below reload the
        // list.
        String key = msg.getKey();

        //刷新列表
        if ("ykt_refresh_active_list".equals(key) || "refresh_test_list".equals(key)) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void getClassTestListSuccess(BeanTestListBase listBase) {
        // The student count is kept for the next tap on a running test, then the rows are swapped
        // in.
        openClassStuCount = listBase.getOpenClassStuCount();
        mAdapter.setNewData(listBase.getList());
    }

    /**
     * item长按事件
     */
    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        final String itemId = mAdapter.getItem(position).getId();
        // The popup offers delete and cancel. onEdit and onCancel do nothing, and the edit entry
        // is hidden below.
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
                // The id is the one taken at the long press.
                mPresenter.delClassTest(itemId, mFaceTeach.getCourseOpenId(), mFaceTeach.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        // The same slide-from-bottom animation runs on the popup body and on the cancel button,
        // and fill-after keeps both at their end position.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        animation.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(animation);
        ppwEditView.getTvCancel().startAnimation(animation);
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returning true reports the long press as handled.
        return true;
    }

    @Override
    public void delClassTestSuccess(BeanBase base) {
        // The server's message is shown, then the list is reloaded so the deleted test disappears.
        showToast(base.getMsg());
        setCurrentPage(PageType.loading);
    }
}
