/*
 * Shows a paged, pull-to-refresh list of a course cell's discussion entries, using the cell,
 * course and type ids from its arguments. setCurrentPage is the hub: the loading state resets to
 * page 1 and asks the presenter. The presenter answers through getCellInterLocutionDataSuccess or
 * through noData and error states that end or roll back load-more. The refresh gesture, a
 * successful delete and a "mooc_course_news" bus event all lead back to a page-1 reload.
 */
package com.rallevel.app_mooc.app.course.directorydetail.interlocution;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.directorydetail.addcomment.AddCellCommentFragment;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledInterLocutionBase;
import com.rallevel.app_mooc.app.course.directorydetail.comment.replay.CellChildCourseReplyFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class CellInterLocutionFragment extends BaseMvpFragment<CellInterLocuationPresenter> implements CellInterLocutionContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.root_view)
    LinearLayout mRootView;
    @BindView(R2.id.float_button)
    FloatingActionButton mFloatButton;

    private String mCellId;
    /**
     * Last page requested. It is reset to 1 for a reload and raised before each load-more request,
     * so it must be lowered again when that request fails.
     */
    private int mCurrentPage = 1;

    private String mCourseOpenId;
    private CellInterLocuationAdapter mAdapter;
    /**
     * Taken from each loaded page and forwarded to the reply and add-comment screens; it stays
     * null until the first page arrives.
     */
    private String mCategoryId;
    /**
     * Read from the "index" argument, which gives 0 when absent. It is sent as the delete type and
     * as "dType" to the screens opened from here.
     */
    private int mDType;

    public static CellInterLocutionFragment newInstance(Bundle bundle) {
        CellInterLocutionFragment fragment = new CellInterLocutionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CellInterLocuationPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_float;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mCellId = bundle.getString("ykt_cell_id");
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mDType = bundle.getInt("index");
        }
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new CellInterLocuationAdapter(R.layout.mooc_item_cell_comment, null);
        // The refresh gesture goes through setCurrentPage so the page counter is reset to 1 before
        // the request.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_isDelete) {
                String cellId = mAdapter.getItem(position).getId();
                deleteComment(cellId, view);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps rejected by isNotFastClick are ignored, so one quick double tap opens the reply
            // screen only once.
            if (!CommonUtil.isNotFastClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString("ykt_reply_id", mAdapter.getItem(position).getId());
            bundle.putString("ykt_course_open_id", mCourseOpenId);
            bundle.putString("ykt_cell_id", mCellId);
            bundle.putString("ykt_categoryId", mCategoryId);
            bundle.putString("ykt_user_id", mAdapter.getItem(position).getUserId());
            bundle.putString("ykt_user_name", mAdapter.getItem(position).getDisPlayName());
            bundle.putInt("dType", mDType);
            startContainerActivity(CellChildCourseReplyFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Requests the next page. If it fails, setCurrentPage(error) lowers the counter again
            // so the same page is retried.
            ++mCurrentPage;
            mPresenter.getCellInterLocutionData(mCourseOpenId, mCellId, mCurrentPage);
        }, mRvList);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    /**
     * 删除评论
     *
     * @param cellCommentId
     * @param view
     */
    public boolean deleteComment(String cellCommentId, View view) {
        // Only the delete action sends a request; cancel and edit do nothing, and the edit entry
        // is hidden below. The method always returns true.
        PpwEditView ppwChat = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onDelete() {
                mPresenter.deleteComment(mDType, cellCommentId);
            }

            @Override
            public void onEdit() {

            }
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // Fill-after keeps the panel and the cancel view at the animation's end position once the
        // slide finishes.
        animation.setFillAfter(true);
        ppwChat.getPpwAnim().startAnimation(animation);
        ppwChat.getTvCancel().startAnimation(animation);
        ppwChat.getTvEdit().setVisibility(View.GONE);
        ppwChat.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @Override
    public void getCellInterLocutionDataSuccess(BeanCelledInterLocutionBase bean) {
        mCategoryId = bean.getCategoryId();
        // Page 1 replaces the rows even when the list is null, which clears them; later pages
        // append only when a list is present.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(bean.getList());
        } else if (bean.getList() != null) {
            mAdapter.addData(bean.getList());
        }
        // Load-more stays on only while the page just loaded reaches the page size. For example,
        // with page size 10, a page of 7 entries turns it off.
        mAdapter.setEnableLoadMore(bean.getList() != null && bean.getList().size() >= bean.getPagination().getPageSize());
        mAdapter.loadMoreComplete();
    }

    @Override
    public void deleteCommentSuccess(BeanBase beanBase) {
        // Reloads from page 1 rather than removing the row locally, so the list reflects the
        // server.
        setCurrentPage(PageType.loading);
    }

    @OnClick(R2.id.float_button)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.float_button) {
            Bundle bundle = new Bundle();
            bundle.putString("ykt_cell_id", mCellId);
            bundle.putString("ykt_course_open_id", mCourseOpenId);
            bundle.putString("ykt_categoryId", mCategoryId);
            bundle.putInt("dType", mDType);
            startContainerActivity(AddCellCommentFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    public void setCurrentPage(PageType currentPageType) {
        // Every state first stops the refresh spinner; only loading turns it back on.
        mRefresh.setRefreshing(false);
        switch (currentPageType) {
            case loading:
                mCurrentPage = 1;
                mRefresh.setRefreshing(true);
                mPresenter.getCellInterLocutionData(mCourseOpenId, mCellId, mCurrentPage);
                break;
            case noData:
                // Ends load-more; passing true hides the footer instead of showing an end-of-list
                // view.
                mAdapter.loadMoreEnd(true);
                break;
            case error:
                // On page 1 an error only stops the spinner. On a later page, for example a failed
                // page 3, the counter drops to 2 so the next load-more asks for page 3 again.
                if (mCurrentPage > 1) {
                    --mCurrentPage;
                    mAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        super.onEventMainThread(messageEvent);
        String key = messageEvent.getKey();
        // Any bus event with this key forces a page-1 reload; other keys are only handled by the
        // base class.
        if (("mooc_course_news").equals(key)) {
            setCurrentPage(PageType.loading);
        }
    }
}
