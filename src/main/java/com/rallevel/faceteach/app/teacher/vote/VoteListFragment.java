/*
 * Lists the votes of one teaching session and lets the teacher add, edit, view or delete them.
 * Every reload goes through setCurrentPage(loading), which turns on the refresh spinner and asks
 * the presenter for the list. This happens on resume, on swipe, on the refresh bus event and after
 * a successful delete. The session object comes from the fragment arguments in onCreate, and every
 * request reads its ids from it. Taps open the editor or the result screen depending on vote
 * state, and long presses offer delete.
 */
package com.rallevel.faceteach.app.teacher.vote;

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

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.common.vote.VoteResultFragment;
import com.rallevel.faceteach.app.teacher.vote.add.AddVoteFragment;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class VoteListFragment extends BaseMvpFragment<VoteListPresenter> implements VoteListContract.IView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    VoteListAdapter mAdapter;
    /**
     * The session whose votes are shown. It is read from the arguments in onCreate, and its ids
     * and class state are passed to every presenter call.
     */
    BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceTeach;

    @Override
    protected boolean autoLoading() {
        // Returns false. Here loading is started by onResume calling setCurrentPage(loading)
        // instead.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_actvite_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VoteListPresenter();
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText("投票");
        mTips.setText("投票列表");
        mTitle.setText("新建投票");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // A swipe only routes into setCurrentPage(loading), so the swipe, resume and event paths
        // all share one request path.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        // Starts with no data. Rows arrive through getVoteListSuccess via setNewData.
        mAdapter = new VoteListAdapter(R.layout.faceteach_item_active, null);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // 长按弹出删除菜单
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The vote id is captured when the press happens, so the delete later targets that row
            // even if the list reloads while the menu is open.
            final String itemId = mAdapter.getItem(position).getId();
            PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
                @Override
                public void onEdit() {

                }

                @Override
                public void onDelete() {
                    // The vote id is the one taken at the long press. The session id and course
                    // open id identify its owner.
                    mPresenter.deleteVote(mFaceTeach.getId(), mFaceTeach.getCourseOpenId(), itemId);
                }

                @Override
                public void onCancel() {

                }
            });
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
            animation.setFillAfter(true);
            ppwEditView.getPpwAnim().startAnimation(animation);
            ppwEditView.getTvCancel().startAnimation(animation);
            // The edit entry is hidden, so the popup offers only delete and cancel.
            ppwEditView.getTvEdit().setVisibility(View.GONE);
            ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Returning true consumes the long press so it does not also fire as a tap.
            return true;
        });


        // 未开始的投票进入编辑，其余查看结果
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come too close after the previous one are ignored, so one quick double tap
            // does not open two screens.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            BeanVoteInfo.VoteInfo voteInfo = mAdapter.getItem(position);
            if (voteInfo == null) {
                return;
            }
            // State 1 (not started) opens the editor with both the vote and the session. Any other
            // state opens the result screen with the state, vote id, vote type and the session's
            // open class ids.
            if (voteInfo.getState() == 1) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanVoteInfo.TAG, voteInfo);
                bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceTeach);
                startContainerActivity(AddVoteFragment.class.getCanonicalName(), bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("ykt_status", voteInfo.getState());
                bundle.putString("ykt_id", voteInfo.getId());
                bundle.putInt("ykt_data_type", voteInfo.getVoteType());
                bundle.putString("ykt_open_class_id", mFaceTeach.getOpenClassIds());
                startContainerActivity(VoteResultFragment.class.getCanonicalName(), bundle);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFaceTeach = args.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            // The arguments must hold the session and a numeric "classState" string; for example,
            // "2" becomes class state 2. A null or non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            String classState = getArguments().getString("classState");
            mFaceTeach.setClassState(Integer.parseInt(classState));
        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        super.onEventMainThread(messageEvent);
        // Another screen can post this key to force a reload of the list.
        if ("ykt_refresh_active_list".equals(messageEvent.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void getVoteListSuccess(List<BeanVoteInfo.VoteInfo> mAiModelInfo) {
        mAdapter.setNewData(mAiModelInfo);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is always turned off first. Only the loading case turns it back on and
        // starts the request, so other page types just stop it.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // Passes the session id, course open id, open class ids and class state. The
                // presenter reorders them for the service call.
                mPresenter.getVoteList(mFaceTeach.getId(), mFaceTeach.getCourseOpenId(), mFaceTeach.getOpenClassIds(), mFaceTeach.getClassState());
                break;
        }

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from the editor or the result
        // screen shows the current votes.
        setCurrentPage(PageType.loading);
    }

    @OnClick(R.id.ll_add_active)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceTeach);
        // Only the session is passed, with no vote, unlike a tap on a not-started vote, which also
        // passes that vote.
        startContainerActivity(AddVoteFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public void deleteVoteSuccess() {
        // A successful delete reloads the whole list instead of removing the row locally.
        setCurrentPage(PageType.loading);
    }
}
