/*
 * Shows a paged, pull-to-refresh list of comments for one course cell and lets the user open a
 * comment's replies, delete their own comment or add a new one. Refreshes, confirmed deletions and
 * a bus event all go through setCurrentPage(loading), which resets the page counter to 1 and asks
 * the presenter for data. The presenter answers with getCellCommentDataSuccess, which replaces or
 * appends rows, and with setCurrentPage for the no-data and error states. The page counter, the
 * user's own star and the category id are shared between these callbacks and the screens this one
 * opens.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment;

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

import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.directorydetail.addcomment.AddCellCommentFragment;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledCommentBase;
import com.rallevel.app_mooc.app.course.directorydetail.comment.replay.CellChildCourseReplyFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class CellCommentFragment extends BaseMvpFragment<CellCommentPresenter> implements CellCommentContract.View {
    public static final String TAG = "CellCommentFragment";
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    private CellCommentAdapter mAdapter;
    //当前页码
    private int mCurrentPage = 1;
    private String mCellId;
    private String mCourseOpenId;
    /**
     * Post type read from the "index" argument. It is sent with every request and passed to the
     * adapter and to the screens opened from here.
     */
    private int mDType;
    /**
     * The user's own rating and the category id are only known after a load succeeds; before that,
     * the add button passes 0 and null.
     */
    private int mYStar;
    private String mCategoryId;

    public static CellCommentFragment newInstance(Bundle bundle) {
        CellCommentFragment fragment = new CellCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mCellId = args.getString("ykt_cell_id");
            mCourseOpenId = args.getString("ykt_course_open_id");
            mDType = args.getInt("index");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CellCommentPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_float;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new CellCommentAdapter(R.layout.mooc_item_cell_comment, null);
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!CommonUtil.isNotFastClick()) {//过滤 ，防止快速多次点击
                return;
            }
            if (view.getId() == R.id.tv_isDelete) {
                deleteComment(mAdapter.getItem(position).getId(), view);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //若是隐藏发布且不为自己发布时，不跳转到回复界面
            if (!mAdapter.getItem(position).isIsMine() && mAdapter.getItem(position).getIsHide() != 0) {
                return;
            }
            // Only the comment's id and author plus this screen's ids are passed on, and the reply
            // screen gets the post type under the key "dType", not "index".
            Bundle bundle = new Bundle();
            bundle.putString("ykt_reply_id", mAdapter.getItem(position).getId());
            bundle.putString("ykt_course_open_id", mCourseOpenId);
            bundle.putString("ykt_cell_id", mCellId);
            bundle.putString("ykt_categoryId", mCategoryId);
            bundle.putString("ykt_user_id", mAdapter.getItem(position).getUserId());
            bundle.putString("ykt_user_name", mAdapter.getItem(position).getDisplayName());
            bundle.putInt("dType", mDType);
            startContainerActivity(CellChildCourseReplyFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        // Each load-more raises the page number before requesting it. If that request fails,
        // setCurrentPage(error) moves the counter back so the next attempt asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getCellCommentData(mCourseOpenId, mCellId, mDType, mCurrentPage);
        }, mRvList);
    }

    /**
     * Opens a bottom pop-up with the edit action hidden. The comment is deleted only when the
     * delete action is chosen, and the list reloads from page 1 once the server confirms. The
     * returned value is always true.
     */
    public boolean deleteComment(String id, View view) {
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
                mPresenter.deleteComment(mDType, id);
            }
        });
        // setFillAfter keeps the panel and the cancel button at the animation's end position
        // instead of snapping back.
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        anim.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(anim);
        ppwEditView.getTvCancel().startAnimation(anim);
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @OnClick(R2.id.float_button)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.float_button) {
            // Passes the star and category id stored by the last successful load.
            Bundle bundle = new Bundle();
            bundle.putInt("dType", mDType);
            bundle.putInt("star", mYStar);
            bundle.putString("ykt_cell_id", mCellId);
            bundle.putString("ykt_course_open_id", mCourseOpenId);
            bundle.putString("ykt_categoryId", mCategoryId);
            startContainerActivity(AddCellCommentFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    public void getCellCommentDataSuccess(BeanCelledCommentBase data) {
        mYStar = data.getMyStar();
        mCategoryId = data.getCategoryId();
        mAdapter.setdType(mDType);
        // Page 1 replaces the rows, which also covers the reload after a delete; later pages
        // append, and a null later page adds nothing.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(data.getList());
        } else if (data.getList() != null) {
            mAdapter.addData(data.getList());
        }
        // Load more stays enabled while the page just loaded holds at least one page size.
        mAdapter.setEnableLoadMore(data.getList() != null && data.getList().size() >= data.getPagination().getPageSize());
        mAdapter.loadMoreComplete();
    }

    @Override
    public void saveAllReplySuccess(BeanBase bean) {

    }

    @Override
    public void deleteCommentSuccess(BeanBase bean) {
        // A confirmed delete reloads from page 1 rather than removing the row locally.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        //每次设置页码状态时，先使刷新头消失
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                //核心代码 ，先显示进入刷新状态，再获取最新数据，否则adpter中数据集依然为空
                mCurrentPage = 1;
                mRefresh.setRefreshing(true);
                mPresenter.getCellCommentData(mCourseOpenId, mCellId, mDType, mCurrentPage);
                break;
            case noData:
                // For an empty page the presenter sends noData before getCellCommentDataSuccess,
                // so this state is followed by that callback's setEnableLoadMore and
                // loadMoreComplete.
                mAdapter.loadMoreEnd(true);
                break;
            case error:
                // A failed first page leaves the counter at 1 and only hides the refresh header. A
                // failed later page rolls the counter back, for example from 3 to 2.
                if (mCurrentPage > 1) {
                    --mCurrentPage;
                    mAdapter.loadMoreFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        String key = event.getKey();
        // The "mooc_course_news" event reloads the list from page 1; other keys are left to the
        // base class.
        if ("mooc_course_news".equals(key)) {
            setCurrentPage(PageType.loading);
        }
    }
}
