/*
 * Shows a session's teaching-process timeline in a RecyclerView, loaded through SummaryManager.
 * Construction finds the views and switches to the loading state, which fires the request. The
 * success callback replaces the list, sorts it with ComparatorDate and builds a new SummaryAdapter
 * that also receives the end time. Failure shows a toast and hides both the list and the loading
 * view.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.SummaryAdapter;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanSummary;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.ComparatorDate;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeaProgressViewManager extends BaseViewManager implements
        IRequestSummaryOpration {

    private SummaryManager mManagerSummary;
    private View loadingSummary;
    private TextView tvNoSummary;
    private RecyclerView rv_time_line;
    private List<BeanSummary> mSummaryList;
    private SummaryAdapter mSummaryAdapter;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private String endTime;
    public TeaProgressViewManager(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo,String endTime) {
        mContext = context;
        mFaceInfo = faceInfo;
        this.endTime = endTime;
        initView();
    }

    private void initListView() {
        // Runs on every successful load, so each response is sorted and wrapped in a new adapter
        // instead of reusing the old one.
        ComparatorDate comparator = new ComparatorDate();
        Collections.sort(mSummaryList, comparator);
        rv_time_line.setLayoutManager(new LinearLayoutManager(mContext));
        rv_time_line.setItemAnimator(new DefaultItemAnimator());
        mSummaryAdapter = new SummaryAdapter(mContext, mSummaryList,endTime);
        rv_time_line.setAdapter(mSummaryAdapter);
    }

    private void initView() {
        rv_time_line = (RecyclerView) actFindViewByID(R.id.rv_time_line);
        loadingSummary = actFindViewByID(R.id.loading_summary);
        tvNoSummary = (TextView) actFindViewByID(R.id.tv_no_summary);
        mSummaryList = new ArrayList<>();
        mManagerSummary = new SummaryManager(mContext, this);
        setCurrentPage(PageType.loading);
    }

    private void isShowNotList(List<BeanSummary> eventList) {
        if (eventList.size() == 0) {
            rv_time_line.setVisibility(View.GONE);
            tvNoSummary.setVisibility(View.VISIBLE);
        } else {
            rv_time_line.setVisibility(View.VISIBLE);
            tvNoSummary.setVisibility(View.GONE);
        }
    }

    private void requestSummary() {
        mManagerSummary.requestSummary(mFaceInfo);
    }

    /**
     * Any state other than normal or loading, such as the noInternet state used on failure, leaves
     * both views hidden.
     */
    private void setCurrentPage(PageType currentPager) {
        rv_time_line.setVisibility(View.GONE);
        loadingSummary.setVisibility(View.GONE);
        switch (currentPager) {
            case normal:
                rv_time_line.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingSummary.setVisibility(View.VISIBLE);
                requestSummary();
                break;
            default:
                break;
        }
    }

    //-----------------------IRequestSummaryOpration------------------------------------------------------

    @Override
    public void requestRequestSummaryFailure(String errorMsg) {
        ToastUtil.showShort(errorMsg);
        setCurrentPage(PageType.noInternet);
    }

    @Override
    public void requestRequestSummarySuccess(List<BeanSummary> list) {
        // initListView must run before setCurrentPage(normal) and isShowNotList, so the adapter is
        // bound to the sorted new list before the list becomes visible. isShowNotList then swaps
        // in the empty text when the list has no entries.
        mSummaryList.clear();
        mSummaryList = list;
        initListView();
        setCurrentPage(PageType.normal);
        isShowNotList(list);
    }

}
