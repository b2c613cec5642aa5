/*
 * Shows the teacher's discussion list for one face-teach session. onCreate reads the session
 * object and class state from the fragment arguments; each onResume, pull-to-refresh or deletion
 * goes through setCurrentPage(loading), which asks the presenter for the list, and the result
 * replaces the adapter data. Tapping a not-started discussion opens the editor, tapping any other
 * opens its reply screen, and a long press offers delete. The session object must be set in
 * onCreate before any loading, because every path reads it.
 */
package com.rallevel.faceteach.app.teacher.discuss;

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

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.add_active.AddFaceActivityFragment;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussListBase;
import com.rallevel.faceteach.app.teacher.discuss.discussreply.DiscussReplyFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class DiscussListFragment extends BaseMvpFragment<DiscussListPresenter>
        implements DiscussListContract.View, BaseAdapter.OnItemLongClickListener {
    public static final String TAG = "DiscussListFragment";

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.tips)
    TextView mTips;


    /**
     * One shared session object whose flexible fields are overwritten in place by item taps and
     * the add button before it is put into a Bundle, so it holds whatever the last action set.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    private DiscussListAdapter mAdapter;


    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_actvite_list;
    }

    @Override
    public void initTopView(View mRootView) {
        super.initTopView(mRootView);
        mToolbarTitle.setText("讨论");
        mTips.setText("讨论列表");
        mTitle.setText("新建讨论");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DiscussListPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new DiscussListAdapter(R.layout.faceteach_item_active, null);
        // Pull-to-refresh goes through the same loading path as onResume, so both issue the same
        // request.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        //添加分割线
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        // The empty layout shows while the adapter has no rows, including before the first
        // response arrives.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                BeanDiscussListBase.BeanDiscussList item = mAdapter.getItem(position);
                if (item == null) return;
                // Only not-started discussions (state 1) open the editor; states 2, 3 or any other
                // value open the reply screen.
                if (item.getState() == 1) {
                    mBeanZjyFaceTeach.setFlexibleId(mAdapter.getItem(position).getId());
                    mBeanZjyFaceTeach.setFlexibleContent(item.getContent());
                    mBeanZjyFaceTeach.setFlexibleTitle(item.getTitle());
                    // Each attached document gets its OSS preview address copied into previewUrl,
                    // so the editor gets a preview link; this changes the item's own document
                    // objects.
                    if (item.getDocJson() != null && item.getDocJson().size() > 0) {
                        for (BeanDocBase entity : item.getDocJson()) {
                            entity.setPreviewUrl(entity.getDocOssPreview());
                        }
                    }
                    // Set even when docJson is null or empty, which clears documents left over
                    // from a previous tap.
                    mBeanZjyFaceTeach.setDocList(item.getDocJson());
                    // The editor receives the session state as classState; the list's own class
                    // state is put back once the editor has been started.
                    int classState = mBeanZjyFaceTeach.getClassState();
                    mBeanZjyFaceTeach.setClassState(mBeanZjyFaceTeach.getState());
                    // 设置活动类型
                    mBeanZjyFaceTeach.setFlexibleType("讨论");
                    // Replaces the Bundle created at the top, so only the session object is passed
                    // to the editor.
                    bundle = new Bundle();
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
                    mBeanZjyFaceTeach.setClassState(classState);
                } else {
                    // The reply screen gets plain values under string keys rather than the session
                    // object, including the item's state, so it can tell an ongoing discussion
                    // from an ended one.
                    bundle.putString("ykt_discuss_id", item.getId());
                    bundle.putString("ykt_open_class_id", mBeanZjyFaceTeach.getOpenClassIds());
                    bundle.putInt("DiscussState", item.getState());
                    bundle.putString("ykt_teach_id",mBeanZjyFaceTeach.getId());
                    startContainerActivity(DiscussReplyFragment.class.getCanonicalName(), bundle);
                }

            }
        });
        mAdapter.setOnItemLongClickListener(this);
    }

    @OnClick({R2.id.ll_add_active})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_add_active) {
            // Clears the flexible fields that an earlier item tap may have filled, so the editor
            // opens for a new discussion instead of the last one viewed.
            mBeanZjyFaceTeach.setFlexibleId(null);
            mBeanZjyFaceTeach.setFlexibleContent(null);
            mBeanZjyFaceTeach.setFlexibleTitle(null);
            mBeanZjyFaceTeach.setDocList(null);
            // 设置活动类型
            mBeanZjyFaceTeach.setFlexibleType("讨论");
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
        }
    }

    /**
     * Returning false leaves the first load to onResume instead of the base class.
     */
    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void setCurrentPage(PageType page) {
        // Every call stops the spinner first; only loading turns it back on, so normal and any
        // other page leave it stopped.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                // 刷新页面
                this.mPresenter.getDiscussList(mBeanZjyFaceTeach.getId(), mBeanZjyFaceTeach.getClassState() + "");
                break;
            case normal:
                mRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化参数
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mBeanZjyFaceTeach = mBundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            // The classState argument must be a decimal integer string for parseInt, for example
            // "1" gives 1; when the arguments are null, mBeanZjyFaceTeach stays null.
            String classState = getArguments().getString("classState");
            mBeanZjyFaceTeach.setClassState(Integer.parseInt(classState));
        }
    }

    @Override
    public void getDiscussListSuccess(BeanDiscussListBase bean) {
        // setNewData replaces all current rows with the returned list.
        mAdapter.setNewData(bean.getDataList());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the editor or the reply screen shows the
        // current list.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void delDiscussSuccess(BeanBase bean) {
        // Shows the server message, then reloads so the deleted row disappears.
        showToast(bean.getMsg());
        //删除成功，刷新
        setCurrentPage(PageType.loading);
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, final View view, final int position) {
        // Read once at the long press and stored in a final local so the anonymous listener below
        // can use it.
        final String itemId = mAdapter.getItem(position).getId();
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
                // The discussion id is the one taken at the long press.
                mPresenter.delDiscuss(itemId,mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId());
            }

            @Override
            public void onCancel() {
            }
        });
        // One animation instance drives both the panel and the cancel button; fill-after keeps
        // them in their end state when it finishes.
        Animation animPpw = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        animPpw.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(animPpw);
        ppwEditView.getTvCancel().startAnimation(animPpw);
        // The edit action is hidden and onEdit is empty, so the panel offers only delete and
        // cancel.
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returning true reports the long press as handled.
        return true;
    }
}
