/*
 * Drives the member list inside GroupMemberActivity: an XListView with pull-to-refresh, a loading
 * view, and a footer shown only when the group has no members. It acts as the view for its own
 * GroupMemberManager, so requests go out through requestGroupList and replies come back to
 * getGroupStuSuccess or getGroupStuFail. setCurrentPage switches between the loading page and the
 * list; entering the loading page also starts a request, and each reply switches to the list. It
 * also keeps the latest groupStuId for the activity's quit request.
 */
package com.rallevel.faceteach.app.student.grouppk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.MemberBean_Stu;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberViewManager extends BaseViewManager implements XListView.IXListViewListener, IGroupStuOperation {

    private XListView lvGroupMember;

    private GeneralAdapter<MemberBean_Stu> mAdapter;
    private LoadingHasAnim loading;

    private List<MemberBean_Stu> mList;
    private View footerView;
    private TextView mTvFooter;

    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private GroupMemberManager mManager;

    private GroupPKBean groupInfo;

    /**
     * Set only by a successful load, so it stays null until the first one.
     */
    private String groupStuId;

    public GroupMemberViewManager(Context mContext, BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity, GroupPKBean groupInfo) {
        this.mContext = mContext;
        this.mBeanStuClassActivity = mBeanStuClassActivity;
        this.groupInfo = groupInfo;
        // Building the views here also starts the first load, through setCurrentPage(loading).
        initView();
    }


    private void initFootView() {
        // Inflating against the list without attaching gives the footer the layout params that
        // showOrHideFooterView later edits.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_listview_my_stu, lvGroupMember, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is not selectable, so tapping the empty-state text does nothing.
        lvGroupMember.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无成员");
        showOrHideFooterView(false);
    }

    private void initListView() {
        lvGroupMember.setXListViewListener(this);
        lvGroupMember.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled; the list has no paging, which matches the empty
        // onLoadMore.
        lvGroupMember.setPullLoadEnable(false);
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        mList = new ArrayList<>();

        mAdapter = new GeneralAdapter<MemberBean_Stu>(mContext, mList, R.layout.item_group_stu_list_stu) {

            @Override
            public void initItemView(ViewHolder viewHolder, MemberBean_Stu memberBean, int position) {
                CircleProgressBar imgHead = (CircleProgressBar) viewHolder.getView(R.id.img_head);
                TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
                TextView tvNumber = (TextView) viewHolder.getView(R.id.tv_number);
                tvName.setText(memberBean.getStuName());
                tvNumber.setText(memberBean.getStuNo());

                String imageUrl = memberBean.getAvatorUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    // No image request is made when the URL is empty.
                    Picasso.with(GroupMemberViewManager.this.mContext).load(imageUrl).into(imgHead);
                }
            }
        };
        initFootView();
        mAdapter.setList(mList);
        lvGroupMember.setAdapter(mAdapter);
    }

    private void initView() {
        // The manager and both views must exist before setCurrentPage runs, because it shows the
        // views and calls requestGroupList.
        mManager = new GroupMemberManager(this);
        lvGroupMember = (XListView) actFindViewByID(R.id.lv_group_member);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);
        initListView();
        setCurrentPage(PageType.loading);
    }

    private void requestGroupList() {
        mManager.getGroupStuList(mBeanStuClassActivity.getId(),groupInfo.getId());
    }

    private void setCurrentPage(PageType pageType) {
        // Both views are hidden first, so normal shows only the list, loading shows only the
        // spinner, and any other type shows neither.
        lvGroupMember.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case normal:
                lvGroupMember.setVisibility(View.VISIBLE);
                break;

            case loading:
                loading.setVisibility(View.VISIBLE);
                // The loading page always comes with a request; pull-to-refresh calls
                // requestGroupList directly instead, which keeps the list visible.
                requestGroupList();
                break;

            default:
                break;

        }
    }

    private void showOrHideFooterView(boolean showOrHide) {
        if (showOrHide) {
            // The footer is collapsed to height 0 rather than removed, so it stays attached and
            // can be shown again.
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        requestGroupList();
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void getGroupStuFail(String msg) {
        // Any failure stops the refresh header, shows msg and keeps the list on screen.
        lvGroupMember.refreshComplete();
        ToastUtil.showShort(msg);
        setCurrentPage(PageType.normal);
    }

    /**
     * Read by GroupMemberActivity when quitting; returns null until a load succeeds.
     */
    public String getGroupStuId() {
        return groupStuId;
    }

    @Override
    public void getGroupStuSuccess(List<MemberBean_Stu> memberLit,String groupStuId) {


        lvGroupMember.refreshComplete();
        // The manager shown always passes the non-null list from parseStuList.
        if (memberLit == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }

        mList.clear();
        // The field now points at the new list; the adapter receives it only when it is not empty.
        mList = memberLit;
        this.groupStuId = groupStuId;

        if (mList.size() != 0) {
            mAdapter.setList(mList);
        }

        // Example: 0 members shows the no-members footer at wrap height, while 4 members collapse
        // it to height 0.
        showOrHideFooterView(mList.size() == 0);
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageType.normal);
    }

}
