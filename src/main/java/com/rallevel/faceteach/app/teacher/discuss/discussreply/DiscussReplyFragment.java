/*
 * Runs the teacher's page for one discussion. onCreate takes the discussion id, class id, state
 * and teach id from the arguments. Whenever the page enters the loading state, including every
 * resume after the view exists, the presenter reloads the discussion. getDiscussReplyListSuccess
 * then fills the header, images, reply count and list. A long press shows every row's checkbox and
 * opens a bottom selection bar. From that bar the teacher can tick all rows or open a score popup,
 * which sends the ticked reply ids with the score. After a score is saved, both popups are closed
 * and dropped and the list reloads; ending the discussion only hides its button.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreply;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.discuss.adddiscussreply.AddDiscussReplyFragment;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.rallevel.faceteach.app.teacher.discuss.discussreplydetail.DiscussReplyDetailFragment;
import com.rallevel.faceteach.app.teacher.discuss.discussstulist.DiscussStuListFragment;
import com.rallevel.faceteach.utils.PpwMultipleSelection;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's view of one discussion: its topic and the replies posted to it. A reply opens its
 * detail; a long press starts batch scoring; the teacher may reply, see who joined, and end a
 * running discussion.
 */
public class DiscussReplyFragment extends BaseMvpFragment<DiscussReplyPresenter> implements DiscussReplyContract.View {
    /**
     * Read from "ykt_discuss_id"; used for loading, ending, replying and the participation screen.
     */
    private String mDiscussId;
    private String mOpenClassId;
    private String mTeachId;
    /**
     * Read from "DiscussState", so it is 0 when that argument is missing, which hides the end
     * button; it is set to 3 after ending.
     */
    private int mDiscussState;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvReplyCount;
    private TextView mTvOver;
    private NineGridTestLayout mImageLayout;
    private DiscussReplyAdapter mAdapter;
    /**
     * Created on the first long press and reused after that; it is set to null after a score is
     * saved, so the next long press builds a fresh bar.
     */
    private PpwMultipleSelection mMultipleSelection;
    /**
     * Created on the first tap of the score button and reused; it is dropped after a score is
     * saved.
     */
    private PpwMarkScore mPpwMarkScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDiscussId = bundle.getString("ykt_discuss_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mDiscussState = bundle.getInt("DiscussState");
            mTeachId = bundle.getString("ykt_teach_id");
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
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("参与情况");
        // Opens the participation list for this discussion, passing only its id.
        mRightButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ykt_discuss_id", mDiscussId);
            startContainerActivity(DiscussStuListFragment.class.getCanonicalName(), bundle);
        });
    }

    @Override
    public void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvReplyCount = mRootView.findViewById(R.id.tv_count);
        mImageLayout = mRootView.findViewById(R.id.img_layout);
        mTvOver = mRootView.findViewById(R.id.tv_over_discuss);
        // Only a running discussion (state 2) can be ended.
        mTvOver.setText("结束讨论");
        mTvOver.setVisibility(mDiscussState == 2 ? View.VISIBLE : View.GONE);
        mTvOver.setOnClickListener(v -> mPresenter.overDiscuss(mDiscussId));
        TextView reply = mRootView.findViewById(R.id.tv_reply);
        reply.setText("回复");
        // Opens the reply composer with the discussion and class ids; onResume reloads the list
        // when this page comes back.
        reply.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ykt_discuss_id", mDiscussId);
            bundle.putString("ykt_open_class_id", mOpenClassId);
            startContainerActivity(AddDiscussReplyFragment.class.getCanonicalName(), bundle);
        });
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new DiscussReplyAdapter(R.layout.item_discuss_new_reply, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped reply is passed as a Parcelable under ReplyListBean.TAG, together with
            // its two screen flags.
            bundle.putParcelable(BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean.TAG, mAdapter.getItem(position));
            bundle.putString("ykt_teach_id", mTeachId);
            startContainerActivity(DiscussReplyDetailFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the checkbox child toggles the stored flag; the adapter is not notified here.
            if (view.getId() == R.id.checkbox) {
                BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean item = mAdapter.getItem(position);
                item.setChecked(!item.isChecked());
            }
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mMultipleSelection == null) {
                mMultipleSelection = new PpwMultipleSelection(mContext, mBtnOnClickListener);
            }
            // Checkboxes are shown on every loaded row at the same moment the bar appears.
            mMultipleSelection.showAnimation().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            for (BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean item : mAdapter.getData()) {
                item.setShowCheckBox(true);
            }
            mAdapter.notifyDataSetChanged();
            // Returning true marks the long press as handled.
            return true;
        });
    }

    private final PpwMultipleSelection.IBtnOnClickListener mBtnOnClickListener = new PpwMultipleSelection.IBtnOnClickListener() {
        @Override
        public void onClickSetAll(boolean isCheck) {
            // Ticks or unticks every loaded reply at once, following the flag passed in by the
            // selection bar.
            for (BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean item : mAdapter.getData()) {
                item.setChecked(isCheck);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickSetScore() {
            if (mPpwMarkScore == null) {
                // The callback is created once but reads the ticked rows when a score is
                // confirmed, so it always sees the current ticks.
                mPpwMarkScore = new PpwMarkScore(mContext, null, (score, extra) -> {
                    // The ids of the ticked replies, each followed by a comma.
                    StringBuilder ids = new StringBuilder();
                    for (BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean item : mAdapter.getData()) {
                        if (item.isChecked()) {
                            ids.append(item.getId()).append(",");
                        }
                    }
                    // Example: with replies a and b ticked, "a,b," is sent with a trailing comma;
                    // with none ticked, an empty string is sent.
                    mPresenter.saveStuDiscussScore(ids.toString(), score, mTeachId);
                });
            }
            mPpwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }
    };

    @Override
    public void setCurrentPage(PageType pageType) {
        if (pageType == PageType.loading) {
            mPresenter.getDiscussReplyList(mDiscussId);
        }
    }

    @Override
    public void getDiscussReplyListSuccess(BeanDiscussReplyBase bean) {
        BeanDiscussReplyBase.DiscussInfoBean info = bean.getDiscussInfo();
        mTvTitle.setText(info.getTitle());
        mTvContent.setText(info.getContent());
        // Images are set only when documents exist; otherwise the image layout keeps whatever it
        // showed before.
        if (info.getDocJson() != null && info.getDocJson().size() > 0) {
            List<String> urls = new ArrayList<>();
            for (BeanDocBase doc : info.getDocJson()) {
                // Each document's preview address becomes one image url, in list order.
                urls.add(doc.getDocOssPreview());
            }
            mImageLayout.setUrlList(urls);
        }
        List<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean> replies = info.getReplyList();
        // Example: four replies show "回复(4)"; a null list shows "回复(0)" and is passed to the
        // adapter as is.
        mTvReplyCount.setText("回复(" + (replies == null ? 0 : replies.size()) + ")");
        // The list is replaced with freshly loaded replies, whose flags come only from the reply,
        // so checkboxes from an earlier batch do not carry over.
        mAdapter.setNewData(replies);
    }

    @Override
    public void saveStuDiscussScoreSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        // The bar is closed and dropped together with the score popup, so batch scoring starts
        // over on the next long press.
        if (mMultipleSelection != null) {
            mMultipleSelection.close();
            mMultipleSelection = null;
        }
        if (mPpwMarkScore != null) {
            mPpwMarkScore.dismiss();
            mPpwMarkScore = null;
        }
        // Reloads so that the new scores and cleared checkboxes show.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void overDiscussSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        // Changes only local state and hides the button; no reload is triggered.
        mDiscussState = 3;
        mTvOver.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is set in initView, so this skips the reload when the view has not been built
        // yet; otherwise coming back from another screen refreshes the list.
        if (mAdapter != null) {
            setCurrentPage(PageType.loading);
        }
    }
}
