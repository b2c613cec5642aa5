/*
 * Shows a teacher the homework of one class and opens detail or edit screens from it. The class
 * bean comes from the arguments set by newInstance. Lazy loading, onResume and pull-to-refresh all
 * go through setCurrentPage(loading), which asks the presenter for the list, and the presenter
 * answers with getHomeworkListSuccess or showMessage. Taps on a row or its count areas serialise
 * the tapped homework bean with Gson and route to the same web-center activity, choosing the
 * screen by the ykt_fragment_id extra; every path except edit first copies the class's course and
 * open-class ids into the bean.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class HomeworkListFragment extends BaseMvpLazyFragment<HomeworkListPresenter> implements HomeworkListContract.View {


    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Set only from the arguments in onCreate. Fetches and clicks read it without a null check, so
     * the fragment should be created through newInstance.
     */
    private BeanZjyClassBase.BeanZjyClass mZjyClass;
    private HomeworkListAdapter mAdapter;

    /**
     * Stores the class under its TAG key, the same key onCreate reads back. Fragment arguments
     * survive the system recreating the fragment, unlike fields set on a constructed instance.
     */
    public static HomeworkListFragment newInstance(BeanZjyClassBase.BeanZjyClass beanZjyClass){
        HomeworkListFragment homeworkListFragment = new HomeworkListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, beanZjyClass);
        homeworkListFragment.setArguments(bundle);
        return homeworkListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mZjyClass = arguments.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HomeworkListPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.colorPrimary));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        // Starts with no data; getHomeworkListSuccess supplies the list.
        mAdapter = new HomeworkListAdapter(R.layout.zjy_item_homework,null);
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CommonUtil.isNotFastClick())//避免快速点击
                return;
            BeanZjyHomeworkBase.BeanHomework beanHomework = mAdapter.getItem(position);
            if (null != beanHomework) {
                // The ids are written onto the list's own bean, so they go into the JSON and stay
                // on that item afterwards.
                beanHomework.setCourseOpenId(mZjyClass.getCourseOpenId());
                beanHomework.setOpenClassId(mZjyClass.getOpenClassId());
                ARouter.getInstance()
                        .build("/web_center/HomeworkTeaActivity")
                        .withString("ykt_fragment_id", "HomeworkInfoFragment")
                        .withString("ykt_open_class_id", mZjyClass.getOpenClassId())
                        .withString(BeanZjyHomeworkBase.BeanHomework.TAG,new Gson().toJson(beanHomework)).navigation();
            }
        });

        // Branches on the tapped view's id. The three count areas open the same detail screen and
        // differ only in previewType: 1 for ll_read, 0 for ll_un_read and 2 for ll_un_take. Unlike
        // the row tap, they carry no ykt_open_class_id extra.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BeanZjyHomeworkBase.BeanHomework item = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.ll_read) {
                if (null != item) {
                    item.setPreviewType(1);
                    item.setCourseOpenId(mZjyClass.getCourseOpenId());
                    item.setOpenClassId(mZjyClass.getOpenClassId());
                    ARouter.getInstance()
                            .build("/web_center/HomeworkTeaActivity")
                            .withString("ykt_fragment_id", "HomeworkInfoFragment")
                            .withString(BeanZjyHomeworkBase.BeanHomework.TAG,new Gson().toJson(item)).navigation();
                }
            } else if (id == R.id.ll_un_read) {//未批阅
                if (null != item) {
                    item.setPreviewType(0);
                    item.setCourseOpenId(mZjyClass.getCourseOpenId());
                    item.setOpenClassId(mZjyClass.getOpenClassId());
                    ARouter.getInstance()
                            .build("/web_center/HomeworkTeaActivity")
                            .withString("ykt_fragment_id", "HomeworkInfoFragment")
                            .withString(BeanZjyHomeworkBase.BeanHomework.TAG,new Gson().toJson(item)).navigation();
                }
            } else if (id == R.id.ll_un_take) {//未作答
                if (null != item) {
                    item.setPreviewType(2);
                    item.setCourseOpenId(mZjyClass.getCourseOpenId());
                    item.setOpenClassId(mZjyClass.getOpenClassId());
                    ARouter.getInstance()
                            .build("/web_center/HomeworkTeaActivity")
                            .withString("ykt_fragment_id", "HomeworkInfoFragment")
                            .withString(BeanZjyHomeworkBase.BeanHomework.TAG,new Gson().toJson(item)).navigation();
                }
            } else if (id == R.id.tv_edit) {
                if (null == item) {
                    return;
                }
                // An isGrouped of 0 blocks editing with a message, and any other value opens
                // SaveTimeInfoFragment. This path sends the bean without setting its course and
                // open-class ids.
                if (item.getIsGrouped() == 0) {
                    showMessage("请先对该班级学生进行分组！");
                } else {
                    ARouter.getInstance()
                            .build("/web_center/HomeworkTeaActivity")
                            .withString("ykt_fragment_id", "SaveTimeInfoFragment")
                            .withString("ykt_open_class_id", mZjyClass.getOpenClassId())
                            .withString(BeanZjyHomeworkBase.BeanHomework.TAG,new Gson().toJson(item)).navigation();
                }
            }
        });
        // Layout the adapter shows while it holds no rows.
        mAdapter.setEmptyView(R.layout.empty_view,mRvList);
    }

    /**
     * Both the lazy-loading base and onResume load through this.
     */
    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // The spinner is cleared first and turned back on only for loading, so any other PageType
        // just stops it.
        mRefresh.setRefreshing(false);
        switch (type) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getHomeworkList(mZjyClass.getCourseOpenId(),mZjyClass.getOpenClassId());
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back from the detail or edit activity shows current
        // counts and status.
        fetchData();
    }

    @Override
    public void getHomeworkListSuccess(BeanZjyHomeworkBase beanZjyHomeworkBase) {
        // Replaces the whole list with the response's homework list instead of appending to it.
        mAdapter.setNewData(beanZjyHomeworkBase.getHomeworkList());
    }
}
