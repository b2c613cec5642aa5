/*
 * Drives the group list inside GroupPKActivity: an XListView with pull-to-refresh, a loading view,
 * and a footer shown only when there are no groups. It acts as the view for its own
 * GroupPKManager, so requests go out through requestGroupList and replies come back to
 * getGroupPKListSuccess or getGroupPKListFail. setCurrentPage shows either the loading page or the
 * list, and entering the loading page also starts a request. Tapping a row opens
 * GroupMemberActivity with the class activity and that row's GroupPKBean.
 */
package com.rallevel.faceteach.app.student.grouppk;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPKViewManager extends BaseViewManager implements XListView.IXListViewListener, AdapterView.OnItemClickListener, IGroupPKOperation {

    private XListView lvGroup;

    private GeneralAdapter<GroupPKBean> mAdapter;
    private LoadingHasAnim loading;

    private List<GroupPKBean> mList;
    private View footerView;
    private TextView mTvFooter;

    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private GroupPKManager mManager;

    public GroupPKViewManager(Context mContext, BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity) {
        this.mContext = mContext;
        this.mBeanStuClassActivity = mBeanStuClassActivity;
        // initView also starts the first load, through setCurrentPage(loading).
        initView();
    }



    private void initFootView() {
        // Inflating against the list without attaching gives the footer the layout params that
        // showOrHideFooterView edits.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_listview_my_stu, lvGroup, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is not selectable, so taps on the empty-state text never reach onItemClick.
        lvGroup.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无分组");
        showOrHideFooterView(false);
    }

    private void initListView() {
        lvGroup.setXListViewListener(this);
        lvGroup.setPullRefreshEnable(true);
        lvGroup.setPullLoadEnable(false);
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        mList = new ArrayList<>();

        mAdapter = new GeneralAdapter<GroupPKBean>(mContext, mList, R.layout.item_group_list_stu) {

            @Override
            public void initItemView(ViewHolder viewHolder, GroupPKBean groupPKBean, int position) {
                TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
                TextView tvCount = (TextView) viewHolder.getView(R.id.tv_count);
                TextView tvJoin = (TextView) viewHolder.getView(R.id.tv_join);
                TextView tvScore = (TextView) viewHolder.getView(R.id.tv_score);

                tvName.setText(groupPKBean.getGroupName());
                tvCount.setText(groupPKBean.getGroupStuCount()+"");

                // Both branches set visibility because rows are recycled; without the else, a
                // reused row could keep the joined badge.
                if (groupPKBean.getIsJoinGroup() == 1) {
                    tvJoin.setVisibility(View.VISIBLE);
                    tvJoin.setText("已加入");
                }else {
                    tvJoin.setVisibility(View.GONE);
                }

                tvScore.setVisibility(View.VISIBLE);
                // Example: a score of 12 is shown as "× 12".
                tvScore.setText("× "+groupPKBean.getGroupScore());

            }
        };
        mAdapter.setList(mList);
        lvGroup.setAdapter(mAdapter);
        initFootView();
        lvGroup.setOnItemClickListener(this);
    }

    private void initView() {
        // The manager and both views must exist before setCurrentPage, which shows the views and
        // calls requestGroupList.
        mManager = new GroupPKManager(this);
        lvGroup = (XListView) actFindViewByID(R.id.lv_group);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);
        initListView();
        setCurrentPage(PageType.loading);
    }

    private void requestGroupList() {
        // Sends the class activity's id; the reply updates the list through the view callbacks.
        mManager.requestGroupList(mBeanStuClassActivity.getId());

    }

    private void setCurrentPage(PageType pageType) {
        // Both views are hidden first, so exactly one shows for normal or loading, and neither
        // shows for other types.
        lvGroup.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case normal:
                lvGroup.setVisibility(View.VISIBLE);
                break;

            case loading:
                loading.setVisibility(View.VISIBLE);
                // Pull-to-refresh skips this path and calls requestGroupList directly, which keeps
                // the list visible.
                requestGroupList();
                break;

            default:
                break;

        }
    }

    private void showOrHideFooterView(boolean showOrHide) {
        if (showOrHide) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);

        } else {
            // The footer is collapsed rather than removed, so it stays attached and can be shown
            // again.
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Also called from GroupPKActivity.onResume, so every return to the screen reloads the
        // list.
        requestGroupList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads from the parent's adapter rather than mAdapter: once footer views are added,
        // ListView wraps the adapter, and the wrapper maps the row position to the right item.
        GroupPKBean groupPKBean = (GroupPKBean) parent.getAdapter().getItem(position);
        //小组成员
        Intent intent = new Intent(mContext,GroupMemberActivity.class);
        // The same class activity is passed on, because the member screen uses its id, state and
        // OpenClassId.
        intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG,mBeanStuClassActivity);
        intent.putExtra("GroupPKBean",groupPKBean);
        mContext.startActivity(intent);
    }

    @Override
    public void getGroupPKListFail(String msg) {
        // Any failure stops the refresh header, shows msg and keeps the list on screen.
        lvGroup.refreshComplete();
        ToastUtil.showShort(msg);
        setCurrentPage(PageType.normal);
    }

    @Override
    public void getGroupPKListSuccess(List<GroupPKBean> mList) {
        lvGroup.refreshComplete();
        // Example: 0 groups shows the no-groups footer, while 5 groups collapse it.
        showOrHideFooterView(mList.size() == 0);
        if (mList == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }

        // setList hands every result to the adapter, an empty one included, so no stale rows remain.
        this.mList.clear();
        // The field now refers to the manager's freshly parsed list.
        this.mList = mList;

        mAdapter.setList(this.mList);

        setCurrentPage(PageType.normal);
    }
}
