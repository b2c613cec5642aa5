/*
 * Shows the current user's messages as a paged, pull-to-refresh list and drives a
 * MessagePresenter, which answers through the MessageContract.View callbacks.
 * setCurrentPage(loading) resets paging to page 1 and refetches; it runs on resume, on pull-down
 * and after every successful mark-read or delete, while load-more fetches the following pages.
 * Tapping a row may open a homework or exam screen and then marks that message read. A long press
 * shows a bottom popup and row checkboxes for batch deletion or select-all. Tearing down the view
 * posts a refresh event on EventBus.
 */
package com.rallevel.usercenter.app.message.messagetype;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.rallevel.usercenter.app.message.bean.BeanMessageBase;
import com.rallevel.usercenter.app.message.bean.BeanStuExamBase;
import com.rallevel.usercenter.app.message.bean.BeanStuListHomeworkBase;
import com.rallevel.usercenter.widget.PpwMultipleSelection;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * desc: 消息类型
 */

public class  MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.View, BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {
    public static final String TAG = "MessageFragment";
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private MessageAdapter mAdapter;
    /**
     * Created on the first long press and reused after that; it is closed and set to null after a
     * delete succeeds or on resume.
     */
    PpwMultipleSelection mMultipleSelection;
    /**
     * A 1-based page number that load-more increments and setCurrentPage(loading) resets;
     * getUserNewsListSuccess reads it to choose between replacing and appending the data.
     */
    int mCurrentPage = 1;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        // The adapter starts with no data; the first page's setNewData fills it.
        mAdapter = new MessageAdapter(R.layout.faceteach_item_zjy_message, null);
        //下拉刷新
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new RecyclerViewDecoration(15, 15));
        mRvList.setAdapter(mAdapter);
        mRvList.setBackgroundColor(ContextCompat.getColor(mContext, R.color.page_main_color));
        // The page is incremented before the request, so its response sees mCurrentPage > 1 and
        // appends the items.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getUserNewsList(mCurrentPage);
        }, mRvList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        // Only the bean's flag is flipped here and the row is not rebound; onClickSetScore later
        // reads these flags.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.checkbox) {
                if (mAdapter.getItem(position).isChecked()) {
                    mAdapter.getItem(position).setChecked(false);
                } else {
                    mAdapter.getItem(position).setChecked(true);
                }
            }
        });
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("消息");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("标记已读");
        // A successful mark-all-read shows the server message and reloads the list from page 1.
        mRightButton.setOnClickListener(v -> {
            mPresenter.setAllNewsIsRead();
        });
    }

    /**
     * desc: 获取消息列表成功
     *
     * @param beanMessageBase MSG实体类
     */
    @Override
    public void getUserNewsListSuccess(BeanMessageBase beanMessageBase) {
        // Page 1 replaces the list and later pages append to it.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(beanMessageBase.getNewList());
        } else {
            mAdapter.addData(beanMessageBase.getNewList());
        }
        mAdapter.loadMoreComplete();
        // The check counts all loaded items, not the size of this page. A first page of 7 items
        // disables load-more, while 10 or more keeps it enabled.
        mAdapter.setEnableLoadMore(mAdapter.getData().size() < 10 ? false : true);
    }

    /**
     * desc: 标记所有消息已读成功
     *
     * @param beanBase 返回的实体类
     */
    @Override
    public void setAllNewsIsReadSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        setCurrentPage(PageType.loading);
    }

    /**
     * desc: 设置为已读成功
     *
     * @param beanBase 返回的实体类
     */
    @Override
    public void setNewsIsReadByIdSuccess(BeanBase beanBase) {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void deletedNewsByIdsSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        // The popup is closed and dropped, so the next long press builds a new one. The reload
        // then brings in fresh beans without checkboxes.
        mMultipleSelection.close();
        mMultipleSelection = null;
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On returning to the fragment, any open selection popup is dismissed before the list is
        // reloaded.
        if (mMultipleSelection != null) {
            mMultipleSelection.close();
            mMultipleSelection = null;
        }
        setCurrentPage(PageType.loading);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        //都先把刷新给关了
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                mCurrentPage = 1;
                mRefresh.setRefreshing(true);
                mPresenter.getUserNewsList(mCurrentPage);
                break;
            case noData:
                // The presenter sends noData when a returned page is null or empty; this marks the
                // end of paging.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageEvent messageEvent = new MessageEvent();
        // Subscribers that watch this key are told to refresh their message list when this view
        // goes away.
        messageEvent.setKey("ykt_key_msg_refresh_message_list");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        BeanMessageBase.BeanMessage messageItem = mAdapter.getItem(position);
        // Returning here also skips the mark-read call.
        if (messageItem == null) {
            return;
        }
        //用户类型为1时跳转作答
        if (messageItem.getUserType().equals("1")) {
            if (messageItem.getNewsType() == 1) {
                BeanStuListHomeworkBase.BeanStuListHomework beanStuListHomework = new BeanStuListHomeworkBase.BeanStuListHomework();
                beanStuListHomework.setTitle(messageItem.getHwOrExamTitle());
                beanStuListHomework.setCourseOpenId(messageItem.getCourseOpenId());
                beanStuListHomework.setOpenClassId(messageItem.getOpenClassId());
                beanStuListHomework.setHomeworkId(messageItem.getHwOrExamId());
                beanStuListHomework.setHomeworkTermTimeId(messageItem.getHwOrExamTermTimeId());
                // A ztway of 5 or 3 gives homework type 4 and passes the ztway along, so 3 gives
                // type 4 with ztWay 3. A ztway of 6 means the teacher grades directly and there is
                // no navigation. Any other value gives type 1.
                if (messageItem.getHwOrExamZtway() == 5 || messageItem.getHwOrExamZtway() == 3) {
                    beanStuListHomework.setHomeworkType(4);
                    beanStuListHomework.setZtWay(messageItem.getHwOrExamZtway());
                } else if (messageItem.getHwOrExamZtway() != 6) {
                    beanStuListHomework.setHomeworkType(1);
                }
                if (messageItem.getHwOrExamZtway() != 6) {
                    //使用ARouter跳转页面
                    ARouter.getInstance().build("/web_center/WebCenterActivity")
                            .withString("ykt_bundle_data", new Gson().toJson(beanStuListHomework))
                            .withInt("ykt_data_type", 18)
                            .navigation();
                } else {
                    //教师直接登分
                    showMessage("此作业由老师直接登分，无需在程序中作答");
                }

            } else if (messageItem.getNewsType() == 2) {

                BeanStuExamBase.BeanStuExam beanStuExam = new BeanStuExamBase.BeanStuExam();
                beanStuExam.setOpenClassId(messageItem.getOpenClassId());
                beanStuExam.setCourseOpenId(messageItem.getCourseOpenId());
                beanStuExam.setExamId(messageItem.getHwOrExamId());
                beanStuExam.setExamTermTimeId(messageItem.getHwOrExamTermTimeId());
                beanStuExam.setTitle(messageItem.getHwOrExamTitle());
                if (messageItem.getHwOrExamZtway() != 6) {
                    // Entering an exam needs confirmation. Navigation happens only on confirm, and
                    // cancel just dismisses the dialog.
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("您正在进入考试，一旦考试开始，您将无法退出！确定开始考试吗？")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                //使用ARouter跳转页面
                                ARouter.getInstance().build("/web_center/ExamDoActivity")
                                        .withString("ykt_bundle_data", new Gson().toJson(beanStuExam))
                                        .navigation();
                            }).setCancelText("取消")
                            .setCancelClickListener(SweetAlertDialog::dismiss)
                            .show();
                } else {
                    showMessage("此考试由老师直接登分，无需在程序中作答");
                }
            }
        }
        // This runs for every non-null item, whether or not a screen was opened. Its success
        // reloads the list from page 1.
        mPresenter.setNewsIsReadById(messageItem.getId());
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        if (mMultipleSelection == null) {
            mMultipleSelection = new PpwMultipleSelection(mContext, mBtnOnClickListener);
        }
        // The popup's action label is set to batch delete every time it is shown.
        mMultipleSelection.getScore().setText("批量删除");
        mMultipleSelection.showAnimation().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);

        List<BeanMessageBase.BeanMessage> data = mAdapter.getData();
        // Every loaded row shows its checkbox, and notifyDataSetChanged rebinds the rows so the
        // adapter applies the new visibility.
        for (BeanMessageBase.BeanMessage m : data) {
            m.setShowCheckBox(true);
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    private PpwMultipleSelection.IBtnOnClickListener mBtnOnClickListener = new PpwMultipleSelection.IBtnOnClickListener() {


        @Override
        public void onClickSetScore() {
            // Checked ids are joined with a trailing comma, so ids a and b give "a,b,". If nothing
            // is checked, an empty string is sent.
            StringBuffer sb = new StringBuffer();
            List<BeanMessageBase.BeanMessage> data = mAdapter.getData();
            for (BeanMessageBase.BeanMessage m : data) {
                if (m.isChecked()) {
                    sb.append(m.getId() + ",");
                }
            }
            mPresenter.deletedNewsByIds(sb.toString());
        }

        @Override
        public void onClickSetAll(boolean isSelectedAll) {
            // Select-all touches only the items already loaded, not pages still to come.
            for (BeanMessageBase.BeanMessage m : mAdapter.getData()) {
                m.setChecked(isSelectedAll);
            }
            mAdapter.notifyDataSetChanged();
        }
    };
}
