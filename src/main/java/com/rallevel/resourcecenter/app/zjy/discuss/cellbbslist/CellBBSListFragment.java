/*
 * Shows one course cell's discussion entries in a pull-to-refresh list and opens the reply, error
 * or add screen from it. onCreate reads the arguments from newInstance, and initView then picks
 * the row layout from the index. Loading always goes through setCurrentPage(loading), which asks
 * the presenter. The presenter's success callback stores the response and fills the adapter. A
 * pull gesture, an "add_cell_bbs" event and a successful delete all reload by that same path. Item
 * clicks and the floating button read the main-teacher flag from the stored response.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbslist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.app.zjy.discuss.addcellbbs.AddCellBBSFragment;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanAddCellBBSReplyItem;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.rallevel.resourcecenter.app.zjy.discuss.cellbbserror.CellBBSErrorFragment;
import com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply.CellBBSReplyFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class CellBBSListFragment extends BaseMvpFragment<CellBBSListPresenter> implements CellBBSListContract.IView, BaseAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private String mCourseOpenId;
    private String mOpenClassId;
    private String mCellId;
    /**
     * Read from "ykt_position". Index 1 picks the rated row layout, index 4 sends item clicks to
     * the error screen, and the value is also sent to the server as the list type.
     */
    private int mCurrentIndex;
    private CellBBSListAdapter mAdapter;
    /**
     * The last successful response; it stays null until the first load succeeds.
     */
    private BeanCellBBSListBase mBeanCellBBSListBase;

    /**
     * These argument keys must match the ones onCreate reads; the index is stored under
     * "ykt_position".
     */
    public static CellBBSListFragment newInstance(String courseOpenId, String openClassId, String cellId,
                                                  int index) {
        CellBBSListFragment fragment = new CellBBSListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_open_class_id", openClassId);
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putString("ykt_cell_id", cellId);
        bundle.putInt("ykt_position", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_float;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CellBBSListPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // A pull reloads by entering the loading state rather than calling the presenter directly,
        // so all spinner handling stays in setCurrentPage.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        //显示不同样式的列表
        if (mCurrentIndex == 1) {
            // This relies on mCurrentIndex having already been read from the arguments in
            // onCreate.
            mAdapter = new CellBBSListAdapter(R.layout.res_item_topics_bbs, null);
        } else {
            mAdapter = new CellBBSListAdapter(R.layout.res_item_topics, null);
        }
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanCellBBSListBase.BeanCellBBSList item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Index 4 entries pass only the item and the main-teacher flag. Other entries also
            // carry the cell, course and class ids and the index, so the reply screen has what it
            // needs.
            if (mCurrentIndex == 4) {
                // The flag is copied onto the item before it is parceled, so the next screen
                // receives it inside the same object.
                item.setIsMainTeacher(mBeanCellBBSListBase.getIsMainTeacher());
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanCellBBSListBase.BeanCellBBSList.class.getCanonicalName(),
                        item);
                startContainerActivity(CellBBSErrorFragment.class.getCanonicalName(), bundle);
            } else {
                item.setmCurrentIndex(mCurrentIndex);
                item.setCellId(mCellId);
                item.setCourseOpenId(mCourseOpenId);
                item.setOpenClassId(mOpenClassId);
                item.setIsMainTeacher(mBeanCellBBSListBase.getIsMainTeacher());
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanCellBBSListBase.BeanCellBBSList.class.getCanonicalName(),
                        item);
                startContainerActivity(CellBBSReplyFragment.class.getCanonicalName(), bundle);
            }
        });
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is stopped first, so any state other than loading ends a refresh; loading
        // turns it back on and sends the request.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading: {
                mRefresh.setRefreshing(true);
                mPresenter.getCellBBSList(mCourseOpenId, mOpenClassId, mCellId, mCurrentIndex);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mCellId = bundle.getString("ykt_cell_id");
            // Defaults to 0 when the key is absent, which gives the plain row layout and sends
            // clicks to the reply screen.
            mCurrentIndex = bundle.getInt("ykt_position", 0);
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // When another screen posts "add_cell_bbs", the whole list reloads so the new entry
        // appears.
        if ("add_cell_bbs".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void getCellBBSListSuccess(BeanCellBBSListBase beanCellBBSListBase) {
        mBeanCellBBSListBase = beanCellBBSListBase;
        // The response list replaces all adapter data, and the index is passed along so the row
        // styles match this fragment's mode.
        mAdapter.setNewData(beanCellBBSListBase.getList());
        mAdapter.setmIndex(mCurrentIndex);
    }

    /**
     * 显示文字信息
     *
     * @param msg：信息
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // Only entries with isPowerDelete equal to 1 can be deleted. Any other value shows a
        // no-permission message and returns false, which leaves the long press unconsumed.
        if (mAdapter.getItem(position).getIsPowerDelete() != 1) {
            showMessage("您无权操作此条目");
            return false;
        }
        // The id is captured now, so the later delete callback does not depend on the row
        // position.
        final String itemId = mAdapter.getItem(position).getId();
        PpwEditView editView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDelete() {
                // Sends the current index and a fixed type of 1; deleteCommentSuccess reloads the
                // list afterwards.
                mPresenter.deleteComment(itemId, mCurrentIndex, 1);
            }

            @Override
            public void onEdit() {

            }
        });
        // One animation instance runs on the panel, the cancel view and the edit view, and
        // fillAfter keeps them in their end state.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        animation.setFillAfter(true);
        editView.getPpwAnim().startAnimation(animation);
        editView.getTvCancel().startAnimation(animation);
        // The edit action is hidden, so the popup offers only delete and cancel.
        editView.getTvEdit().setVisibility(View.GONE);
        editView.getTvEdit().startAnimation(animation);
        editView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @Override
    public void deleteCommentSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        // The server message is shown first, then the list reloads so the deleted entry
        // disappears.
        setCurrentPage(PageType.loading);
    }

    @OnClick(R.id.float_button)
    public void onViewClicked() {
        BeanAddCellBBSReplyItem item = new BeanAddCellBBSReplyItem();
        item.setCourseOpenId(mCourseOpenId);
        item.setOpenClassId(mOpenClassId);

        // The button does nothing until a list response has arrived, because the flag check below
        // reads the stored response.
        if (mBeanCellBBSListBase == null) {
            return;
        }

        if (mBeanCellBBSListBase.getIsMainTeacher() != 1) {
            item.setOpenClassId(item.getOpenClassId());
        }
        item.setCellId(mCellId);
        item.setUserId(Constant.getUserId());
        // The add screen receives the cell id, the user id, a fixed source type of 2, and the
        // current index under "ykt_position".
        item.setSourceType(2);

        Bundle bundle = new Bundle();
        bundle.putInt("ykt_position", mCurrentIndex);
        bundle.putParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName(), item);
        startContainerActivity(AddCellBBSFragment.class.getCanonicalName(), bundle);
    }
}
