/*
 * Shows a teacher's course directory as an expandable list and opens the tapped resource.
 * Pull-to-refresh or the loading page requests the module list, which replaces the list contents.
 * Tapping a module or topic for the first time requests its children. It remembers which module or
 * topic was tapped so the success callback can attach the children and expand that row. Later taps
 * only toggle the row. Tapping a leaf cell either handles the category locally (unsupported
 * message, external link, swf notice) or fetches cell info, then routes to the teacher resource
 * activity with the resource serialized as JSON.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellChildNode;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 老师端的目录
 *
 */

public class DirectoryZjyFragment extends BaseMvpFragment<DirectoryZjyPresenter> implements
        DirectoryZjyContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Class passed in through newInstance and read back in onCreate; every request uses its course
     * and class ids, so the fragment must be created through newInstance.
     */
    private BeanZjyClassBase.BeanZjyClass mZjyClass;

    /**
     * Set on a module tap and read in getTopicListSuccess, so it links the click to the
     * asynchronous topic response.
     */
    private BeanModuleBase.BeanModule mCurrentModule;

    /**
     * Set on a topic tap and read in getCellListSuccess, in the same way as mCurrentModule.
     */
    private BeanTopicBase.BeanTopic mCurrentTopic;

    private DirectoryZjyItemAdapter mAdapter;

    /**
     * Tap positions index straight into this list, so it has to match the rows the adapter shows,
     * including rows added by expanding.
     */
    private ArrayList<MultiItemEntity> mMultiItemEntities;

    /**
     * Stores the class as a Parcelable under the bean's TAG key so that it survives fragment
     * re-creation through the arguments bundle.
     */
    public static DirectoryZjyFragment newInstance(BeanZjyClassBase.BeanZjyClass beanClass) {
        DirectoryZjyFragment fragment = new DirectoryZjyFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, beanClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DirectoryZjyPresenter();
    }


    @Override
    public void initView() {

        mMultiItemEntities = new ArrayList<>();
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_zjy.R.color
                .colorPrimary));
        // A pull only sets the page to loading; setCurrentPage then issues the module request.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        mRvList.setBackgroundColor(getResources().getColor(com.rallevel.app_zjy.R.color.white));

        // Starts without data; getModuleLisSuccess supplies the list through setNewData.
        mAdapter = new DirectoryZjyItemAdapter(null);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new RecyclerViewDecoration(10));
        mRvList.setAdapter(mAdapter);



        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {


            // Taps that arrive too quickly after the previous one are dropped, so repeated taps do
            // not send the same request twice.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }

            int viewId = view.getId();


            if (viewId == com.rallevel.app_zjy.R.id.fl_module) {
                //一级目录
                try {
                    // A wrong row class here means the list and adapter have diverged, and the
                    // fragment backs out of the screen.
                    mCurrentModule = (BeanModuleBase.BeanModule) mMultiItemEntities.get(position);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    getActivity().onBackPressed();
                }

                // Null sub-items mean this module has never been loaded: request its topics, and
                // the expand happens in getTopicListSuccess. Otherwise the children are already
                // attached and the row just toggles.
                if (mCurrentModule.getSubItems() == null) {
                    //一级目录未展开过
                    mPresenter.getTopicListByModuleId(mZjyClass.getCourseOpenId(),
                            mZjyClass.getOpenClassId(), mCurrentModule.getModuleId());

                } else {
                    //一级目录已展开过
                    mAdapter.selectItem(mCurrentModule, position);
                }
            } else if (viewId == com.rallevel.app_zjy.R.id.fl_topic) {
                //二级目录
                try {
                    mCurrentTopic = (BeanTopicBase.BeanTopic) mMultiItemEntities.get(position);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    getActivity().onBackPressed();
                }
                if (mCurrentTopic.getSubItems() == null) {
                    //二级目录未展开过

                    mPresenter.getCellListByTopicId
                            (mZjyClass.getOpenClassId(), mZjyClass.getCourseOpenId(),  mCurrentTopic.getTopicId());
                } else {
                    //二级目录已展开过
                    mAdapter.selectItem(mCurrentTopic, position);
                }

            } else if (viewId == com.rallevel.app_zjy.R.id.fl_cell) {
                //三级目录

                BeanCellBase.BeanCell beanCell = null;

                try {
                    beanCell = (BeanCellBase.BeanCell) mMultiItemEntities.get(position);
                } catch (ClassCastException ce) {
                    ce.printStackTrace();
                    getActivity().onBackPressed();
                }

                // Cells of type 4 carry child nodes and are toggled like a folder; all other cell
                // types are opened as resources.
                if (beanCell.getCellType() == 4) {
                    //三级叶子卡片

                    mAdapter.selectItem(beanCell, position);


                } else {
                    //是三级卡片，不是三级叶子卡片
                    if ("其他".equals(beanCell.getCategoryName())) {
                        // Category "其他" is not opened; category "链接" opens its external URL in
                        // whatever app handles ACTION_VIEW; "swf" only shows a notice.
                        showMessage("暂不支持该类型的资源");
                    } else if ("链接".equals(beanCell.getCategoryName())) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(beanCell.getExternalLinkUrl()));
                        startActivity(intent);
                    } else if ("swf".equals(beanCell.getCategoryName())) {
                        showMessage("请从网页端查看swf文件");
                    } else {

                        // Every remaining category goes to the presenter; the result comes back in
                        // getCellInfoByCellIdSuccess.
                        mPresenter.getCellInfoByCellId(beanCell.getCellId(), mZjyClass.getOpenClassId());

                    }
                }


            } else if (viewId == com.rallevel.app_zjy.R.id.fl_child_cell) {
                //四级叶子卡片


                BeanCellChildNode beanCellChildNode = null;
                try {
                    beanCellChildNode = (BeanCellChildNode) mMultiItemEntities.get(position);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    getActivity().onBackPressed();
                }


                // Child cells have no children of their own, so they skip the type check and go
                // straight to the same category dispatch as leaf cells.
                if ("其他".equals(beanCellChildNode.getCategoryName())) {
                    showMessage("暂不支持该类型的资源");
                } else if ("链接".equals(beanCellChildNode.getCategoryName())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(beanCellChildNode.getExternalLinkUrl()));
                    startActivity(intent);
                } else if ("swf".equals(beanCellChildNode.getCategoryName())) {
                    showMessage("请从网页端查看swf文件");
                } else {

                    mPresenter.getCellInfoByCellId(beanCellChildNode.getCellId(), mZjyClass.getOpenClassId());
                }


            }

        });

        // Shown by the adapter whenever its data is empty, for example before the first load or
        // when the server returns no modules.
        mAdapter.setEmptyView(com.rallevel.app_zjy.R.layout.empty_view, mRvList);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            // If no arguments were set, mZjyClass stays null and the first request would fail when
            // it reads the ids.
            mZjyClass = extras.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Any page type first stops the spinner; only loading turns it back on and reloads, so
        // every other state simply ends the refresh.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getModuleListByClassId(mZjyClass.getCourseOpenId(), mZjyClass.getOpenClassId());
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getModuleLisSuccess(BeanModuleBase moduleBase) {

        // Clearing and refilling the same list object keeps mMultiItemEntities shared with the
        // adapter, so a refresh discards all expanded children and their loaded state.
        mMultiItemEntities.clear();
        mMultiItemEntities.addAll(moduleBase.getModuleList());
        mAdapter.setNewData(mMultiItemEntities);

    }

    @Override
    public void getTopicListSuccess(BeanTopicBase beanTopicBase) {

        // Topics are appended to the module tapped most recently, so a second module tapped before
        // this response arrives would receive these topics.
        for (int i = 0; i < beanTopicBase.getTopicList().size(); i++) {
            BeanTopicBase.BeanTopic beanTopic = beanTopicBase.getTopicList().get(i);
            mCurrentModule.addSubItem(beanTopic);
        }

        // The row index is looked up again because expansions above the module may have moved it
        // since the tap; notifyItemChanged then redraws its arrow as expanded.
        int moduleIndex = mMultiItemEntities.indexOf(mCurrentModule);
        mAdapter.selectItem(mCurrentModule, moduleIndex);
        mAdapter.notifyItemChanged(moduleIndex);
    }

    @Override
    public void getCellListSuccess(BeanCellBase beanCellBase) {


        // Each cell's child nodes are attached before the cell is added to the topic, so expanding
        // a type-4 cell later needs no further request.
        for (int i = 0; i < beanCellBase.getCellList().size(); i++) {
            BeanCellBase.BeanCell beanCell = beanCellBase.getCellList().get(i);
            List<BeanCellChildNode> cellChildList = beanCell
                    .getCellChildNodeList();
            if (cellChildList != null) {

                for (int j = 0; j < cellChildList.size(); j++) {
                    beanCell.addSubItem(cellChildList.get(j));
                }
            }

            mCurrentTopic.addSubItem(beanCell);
        }

        int moduleIndex = mMultiItemEntities.indexOf(mCurrentTopic);
        mAdapter.selectItem(mCurrentTopic, moduleIndex);
        mAdapter.notifyItemChanged(moduleIndex);
    }



    @Override
    public void getCellInfoByCellIdSuccess(BeanZjyCellInfoBase beanResourceUrlBase) {

        BeanResource beanResource;

        // For types other than 3, resourceUrl holds JSON that is parsed into the resource, which
        // then gets its title and cell id. For type 3 only the cell id is set on an empty
        // resource.
        if (beanResourceUrlBase.getCellInfo().getCellType() != 3) {
            beanResource = new Gson().fromJson(beanResourceUrlBase.getCellInfo().getResourceUrl(), BeanResource.class);
            beanResource.setTitle(beanResourceUrlBase.getCellInfo().getCellName());
            beanResource.setCellId(beanResourceUrlBase.getCellInfo().getCellId());
        } else {
            beanResource = new BeanResource();
            beanResource.setCellId(beanResourceUrlBase.getCellInfo().getCellId());

        }

        // These fields are set for both branches; type is always 1 here.
        beanResource.setType(1);
        beanResource.setAllowDownLoad(beanResourceUrlBase.getCellInfo().isAllowDownLoad());
        beanResource.setIsNeedUpdate(beanResourceUrlBase.getCellInfo().getIsNeedUpdate());
        beanResource.setCategory(beanResourceUrlBase.getCellInfo().getCategoryName());

        // The target activity receives the resource as a JSON string together with the class's
        // course and class ids.
        ARouter.getInstance()
                .build("/resource_center/ZjyTeacherResourceActivity")
                .withString(BeanResource.TAG, new Gson().toJson(beanResource))
                .withString("ykt_course_open_id", mZjyClass.getCourseOpenId())
                .withString("ykt_open_class_id", mZjyClass.getOpenClassId())
                .navigation();
    }


}
