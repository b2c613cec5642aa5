/*
 * Shows the groups of one homework as expandable rows, with members and scores beneath each group.
 * The status taken from the arguments picks which presenter query runs. setCurrentPage(loading) is
 * the single place a request starts; it is reached from onResume through fetchData and from
 * pull-to-refresh. Results come back to getReadGroupHKListSuccess, which hangs each group's
 * members under it and replaces the adapter data. The setting button on a group row opens the
 * review screen, but not for status 0 and not while a refresh is running.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupDetail;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.GroupReviewFragment;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;

public class GroupInfoListFragment extends BaseMvpLazyFragment<GroupInfoListPresenter> implements GroupInfoListContract.View {

    public static final String TAG = "GroupInfoListFragment";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Stores the homework under its TAG key and the state under "status"; onCreate reads back
     * exactly these keys.
     */
    public static GroupInfoListFragment newInstance(BeanZjyHomeworkBase.BeanHomework homework, int state) {
        GroupInfoListFragment groupInfoListFragment = new GroupInfoListFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG,homework);
        args.putInt("status",state);
        groupInfoListFragment.setArguments(args);
        return groupInfoListFragment;
    }

    /**
     * Set from the "status" argument; 0 selects the unsubmitted-groups query and disables opening
     * the review screen.
     */
    private int mStatus;
    private GroupInfoListAdapter mAdapter;
    private ArrayList<MultiItemEntity> mMultiItemEntities;
    private BeanZjyHomeworkBase.BeanHomework mHomework;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            mHomework= arguments.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
            mStatus=arguments.getInt("status");
        }
    }
    @Override
    protected void initPresenter() {
        mPresenter=new GroupInfoListPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched again on every resume, including when returning from the review screen.
        fetchData();
    }

    @Override
    public void initView() {
        mMultiItemEntities=new ArrayList<>();
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new RecyclerViewDecoration(10));
        // The adapter starts with no data; setNewData in the success callback fills it.
        mAdapter=new GroupInfoListAdapter(null);
        mRvList.setAdapter(mAdapter);
        mRvList.setBackgroundColor(ContextCompat.getColor(mContext,R.color.page_main_color));
        // Student rows also register tv_setting, so the instanceof check keeps their taps from
        // opening a review, and the refresh check ignores taps while the list is about to be
        // replaced.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // unsubmitted groups (status 0) cannot be reviewed
            if (mStatus!=0&&!mRefresh.isRefreshing()&&view.getId()==R.id.tv_setting
                    &&mAdapter.getItem(position) instanceof BeanGroupBase.BeanGroup){
                Bundle bundle=new Bundle();
                bundle.putParcelable(BeanGroupBase.BeanGroup.TAG, (BeanGroupBase.BeanGroup) mAdapter.getItem(position));
                bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG,mHomework);
                startContainerActivity(GroupReviewFragment.class.getCanonicalName(),bundle);
            }
        });
        mRvList.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        // The empty layout appears whenever the adapter has no items, for example when the server
        // returns no groups.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is cleared for every page type, and the loading case switches it straight
        // back on.
        mRefresh.setRefreshing(false);
        switch (pageType){
            case loading:
                mRefresh.setRefreshing(true);
                // Status 0 requests unsubmitted groups without a state; any other status requests
                // read groups filtered by that status.
                if (mStatus==0){
                    mPresenter.getUnSubmitGroupHKList(mHomework.getCourseOpenId(),mHomework.getOpenClassId(),mHomework.getHomeworkId(),mHomework.getHomeworkTermTimeId());
                }else {
                    mPresenter.getReadGroupHKList(mHomework.getCourseOpenId(),mHomework.getOpenClassId(),mHomework.getHomeworkId(),mHomework.getHomeworkTermTimeId(),mStatus);
                }
                break;
        }
    }


    @Override
    public void getReadGroupHKListSuccess(BeanGroupBase data) {
        // Clearing first keeps repeated loads (resume, pull-to-refresh) from stacking duplicate
        // groups.
        mMultiItemEntities.clear();
        for (BeanGroupBase.BeanGroup group : data.getGroupList()) {
            // A scored member list wins over the plain name list. For example, a group with three
            // scored members gets three child rows whether or not it also has names. A group with
            // neither list gets no children.
            if (group.getStuScoreNameList()!=null){
                for (BeanGroupDetail detail : group.getStuScoreNameList()) {
                    group.addSubItem(detail);
                }
            }else if (group.getStuNameList()!=null){
                for (BeanGroupDetail detail : group.getStuNameList()) {
                    group.addSubItem(detail);
                }
            }
            mMultiItemEntities.add(group);
        }
        mAdapter.setNewData(mMultiItemEntities);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list exists only after initView, hence the null check.
        if (mMultiItemEntities!=null){
            mMultiItemEntities.clear();
            mMultiItemEntities=null;
        }
    }
}
