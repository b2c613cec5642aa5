/*
 * Shows a course's forum blocks in a three-column grid with pull-to-refresh and paged loading. The
 * fragment reads the course and a creator flag from its arguments and asks ForumPresenter for page
 * mCurrentPage. Rows come back through getForumSuccess, and the end of the data comes back through
 * setCurrentPage. A refresh, a delete or a "mooc_course_news" event each reset to page 1, while
 * load-more first increments the page. Only when the creator flag is true are the post button
 * shown and the long-press edit or delete offered; these open AddOrSaveForumFragment or call the
 * presenter.
 */
package com.rallevel.app_mooc.app.course.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.discuss.addorsaveforum.AddOrSaveForumFragment;
import com.rallevel.app_mooc.app.course.discuss.interflow.InterflowFragment;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.discuss.BeanForum;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * 描述: 讨论区版块
 */
public class ForumFragment extends BaseMvpFragment<ForumPresenter> implements ForumContract.View, BaseAdapter.OnItemLongClickListener {

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.ll_posted)
    LinearLayout mLlPosted;

    /**
     * Course passed in through newInstance; its open id goes into every request and into every
     * bundle this fragment sends.
     */
    private BeanCourse mBeanCourse;
    private ForumAdapter mAdapter;
    /**
     * 1-based page of the last request: page 1 replaces the list, and higher pages append to it.
     */
    private int mCurrentPage = 1;
    /**
     * Creator flag read in onCreate; it stays null when the fragment has no arguments.
     */
    private Boolean mIsCrateCourse;


    /**
     * Packs the course and the creator flag under the same keys that onCreate reads back.
     */
    public static ForumFragment newInstance(BeanCourse beanCourse,boolean isCrateCourse) {
        ForumFragment mFragment = new ForumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCourse.TAG, beanCourse);
        bundle.putBoolean("isCrateCourse",isCrateCourse);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_forum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are missing only when the fragment was built without newInstance, and then
        // both fields keep their defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBeanCourse = arguments.getParcelable(BeanCourse.TAG);
            mIsCrateCourse = arguments.getBoolean("isCrateCourse");
        }
    }

    @Override
    public void getForumSuccess(BeanForum discussNews) {
        // Page 1 replaces the adapter data, so a refresh drops the old rows; later pages append,
        // but only a non-null list. A null list also disables load-more before getPagination is
        // read.
        if (mCurrentPage == 1)
            mAdapter.setNewData(discussNews.getList());
        else if (discussNews.getList() != null)
            mAdapter.addData(discussNews.getList());

        // Load-more stays on only while the number of rows in this page is at least the server page
        // size. For example, 15 rows against a page size of 20 turns it off.
        mAdapter.setEnableLoadMore(discussNews.getList() == null || discussNews.getList().size() < discussNews.getPagination().getPageSize() ? false : true);
        // Ends the current load-more round in the adapter once this page's rows are in place.
        mAdapter.loadMoreComplete();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ForumPresenter();
    }

    @Override
    public void initView() {
        // Comparing against true boxes the literal; for non-creators the post button keeps its
        // layout visibility.
        if(mIsCrateCourse.equals(true))
            mLlPosted.setVisibility(View.VISIBLE);

        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // Pull-to-refresh goes through setCurrentPage(loading), the same path that delete and bus
        // events use, so the page reset and the indicator handling stay in one place.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        // The adapter starts with no data; rows only arrive in getForumSuccess.
        mAdapter = new ForumAdapter(R.layout.mooc_item_course_forum, null);
        mRvList.setAdapter(mAdapter);
        // Three spans, scrolling vertically.
        mRvList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // Opens InterflowFragment in a container activity and passes the course, the tapped block
        // and both state flags.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanCourse.TAG, mBeanCourse);
            bundle.putSerializable(BeanForum.BeanForumDetail.TAG,mAdapter.getItem(position));
            bundle.putBoolean("ykt_course_state",true);
            bundle.putBoolean("ykt_crate_course_state",mIsCrateCourse);
            startContainerActivity(InterflowFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnItemLongClickListener(this);
        // The page counter is incremented before the request, so the page asked for is one past
        // the last one loaded.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getDiscussNews(mBeanCourse.getCourseOpenId(), mCurrentPage);
        }, mRvList);
    }


    @Override
    public void setCurrentPage(PageType mPageType) {
        // The indicator is switched off for every page type, and only the loading case switches it
        // back on.
        mRefresh.setRefreshing(false);
        switch (mPageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getDiscussNews(mBeanCourse.getCourseOpenId(), mCurrentPage);
                break;
            case noData:
                // Reached when the presenter sees an empty or null list; it tells the adapter that
                // no more pages follow.
                mAdapter.loadMoreEnd(true);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);

    }

    @OnClick(R2.id.ll_posted)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ll_posted){
            Bundle bundle = new Bundle();
            bundle.putString("ykt_course_open_id",mBeanCourse.getCourseOpenId());
            // The post button sends a null block id with placeholder title and content, whereas
            // onEdit sends the selected block's id, title and content.
            bundle.putString("ykt_block",null);
            bundle.putString("ykt_course_title","title");
            bundle.putString("ykt_course_content","content");
            startContainerActivity(AddOrSaveForumFragment.class.getCanonicalName(),bundle);
        }
    }

    /***论坛板块消息刷新*/
    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        super.onEventMainThread(messageEvent);
        // Any bus event with this key reloads from page 1; events with other keys only reach the
        // superclass handler.
        if ("mooc_course_news".equals(messageEvent.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // For non-creators the long press returns false and is left unhandled.
        if(mIsCrateCourse.equals(false)){
            return false;
        }else{
            PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
                @Override
                public void onEdit() {
                    Bundle bundle = new Bundle();
                    bundle.putString("ykt_course_open_id",mBeanCourse.getCourseOpenId());
                    bundle.putString("ykt_course_content",mAdapter.getItem(position).getContent());
                    bundle.putString("ykt_course_title",mAdapter.getItem(position).getTitle());
                    // The block id goes under "ykt_block", the same key the post button fills with
                    // null.
                    bundle.putString("ykt_block",mAdapter.getItem(position).getId());

                    startContainerActivity(AddOrSaveForumFragment.class.getCanonicalName(),bundle);
                }

                @Override
                public void onDelete() {
                    // Success comes back through deleteCateGorySuccess, which reloads page 1.
                    mPresenter.deleteCateGory(mBeanCourse.getCourseOpenId(),mAdapter.getItem(position).getId());
                }

                @Override
                public void onCancel() {
                }
            });
            Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
            // Keeps each view at the animation's end state after it finishes; the same Animation
            // instance is started on three views.
            loadAnimation.setFillAfter(true);

            ppwEditView.getPpwAnim().startAnimation(loadAnimation);
            ppwEditView.getTvCancel().startAnimation(loadAnimation);
            ppwEditView.getTvEdit().startAnimation(loadAnimation);

            // Anchors the popup to the bottom of the window that holds the pressed row, with no
            // offset.
            ppwEditView.showAtLocation(view, Gravity.BOTTOM,0,0);
            // Returning true marks the long press as handled.
            return true;
        }
    }

    @Override
    public void deleteCateGorySuccess(BeanBase bean) {
        // Shows the server message, then reloads from page 1 so the deleted block drops out of the
        // list.
        showToast(bean.getMsg());
        setCurrentPage(PageType.loading);
    }

}
