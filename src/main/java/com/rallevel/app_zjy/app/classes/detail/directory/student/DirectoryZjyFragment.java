/*
 * Shows a course directory as one flat expandable list of modules, topics, cells and child nodes,
 * loading each level only when its parent is clicked. A refresh asks the presenter for modules. A
 * click on an unloaded module or topic requests its children, and the success callback adds them
 * to the last clicked parent and expands it. A click on a cell or child node requests its info.
 * getCellInfoByCellIdSuccess then builds a BeanResource and opens a web or resource screen.
 * pressPosition links the last clicked row to the later refresh event that marks it as seen.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.student;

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
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellChildNode;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs the course passed through newInstance, because onCreate reads it back and every request
 * uses its ids.
 */
public class DirectoryZjyFragment extends BaseMvpFragment<DirectoryZjyPresenter> implements DirectoryZjyContract.View {

    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    /**
     * These hold the last clicked topic, module and cell. Responses are attached to these
     * objects, not to the row the response came for.
     */
    private BeanTopicBase.BeanTopic mCurrentTopic;
    private BeanModuleBase.BeanModule mCurrentModule;
    private BeanCellBase.BeanCell mCurrentCell;

    private DirectoryZjyItemAdapter mAdapter;
    /**
     * The list handed to the adapter in getModuleLisSuccess. Click handlers index it by adapter
     * position, so it must be the adapter's own data list.
     */
    private ArrayList<MultiItemEntity> mMultiItemEntities;

    /**
     * Read from the arguments in onCreate. It stays null when the fragment is created without
     * them.
     */
    private BeanStuCourseBase.BeanStuCourse mStuCourse;

