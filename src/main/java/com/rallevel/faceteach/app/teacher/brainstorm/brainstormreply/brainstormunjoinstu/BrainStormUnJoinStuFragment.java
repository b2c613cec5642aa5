/*
 * Lists the students who did not join a brainstorm, with pull-to-refresh. onCreate reads the
 * brainstorm id, and initView wires up the adapter, divider, empty view and refresh listener. A
 * swipe calls setCurrentPage(loading), which starts the spinner and asks the presenter for the
 * list. On success, the adapter's rows are replaced with the returned list.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormunjoinstu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormUnJoinStuBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class BrainStormUnJoinStuFragment extends BaseMvpFragment<BrainStormUnJoinStuPresenter> implements BrainStormUnJoinStuContract.View {
    public static final String TAG = BrainStormUnJoinStuFragment.class.getSimpleName();

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Read from the "ykt_id" argument in onCreate, and null when there were no arguments.
     */
    private String mBrainStormId;
    private BrainStormUnJoinStuAdapter mAdapter;
    @Override
    public void getUnJoinStuListSuccess(BeanBrainStormUnJoinStuBase beanBrainStormUnJoinStuBase) {
        // The adapter gets the response's datalist in place of its old rows.
        mAdapter.setNewData(beanBrainStormUnJoinStuBase.getDatalist());
    }

    @Override
    protected void initPresenter() {
        mPresenter=new BrainStormUnJoinStuPresenter();
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is turned off first, so any page type other than loading leaves it off.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                // The fetch uses the stored id with tag 0. The spinner stays on until another page
                // type is set.
                mPresenter.getUnJoinStuList(mBrainStormId,0);
                break;
            case normal:
                mRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public void initTopView(View contentView) {
        super.initTopView(contentView);
        mToolbarTitle.setText("未参加成员");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        // The adapter starts with no data, so the empty_view layout shows until rows arrive.
        mAdapter = new BrainStormUnJoinStuAdapter(R.layout.faceteach_item_headerstorm_no_join_member_tea, null);

        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mBrainStormId = bundle.getString("ykt_id");
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
