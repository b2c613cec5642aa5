/*
 * Drives the teacher's list of group PKs: it builds a pull-to-refresh list, asks GroupPkManager
 * for the PKs and shows each one with a coloured state label. On construction it registers itself
 * as the manager's IGroupPkOperation listener and then switches to the loading page, which sends
 * the first request. Replies come back through getGroupList, requestFail and delGroupSuccess.
 * Tapping a row opens either the PK editor or its detail screen, a long press offers deletion, and
 * the create button opens the editor for a new PK, each passing along the last class student count
 * received.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.group.bean.BeanGroupPk;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.widget.PpwDeleteConfirm;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPkViewManager extends BaseViewManager implements XListView.IXListViewListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, GroupPkManager.IGroupPkOperation, View.OnClickListener {

    private XListView lvGroup;
    private View loading;
    private List<BeanGroupPk> mList;
    private GeneralAdapter<BeanGroupPk> mAdapter;
    private GroupPkManager mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private View footerView;
    private TextView mTvFooter;
    /**
     * Class student total from the last list reply; it stays 0 until the first successful reply
     * and is passed to every screen this class opens.
     */
    private int classStuTotalCount;

    public GroupPkViewManager(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo) {
        this.mContext = context;
        this.mFaceInfo = faceInfo;
        initView();
    }


    /**
     * Pull-to-refresh is on and load-more is off, so onRefresh is the only list gesture that
     * requests data.
     */
    private void initListView() {
        lvGroup.setXListViewListener(this);
        lvGroup.setPullRefreshEnable(true);
        lvGroup.setPullLoadEnable(false);
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<BeanGroupPk>(mContext, mList, R.layout.faceteach_item_active) {
            @Override
            public void initItemView(ViewHolder viewHolder, BeanGroupPk bean, int position) {
                TextView tvState = (TextView) viewHolder.getView(R.id.tv_active_state);
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_active_title);
                ImageView ivType = (ImageView) viewHolder.getView(R.id.iv_active_type);
                TextView tvDate = (TextView) viewHolder.getView(R.id.tv_active_date);
                // State 1 shows "not started", 2 "in progress" and 3 "ended", each in its own
                // colour; onItemClick uses the same state 1 to choose the editor.
                if (bean.getState() == 1) {
                    tvState.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                    tvState.setText("未开始");
                } else if (bean.getState() == 2) {
                    tvState.setTextColor(mContext.getResources().getColor(R.color.faceteach_orange_normal));
                    tvState.setText("进行中");
                } else if (bean.getState() == 3) {
                    tvState.setTextColor(mContext.getResources().getColor(R.color.font_color_light));
                    tvState.setText("已结束");
                }
                tvTitle.setText(bean.getTitle());
                ivType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_group_pk));
                ivType.setImageResource(R.drawable.faceteach_ic_svg_active_group_pk);
                // DateCreated is kept as a timestamp string and formatted for display by
                // stampToDate.
                tvDate.setText(DateTimeFormatUtil.stampToDate(bean.getDateCreated()));
            }
        };
        initFootView();
        lvGroup.setOnItemClickListener(this);
        lvGroup.setOnItemLongClickListener(this);
        lvGroup.setAdapter(mAdapter);
    }

    private void initFootView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with lvGroup as parent but attachToRoot false gives the footer list-compatible
        // layout params, whose height showOrHideFooterView later changes.
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, lvGroup, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added as not selectable and before setAdapter, which older ListView
        // versions require.
        lvGroup.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无小组pk");
        // The "no group PK yet" text stays hidden until a reply shows the list is empty.
        showOrHideFooterView(false);
    }


    /**
     * Rebuilt on each long press for the pressed PK.
     */
    PpwDeleteConfirm<BeanGroupPk> ppwDeleteActivity;
    PpwDeleteConfirm.IConfirmDelete<BeanGroupPk> iConfirmDelete = new PpwDeleteConfirm.IConfirmDelete<BeanGroupPk>() {
        @Override
        public void cancel() {

        }

        @Override
        public void confirmDelete(BeanGroupPk data) {
            // Deletes the confirmed PK, passing the course open id and the face-teach id; success
            // returns through delGroupSuccess.
            mManager.delGroupPk(data.getPkId(), mFaceInfo.getCourseOpenId(), mFaceInfo.getId());
        }
    };

    private void initView() {
        lvGroup = (XListView) actFindViewByID(R.id.lv_group);
        loading = actFindViewByID(R.id.loading);
        mManager = new GroupPkManager(mContext);
        // Must come before setCurrentPage(PageType.loading), because the loading page sends the
        // first request through the callback this call creates.
        mManager.setGroupPkOperation(this);
        actFindViewByID(R.id.ll_create_group).setOnClickListener(this);
        initListView();
        setCurrentPage(PageType.loading);
    }

    private void requestList() {
        mManager.requestGroupList(mFaceInfo);
    }

    /**
     * Hides both views and then shows only the one for the given page; choosing the loading page
     * also sends a list request, and any other type leaves both hidden.
     */
    private void setCurrentPage(PageType type) {
        lvGroup.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (type) {
            case normal:
                lvGroup.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                requestList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    /**
     * Left empty because load-more is disabled in initListView.
     */
    @Override
    public void onLoadMore() {

    }


    /**
     * Only shows the message as a toast; delGroupSuccess reuses it for success messages too.
     */
    @Override
    public void requestFail(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Replaces the shown list with the reply and stores the class student total. An empty list
     * shows the footer: for example 0 items shows it and 3 items hides it.
     */
    @Override
    public void getGroupList(List<BeanGroupPk> mList, int classStuTotalCount) {
        if (mList != null) {
            this.classStuTotalCount = classStuTotalCount;
            // The parameter mList hides the field, so this.mList is still the old list here; it is
            // cleared before the field is pointed at the new one.
            this.mList.clear();
            this.mList = mList;
            mAdapter.setList(this.mList);
            lvGroup.refreshComplete();
            showOrHideFooterView(mList.size() == 0);
            setCurrentPage(PageType.normal);
        } else {
            // Keeps the list shown so that pull-to-refresh can retry the request.
            lvGroup.refreshComplete();
            setCurrentPage(PageType.normal);
        }
    }


    /**
     * Reloads the list and then toasts the server message through requestFail.
     */
    @Override
    public void delGroupSuccess(String msg) {
        requestList();
        requestFail(msg);
    }

    /**
     * Collapses the footer to zero height rather than removing it, so it stays attached and can be
     * shown again by restoring WRAP_CONTENT.
     */
    private void showOrHideFooterView(boolean show) {
        if (show) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_create_group) {
            Intent intent = new Intent(mContext, AddGroupPkActivity.class);
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
            intent.putExtra("classStuTotalCount", classStuTotalCount);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the parent's adapter rather than mList, so that positions that count
        // header rows of the list map to the right PK.
        BeanGroupPk bean = (BeanGroupPk) parent.getAdapter().getItem(position);
        // A PK that has not started yet is opened for editing, otherwise its details are shown
        if (bean.getState() == 1) {
            Intent intent = new Intent(mContext, AddGroupPkActivity.class);
            intent.putExtra("BeanGroupPk", bean);
            intent.putExtra("classStuTotalCount", classStuTotalCount);
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, GroupPkDetailActivity.class);
            intent.putExtra("BeanGroupPk", bean);
            intent.putExtra("state", bean.getState());
            intent.putExtra("classStuTotalCount", classStuTotalCount);
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BeanGroupPk bean = (BeanGroupPk) parent.getAdapter().getItem(position);
        // A new confirm popup is made for each press, bound to the pressed PK; returning true
        // consumes the long press so onItemClick does not also run.
        ppwDeleteActivity = new PpwDeleteConfirm<>(mContext, bean, iConfirmDelete, "删除");
        ppwDeleteActivity.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
