/*
 * Shows a pull-to-refresh list of one homework's submission records; the homework arrives as a
 * parcelable fragment argument. Both the refresh gesture and setCurrentPage(loading) send the
 * request through the presenter, which hands the result to getHomeworkStuRecordSuccess to replace
 * the adapter's rows. Tapping a row opens the review screen with the homework and the tapped
 * record. mHomework must be set in onCreate before any load, because setCurrentPage reads its ids
 * directly.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.annexreview.ReviewFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class HistoryListFragment extends BaseMvpFragment<HistoryListPresenter> implements HistoryListContract.View{
    public static final String TAG = "HistoryListFragment";

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    private HistoryListAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments mHomework stays null, and a later setCurrentPage(loading) would then
        // throw when it reads the ids. Create the fragment through newInstance.
        if(arguments != null){
            mHomework = arguments.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
        }
    }

    /**
     * Stores the homework under BeanHomework.TAG, which is the same key onCreate reads back.
     */
    public static HistoryListFragment newInstance(BeanZjyHomeworkBase.BeanHomework homework){
        Bundle arguments = new Bundle();
        arguments.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homework);
        HistoryListFragment fragment = new HistoryListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HistoryListPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("历史记录");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // The refresh gesture goes through setCurrentPage, so the spinner and the request are
        // handled in one place.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Starts with no data; rows appear only once getHomeworkStuRecordSuccess supplies them.
        mAdapter = new HistoryListAdapter(R.layout.web_item_mooc_homework_record, null);
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps that come too quickly after the previous one, so a double tap doesn't
            // open two review screens.
            if(!CommonUtil.isNotFastClick()) return;
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, mHomework);
            // The record is stored under the key BeanHomeworkStu.TAG, so the receiving screen has
            // to read it with that key.
            bundle.putParcelable(BeanHomeworkStuBase.BeanHomeworkStu.TAG, mAdapter.getItem(position));
            startContainerActivity(ReviewFragment.class.getCanonicalName(), bundle);
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // Clears the spinner first so that every state other than loading ends a refresh; the
        // loading case turns it back on.
        mRefresh.setRefreshing(false);
        switch (type){
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getHomeworkStuRecord(mHomework.getOpenClassId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId());
                break;
            default:
                break;
        }
    }

    @Override
    public void getHomeworkStuRecordSuccess(BeanStuHomeworkRecordBase base) {
        // Replaces every row with the server's record list.
        mAdapter.setNewData(base.getStuHomeworkList());
    }
}
