/*
 * Shows the brainstorms of one face-to-face teaching session, which arrives as a parcelable
 * argument, and routes taps on rows by each row's state. On every resume, on pull-to-refresh and
 * after a delete, setCurrentPage(loading) asks the presenter for the list, and the success
 * callback swaps the result into the adapter. The session bean read in onCreate is shared and
 * changed in place before it is handed to the add, edit or reply screens, so the path that runs
 * last decides its flexible fields. Long-pressing a row offers deletion through a popup at the
 * bottom of the screen.
 */
package com.rallevel.faceteach.app.teacher.brainstorm;

import android.os.Bundle;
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
import com.rallevel.faceteach.app.teacher.add_active.AddFaceActivityFragment;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.BrainStormReplyFragment;
import com.rallevel.faceteach.app.teacher.brainstorm.inbrainstorm.InBrainStormFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class BrainStormListFragment extends BaseMvpFragment<BrainStormListPresenter> implements BrainStormListContract.View, BaseAdapter.OnItemLongClickListener {
    public static final String TAG = "BrainStormListFragment";
    public static final String BRAIN_STORM_ID = "ykt_brain_storm_id";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BrainStormListAdapter mAdapter;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tips)
    TextView mTips;

    /**
     * Size of the last loaded list, passed on as the class student count when a not-started item
     * is opened.
     */
    private int mTotal;

    /**
     * Stores the session bean under its TAG key. onCreate reads it back, and loading, deleting and
     * most navigation paths use it.
     */
    public static BrainStormListFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeach) {
        BrainStormListFragment fragment = new BrainStormListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceTeach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    /**
     * After a delete, the server message is shown as a toast and the whole list is fetched again;
     * the row is not removed locally.
     */
    @Override
    public void delBrainStormSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        setCurrentPage(PageType.loading);
    }

    /**
     * Replaces the adapter data with the returned list and remembers its size.
     */
    @Override
    public void getBrainStormListSuccess(BeanBrainStormBase beanBrainStormBase) {
        mTotal = beanBrainStormBase.getDataList().size();
        mAdapter.setNewData(beanBrainStormBase.getDataList());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BrainStormListPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("头脑风暴");
        mTips.setText("头脑风暴列表");
        mTitle.setText("新建头脑风暴");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // The adapter starts with no data; rows arrive later through getBrainStormListSuccess.
        mAdapter = new BrainStormListAdapter(R.layout.faceteach_item_active, null);
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(this);
        // A tap is ignored when it follows the previous one too quickly or when the position has
        // no item. State 1 copies the item's id, title, content and documents into the shared
        // session bean and opens the add/edit screen. State 2 opens the running brainstorm with
        // flag 2, and state 3 opens the replies with both beans. Other states do nothing.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            BeanBrainStormBase.BeanBrainStorm beanBrainStorm = mAdapter.getItem(position);
            if (beanBrainStorm == null) {
                return;
            }
            if (beanBrainStorm.getState() == 1) {
                mBeanZjyFaceTeach.setFlexibleId(beanBrainStorm.getId());
                mBeanZjyFaceTeach.setFlexibleContent(beanBrainStorm.getContent());
                mBeanZjyFaceTeach.setFlexibleTitle(beanBrainStorm.getTitle());
                // Each document's preview URL is set to its OSS preview address before the list is
                // handed to the edit screen.
                for (BeanDocBase beanDocBase : beanBrainStorm.getDocJson()) {
                    beanDocBase.setPreviewUrl(beanDocBase.getDocOssPreview());
                }
                mBeanZjyFaceTeach.setDocList(beanBrainStorm.getDocJson());
                mBeanZjyFaceTeach.setClassStuCount(mTotal);
                mBeanZjyFaceTeach.setFlexibleType("头脑风暴");
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
            } else if (beanBrainStorm.getState() == 2) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanBrainStormBase.BeanBrainStorm.TAG, beanBrainStorm);
                bundle.putInt("flag", 2);
                startContainerActivity(InBrainStormFragment.class.getCanonicalName(), bundle);
            } else if (beanBrainStorm.getState() == 3) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                bundle.putParcelable(BeanBrainStormBase.BeanBrainStorm.TAG, beanBrainStorm);
                startContainerActivity(BrainStormReplyFragment.class.getCanonicalName(), bundle);
            }

        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    /**
     * The item id is read at press time, so the delete callback, which runs later from the popup,
     * uses the pressed row's id. The edit option is hidden, and cancel does nothing here.
     * Returning true consumes the long press.
     */
    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        final String itemId = mAdapter.getItem(position).getId();
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDelete() {
                mPresenter.delBrainStorm(itemId,
                        mBeanZjyFaceTeach.getCourseOpenId(), mBeanZjyFaceTeach.getId());
            }

            @Override
            public void onEdit() {

            }
        });
        // The same slide-from-bottom animation object is started on both the popup body and the
        // cancel button; fill-after keeps both at their end position.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        animation.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(animation);
        ppwEditView.getTvCancel().startAnimation(animation);
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the screens opened from this list show up
        // when the user returns.
        setCurrentPage(PageType.loading);
    }

    @OnClick(R.id.ll_add_active)
    public void onViewClicked(View view) {
        // Clears any brainstorm fields left over from a previously tapped item so the add screen
        // opens empty. Also sets the flexible type and class state 2 before opening that screen.
        if (view.getId() == R.id.ll_add_active) {
            mBeanZjyFaceTeach.setFlexibleId(null);
            mBeanZjyFaceTeach.setFlexibleContent(null);
            mBeanZjyFaceTeach.setFlexibleTitle(null);
            mBeanZjyFaceTeach.setDocList(null);
            mBeanZjyFaceTeach.setFlexibleType("头脑风暴");
            mBeanZjyFaceTeach.setClassState(2);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Every page type first stops the spinner. Only loading turns the spinner back on and
        // requests the list for the session id, so both resume and the refresh gesture reload from
        // the server.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getBrainStormList(mBeanZjyFaceTeach.getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_actvite_list;
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
