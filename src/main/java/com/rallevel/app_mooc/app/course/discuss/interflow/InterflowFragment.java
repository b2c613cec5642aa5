/*
 * Shows one forum's discussion topics as a paged list that can be searched, sorted and refreshed,
 * and lets the user delete a topic, publish a new one, or open a topic's replies.
 * InterflowPresenter does the network work and calls back getInterflowSuccess, deleteTopicSuccess,
 * setCurrentPage and showMessage. Each full reload goes through setCurrentPage(loading), which
 * resets the page to 1 and sends the current sort key and search text. getInterflowSuccess then
 * replaces the list on page 1 and appends on later pages, so mCurrentPage, mSort and
 * mSearchContent are the state that requests and responses share.
 */
package com.rallevel.app_mooc.app.course.discuss.interflow;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_mooc.app.course.discuss.addpublishtopic.AddPublishTopicFragment;
import com.rallevel.app_mooc.app.course.discuss.commentreply.CommentReplyFragment;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.discuss.BeanForum;
import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.SimpleTextWatcher;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class InterflowFragment extends BaseMvpFragment<InterflowPresenter> implements InterflowContract.View {

    public static final String TAG = "InterflowFragment";
    @BindView(R.id.fl_add_discuss_topic)
    FrameLayout mFlAddDiscussTopic;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_topic_list)
    RecyclerView mRvTopicList;
    @BindView(R.id.filter_edit)
    EditText mFilterEdit;
    private InterflowAdapter mAdapter;
    private BeanCourse mBeanCourse;
    private BeanForum.BeanForumDetail mBeanForumDetail;
    /**
     * One-based page index. setCurrentPage(loading) resets it to 1 and load-more increments it
     * before each request, so getInterflowSuccess can tell a fresh list from an appended page.
     */
    private int mCurrentPage = 1;
    /**
     * Sort key sent with every request; the sort popup sets it to one of three keys, and this
     * default is the same key its time option sets.
     */
    private String mSort = "-dateCreated";
    /**
     * Search text, replaced on every edit of the filter box and sent with each later request,
     * including load-more pages.
     */
    private String mSearchContent = "";
    private int IsDeleteAll = 0;//0不能一键删除回复 1能一键删除回复
    private boolean mIsCourseDiscuss = false;//是否为课程讨论
    /**
     * Taken from the arguments in onCreate; it decides whether the add-topic bar is shown and
     * whether the delete-all flag can be 1, and is copied onto mBeanCourse when a topic is opened.
     */
    private Boolean mIsCrateCourse;
    /**
     * Built on the first tap of the sort icon by initPopupWindow, then reused and toggled by
     * onViewClicked.
     */
    private PopupWindow popupWindow;

    /**
     * Builds the sort popup and shows it at once. Each option dismisses the popup, stores its sort
     * key and reloads from page 1. The dismiss listener sets the window alpha back to 1.0, undoing
     * the 0.5 set just before the popup is shown.
     */
    private void initPopupWindow() {
        View bottomView = getLayoutInflater().inflate(com.rallevel.app_mooc.R.layout.mooc_ppw_sort, null, true);
        TextView tvTime = bottomView.findViewById(com.rallevel.app_mooc.R.id.tv_time);
        TextView tvFounder = bottomView.findViewById(com.rallevel.app_mooc.R.id.tv_founder);
        TextView tvReplyQuantity = bottomView.findViewById(com.rallevel.app_mooc.R.id.tv_reply_quantity);

        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tvTime.setOnClickListener(v -> {
            // Dismissing first runs onDismiss, so the alpha is back at 1.0 before the reload
            // starts.
            popupWindow.dismiss();
            mSort = "-dateCreated";
            setCurrentPage(PageType.loading);
        });
        tvFounder.setOnClickListener(v -> {
            popupWindow.dismiss();
            mSort = "-displayName";
            setCurrentPage(PageType.loading);
        });
        tvReplyQuantity.setOnClickListener(v -> {
            popupWindow.dismiss();
            mSort = "-replyCount";
            setCurrentPage(PageType.loading);
        });
        popupWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside the popup or the back key close it,
        // which also triggers the alpha reset.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //添加弹窗关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // Offsets are given in dp and converted to pixels: 50 dp to the left of the anchor and 5
        // dp below it. onViewClicked repeats the same values when it shows the popup again.
        int offX = CommonUtil.dp2px(-50);
        int offY = CommonUtil.dp2px(5);

        setBackgroundAlpha(0.5f);
        // The anchor is looked up in the activity's views, so the sort icon must exist in the host
        // activity's layout.
        popupWindow.showAsDropDown(((Activity) mContext).findViewById(com.rallevel.app_mooc.R.id.iv_sort_order), offX, offY);
    }

    /**
     * Packs the course, forum detail and creator flag into the arguments; onCreate reads them back
     * with the same keys, so the two places must use matching keys.
     */
    public static InterflowFragment newInstance(BeanCourse beanCourse, BeanForum.BeanForumDetail beanForumDetail, boolean isCrateCourse) {
        InterflowFragment fragment = new InterflowFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCourse.TAG, beanCourse);
        bundle.putSerializable(BeanForum.BeanForumDetail.TAG, beanForumDetail);
        bundle.putBoolean("ykt_crate_course_state", isCrateCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a bottom confirmation popup with its edit option hidden. Only its delete action does
     * anything: it asks the presenter to delete the topic, and the view later reloads through
     * deleteTopicSuccess. The method always returns true.
     */
    public boolean deleteTopic(String id, View view) {
        PpwEditView ppwSelectCourseware = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onDelete() {
                mPresenter.deleteTopic(id);
            }

            @Override
            public void onEdit() {

            }

            @Override
            public void onCancel() {

            }
        });
        Animation pushBottomInAnimation = AnimationUtils.loadAnimation(mContext, com.rallevel.app_mooc.R.anim.ppw_select_photo_slide_bottom);
        // Keeps the end state of the slide-in animation; the same Animation instance is started on
        // both the popup body and its cancel button.
        pushBottomInAnimation.setFillAfter(true);
        ppwSelectCourseware.getPpwAnim().startAnimation(pushBottomInAnimation);
        ppwSelectCourseware.getTvCancel().startAnimation(pushBottomInAnimation);
        ppwSelectCourseware.getTvEdit().setVisibility(View.GONE);
        ppwSelectCourseware.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @Override
    public void deleteTopicSuccess(BeanBase beanBase) {
        // Reloads from page 1 so the deleted topic is gone from the list.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getInterflowSuccess(BeanTopicReplyBase beanBase) {
        // The add-topic bar is shown to the course creator, or on any essence topic for everyone
        // else.
        if (mIsCrateCourse.equals(true) || beanBase.isEssenceTopic()) {
            mFlAddDiscussTopic.setVisibility(View.VISIBLE);
        } else {
            mFlAddDiscussTopic.setVisibility(View.GONE);
        }
        // The flag is 1 only when all three hold: creator, essence topic and audit status false. A
        // creator on an essence topic whose audit status is true gets 0.
        if (mIsCrateCourse && beanBase.isEssenceTopic()) {
            if (beanBase.isAuditStatus()) {
                IsDeleteAll = 0;//不能一键删除回复
            } else {
                IsDeleteAll = 1;//能一键删除回复
            }
        } else {
            IsDeleteAll = 0;//不能一键删除回复
        }
        mIsCourseDiscuss = beanBase.isCourseDiscuss();
        this.mAdapter.setmIsCourseDiscuss(mIsCourseDiscuss);
        this.mAdapter.setIsDeleteAll(IsDeleteAll);
        // The adapter's creator flag comes from the response's teacher flag, not from the
        // mIsCrateCourse argument.
        this.mAdapter.setmIsCrateCourse(beanBase.isTeacher());
        this.mAdapter.setEssenceTopic(beanBase.isEssenceTopic());
        // Page 1 replaces the whole list (a null list too); later pages append only when the
        // response has a list.
        if (mCurrentPage == 1) {
            this.mAdapter.setNewData(beanBase.getList());
        } else if (beanBase.getList() != null) {
            this.mAdapter.addData(beanBase.getList());
        }
        this.mAdapter.loadMoreComplete();
        // Compares the size of the page just received with the page size. With page size 10,
        // a first page of 10 keeps load-more on and a first page of 7 turns it off.
        this.mAdapter.setEnableLoadMore(beanBase.getList() == null || beanBase.getList().size() < beanBase.getPagination().getPageSize() ? false : true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InterflowPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // The title is rendered as HTML. It needs mBeanForumDetail, which onCreate has already
        // filled from the arguments.
        mToolbarTitle.setText(Html.fromHtml(mBeanForumDetail.getTitle()));
    }

    @Override
    public void initView() {
        mFilterEdit.setHint("请输入姓名、发布内容进行搜索");
        // Every text change starts a new page-1 request with the current text, so typing sends one
        // request per edit.
        mFilterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mSearchContent = editable.toString();
                setCurrentPage(PageType.loading);
            }
        });
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_mooc.R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new InterflowAdapter(com.rallevel.app_mooc.R.layout.mooc_item_discuss, null);
        mRvTopicList.setAdapter(mAdapter);
        mRvTopicList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Debounced item click. In course-discussion mode only items whose isNowTopic is true
        // open. Before opening CommentReplyFragment, the shared mBeanCourse gets the topic id, the
        // forum's close state and the creator flag.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            BeanTopicReplyBase.BeanTopicReply beanTopicReply = mAdapter.getItem(position);
            if (null != beanTopicReply) {
                if (mIsCourseDiscuss && !mAdapter.getItem(position).isNowTopic()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // These setters change the one mBeanCourse held by this fragment, so the values
                // stay on it after the replies screen opens.
                mBeanCourse.setTopicId(beanTopicReply.getTopicId());
                mBeanCourse.setIsClose(mBeanForumDetail.getIsClose());
                mBeanCourse.setMyCreated(mIsCrateCourse);
                bundle.putParcelable(BeanCourse.TAG, mBeanCourse);
                bundle.putSerializable(BeanTopicReplyBase.BeanTopicReply.TAG, mAdapter.getItem(position));
                startContainerActivity(CommentReplyFragment.class.getCanonicalName(), bundle);
            }
        });
        //子控件点击监听
        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (!CommonUtil.isNotFastClick()) {
                    return;
                }
                // Only the trash icon inside an item is handled; it opens the delete confirmation
                // for that item's topic.
                if (view.getId() == com.rallevel.app_mooc.R.id.iv_trash) {
                    deleteTopic(mAdapter.getItem(position).getTopicId(), view);
                }
            }
        });
        mAdapter.setEmptyView(com.rallevel.app_mooc.R.layout.empty_view, mRvTopicList);
        // Increments the page before requesting it with the current sort and search. Because the
        // page is now above 1, getInterflowSuccess appends the result instead of replacing the
        // list.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getDiscussTopic(mCurrentPage, mBeanForumDetail.getId(), mSort, mSearchContent, mBeanCourse.getCourseOpenId());
        }, mRvTopicList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the course, forum detail and creator fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanCourse = bundle.getParcelable(BeanCourse.TAG);
            mBeanForumDetail = (BeanForum.BeanForumDetail) bundle.getSerializable(BeanForum.BeanForumDetail.TAG);
            mIsCrateCourse = bundle.getBoolean("ykt_crate_course_state");
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // An event with this key reloads the list from page 1.
        if ("mooc_course_news".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    // li_release, iv_sort_order
    @OnClick({2131427540, 2131427530})
    public void onViewClicked(View view) {
        if (view.getId() == com.rallevel.app_mooc.R.id.li_release) {
            Bundle bundle = new Bundle();
            bundle.putString("ykt_course_open_id", mBeanCourse.getCourseOpenId());
            bundle.putString("ykt_course_topic_id", mBeanForumDetail.getId());
            bundle.putString("ykt_course_title", mBeanForumDetail.getTitle());
            startContainerActivity(AddPublishTopicFragment.class.getCanonicalName(), bundle);
        } else if (view.getId() == com.rallevel.app_mooc.R.id.iv_sort_order) {
            // The first tap builds and shows the popup; later taps hide it if it is showing and
            // show it again if it is not.
            if (popupWindow == null) {
                initPopupWindow();
            } else {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The window is dimmed again here because the last dismiss set the alpha back
                    // to 1.0.
                    setBackgroundAlpha(0.5f);
                    int offX = CommonUtil.dp2px(-50);
                    int offY = CommonUtil.dp2px(5);
                    popupWindow.showAsDropDown(((Activity) mContext).findViewById(com.rallevel.app_mooc.R.id.iv_sort_order), offX, offY);
                }
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the sort popup shows and 1.0 after it
     * closes.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is cleared for every page type and turned back on only for loading, so any
        // other type, such as the error sent by the presenter, just stops the spinner.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // Resetting to page 1 makes getInterflowSuccess replace the list instead of
                // appending to it.
                mCurrentPage = 1;
                mPresenter.getDiscussTopic(mCurrentPage, mBeanForumDetail.getId(), mSort, mSearchContent, mBeanCourse.getCourseOpenId());
                break;
            case noData:
                // Called by the presenter after an empty or null page; it marks the end of the
                // list for the adapter's load-more.
                mAdapter.loadMoreEnd();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_mooc.R.layout.mooc_fragment_interflow;
    }

    @Override
    public void showMessage(String content) {
        showToast(content);
    }
}
