/*
 * Shows one discussion post as a list header above its replies. It lets the user reply either to
 * the post or to a single reply. newInstance stores the post in the arguments, and onCreate reads
 * it back. setCurrentPage(loading) asks the presenter for the replies, and the presenter hands the
 * result to getCellBBSReplyListSuccess, which fills the adapter and adds the header once.
 * Pull-to-refresh and the add-reply event both reload through setCurrentPage. Both kinds of reply
 * open AddCellBBSReplyFragment with a filled BeanAddCellBBSReplyItem.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbsreply;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.zjy.discuss.addcellbbsreply.AddCellBBSReplyFragment;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanAddCellBBSReplyItem;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSReplyBase;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.RichTextView;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class CellBBSReplyFragment extends BaseMvpFragment<CellBBSReplyPresenter> implements CellBBSReplyContract.IView {
    /**
     * Created in initView; the success callback and the click listener both use it, so initView
     * must run before either.
     */
    private CellBBSReplyAdapter mAdapter;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * The post whose replies are shown. It is set only in onCreate from the arguments, and the
     * header, the click handlers and the loading path read it without null checks, so the fragment
     * needs to be built through newInstance.
     */
    private BeanCellBBSListBase.BeanCellBBSList mBeanCellBBSList;
    public static final String TAG = "CellBBSReplyFragment";

    /**
     * The bundle key is the post class's canonical name, which is the same key onCreate reads.
     */
    public static CellBBSReplyFragment newInstance(BeanCellBBSListBase.BeanCellBBSList cellBBSList) {
        CellBBSReplyFragment fragment = new CellBBSReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCellBBSListBase.BeanCellBBSList.class.getCanonicalName(), cellBBSList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getCellBBSReplyListSuccess(BeanCellBBSReplyBase bbsReplyBase) {
        // Each load replaces all rows. The header count check keeps repeated refreshes from
        // stacking headers, so the header fields are filled only on the first successful load.
        mAdapter.setNewData(bbsReplyBase.getReplyList());
        if (mAdapter.getHeaderLayoutCount() == 0) {
            // Inflating against mRvList with attach false gives RecyclerView layout params, while
            // addHeaderView does the attaching.
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.res_headerview_bbs_discuss, mRvList, false);
            ViewHolder viewHolder = new ViewHolder(headerView);
            viewHolder.mTvAuthorName.setText(mBeanCellBBSList.getDisplayName());
            viewHolder.mTvTime.setText(mBeanCellBBSList.getDateCreated());
            viewHolder.mTvContent.setText(mBeanCellBBSList.getContent());
            // An empty or null URL shows the default avatar. Otherwise Picasso loads the URL with
            // the default as its error image and with no placeholder.
            if (TextUtils.isEmpty(mBeanCellBBSList.getAvatorUrl())) {
                viewHolder.mIvDiscuss.setImageResource(R.drawable.defult_avatar);
            } else {
                Picasso.with(mContext).load(mBeanCellBBSList.getAvatorUrl()).
                        error(R.drawable.defult_avatar)
                        .into(viewHolder.mIvDiscuss);
            }

            StarBar mRatingBar = headerView.findViewById(R.id.rating_bar);
            // Only index 1 shows the stars, read-only, with the post's star value; any other index
            // hides the bar. The same index is passed on as "ykt_position" when a reply is
            // started.
            if (mBeanCellBBSList.getmCurrentIndex() == 1) {
                mRatingBar.setVisibility(View.VISIBLE);
                mRatingBar.setStarMark((float) mBeanCellBBSList.getStar());
                mRatingBar.setClickable(false);
            } else {
                mRatingBar.setVisibility(View.GONE);
            }
            // Any exception while collecting preview URLs is printed and skipped. For example, a
            // null getDocJson fails the for-each loop. The header is still added, just without an
            // image list.
            try {
                List<String> mList = new ArrayList<>();
                for (FaceTeachImage faceTeachImage : mBeanCellBBSList.getDocJson()) {
                    mList.add(faceTeachImage.getDocOssPreview());
                }
                viewHolder.mImageLayout.setUrlList(mList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdapter.addHeaderView(headerView);
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new CellBBSReplyPresenter();
    }


    @Override
    public void initTopView(View mTopView) {
        super.initTopView(mTopView);
        // INVISIBLE hides the right button but keeps its layout space.
        mToolbarTitle.setText("讨论区");
        mRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // A pull runs the same path as the add-reply event: setCurrentPage(loading).
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        // The adapter starts with no data, and rows arrive through setNewData after a load.
        mAdapter = new CellBBSReplyAdapter(R.layout.res_item_discuss_reply, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter adapter, View view, int position) {
                // A null item returns early, and no reply screen opens.
                BeanCellBBSReplyBase.ReplyListBean replyListBean = mAdapter.getItem(position);
                if (replyListBean == null) {
                    return;
                }
                // Builds a reply to a single reply with type 2, addressed to the clicked row's
                // user; the adapter draws any type other than 1 with a reply-to name.
                BeanAddCellBBSReplyItem beanAddCellBBSReplyItem = new BeanAddCellBBSReplyItem();
                beanAddCellBBSReplyItem.setResId(mBeanCellBBSList.getId());
                beanAddCellBBSReplyItem.setReplyType(2);
                beanAddCellBBSReplyItem.setUserId(Constant.getUserId());
                beanAddCellBBSReplyItem.setReplyToUserId(replyListBean.getUserId());
                beanAddCellBBSReplyItem.setReplyToDisplayName(replyListBean.getDisplayName());
                beanAddCellBBSReplyItem.setCourseOpenId(mBeanCellBBSList.getCourseOpenId());
                // openClassId is set only when getIsMainTeacher is not 1; otherwise it stays unset
                // on the item.
                if (mBeanCellBBSList.getIsMainTeacher() != 1) {
                    beanAddCellBBSReplyItem.setOpenClassId(mBeanCellBBSList.getOpenClassId());
                }
                beanAddCellBBSReplyItem.setSourceType(2);
                beanAddCellBBSReplyItem.setCellId(mBeanCellBBSList.getCellId());
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName(), beanAddCellBBSReplyItem);
                bundle.putInt("ykt_position", mBeanCellBBSList.getmCurrentIndex());
                // The target fragment is named by its canonical class name and opened through the
                // container activity, with the item and the index in the bundle.
                startContainerActivity(AddCellBBSReplyFragment.class.getCanonicalName(), bundle);
            }
        });
    }

    @OnClick(R2.id.tv_reply)
    public void onClickView(View v) {
        if (v.getId() == R.id.tv_reply) {
            BeanAddCellBBSReplyItem beanAddCellBBSReplyItem = new BeanAddCellBBSReplyItem();
            beanAddCellBBSReplyItem.setResId(mBeanCellBBSList.getId());
            beanAddCellBBSReplyItem.setReplyType(1);
            beanAddCellBBSReplyItem.setUserId(Constant.getUserId());
            beanAddCellBBSReplyItem.setReplyToUserId(mBeanCellBBSList.getUserId());
            beanAddCellBBSReplyItem.setReplyToDisplayName(mBeanCellBBSList.getDisplayName());
            beanAddCellBBSReplyItem.setCourseOpenId(mBeanCellBBSList.getCourseOpenId());
            if (mBeanCellBBSList.getIsMainTeacher() != 1) {
                beanAddCellBBSReplyItem.setOpenClassId(mBeanCellBBSList.getOpenClassId());
            }
            beanAddCellBBSReplyItem.setSourceType(2);
            beanAddCellBBSReplyItem.setCellId(mBeanCellBBSList.getCellId());
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName(), beanAddCellBBSReplyItem);
            bundle.putInt("ykt_position", mBeanCellBBSList.getmCurrentIndex());
            startContainerActivity(AddCellBBSReplyFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mBeanCellBBSList stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanCellBBSList = bundle.getParcelable(BeanCellBBSListBase.BeanCellBBSList.class.getCanonicalName());
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.res_fragment_cell_bbs_reply;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only the "add_cell_bbs_reply" key reloads the list, so a newly added reply shows up.
        if ("add_cell_bbs_reply".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        // Every call first stops the spinner. Only loading turns it back on and requests the
        // replies for the post's id; other page types just leave the spinner off.
        mRefresh.setRefreshing(false);
        switch (currentPage) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getCellBBSReplyList(mBeanCellBBSList.getId());
                break;
        }

    }

    static
    class ViewHolder {
        @BindView(R2.id.IvDiscuss)
        CircleProgressBar mIvDiscuss;

        @BindView(R2.id.rating_bar)
        StarBar mRatingBar;

        @BindView(R2.id.tvHeaderDiscuss_AuthorName)
        TextView mTvAuthorName;

        @BindView(R2.id.tvHeaderDiscussTime)
        TextView mTvTime;

        @BindView(R2.id.tvHeaderDiscussContent)
        RichTextView mTvContent;
        @BindView(R2.id.image_layout)
        NineGridTestLayout mImageLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
