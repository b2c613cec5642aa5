/*
 * Shows a course's directory as an expandable list and opens whatever resource the user taps. A
 * reload asks the presenter for the top-level modules; it comes from pull-to-refresh, a refresh
 * event or any other setCurrentPage(loading) call. courseChapterSuccess puts those modules into
 * mMultiItemEntities and the adapter. A tap on an unfetched module asks for its chapters, and
 * getCourseChapterDetailSuccess hangs them, with their resources and knowledge points, under the
 * module held in mPendingModule. Taps on leaf rows dispatch on resource type, either to a resource
 * fetch whose result getRecourseSuccess opens through ARouter, or to a preview, exam or topic
 * screen.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.R2;
import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.BeanDirectoryBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.IcveRecourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.topicinfo.IcveTopicInfoFragment;
import com.rallevel.app_icve.app.maindetail.exam.doing.IcveExamFragment;
import com.rallevel.app_icve.app.maindetail.exam.preview.PreviewIcveFragment;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class DirectoryIcveFragment extends BaseMvpFragment<DirectoryIcvePresenter> implements DirectoryIcveContract.View {
    public static final String TAG = "DirectoryIcveFragment";

    /**
     * Third argument to getRecourse for video resources (resType 1); html resources pass an empty
     * string instead.
     */
    public static final String VIDEO = "1";
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private DirectoryIcveItemAdapter mAdapter;
    private String mCourseId;     //课程Id
    private int mCourseType;
    /**
     * Row data given to the adapter; the click handler reads rows from it by adapter position, so
     * it has to line up with the rows on screen.
     */
    private ArrayList<MultiItemEntity> mMultiItemEntities;
    /**
     * Module row most recently tapped, set before any branch on its cell type.
     */
    private BeanIcveCourseDetailBase.SlistBean mCurrentModule;
    /**
     * Module whose chapter request is in flight; while non-null, taps on other unfetched modules
     * send nothing. It is cleared when the reply arrives or when setCurrentPage runs.
     */
    private BeanIcveCourseDetailBase.SlistBean mPendingModule;
    private BeanDirectoryBase.ChapterList.ChapterBean mCurrentTopic;
    /**
     * Only its title is set, from each tapped item, and it is sent as JSON with the next resource
     * navigation, so it carries the title of the latest tap.
     */
    private BeanResource zjyResource = new BeanResource();
    /**
     * Set by courseChapterSuccess and null until then; its getIshas() value gates every resource
     * open, and 0 shows the not-enrolled message instead.
     */
    private BeanIcveCourseDetailBase mCourseDetail;
    /**
     * Adapter position of the last tapped row; the "ykt_refresh_directory_list" event updates the
     * status of the row at this position.
     */
    private int pressPosition = 0;

    /**
     * 新建一个Fragment
     *
     * @param courseOpenId 课程Id
     * @param courseType   课程类型
     */
    public static DirectoryIcveFragment newInstance(String courseOpenId, int courseType) {
        // The argument keys written here are the ones onCreate reads back into mCourseId and
        // mCourseType.
        DirectoryIcveFragment fragment = new DirectoryIcveFragment();
        Bundle args = new Bundle();
        args.putInt("ykt_course_type", courseType);
        args.putString("ykt_course_open_id", courseOpenId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void courseChapterSuccess(BeanIcveCourseDetailBase data) {
        // Replaces the whole list with the modules, so any chapters fetched and expanded earlier
        // are dropped until the modules are tapped again.
        mCourseDetail = data;
        mMultiItemEntities.clear();
        mMultiItemEntities.addAll(data.getSlist());
        mAdapter.setNewData(mMultiItemEntities);
    }

    @Override
    public void getCourseChapterDetailSuccess(BeanDirectoryBase data) {
        // The pending slot is taken and cleared first, which frees module taps for the next
        // request; a reply that arrives after a reload cleared the slot finds null and is ignored.
        BeanIcveCourseDetailBase.SlistBean module = mPendingModule;
        mPendingModule = null;
        if (module == null) {
            return;
        }
        // Each entry becomes one chapter whose children are its direct resources first, then its
        // knowledge points, so that order is the display order under the chapter.
        for (int i = 0; i < data.getList().size(); i++) {
            BeanDirectoryBase.ChapterList.ChapterBean chapterBean = data.getList().get(i).getChapter();
            List<BeanDirectoryBase.ChapterList.SourselistBean> sourselist = data.getList().get(i).getSourselist();
            List<BeanDirectoryBase.ChapterList.KnowledgeList> knowledgeLists = data.getList().get(i).getList1();//知识点列表
            if (sourselist != null && sourselist.size() > 0) {
                for (BeanDirectoryBase.ChapterList.SourselistBean sourselistBean : data.getList().get(i).getSourselist()) {
                    chapterBean.addSubItem(sourselistBean);
                }
            }
            if (knowledgeLists != null && knowledgeLists.size() > 0) {
                // Each knowledge point gets its own resources as sub-items before it is itself
                // added to the chapter, giving a three-level tree: chapter, knowledge point,
                // resource.
                for (BeanDirectoryBase.ChapterList.KnowledgeList knowledgeList : knowledgeLists) {
                    for (BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean list : knowledgeList.getKnowSourselist()) {
                        knowledgeList.getKnowledge().addSubItem(list);
                    }
                    chapterBean.addSubItem(knowledgeList.getKnowledge());
                }
            }
            // Chapters attach to the module whose tap sent the request. Once this
            // runs, getSubItems() is non-null, so later taps on the module only expand or collapse
            // it.
            module.addSubItem(chapterBean);
        }

        // indexOf finds the module's row in the list, and selectItem is given that row after every
        // chapter has been attached.
        int position = mMultiItemEntities.indexOf(module);
        mAdapter.selectItem(module, position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecourseSuccess(IcveRecourseBase data) {
        // Passes the course id, the fetched resource and zjyResource to the resource screen, the
        // last two serialised to JSON strings.
        ARouter.getInstance().build("/resource_center/IcveResourceActivity").withString("ykt_course_open_id", mCourseId).withString("IcveRecourseBase", new Gson().toJson(data)).withString(BeanResource.TAG, new Gson().toJson(zjyResource)).navigation();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DirectoryIcvePresenter();
    }

    @Override
    public void initView() {
        // The list is created here, before any presenter callback can clear or fill it.
        mMultiItemEntities = new ArrayList<>();
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Pull-to-refresh goes through setCurrentPage(loading), which restarts the spinner, clears
        // the pending module and reloads the modules.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        mRvList.setBackgroundColor(getResources().getColor(R.color.white));
        // Starts with no data; courseChapterSuccess later supplies the rows through setNewData.
        mAdapter = new DirectoryIcveItemAdapter(null);

        // ---------- 设置recyclerview的布局和分割线 ---------
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new RecyclerViewDecoration(10));

        mRvList.setAdapter(mAdapter);

        // 设置item的点击事件
        BaseAdapter.OnItemChildClickListener onItemChildClickListener = (BaseAdapter adapter, View view, int position) -> {
            // Recorded before any branch, so even a tap that only shows a message becomes the row
            // a later refresh event marks.
            pressPosition = position;
            int id = view.getId();
            if (id == R.id.fl_module) {
                //模块
                mCurrentModule = (BeanIcveCourseDetailBase.SlistBean) mMultiItemEntities.get(position);
                // An empty cell type means the module is a container of chapters; a non-empty one
                // means the module is itself a resource and opens like a leaf row.
                if (TextUtils.isEmpty(mCurrentModule.getCellType())) {
                    // A null sub-item list means the chapters were never fetched. Only the first
                    // tap sends a request; later taps just expand or collapse. While a request is
                    // pending, taps on unfetched modules are ignored.
                    if (mCurrentModule.getSubItems() == null) {
                        if (mPendingModule == null) {
                            mPendingModule = mCurrentModule;
                            mPresenter.getCourseChapterDetail(mCourseId, mCurrentModule.getId());
                        }
                    } else {
                        mAdapter.selectItem(mCurrentModule, position);
                    }
                } else {
                    // The title is stored before the enrolment check, so it changes even when
                    // nothing is opened.
                    zjyResource.setTitle(mCurrentModule.getTitle());
                    if (mCourseDetail.getIshas() != 0) {
                        // Resource types: 1 fetches a video, 2 opens a quiz, 3 opens a topic, 4
                        // fetches an html resource; every other type shows the unsupported
                        // message.
                        switch (mCurrentModule.getResType()) {
                            case 1: //视频
                                mPresenter.getRecourse(mCurrentModule.getId(), mCourseId, VIDEO);
                                break;
                            case 2: //测验
                                Bundle bundle = new Bundle();
                                bundle.putString("ykt_cell_id", mCurrentModule.getId());
                                bundle.putString("ykt_cell_name", mCurrentModule.getTitle());
                                bundle.putString("ykt_status", mCurrentModule.getStatus());
                                // Status "1" opens the preview screen and any other status opens
                                // the answering screen; the status also travels in the bundle.
                                if (mCurrentModule.getStatus().equals("1")) {
                                    startContainerActivity(PreviewIcveFragment.class.getCanonicalName(), bundle);
                                } else {
                                    startContainerActivity(IcveExamFragment.class.getCanonicalName(), bundle);
                                }
                                break;
                            case 3: //话题
                                bundle = new Bundle();
                                bundle.putString("ykt_cell_id", mCurrentModule.getId());
                                startContainerActivity(IcveTopicInfoFragment.class.getCanonicalName(), bundle);
                                break;
                            case 4: // html
                                String type = mCurrentModule.getCellType();
                                // Html cells of type flash, matched case-insensitively, are
                                // refused with the unsupported message instead of being fetched.
                                if (type.equalsIgnoreCase("flash")) {
                                    showMessage("暂不支持该类型的资源,请从网页端查看");
                                    break;
                                }
                                mPresenter.getRecourse(mCurrentModule.getId(), mCourseId, "");
                                break;
                            default:
                                showMessage("暂不支持该类型的资源,请从网页端查看");
                                break;
                        }
                    } else {
                        showMessage("您尚未参与该课程的学习！");
                    }

                }
            } else if (id == R.id.fl_topic) {
                //话题
                mCurrentTopic = (BeanDirectoryBase.ChapterList.ChapterBean) mMultiItemEntities.get(position);
                // Chapter type 2 is refused; other chapters only expand or collapse, and only once
                // they have sub-items.
                if (mCurrentTopic.getChapterType() == 2) {
                    showMessage("暂不支持该类型的资源,请从网页端查看");
                } else {
                    if (mCurrentTopic.getSubItems() != null) {
                        mAdapter.selectItem(mCurrentTopic, position);
                    }
                }
            } else if (id == R.id.fl_cell) {
                //二级标题
                BeanDirectoryBase.ChapterList.SourselistBean cell = null;
                BeanDirectoryBase.ChapterList.KnowledgeList.KnowledgeBean knowledgeBean = null;
                // An fl_cell row is either a chapter's direct resource or a knowledge point, and
                // the instanceof checks decide which variable is set.
                if (mMultiItemEntities.get(position) instanceof BeanDirectoryBase.ChapterList.SourselistBean) {
                    cell = (BeanDirectoryBase.ChapterList.SourselistBean) mMultiItemEntities.get(position);
                } else if (mMultiItemEntities.get(position) instanceof BeanDirectoryBase.ChapterList.KnowledgeList.KnowledgeBean) {
                    knowledgeBean = (BeanDirectoryBase.ChapterList.KnowledgeList.KnowledgeBean) mMultiItemEntities.get(position);
                }
                // Rows of resource type 6 of either kind only expand or collapse and never open a
                // resource.
                if ((cell != null && cell.getResType() == 6) || (knowledgeBean != null && knowledgeBean.getResType() == 6)) {
                    // 资源类型6只展开或收起
                    if (mMultiItemEntities.get(position) != null) {
                        mAdapter.selectItem((AbstractExpandableItem) mMultiItemEntities.get(position), position);
                    }
                } else if (cell != null) {
                    zjyResource.setTitle(cell.getTitle());
                    if (mCourseDetail.getIshas() != 0) {
                        switch (cell.getResType()) {
                            case 1: // 视频
                                mPresenter.getRecourse(cell.getId(), mCourseId, VIDEO);
                                break;
                            case 2: //测验
                                Bundle bundle = new Bundle();
                                bundle.putString("ykt_cell_id", cell.getId());
                                bundle.putString("ykt_cell_name", cell.getTitle());
                                bundle.putString("ykt_status", cell.getStatus());
                                if (cell.getStatus().equals("1")) { //预览
                                    startContainerActivity(PreviewIcveFragment.class.getCanonicalName(), bundle);
                                } else { //可以作答
                                    startContainerActivity(IcveExamFragment.class.getCanonicalName(), bundle);
                                }
                                break;
                            case 3: //话题
                                bundle = new Bundle();
                                bundle.putString("ykt_cell_id", cell.getId());
                                startContainerActivity(IcveTopicInfoFragment.class.getCanonicalName(), bundle);
                                break;
                            case 4: // html
                                String type = cell.getCellType();
                                if (type.equalsIgnoreCase("flash")) {
                                    showMessage("暂不支持该类型的资源,请从网页端查看");
                                    break;
                                }
                                mPresenter.getRecourse(cell.getId(), mCourseId, "");
                                break;
                            default:
                                showMessage("暂不支持该类型的资源,请从网页端查看");
                                break;
                        }
                    } else {
                        showMessage("您尚未参与该课程的学习！");
                    }
                } else if (knowledgeBean != null) {
                    zjyResource.setTitle(knowledgeBean.getTitle());
                    if (mCourseDetail.getIshas() != 0) {
                        switch (knowledgeBean.getResType()) {
                            case 1: // 视频
                                mPresenter.getRecourse(knowledgeBean.getId(), mCourseId, VIDEO);
                                break;
                            case 4: // html
                                String type = knowledgeBean.getCellType();
                                if (type.equalsIgnoreCase("flash")) {
                                    showMessage("暂不支持该类型的资源,请从网页端查看");
                                    break;
                                }
                                mPresenter.getRecourse(knowledgeBean.getId(), mCourseId, "");
                                break;
                            default:
                                showMessage("暂不支持该类型的资源,请从网页端查看");
                                break;
                        }
                    } else {
                        showMessage("您尚未参与该课程的学习！");
                    }
                }
            } else if (id == R.id.fl_child_cell) {
                //三级标题
                BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean childCell = (BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean) mMultiItemEntities.get(position);
                zjyResource.setTitle(childCell.getTitle());
                if (mCourseDetail.getIshas() != 0) {
                    switch (childCell.getResType()) {
                        case 1: // 视频
                            mPresenter.getRecourse(childCell.getId(), mCourseId, VIDEO);
                            break;
                        case 2: //测验
                            Bundle bundle = new Bundle();
                            bundle.putString("ykt_cell_id", childCell.getId());
                            bundle.putString("ykt_cell_name", childCell.getTitle());
                            bundle.putString("ykt_status", childCell.getStatus());
                            if (childCell.getStatus().equals("1")) { //预览
                                startContainerActivity(PreviewIcveFragment.class.getCanonicalName(), bundle);
                            } else { //可以作答
                                startContainerActivity(IcveExamFragment.class.getCanonicalName(), bundle);
                            }
                            break;
                        case 3: //话题
                            bundle = new Bundle();
                            bundle.putString("ykt_cell_id", childCell.getId());
                            startContainerActivity(IcveTopicInfoFragment.class.getCanonicalName(), bundle);
                            break;
                        case 4: // html
                            String type = childCell.getCellType();
                            if (type.equalsIgnoreCase("flash")) {
                                showMessage("暂不支持该类型的资源,请从网页端查看");
                                break;
                            }
                            mPresenter.getRecourse(childCell.getId(), mCourseId, "");
                            break;
                        default:
                            showMessage("暂不支持该类型的资源,请从网页端查看");
                            break;
                    }
                } else {
                    showMessage("您尚未参与该课程的学习！");
                }
            }

        };
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the course id stays null and the type stays 0 when the presenter is
        // called.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseId = bundle.getString("ykt_course_open_id");
            mCourseType = bundle.getInt("ykt_course_type");
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        //更新当前点击项的状态
        if (event.getKey().equals("ykt_refresh_directory_list")) {
            if (!getUserVisibleHint()) {
                return;
            }
            Object object = mAdapter.getItem(pressPosition);
            if (object instanceof BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean) {
                ((BeanDirectoryBase.ChapterList.KnowledgeList.KnowSourselistBean) (object)).setStatus("1");
            } else if (object instanceof BeanDirectoryBase.ChapterList.SourselistBean) {
                ((BeanDirectoryBase.ChapterList.SourselistBean) (object)).setStatus("1");
            } else if (object instanceof BeanIcveCourseDetailBase.SlistBean) {
                ((BeanIcveCourseDetailBase.SlistBean) (object)).setStatus("1");
            }
            mAdapter.notifyItemChanged(pressPosition);
        }
        // A change to the activity list reloads the directory from the top-level modules.
        if (event.getKey().equals("ykt_refresh_active_list")) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        // The spinner stops on every call and only the loading case turns it back on; this is also
        // where the pending module is released.
        mRefresh.setRefreshing(false);
        // A request that has ended, or a reload, frees the module taps.
        mPendingModule = null;
        // Only loading does any work, requesting the modules for the stored course id and type;
        // other page types just stop the spinner.
        switch (currentPage) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getCourseChapter(mCourseId, mCourseType);
                break;
        }
    }
}