    /**
     * Stores the course under its TAG key, the same key onCreate reads it from.
     */
    public static DirectoryZjyFragment newInstance(BeanStuCourseBase.BeanStuCourse beanStuCourse) {
        DirectoryZjyFragment fragment = new DirectoryZjyFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, beanStuCourse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cell types 2 and 3 get an empty resource. Every other type is parsed from resourceUrl as
     * JSON, and the cell's own fields are then laid over it. Both paths then share the common
     * fields and the navigation step.
     */
    @Override
    public void getCellInfoByCellIdSuccess(BeanZjyCellInfoBase base) {
        BeanResource beanResource;
        //资源类型为2或3时不解析资源
        if (base.getCellInfo().getCellType() != 3 && base.getCellInfo().getCellType() != 2) {
            // resourceUrl holds a serialized BeanResource; title, cellId and the study counters
            // are overwritten after parsing.
            beanResource = new Gson().fromJson(base.getCellInfo().getResourceUrl(), BeanResource.class);
            beanResource.setTitle(base.getCellInfo().getCellName());
            beanResource.setCellId(base.getCellInfo().getCellId());
            //学生浏览积点
            beanResource.setStuCellPicCount(base.getCellInfo().getStuCellPicCount());
            beanResource.setStuCellViewTime(base.getCellInfo().getStuCellViewTime());
            //学生的新在学习增长积点
            beanResource.setStuStudyNewlyPicNum(base.getCellInfo().getStuStudyNewlyPicNum());
            beanResource.setStuStudyNewlyTime(base.getCellInfo().getStuStudyNewlyTime());
        } else {
            // On this path the title is set only for a non-empty cell name. The newly-studied
            // counters are never set here.
            beanResource = new BeanResource();
            if (!TextUtils.isEmpty(base.getCellInfo().getCellName())) {
                beanResource.setTitle(base.getCellInfo().getCellName());
            }
            beanResource.setCellId(base.getCellInfo().getCellId());
            //学生浏览积点
            beanResource.setStuCellPicCount(base.getCellInfo().getStuCellPicCount());
            beanResource.setStuCellViewTime(base.getCellInfo().getStuCellViewTime());
        }
        // Applied to both branches; the type is always fixed at 1.
        beanResource.setCategory(base.getCellInfo().getCategoryName());
        beanResource.setType(1);
        beanResource.setAllowDownLoad(base.getCellInfo().isAllowDownLoad());
        beanResource.setToken(base.getCellInfo().getToken());
        beanResource.setCellLogId(base.getCellInfo().getCellLogId());
        //是否需要更新
        beanResource.setIsNeedUpdate(base.getCellInfo().getIsNeedUpdate());
        // A category of "链接" opens the web screen with the external link URL. Any other category
        // opens the resource screen. Both pass the resource as a JSON string under
        // BeanResource.TAG.
        if ("链接".equals(beanResource.getCategory()) ) {
            ARouter.getInstance().build("/web_center/WebActivity")
                    .withString("ykt_open_class_id", mStuCourse.getOpenClassId())
                    .withString("ykt_course_open_id", mStuCourse.getCourseOpenId())
                    .withString("ykt_url",base.getCellInfo().getExternalLinkUrl())
                    .withString(BeanResource.TAG,new Gson().toJson(beanResource)).navigation();
        } else {
            ARouter.getInstance().build("/resource_center/ZjyStudentResourceActivity").withString(BeanResource.TAG, new Gson().toJson(beanResource)).withString("ykt_open_class_id", mStuCourse.getOpenClassId()).withString("ykt_course_open_id", mStuCourse.getCourseOpenId()).navigation();
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DirectoryZjyPresenter();
    }

    /**
     * Builds the list and adapter and wires the click dispatch; no data loads until
     * setCurrentPage(loading) runs.
     */
    @Override
    public void initView() {
        mMultiItemEntities = new ArrayList<>();
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Pull-to-refresh reuses the loading page path, which reloads the modules from scratch.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        // The adapter starts with no data; the empty view set at the end shows until modules
        // arrive.
        mAdapter = new DirectoryZjyItemAdapter(null);

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new RecyclerViewDecoration(10));
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops clicks that CommonUtil.isNotFastClick rejects. Sub items stay null until the
            // response arrives, so a quick second click would send another request, and its
            // response would add the same children again.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }

            int id = view.getId();
            if (id == R.id.fl_module) {
                mCurrentModule = (BeanModuleBase.BeanModule) mMultiItemEntities.get(position);
                // A null sub item list means this module was never loaded. getTopicListSuccess
                // later attaches the response to mCurrentModule.
                if (mCurrentModule.getSubItems() == null) {
                    mPresenter.getTopicListByModuleId(mStuCourse.getOpenClassId(), mStuCourse.getCourseOpenId(), mCurrentModule.getModuleId());
                } else {
                    mAdapter.selectItem(mCurrentModule, position);
                }
            } else if (id == R.id.fl_topic) {
                mCurrentTopic = (BeanTopicBase.BeanTopic) mMultiItemEntities.get(position);
                // Same lazy-load rule as modules; getCellListSuccess attaches the result to
                // mCurrentTopic.
                if (mCurrentTopic.getSubItems() == null) {
                    mPresenter.getCellListByTopicId(mStuCourse.getOpenClassId(), mStuCourse.getCourseOpenId(), mCurrentTopic.getTopicId());
                } else {
                    mAdapter.selectItem(mCurrentTopic, position);
                }
            } else if (id == R.id.fl_cell) {
                // Remembered so the refresh event can mark this row as seen once the opened
                // resource reports back.
                pressPosition = position;
                mCurrentCell = (BeanCellBase.BeanCell) mMultiItemEntities.get(position);
                if(mCurrentCell.getCellType()==4){
                    mAdapter.selectItem(mCurrentCell, position);
                }else if("其他".equals(mCurrentCell.getCategoryName())){
                    showMessage("暂不支持该类型的资源");
                }else if("swf".equals(mCurrentCell.getCategoryName())){
                    showMessage("请从网页端查看swf文件");
                }else {
                    // A cell is only visible after its module and topic were expanded, so its own
                    // module and topic are the nearest ones above it in the list.
                    BeanModuleBase.BeanModule module = findAbove(position, BeanModuleBase.BeanModule.class);
                    BeanTopicBase.BeanTopic topic = findAbove(position, BeanTopicBase.BeanTopic.class);
                    // The cell's upCellId and cellId, plus the upTopicId of the topic above,
                    // identify the cell to the presenter.
                    mPresenter.getCellInfoByCellId(mStuCourse.getOpenClassId(), module.getModuleId(), module.getIsFirstModule(), mCurrentCell.getUpCellId(), topic.getUpTopicId(), mCurrentCell.getCellId());
                }
            } else if (id == R.id.fl_child_cell) {
                // Same path as a cell click, except child nodes are never expandable, so there is
                // no type 4 branch.
                pressPosition = position;
                BeanCellChildNode item = (BeanCellChildNode) mMultiItemEntities.get(position);
                if("其他".equals(item.getCategoryName())){
                    showMessage("暂不支持该类型的资源");
                }else if("swf".equals(item.getCategoryName())){
                    showMessage("请从网页端查看swf文件");
                }else {
                    BeanModuleBase.BeanModule module = findAbove(position, BeanModuleBase.BeanModule.class);
                    BeanTopicBase.BeanTopic topic = findAbove(position, BeanTopicBase.BeanTopic.class);
                    mPresenter.getCellInfoByCellId(mStuCourse.getOpenClassId(), module.getModuleId(), module.getIsFirstModule(), item.getUpCellId(), topic.getUpTopicId(), item.getCellId());
                }
            }
        });

