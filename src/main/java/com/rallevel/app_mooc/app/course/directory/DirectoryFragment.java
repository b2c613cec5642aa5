/*
 * Shows a course's directory as an expandable tree of modules, topics, cells and child nodes,
 * backed by one flat list shared with the adapter. A refresh asks the presenter for modules only
 * when the course is the user's own. Topics and cells are fetched when a module or topic without
 * loaded sub-items is tapped; the success callback attaches them as its sub-items and expands it.
 * The click handler must set mCurrentModule or mCurrentTopic before those callbacks run, and it
 * records pressPosition so resource loads and the refresh event act on the tapped row. Cell taps
 * route by type to resources, homework or discussions.
 */
package com.rallevel.app_mooc.app.course.directory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.discuss.commentreply.CommentReplyFragment;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.rallevel.app_mooc.bean.res.BeanMoocCell;
import com.rallevel.app_mooc.bean.res.BeanMoocProcess;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.bean.res.BeanMoocResDetail;
import com.rallevel.app_mooc.bean.res.BeanMoocTopic;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DirectoryFragment extends BaseMvpFragment<DirectoryPresenter> implements DirectoryContract.View {
    /**
     * Argument key for whether the course belongs to the user; when false, setCurrentPage only
     * stops the spinner and never loads the directory.
     */
    public final static String IS_MY_COURSE = "ykt_is_my_course";
    /**
     * Argument key for create-course mode, in which the refresh-directory event leaves study marks
     * unchanged.
     */
    public static final String IS_CRATE_COURSE = "ykt_is_crate_course";
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private DirectoryItemAdapter mAdapter;
    /**
     * 章节列表
     */
    private List<BeanMoocProcess.ProcesBean.ModuleListBean> mModuleList;
    /**
     * 主题列表
     */
    private List<BeanMoocTopic.TopicListBean> mTopicList;
    /**
     * 课件列表
     */
    private List<BeanMoocCell.CellListBean> mCellList;
    /**
     * Backs the adapter. The click handler reads rows from it by adapter position and casts them
     * by type, so it relies on expanded sub-items appearing here at the same indexes.
     */
    private ArrayList<MultiItemEntity> mMultiItemEntities;
    /**
     * 课程
     */
    private BeanCourse mBeanCourse;
    /**
     * 讨论课件
     */
    private BeanTopicReplyBase.BeanTopicReply mBeanTopicReply;
    /**
     * 当前选择的主题
     */
    private BeanMoocTopic.TopicListBean mCurrentTopic;
    /**
     * 当前选择的章节
     */
    private BeanMoocProcess.ProcesBean.ModuleListBean mCurrentModule;
    /**
     * 当前选择的课件
     */
    private BeanMoocCell.CellListBean mCurrentCell;
    /**
     * Reused for every resource load: loadResSuccess overwrites it field by field, so a field that
     * a given path does not set keeps the previous load's value.
     */
    private BeanResource zjyResource = new BeanResource();

    /**
     * Category hint for the next loadResSuccess: "图文" when a type 3 cell was tapped, empty for
     * type 1; loadResSuccess resets it to empty after using it as "图文".
     */
    private String mCurrentCar = "";
    private boolean mIsCrateCourse = false;
    private boolean mIsMyCourse;

    /**
     * Packs the course and both flags into the arguments that onCreate reads back; b is unboxed by
     * putBoolean, so it must not be null.
     */
    public static DirectoryFragment newInstance(BeanCourse beanCourse, Boolean b, boolean isCrateCourse) {
        DirectoryFragment fragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCourse.TAG, beanCourse);
        bundle.putBoolean(IS_MY_COURSE, b);
        bundle.putBoolean(IS_CRATE_COURSE, isCrateCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void initView() {
        mRvList.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // Pull-to-refresh goes through setCurrentPage, so it obeys the same own-course check as
        // any other loading request.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mMultiItemEntities = new ArrayList<>();
        mAdapter = new DirectoryItemAdapter(mMultiItemEntities);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new RecyclerViewDecoration(8));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(mOnItemChildClickListener);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new DirectoryPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBeanCourse = arguments.getParcelable(BeanCourse.TAG);
            mIsCrateCourse = arguments.getBoolean(IS_CRATE_COURSE, false);
            mIsMyCourse = arguments.getBoolean(IS_MY_COURSE, false);
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is stopped first for every page type and restarted only when a load is
        // actually sent; other page types do nothing more.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                if(mIsMyCourse) {
                    mRefresh.setRefreshing(true);
                    mPresenter.getProcessList(mBeanCourse.getCourseOpenId());
                }
                break;
        }
    }

    /**
     * 获取章节列表成功
     *
     * @param beanMoocProcess
     */
    @Override
    public void getProcessListSuccess(BeanMoocProcess beanMoocProcess) {
        // Rebuilds the list from module rows only, so any topics or cells expanded before the
        // refresh disappear until tapped again.
        mMultiItemEntities.clear();
        mModuleList = beanMoocProcess.getProces().getModuleList();
        for (int i = 0; i < mModuleList.size(); i++) {
            mMultiItemEntities.add(mModuleList.get(i));
        }
        mAdapter.setNewData(mMultiItemEntities);
        // Broadcasts the process's pass flag under the "ykt_mooc_share" key for other EventBus
        // subscribers.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("ykt_mooc_share");
        messageEvent.setObj(beanMoocProcess.isPass());
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 获取主题列表成功
     *
     * @param beanMoocTopic
     */
    @Override
    public void getTopicListSuccess(BeanMoocTopic beanMoocTopic) {
        // Relies on mCurrentModule being the module whose tap requested this list; each topic
        // becomes its sub-item.
        mTopicList = beanMoocTopic.getTopicList();
        for (int i = 0; i < mTopicList.size(); i++) {
            BeanMoocTopic.TopicListBean topicListBean = mTopicList.get(i);
            mCurrentModule.addSubItem(topicListBean);
        }
        int indexOf = mMultiItemEntities.indexOf(mCurrentModule);
        // With the module collapsed, selectItem expands it and inserts the topics after indexOf;
        // notifyItemChanged then redraws the module row so its arrow turns down.
        mAdapter.selectItem(mCurrentModule, indexOf);
        mAdapter.notifyItemChanged(indexOf);
    }

    /**
     * 获取课件列表成功
     *
     * @param beanMoocCell
     */
    @Override
    public void getCellListSuccess(BeanMoocCell beanMoocCell) {
        // Relies on mCurrentTopic being the topic whose tap requested this list.
        mCellList = beanMoocCell.getCellList();
        for (int i = 0; i < mCellList.size(); i++) {
            BeanMoocCell.CellListBean cellListBean = mCellList.get(i);
            List<BeanMoocCell.CellListBean.ChildNodeListBean> childNodeList = cellListBean.getChildNodeList();
            // Child nodes become the cell's sub-items so a type 4 cell can expand to show them;
            // cells without child nodes get none.
            if (childNodeList != null) {
                for (int i1 = 0; i1 < childNodeList.size(); i1++) {
                    cellListBean.addSubItem(childNodeList.get(i1));
                }
            }
            // Removing an equal cell first keeps a repeated response from adding it to the topic
            // twice.
            if (mCurrentTopic.contains(cellListBean)) {
                mCurrentTopic.removeSubItem(cellListBean);
            }
            mCurrentTopic.addSubItem(cellListBean);
        }
        int indexOf = mMultiItemEntities.indexOf(mCurrentTopic);
        mAdapter.selectItem(mCurrentTopic, indexOf);
        mAdapter.notifyItemChanged(indexOf);
    }

    /**
     * 获取资源成功
     *
     * @param beanMoocRes
     */
    @Override
    public void loadResSuccess(BeanMoocRes beanMoocRes, String cellName, String cellId) {
        // Fills the shared zjyResource from the tapped cell and the response, then opens the
        // resource screen when a detail is available.
        zjyResource.setCellId(cellId);//课件id
        zjyResource.setTitle(cellName);//课件名
        zjyResource.setType(2);
        beanMoocRes.setCellId(zjyResource.getCellId());
        Gson gson = new Gson();
        // resUrl holds a JSON object describing the resource; for a "图文" tap the parsed result is
        // replaced below.
        BeanMoocResDetail detail = gson.fromJson(beanMoocRes.getResUrl(), BeanMoocResDetail.class);
        // Example: a type 3 tap set mCurrentCar to "图文", so detail becomes a fresh bean with that
        // category and the resource category is set. The urls keep their previous values, and
        // mCurrentCar returns to empty.
        if (mCurrentCar.equals("图文")) {
            detail = new BeanMoocResDetail();
            detail.setCategory(mCurrentCar);
            zjyResource.setCategory(mCurrentCar);
            mCurrentCar = "";
        }
        if (detail != null && !detail.getCategory().equals("图文")) {
            zjyResource.setUrls(detail.getUrls());
            zjyResource.setCategory(detail.getCategory());
        }
        zjyResource.setStuStudyNewlyTime(beanMoocRes.getCurrentTime());
        zjyResource.setAllowDownLoad(beanMoocRes.isDownLoad());//是否允许下载
        zjyResource.setFinish(beanMoocRes.isFinish());//学习是否完成
        // A finished resource gets the maximum view time and picture count. An unfinished one gets
        // its current position as view time and a picture count of 0.
        if (beanMoocRes.isFinish()) {
            zjyResource.setStuCellViewTime(Integer.MAX_VALUE);
            zjyResource.setStuCellPicCount(Integer.MAX_VALUE);
        } else {
            zjyResource.setStuCellViewTime(beanMoocRes.getCurrentTime());//学习位置
            zjyResource.setStuCellPicCount(0);
        }
        // The module id comes from the nearest module row at or above the tapped row, not from
        // mCurrentModule.
        zjyResource.setModuleId(findModule(pressPosition).getId());//章节id
        // Navigation happens only with a detail, either parsed from resUrl or built for a "图文"
        // tap; otherwise the filled resource is not used.
        if (null != detail) {
            zjyResource.setH5PreviewUrl(detail.getH5PreviewUrl());
            zjyResource.setIsH5(detail.getIsH5());
            // Both beans travel as JSON strings; ykt_status is true when the course is not the
            // user's own.
            ARouter.getInstance().build("/resource_center/MoocResourceActivity").withString(BeanResource.TAG, new Gson().toJson(zjyResource))
                    .withString(BeanMoocRes.TAG, new Gson().toJson(beanMoocRes))
                    .withString("ykt_course_open_id", mBeanCourse.getCourseOpenId())
                    .withBoolean("ykt_status", !mIsMyCourse)
                    .navigation();
        }
    }

    /**
     * Adapter position of the last tapped cell or child cell, read by loadResSuccess and the
     * refresh event; it is not updated when rows above it expand or collapse.
     */
    private int pressPosition = 0;

    /**
     * Walks back from position, clamped to the last index, to the first module row. Example: rows
     * [module, topic, cell, module, topic, cell] and position 5 return the module at index 3. An
     * empty list skips the loop and returns mCurrentModule.
     */
    private BeanMoocProcess.ProcesBean.ModuleListBean findModule(int position) {
        for (int j = Math.min(position, mMultiItemEntities.size() - 1); j >= 0; j--) {
            MultiItemEntity entity = mMultiItemEntities.get(j);
            if (entity instanceof BeanMoocProcess.ProcesBean.ModuleListBean) {
                return (BeanMoocProcess.ProcesBean.ModuleListBean) entity;
            }
        }
        return mCurrentModule;
    }

    /**
     * On "ykt_refresh_directory_list", marks the row at pressPosition as finished and redraws it,
     * so its type badge switches to the studied style; create-course mode skips this.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event.getKey().equals("ykt_refresh_directory_list")) {
            if (mIsCrateCourse) {
                return;
            }
            MultiItemEntity item = mAdapter.getItem(pressPosition);
            if (item instanceof BeanMoocCell.CellListBean.ChildNodeListBean) {
                ((BeanMoocCell.CellListBean.ChildNodeListBean) item).setIsStudyFinish(true);
            } else if (item instanceof BeanMoocCell.CellListBean) {
                ((BeanMoocCell.CellListBean) item).setIsStudyFinish(true);
            }
            mAdapter.notifyItemChanged(pressPosition);
        }
    }

    /**
     * Handles taps on the row containers the adapter registers, dispatching by view id; taps
     * within the fast-click window are dropped.
     */
    private BaseAdapter.OnItemChildClickListener mOnItemChildClickListener = (adapter1, view, i) -> {
        if (!CommonUtil.isNotFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.fl_module) {
            mCurrentModule = (BeanMoocProcess.ProcesBean.ModuleListBean) mMultiItemEntities.get(i);
            // A module with a resId is itself an exam and opens as type 7; otherwise it toggles if
            // its topics are loaded and fetches them if not.
            if (!TextUtils.isEmpty(mCurrentModule.getResId())) {
                onExamClick(mCurrentModule.getResId(), 7);
            } else if (mCurrentModule.getSubItems() != null) {
                mAdapter.selectItem(mCurrentModule, i);
            } else {
                mPresenter.getTopicList(mBeanCourse.getCourseOpenId(), mCurrentModule.getId());
            }
        } else if (viewId == R.id.fl_topic) {
            mCurrentTopic = (BeanMoocTopic.TopicListBean) mMultiItemEntities.get(i);
            if (mCurrentTopic.getSubItems() != null) {
                mAdapter.selectItem(mCurrentTopic, i);
            } else {
                mPresenter.getCellList(mBeanCourse.getCourseOpenId(), mCurrentTopic.getId());
            }
        } else if (viewId == R.id.fl_cell) {
            mCurrentCell = (BeanMoocCell.CellListBean) mMultiItemEntities.get(i);
            pressPosition = i;
            switch (mCurrentCell.getCellType()) {
                case 1:
                    // Type 1 cells in these three categories cannot be shown in the app; the rest
                    // load with no category hint.
                    if (mCurrentCell.getCategoryName().equals("压缩包") ||
                            mCurrentCell.getCategoryName().equals("其他") ||
                            mCurrentCell.getCategoryName().equals("其它")) {
                        showMessage("暂不支持该课件类型，请从网页端观看");
                    } else {
                        mCurrentCar = "";
                        mPresenter.loadRes(mBeanCourse.getCourseOpenId(), mCurrentCell.getId(), mCurrentCell.getCellName());
                    }
                    break;
                case 2:
                    showMessage("暂不支持该课件类型，请从网页端观看");
                    break;
                case 3://图文
                    mCurrentCar = "图文";
                    mPresenter.loadRes(mBeanCourse.getCourseOpenId(), mCurrentCell.getId(), mCurrentCell.getCellName());
                    break;
                // Type 4 cells hold child nodes and only expand or collapse.
                case 4:
                    mAdapter.selectItem(mCurrentCell, i);
                    break;
                case 5:
                case 6:
                case 7:
                    onExamClick(mCurrentCell.getResId(), mCurrentCell.getCellType());
                    break;
                // Opens the discussion in a container activity; the topic id is also written into
                // mBeanCourse, which stays set on that shared object.
                case 8://讨论
                    Bundle bundle = new Bundle();
                    mBeanTopicReply = new BeanTopicReplyBase.BeanTopicReply();
                    mBeanTopicReply.setTopicId(mCurrentCell.getResId());
                    mBeanCourse.setTopicId(mCurrentCell.getResId());
                    mBeanTopicReply.setTitle(mCurrentCell.getCellName());
                    bundle.putSerializable(BeanTopicReplyBase.BeanTopicReply.TAG, mBeanTopicReply);
                    bundle.putParcelable(BeanCourse.TAG, mBeanCourse);
                    startContainerActivity(CommentReplyFragment.class.getCanonicalName(), bundle);
                    break;
                default:
                    showMessage("暂不支持该课件类型，请从网页端观看");

                    break;
            }
        } else if (viewId == R.id.fl_child_cell) {
            pressPosition = i;
            BeanMoocCell.CellListBean.ChildNodeListBean cellListBean = (BeanMoocCell.CellListBean.ChildNodeListBean) mMultiItemEntities.get(i);
            switch (cellListBean.getCellType()) {
                case 1:
                    if (cellListBean.getCategoryName().equals("压缩包") ||
                            cellListBean.getCategoryName().equals("其他") ||
                            cellListBean.getCategoryName().equals("其它")) {
                        showMessage("暂不支持该课件类型，请从网页端观看");
                    } else {
                        mCurrentCar = "";
                        mPresenter.loadRes(mBeanCourse.getCourseOpenId(), cellListBean.getId(), cellListBean.getCellName());
                    }
                    break;
                case 2:
                    showMessage("暂不支持该课件类型，请从网页端观看");
                    break;
                case 3://图文
                    mCurrentCar = "图文";
                    mPresenter.loadRes(mBeanCourse.getCourseOpenId(), cellListBean.getId(), cellListBean.getCellName());
                    break;
                case 5:
                case 6:
                case 7:
                    onExamClick(cellListBean.getResId(), cellListBean.getCellType());
                    break;
                case 8://讨论
                    Bundle bundle = new Bundle();
                    mBeanTopicReply = new BeanTopicReplyBase.BeanTopicReply();
                    mBeanTopicReply.setTopicId(cellListBean.getResId());
                    mBeanCourse.setTopicId(cellListBean.getResId());
                    mBeanTopicReply.setTitle(cellListBean.getCellName());
                    bundle.putSerializable(BeanTopicReplyBase.BeanTopicReply.TAG, mBeanTopicReply);
                    bundle.putParcelable(BeanCourse.TAG, mBeanCourse);
                    startContainerActivity(CommentReplyFragment.class.getCanonicalName(), bundle);
                    break;
            }
        } else {
            showMessage("暂不支持该课件类型，请从网页端观看");
        }
    };

    /**
     * 考试与作业
     */
    public void onExamClick(String resId, int type) {
        int type1 = 2;
        switch (type) {
            case 5:
                type1 = 1;
                break;
            case 6:
                type1 = 0;
                break;
        }
        ARouter.getInstance().build("/web_center/MoocHomeworkActivity")
                .withString("ykt_res_id", resId)
                .withString("ykt_course_open_id", mBeanCourse.getCourseOpenId())
                .withInt("ykt_type", type1)
                .navigation();
    }

}
