/*
 * Shows every project grouped into up to five titled sections in a four-column grid with
 * pull-to-refresh. A refresh or a loading page state asks the presenter for the data. The response
 * is turned into section headers with their child projects and handed to the adapter, and the
 * first section is then expanded. Tapping a project opens IcveProfessionMainFragment in a
 * container activity, passing the project name and id. Both the success and message callbacks stop
 * the refresh spinner.
 */
package com.rallevel.app_icve.app.maindetail.profession;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.R2;
import com.rallevel.app_icve.app.maindetail.profession.bean.BeanProfessionBase;
import com.rallevel.app_icve.app.maindetail.profession.bean.ProfessionSection;
import com.rallevel.app_icve.app.maindetail.professiondetail.IcveProfessionMainFragment;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class IcveProfessionFragment extends BaseMvpFragment<IcveProfessionPresenter> implements IcveProfessionContract.IView {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    public static final String TAG = "IcveProfessionFragment";
    private IcveProfessionAdapter mAdapter;
    /**
     * This list is handed to the adapter through setNewData and rebuilt on each load. The item
     * click handler indexes into it by position.
     */
    private ArrayList<MultiItemEntity> mMultiItemEntities;


    public IcveProfessionFragment() {
    }

    public static IcveProfessionFragment newInstance() {
        IcveProfessionFragment fragment = new IcveProfessionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getProfessionSuccess(BeanProfessionBase bean) {
        // Clearing first means a repeated refresh replaces the sections instead of adding
        // duplicates.
        mMultiItemEntities.clear();
        List<MultiItemEntity> res = new ArrayList<>();
        // Sections are added in a fixed order: national, provincial, school, enterprise, then
        // society projects. A list that is null or empty produces no header at all.
        if (bean.getGovList() != null && bean.getGovList().size() != 0) {
            ProfessionSection gjProfession = new ProfessionSection("国家级项目");
            for (BeanProfessionBase.BeanProfession profession : bean.getGovList()) {
                gjProfession.addSubItem(profession);
            }
            res.add(gjProfession);
        }
        if (bean.getSjList() != null && bean.getSjList().size() != 0) {
            ProfessionSection sjProfession = new ProfessionSection("省级项目");
            for (BeanProfessionBase.BeanProfession profession : bean.getSjList()) {
                sjProfession.addSubItem(profession);
            }
            res.add(sjProfession);
        }
        if (bean.getSchoolList() != null && bean.getSchoolList().size() != 0) {
            ProfessionSection xjProfession = new ProfessionSection("校级项目");
            for (BeanProfessionBase.BeanProfession profession : bean.getSchoolList()) {
                xjProfession.addSubItem(profession);
            }
            res.add(xjProfession);
        }
        if (bean.getQyList() != null && bean.getQyList().size() != 0) {
            ProfessionSection qyProfession = new ProfessionSection("企业项目");
            for (BeanProfessionBase.BeanProfession profession : bean.getQyList()) {
                qyProfession.addSubItem(profession);
            }
            res.add(qyProfession);
        }
        if (bean.getXhList() != null && bean.getXhList().size() != 0) {
            ProfessionSection xhProfession = new ProfessionSection("学会项目");
            for (BeanProfessionBase.BeanProfession profession : bean.getXhList()) {
                xhProfession.addSubItem(profession);
            }
            res.add(xhProfession);
        }

        mMultiItemEntities.addAll(res);
        // After the data is set, expand(0, true) opens whichever section ended up first. For
        // example, if the national list is empty, the provincial section is the one opened.
        mAdapter.setNewData(mMultiItemEntities);
        mAdapter.expand(0, true);
        mRefresh.setRefreshing(false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveProfessionPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("全部专业");
    }

    @Override
    public void initView() {
        mMultiItemEntities = new ArrayList<>();
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.colorPrimary));
        // Pulling to refresh goes through setCurrentPage(loading), so it follows the same path as
        // the initial load.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        // The adapter starts with no data; real items arrive only through getProfessionSuccess.
        mAdapter = new IcveProfessionAdapter(null);
        mRvList.addItemDecoration(new RecyclerViewDecoration(5));
        mRvList.setBackgroundColor(Color.WHITE);
        // With 4 spans, each project takes one cell, giving four per row, while a header takes all
        // four.
        int spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        // Section headers span the full row, child items take one cell each
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getItemViewType(position) == IcveProfessionAdapter.CHILD_CELL) {
                    return 1;
                } else {
                    return manager.getSpanCount();
                }
            }
        });
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(manager);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes that position holds a project entry in mMultiItemEntities, the same
            // list the adapter displays.
            BeanProfessionBase.BeanProfession profession = ((BeanProfessionBase.BeanProfession) mMultiItemEntities.get(position));
            Bundle bundle = new Bundle();
            bundle.putString("ykt_cell_name", profession.getProjectName());
            bundle.putString("ykt_id", profession.getId());
            startContainerActivity(IcveProfessionMainFragment.class.getCanonicalName(), bundle);
        });
    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {

            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getProfession();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void showMessage(String msg) {
        // Stopping the spinner here means a failed load does not leave the refresh indicator
        // running.
        mRefresh.setRefreshing(false);
        showToast(msg);
    }
}