        // Shown while the adapter's data is empty.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    /**
     * Adapter position of the last clicked cell or child node, starting at 0. The refresh event
     * acts on whatever row sits at this position when it arrives.
     */
    private int pressPosition=0;

    /**
     * Walks upward from position, including the row itself, and returns the first entity of the
     * requested type, or null if none is found. Example: rows [module0, topic1, cell2, cell3];
     * findAbove(3, BeanTopic) checks 3 and 2 (cells), then returns topic1.
     */
    private <T> T findAbove(int position, Class<T> type) {
        for (int i = position; i >= 0; i--) {
            MultiItemEntity entity = mMultiItemEntities.get(i);
            if (type.isInstance(entity)) {
                return type.cast(entity);
            }
        }
        return null;
    }

    /**
     * Reads the course stored by newInstance; without arguments mStuCourse stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStuCourse = arguments.getParcelable(BeanStuCourseBase.BeanStuCourse.TAG);
        }
    }


    /**
     * 刷新是否学习过的图标
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only the "ykt_refresh_directory_list" key is handled. The row at pressPosition gets
        // isStuSeeCell = 1 if it is a cell or child node, and that row is redrawn either way.
        super.onEventMainThread(event);
        if(event.getKey().equals("ykt_refresh_directory_list")){
            MultiItemEntity entity = mAdapter.getItem(pressPosition);
            if(entity instanceof BeanCellChildNode){
                BeanCellChildNode item = (BeanCellChildNode) entity;
                item.setIsStuSeeCell(1);
            }else if(entity instanceof BeanCellBase.BeanCell){
                BeanCellBase.BeanCell item = (BeanCellBase.BeanCell) entity;
                item.setIsStuSeeCell(1);
            }
            mAdapter.notifyItemChanged(pressPosition);
        }
    }

    /**
     * Replaces every row with fresh module objects. Topics and cells loaded before are dropped,
     * and the whole list collapses.
     */
    @Override
    public void getModuleLisSuccess(BeanModuleBase base) {
        mMultiItemEntities.clear();
        mMultiItemEntities.addAll(base.getModuleList());
        mAdapter.setNewData(mMultiItemEntities);
    }


    @Override
    public void getTopicListSuccess(BeanTopicBase base) {
        // Topics are appended to whichever module was clicked last, so each returned topic becomes
        // a sub item of mCurrentModule.
        for (int j = 0; j < base.getTopicList().size(); j++) {
            BeanTopicBase.BeanTopic topic = base.getTopicList().get(j);
            mCurrentModule.addSubItem(topic);
        }
        // The module's position is looked up after the topics are added; indexOf gives -1 if the
        // module is no longer in the list, for example after a refresh.
        int indexOf = mMultiItemEntities.indexOf(mCurrentModule);
        //展开
        mAdapter.selectItem(mCurrentModule, indexOf);
        mAdapter.notifyItemChanged(indexOf);
    }

    @Override
    public void getCellListSuccess(BeanCellBase base) {
        // Each cell gets its child nodes as sub items before it is attached to the topic. A null
        // child list leaves the cell with none.
        for (int i = 0; i < base.getCellList().size(); i++) {
            BeanCellBase.BeanCell cell = base.getCellList().get(i);
            List<BeanCellChildNode> cellChildNodeList = cell.getCellChildNodeList();
            if (cellChildNodeList != null) {
                for (int j = 0; j < cellChildNodeList.size(); j++) {
                    BeanCellChildNode cellChildNode = cellChildNodeList.get(j);
                    cell.addSubItem(cellChildNode);
                }
            }
            mCurrentTopic.addSubItem(cell);
        }
        int indexOf = mMultiItemEntities.indexOf(mCurrentTopic);
        //展开
        mAdapter.selectItem(mCurrentTopic, indexOf);
        mAdapter.notifyItemChanged(indexOf);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner always stops first. Only the loading page turns it back on and requests
        // modules; other page types just stop it.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getModuleListByClassId(mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId());
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Every message from the presenter or the click handler shows as a toast.
        showToast(message);
    }

}
