/*
 * Shows a student one discussion activity and its replies, reusing the teacher-side presenter,
 * contract and adapter. onCreate takes the activity and its state from the arguments. initView
 * builds the header texts, image grid, reply list and a reply button shown only for state 2.
 * setCurrentPage with the loading page asks the presenter for the discussion by its id, and
 * getDiscussReplyListSuccess fills in the topic, pictures, reply count and list. onResume repeats
 * the request once the views exist, so the content is fetched again whenever the screen comes back
 * to the front.
 */
package com.rallevel.faceteach.app.student.discuss.discussreply;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.discuss.adddiscussreply.AddDiscussReplyFragment;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.rallevel.faceteach.app.teacher.discuss.discussreply.DiscussReplyAdapter;
import com.rallevel.faceteach.app.teacher.discuss.discussreply.DiscussReplyContract;
import com.rallevel.faceteach.app.teacher.discuss.discussreply.DiscussReplyPresenter;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's view of a discussion: its topic and the replies so far. While the discussion runs
 * (state 2) the student can add a reply.
 */
public class DiscussReplyFragment extends BaseMvpFragment<DiscussReplyPresenter> implements DiscussReplyContract.View {
    /**
     * Source of the discussion id and class id for both the list request and the reply screen; it
     * stays null when no arguments are given.
     */
    private BeanStuClassActivityBase.BeanStuClassActivity mActivity;
    private int mState;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvReplyCount;
    private NineGridTestLayout mImageLayout;
    private DiscussReplyAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mActivity = bundle.getParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
            // An explicit state argument wins. Without one, the activity's own state is used, and
            // 0 when there is no activity. For example, no state key and an activity in state 2
            // gives 2.
            mState = bundle.getInt("state", mActivity == null ? 0 : mActivity.getState());
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DiscussReplyPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_discuss_reply;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("讨论");
    }

    @Override
    public void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvReplyCount = mRootView.findViewById(R.id.tv_count);
        mImageLayout = mRootView.findViewById(R.id.img_layout);
        // The tv_over_discuss control is hidden on this student screen; only replying is offered.
        mRootView.findViewById(R.id.tv_over_discuss).setVisibility(View.GONE);
        TextView reply = mRootView.findViewById(R.id.tv_reply);
        reply.setText("回复");
        // Decided once when the views are built, from the state read in onCreate.
        reply.setVisibility(mState == 2 ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The discussion id and class id go to AddDiscussReplyFragment, opened in a container
            // activity.
            bundle.putString("ykt_discuss_id", mActivity.getId());
            bundle.putString("ykt_open_class_id", mActivity.getOpenClassId());
            startContainerActivity(AddDiscussReplyFragment.class.getCanonicalName(), bundle);
        });
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Starts with no data; the list is filled by getDiscussReplyListSuccess.
        mAdapter = new DiscussReplyAdapter(R.layout.item_discuss_new_reply, null);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Without an activity no request is made, so the screen stays empty.
        if (pageType == PageType.loading && mActivity != null) {
            mPresenter.getDiscussReplyList(mActivity.getId());
        }
    }

    @Override
    public void getDiscussReplyListSuccess(BeanDiscussReplyBase bean) {
        BeanDiscussReplyBase.DiscussInfoBean info = bean.getDiscussInfo();
        mTvTitle.setText(info.getTitle());
        mTvContent.setText(info.getContent());
        // Only when the topic has attached documents does the grid get their preview addresses,
        // one per document in order.
        if (info.getDocJson() != null && info.getDocJson().size() > 0) {
            List<String> urls = new ArrayList<>();
            for (BeanDocBase doc : info.getDocJson()) {
                urls.add(doc.getDocOssPreview());
            }
            mImageLayout.setUrlList(urls);
        }
        List<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean> replies = info.getReplyList();
        // A null reply list counts as zero, so three replies read 回复(3) and none read 回复(0).
        mTvReplyCount.setText("回复(" + (replies == null ? 0 : replies.size()) + ")");
        mAdapter.setNewData(replies);
    }

    /**
     * Left empty: this screen sends no scoring or end-discussion requests of its own.
     */
    @Override
    public void saveStuDiscussScoreSuccess(BeanBase bean) {
    }

    @Override
    public void overDiscussSuccess(BeanBase bean) {
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is set only in initView, so this skips the reload until the views exist and
        // otherwise refetches on every return, such as after adding a reply.
        if (mAdapter != null) {
            setCurrentPage(PageType.loading);
        }
    }
}
