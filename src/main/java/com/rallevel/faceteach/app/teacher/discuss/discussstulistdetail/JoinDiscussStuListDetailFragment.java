package com.rallevel.faceteach.app.teacher.discuss.discussstulistdetail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

/**
 * 已参与讨论学生
 */
public class JoinDiscussStuListDetailFragment
        extends BaseMvpFragment<DiscussStuListDetailPresenter>
        implements DiscussStuListDetailContract.View{

    private static final String JOIN = "ykt_join";
    private static final String UN_JOIN = "ykt_un_join";
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private String mDiscussId;
    private DiscussStuListDetailAdapter mAdapter;
    private iRefresh mOnRefresh;

    public static JoinDiscussStuListDetailFragment newInstance(String id){
        JoinDiscussStuListDetailFragment fragment = new JoinDiscussStuListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_discuss_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDiscussId = bundle.getString("ykt_discuss_id");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DiscussStuListDetailPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new DiscussStuListDetailAdapter(R.layout.faceteach_item_stu_info, null);
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setKey(UN_JOIN);
            EventBus.getDefault().post(messageEvent);
        });
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onEventMainThread(MessageEvent message) {
        super.onEventMainThread(message);
        if (JOIN.equals(message.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        mRefresh.setRefreshing(false);
        switch (currentPage) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getUnJoinDiscussStuList(mDiscussId,1);
                break;
        }
    }

    @Override
    public void getUnJoinDiscussStuListSuccess(BeanDiscussStuListBase data) {
        mAdapter.setNewData(data.getDataList());
        try {
            mOnRefresh.onJoinRefresh(data.getDataList().size());
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void saveStuDiscussScoreSuccess(BeanBase data) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * 自定义接口，刷新已参与/未参与讨论的学生人数
     */
    public interface iRefresh{
        void onJoinRefresh(int size);
    }

    public void setiRefresh(iRefresh mOnRefresh) {
        this.mOnRefresh = mOnRefresh;
    }
}
