/*
 * Shows one tab of a course's classes, ongoing or archived as set by the status argument, and lets
 * the teacher open, edit or delete classes. Every load goes through setCurrentPage(loading), which
 * starts the refresh spinner and asks the presenter for the list. The presenter reports back
 * through getCourseClassListSuccess, and also through setCurrentPage(noData) when the list is
 * empty. The main-teacher flag from the latest load is shared state that gates editing, deleting
 * and confirming other teachers' classes. Reloads come from resume, pull-to-refresh, a successful
 * delete and the refresh event.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.create.CreateClassFragment;
import com.rallevel.app_zjy.app.classes.detail.TeacherClassDetailFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

public class ClassFragment extends BaseMvpFragment<ClassPresenter>
        implements ClassContract.View, BaseAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    public static final String TAG = "ClassFragment";

    private ClassAdapter mAdapter;
    private String mCourseOpenId;
    /**
     * Holds the position argument from newInstance, which is 1 or 2. The value 2 marks the
     * archived tab, where opening a class is refused. It stays 1 when no arguments are set.
     */
    private int mStatus = 1;
    // 是否是主持教师
    private boolean mIsMainTeacher = false;

    /**
     * The position is read back in onCreate as the request status, so callers pass 1 or 2 rather
     * than a zero-based tab index.
     */
    public static ClassFragment newInstance(String courseOpenId, int position) {
        ClassFragment fragment = new ClassFragment();
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        args.putInt("ykt_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ClassPresenter();
    }


    /**
     * Reached only for classes whose getIsMyClass is not 1. Confirming opens the detail page only
     * if the latest load marked the user as main teacher. Otherwise a refusal toast is shown and
     * the dialog stays open.
     */
    private void showDialog(BeanZjyClassBase.BeanZjyClass item) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("该班级的授课教师并非您本人，是否进行修改")
                .setConfirmClickListener(sDialog -> {
                    if (mIsMainTeacher) {
                        Bundle args = new Bundle();
                        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, item);
                        args.putString("ykt_course_open_id", mCourseOpenId);
                        startContainerActivity(TeacherClassDetailFragment.class.getCanonicalName(), args);
                        sDialog.dismiss();
                    } else {
                        showMessage("您无权修改此班级, 请与主持教师联系");
                    }
                })
                .setCancelText("取消");
        dialog.show();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_zjy.R.color.colorPrimary));
        // Pull-to-refresh reuses the loading path, so it sends the same list request as resume
        // does.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        // Created with no data; rows arrive later through setNewData after each load.
        mAdapter = new ClassAdapter(com.rallevel.app_zjy.R.layout.zjy_item_class, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Drops a click that comes too soon after the previous one, so one tap cannot open the
            // page twice.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }

            if (mStatus == 2) {
                showMessage("已归档的班级暂不支持查看");
            } else {
                Bundle args = new Bundle();
                BeanZjyClassBase.BeanZjyClass data = mAdapter.getItem(position);
                if (null != data) {
                    // The course id is written into the item before it is passed on as a
                    // Parcelable, so the detail page receives it with the class.
                    data.setCourseOpenId(mCourseOpenId);
                    // Classes not marked as the user's own go through the confirmation dialog; the
                    // user's own classes open the detail page directly.
                    if (data.getIsMyClass() != 1) {
                        showDialog(data);
                    } else {
                        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, data);
                        startContainerActivity(TeacherClassDetailFragment.class.getCanonicalName(), args);
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(com.rallevel.app_zjy.R.layout.empty_view, mRvList);
    }

    /**
     * 初始化数据
     */
    @Override
    public void setCurrentPage(PageType pageType) {
        // Stopping the spinner first means every page type except loading leaves it stopped; only
        // loading turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getCourseClassList(mCourseOpenId, mStatus);
                break;
            case noData:
                // noData ends load-more on the adapter. The presenter sends it right after handing
                // over a null or empty list.
                mAdapter.loadMoreEnd();
                break;
        }

    }

    @Override
    public void getCourseClassListSuccess(BeanZjyClassBase result) {
        // Reset on every successful load and read later, when a click happens, by the dialog and
        // the long-press actions.
        mIsMainTeacher = result.getIsMainTeacher() == 1;
        mAdapter.setNewData(result.getClassList());
        if (result.getIsMainTeacher() == 1) {
            // 发送通知 是否是主持教师并且可以创建班级, 目的是通知父页面, 既课程详情是否显示创建班级布局
            MessageEvent eventMessage = new MessageEvent();
            eventMessage.setKey("ykt_create_class");
            EventBus.getDefault().post(eventMessage);
        }
    }

    @Override
    public void deleteClassSuccess(BeanBase result) {
        // A successful delete reloads the whole list from the server instead of removing the row
        // locally.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load while the spinner is already showing, for example during a
        // pull-to-refresh, so a second request is not sent.
        if (!mRefresh.isRefreshing()) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            mCourseOpenId = args.getString("ykt_course_open_id");
            // The tab position becomes the status sent with every list request.
            mStatus = args.getInt("ykt_position");
        }
    }

    @Override
    public void onEventMainThread(MessageEvent eventMessage) {
        super.onEventMainThread(eventMessage);
        // Any other event key is left to the base class.
        if ("ykt_refresh_active_list".equals(eventMessage.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onDelete() {

                if (mIsMainTeacher) {
                    // The item is looked up by the position captured at press time. The list is
                    // reloaded only after the server confirms the delete.
                    mPresenter.deleteOpenClass(mAdapter.getItem(position).getOpenClassId());
                } else {
                    showMessage("您无权删除此班级，请与主持教师联系");
                }

            }

            @Override
            public void onEdit() {
                if (mIsMainTeacher){
                    Bundle args = new Bundle();
                    args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, mAdapter.getItem(position));
                    args.putString("ykt_course_open_id", mCourseOpenId);
                    // Editing reuses the create-class screen, given the existing item and the
                    // course id.
                    startContainerActivity(CreateClassFragment.class.getCanonicalName(), args);
                } else {
                    showMessage("您无权编辑此班级, 请与主持教师联系");
                }

            }
        });
        /*
         * 使用动画
         * 加载PopupWindow动画，从layout文件夹下加载一个xml动画文件，也可以在Java代码中设置
         * */
        Animation animation = AnimationUtils.loadAnimation(mContext, com.rallevel.app_zjy.R.anim.ppw_select_photo_slide_bottom);
        /*
         * 设置动画结束后保留结束状态
         * */
        animation.setFillAfter(true);
        /*
         * 启动动画
         * */
        ppwEditView.getPpwAnim().startAnimation(animation);
        // The same animation object is started on both views, so they slide in together and keep
        // their end state.
        ppwEditView.getTvCancel().startAnimation(animation);
        //设置popupWindow显示位置(弹出位置)
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

}
