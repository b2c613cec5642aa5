/*
 * Shows a course's face-teach lessons for teachers in a pull-to-refresh list. Each load goes
 * through setCurrentPage(loading), which starts the spinner and asks the presenter for the list.
 * Results come back through getFaceTeachListSuccess, which replaces the rows, or through
 * showMessage and an error page. Pull-to-refresh and a successful delete both re-enter that
 * loading state. A tap opens the lesson screen with the item as JSON, and a long press opens a
 * bottom popup whose delete calls the presenter.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * 教师端面授教学列表，支持长按删除
 */
public class AllFaceTeachListFragment extends BaseMvpFragment<AllFaceTeachListPresenter> implements
        AllFaceTeachListContract.View, BaseAdapter.OnItemLongClickListener {

    public static final String TAG = "AllFaceTeachListFragment";

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    private String mCourseOpenId;
    private String mOpenClassId;

    private AllFaceTeachListAdapter mAdapter;

    /**
     * Takes the class id first and the course id second, the reverse order of the parent's
     * newInstance.
     */
    public static AllFaceTeachListFragment newInstance(String openClassId, String courseOpenId) {
        AllFaceTeachListFragment fragment = new AllFaceTeachListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_open_class_id", openClassId);
        bundle.putString("ykt_course_open_id", courseOpenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both ids stay null, and the list request then sends nulls.
        if (bundle != null) {
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AllFaceTeachListPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        // Starts empty; rows arrive only through setNewData after a request.
        mAdapter = new AllFaceTeachListAdapter(R.layout.zjy_item_faceteach, null);
        AllFaceTeachListFragment fragment = this;
        // A pull sends the fragment into the loading state, which fetches the list again.
        mRefresh.setOnRefreshListener(() -> fragment.setCurrentPage(PageType.loading));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A second tap in quick succession returns here and opens nothing.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            // The lesson is passed to the next screen as Gson JSON under "ykt_bundle_data".
            ARouter.getInstance().build("/faceteach/FaceTeachActivity")
                    .withString("ykt_bundle_data", new Gson().toJson(fragment.mAdapter.getItem(i))).navigation();
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemLongClickListener(this);
    }

    /**
     * 列表数据请求成功的回调
     * @param object 返回数据的封装类
     */
    @Override
    public void getFaceTeachListSuccess(Object object) {
        // Expects the teacher list bean, which is what the presenter's getFaceActivityList passes.
        BeanZjyFaceTeachBase beanZjyFaceTeachBase = (BeanZjyFaceTeachBase) object;
        // Replaces the whole list, so a reload never duplicates rows.
        mAdapter.setNewData(beanZjyFaceTeachBase.getDataList());
    }

    /**
     * 删除面授成功的回调
     * @param beanBase 返回数据的封装类
     */
    @Override
    public void delFaceTeachSuccess(BeanBase beanBase) {
        // The delete response only reports success, so the list is fetched again to drop the
        // removed lesson.
        setCurrentPage(PageType.loading);
    }

    /**
     * 接口请求失败的回调
     * @param msg 失败提示信息
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Stopping the spinner first means every state except loading ends with it hidden.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // No search text is sent, so the whole list for the course and class is fetched.
                mPresenter.getFaceActivityList(mCourseOpenId, mOpenClassId, null);
                break;
            case noData:
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }


    /**
     * 长按列表item的回调
     * @param adapter 适配器
     * @param view view
     * @param position     点击的item位置
     * @return true
     */
    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        final BeanZjyFaceTeachBase.BeanZjyFaceTeach item = mAdapter.getItem(position);
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
                // The item comes from the long press, so a reload meanwhile does not change it.
                mPresenter.delFaceTeach(item.getId());
            }
        });

        // setFillAfter keeps the popup at the end of the slide instead of letting it jump back.
        Animation show = AnimationUtils.loadAnimation(mContext,
                R.anim.ppw_select_photo_slide_bottom);
        show.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(show);
        // onEdit does nothing, so the edit option is hidden and only delete and cancel remain.
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.getTvCancel().startAnimation(show);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Returning true marks the long press as handled.
        return true;
    }
}
