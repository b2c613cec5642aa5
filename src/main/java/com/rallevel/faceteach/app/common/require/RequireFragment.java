/*
 * Shows one require, before-class or after-class according to the classState argument, as a header
 * above a refreshable list of replies, and lets the user reply, score replies, edit it or open its
 * detail. Loading always goes through setCurrentPage(loading), which asks the presenter for data;
 * getRequireDataSuccess then swaps in the replies, rebuilds the header and stores the require id,
 * content and attachments that the reply, edit and scoring actions later read. Scoring starts from
 * a row's popup_view for one reply or from a long-press selection popup for checked replies, and
 * each successful save triggers a reload.
 */
package com.rallevel.faceteach.app.common.require;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.common.require.detail.RequireDetailFragment;
import com.rallevel.faceteach.app.common.require.reply.ReplyRequireFragment;
import com.rallevel.faceteach.app.teacher.add_active.AddFaceActivityFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.rallevel.faceteach.utils.PpwMultipleSelection;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class RequireFragment extends BaseMvpFragment<RequirePresenter> implements RequireConstant.IView{
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.tv_edit)
    TextView mTvEdit;

    private RequireAdapter mAdapter;
    /**
     * Created on the first long-press and reused afterwards; closed after each load or successful
     * save.
     */
    PpwMultipleSelection mMultipleSelection;
    PpwMarkScore mPpwMarkScore;
    /**
     * "1" selects the before-class title and request type "1"; any other value, null included,
     * selects the after-class title and type "2".
     */
    private String mClassState;
    private String mFaceTeachId;
    private String mOpenClassId;
    /**
     * Empty until the first successful load; the reply, edit, detail and scoring actions all pass
     * it on.
     */
    private String mClassRequireId;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mZjyFaceTeach;
    /**
     * Rebuilt from the require's attachments on each load and handed to the edit screen.
     */
    private List<BeanDocBase> mDocJsons = new ArrayList<>();
    private String mContent;


    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_require;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RequirePresenter();
    }

    @Override
    public void initTopView(View parent) {
        super.initTopView(parent);
        mToolbarTitle.setText("1".equals(mClassState) ? "课前要求" : "课后安排");
        // Only role 0 gets the More menu with edit and detail entries; this method leaves the
        // right button untouched for other roles.
        if (Constant.getRole() == 0) {
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText("更多");

            mRightButton.setOnClickListener((popupView) -> {
                QuickPopupBuilder.with(getContext())
                    .contentView(R.layout.faceteach_ppw_more_layout)
                    .config(new QuickPopupConfig()
                        .gravity(Gravity.BOTTOM | Gravity.END)
                        .withClick(R.id.tv_edit, (contentView) -> {
                            Bundle bundle = new Bundle();
                            // Requires a numeric mClassState and a non-null mZjyFaceTeach from the
                            // arguments: parseInt throws on null or non-numeric text. The edit
                            // screen receives the id, content and attachments of the most recent
                            // load.
                            mZjyFaceTeach.setClassState(Integer.parseInt(mClassState));
                            mZjyFaceTeach.setFlexibleId(mClassRequireId);
                            mZjyFaceTeach.setDocList(mDocJsons);
                            mZjyFaceTeach.setFlexibleContent(this.mContent);
                            mZjyFaceTeach.setFlexibleType(Integer.parseInt(mClassState) == 1 ? "课前要求" : "课后安排");
                            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                            startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
                        }, true)
                        .withClick(R.id.tv_detail, (contentView) -> {
                            Bundle bundle = new Bundle();
                            // Detail gets the same open class, teach and require ids under the
                            // keys the reply screen uses.
                            bundle.putString("ykt_open_class_id", mOpenClassId);
                            bundle.putString("ykt_teach_id", mFaceTeachId);
                            bundle.putString("ykt_id", mClassRequireId);
                            startContainerActivity(RequireDetailFragment.class.getCanonicalName(), bundle);
                        }, true))
                    .show(mToolbar);
            });
        }

    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mainColor));
        // Pull-to-refresh reloads through setCurrentPage, the same path used after a score is
        // saved.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        // Starts with no data; getRequireDataSuccess supplies the replies.
        mAdapter = new RequireAdapter(R.layout.item_discuss_new_reply, null);
        mRvList.setAdapter(mAdapter);

        mTvEdit.setText("说说你的看法");
        mTvEdit.setOnClickListener((view) -> {
            // Before a load has stored the require id, tapping the reply prompt does nothing.
            if (!TextUtils.isEmpty(mClassRequireId)) {
                Bundle bundle = new Bundle();
                bundle.putString("ykt_teach_id", mFaceTeachId);
                bundle.putString("ykt_open_class_id", mOpenClassId);
                bundle.putString("ykt_status", mClassState);
                bundle.putString("ykt_id", mClassRequireId);
                startContainerActivity(ReplyRequireFragment.class.getCanonicalName(), bundle);
            }

        });

        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
                // The popup is built once; its callbacks read mAdapter.getData() at click time, so
                // they act on whatever list is current.
                if (mMultipleSelection == null) {
                    mMultipleSelection = new PpwMultipleSelection(mContext, new PpwMultipleSelection.IBtnOnClickListener() {
                        @Override
                        public void onClickSetAll(boolean isCheck) {
                            List<RequireBean.RequireInfoBean.ReplyListBean> list = mAdapter.getData();
                            // Select-all writes the flag into every reply and rebinds, so
                            // checkboxes follow the data, not the views.
                            for (RequireBean.RequireInfoBean.ReplyListBean x : list) {
                                x.setShowCheckBox(isCheck);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onClickSetScore() {
                            // 每次重新创建，避免沿用单条评分的监听
                            mPpwMarkScore = new PpwMarkScore(mContext, null, new PpwMarkScore.IBtnOnClickListener() {
                                @Override
                                public void onClickSetScore(String score, Object title) {
                                    // Ids of checked replies are joined with a trailing comma,
                                    // e.g. checked ids a and b give "a,b,"; with none checked an
                                    // empty string is sent.
                                    StringBuffer replyId = new StringBuffer();
                                    List<RequireBean.RequireInfoBean.ReplyListBean> s = mAdapter.getData();
                                    for (RequireBean.RequireInfoBean.ReplyListBean x : s) {
                                        if (x.isShowCheckBox()) {
                                            replyId.append(x.getId() + ",");
                                        }
                                    }
                                    mPresenter.saveRequireStuScore(mClassRequireId, replyId.toString(), score);
                                }
                            });
                            mPpwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                        }
                    });
                }
                // Showing the popup also reveals checkboxes on every row; they stay visible until
                // the next load hides them.
                mMultipleSelection.showAnimation().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                mAdapter.showCheckBox(true);
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                // popup_view is the only child click registered in RequireAdapter.convert.
                if (view.getId() == R.id.popup_view) {
                    // 每次重新创建，使评分作用于当前点击的条目
                    mPpwMarkScore = new PpwMarkScore(mContext, null, new PpwMarkScore.IBtnOnClickListener() {
                        @Override
                        public void onClickSetScore(String score, Object title) {
                            // position is the one captured at tap time and is resolved to a reply
                            // only when the score is chosen.
                            mPresenter.saveRequireStuScore(mClassRequireId, mAdapter.getItem(position).getId(), score);

                        }
                    });
                    mPpwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before the views exist, so the title and first request can use
        // them; without arguments all stay null.
        if (getArguments() != null) {
            mClassState = getArguments().getString("classState");
            mOpenClassId = getArguments().getString("ykt_open_class_id");
            mFaceTeachId = getArguments().getString("ykt_teach_id");
            mZjyFaceTeach = (BeanZjyFaceTeachBase.BeanZjyFaceTeach) getArguments().getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }
    @Override
    public void getRequireDataSuccess(RequireBean.RequireInfoBean bean) {
        // Each load replaces the replies and then rebuilds the header from scratch, so the header
        // always mirrors the latest require.
        mAdapter.setNewData(bean.getReplyList());
        mClassRequireId = bean.getRequireId();
        mContent = bean.getContent();
        mAdapter.removeAllHeaderView();
        if (mAdapter.getHeaderLayoutCount() == 0) {
            LinearLayout mHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.faceteach_headerview_discuss_tea, mRvList, false);

            ViewHolder holder = new ViewHolder(mHeaderView);
            // The header layout's title line is hidden; the toolbar carries the title.
            holder.mTitle.setVisibility(View.GONE);

            holder.mTvHeaderDiscussAuthorName.setText(bean.getCreatorName());
            // Shown as received, unlike reply rows, which format their date with stampToDate2.
            holder.mTvHeaderDiscussTime.setText(bean.getDateCreated());
            holder.mTvHeaderDiscussContent.setText(bean.getContent());
            // Without an avatar URL the header avatar is left as the inflated layout has it.
            if (!TextUtils.isEmpty(bean.getAvatarUrl()))
                Picasso.with(mContext)
                        .load(bean.getAvatarUrl())
                        .error(R.drawable.defult_avatar)
                        .placeholder(R.drawable.defult_avatar)
                        .into(holder.mIvDiscuss);

            // Cleared first so repeated loads do not pile up attachments; with no attachments the
            // list stays empty and the grid gets no URLs.
            mDocJsons.clear();
            if (bean.getDocJson() != null && bean.getDocJson().size() > 0) {
                List<String> list = new ArrayList<>();
                for (FaceTeachImage faceTeachImage : bean.getDocJson()) {
                    list.add(faceTeachImage.getDocOssPreview());
                    BeanDocBase beanDocBase = new BeanDocBase();
                    beanDocBase.setDocTitle(faceTeachImage.getDocTitle());
                    beanDocBase.setDocOssPreview(faceTeachImage.getDocOssPreview());
                    beanDocBase.setDocUrl(faceTeachImage.getDocUrl());
                    mDocJsons.add(beanDocBase);
                }
                holder.mImageLayout.setUrlList(list);
            }
            mAdapter.addHeaderView(mHeaderView);
        }

        // Every load ends selection mode: checkboxes hidden and the selection popup closed, while
        // the flags in the new data are kept as delivered.
        mAdapter.showCheckBox(false);
        if (mMultipleSelection != null)
            mMultipleSelection.close();
    }

    @Override
    public void saveScoreSuccess(String s) {
        // After a save the selection popup closes and the list reloads, which refreshes the shown
        // scores.
        showMessage(s);
        if (mMultipleSelection != null)
            mMultipleSelection.close();
        setCurrentPage(PageType.loading);

    }

    @Override
    public void setCurrentPage(PageType page) {
        // Refreshing is stopped first for every page type; only loading turns it back on and
        // requests data.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                // Role 1 sends its open class id and the user id; every other role sends null for
                // both, e.g. classState "1" with role 0 requests type "1" with nulls.
                if (Constant.getRole() == 1) {
                    mPresenter.getRequireData(mFaceTeachId, "1".equals(mClassState) ? "1" : "2", mOpenClassId, Constant.getUserId());
                } else {
                    mPresenter.getRequireData(mFaceTeachId, "1".equals(mClassState) ? "1" : "2", null, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Holds the header's views; ButterKnife.bind in the constructor fills the fields through the
     * generated binding class.
     */
    static class ViewHolder {
        @BindView(R2.id.IvDiscuss)
        CircleProgressBar mIvDiscuss;
        @BindView(R2.id.tvHeaderDiscuss_AuthorName)
        TextView mTvHeaderDiscussAuthorName;
        @BindView(R2.id.tvHeaderDiscussTime)
        TextView mTvHeaderDiscussTime;
        @BindView(R2.id.tvHeaderDiscussContent)
        TextView mTvHeaderDiscussContent;
        @BindView(R2.id.image_layout)
        NineGridTestLayout mImageLayout;
        @BindView(R2.id.title)
        TextView mTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
