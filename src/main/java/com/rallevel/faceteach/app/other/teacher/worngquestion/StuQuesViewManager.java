/*
 * Drives the student list screen. It builds an XListView with pull-to-refresh and asks
 * StuQuesManager for the students of the current question. Each row shows a running number,
 * student number, name and count, and tapping a student opens WrongQuesHistoryActivity. The
 * constructor runs initView, which switches to the loading page, and that switch itself issues the
 * first request; success or failure then switches to the normal page. Refreshing repeats the same
 * request.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.StuBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StuQuesViewManager extends BaseViewManager implements IStuOperation,
        XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private StuQuesManager mManager;
    private WrongQuesBean wrongQuesInfo;
    private int source;
    private BeanWrongData mData;
    private GeneralAdapter<StuBean> mAdapter;
    private List<StuBean> mList;

    private XListView lvStu;

    private LoadingHasAnim loading;

    public StuQuesViewManager(Context context, WrongQuesBean bean, int source, BeanWrongData beanData){
        this.mContext = context;
        this.wrongQuesInfo = bean;
        this.source = source;
        this.mData = beanData;
        initView();
    }

    /**
     * Only source 1 issues a request, using ids from BeanWrongData plus the question id; for any
     * other source nothing is fetched.
     */
    private void getStuList(){
        if (source == 1){
            mManager.getStuList(mData.getCourseOpenId(), mData.getOpenClassId(), wrongQuesInfo.getQuestionId(), mData.getId(), mData.getType());
        }
    }

    private void initListView() {
        lvStu.setXListViewListener(this);
        lvStu.setPullRefreshEnable(true);
        // Load-more is disabled; only pull-to-refresh reloads the list, through onRefresh.
        lvStu.setPullLoadEnable(false);
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<StuBean>(mContext, mList, R.layout.item_stu_list_tea) {
            @Override
            public void initItemView(ViewHolder holder, StuBean item, int position) {
                TextView tvNum = (TextView) holder.getView(R.id.tv_num);
                TextView tvNo = (TextView) holder.getView(R.id.tv_no);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvCount = (TextView) holder.getView(R.id.tv_count);
                // Positions are zero-based, so the first row shows 1.
                tvNum.setText((position+1)+"");
                tvNo.setText(item.getStuNo());
                tvName.setText(item.getStuName());
                tvCount.setText(item.getStuWrongCount()+"");
            }
        };
        lvStu.setAdapter(mAdapter);
        lvStu.setOnItemClickListener(this);
    }

    private void initView() {
        lvStu = (XListView) actFindViewByID(R.id.lv_stu);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);
        initListView();
        // mManager must exist before setCurrentPage(PageType.loading), because that call triggers
        // getStuList.
        mManager = new StuQuesManager(this);
        setCurrentPage(PageType.loading);
    }

    private void setCurrentPage(PageType pageType){
        // Both views are hidden first, so that exactly one of them is visible afterwards, or
        // neither for any other page type.
        lvStu.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType){
            case normal:
                lvStu.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                getStuList();
                break;
            default:
                break;
        }
    }

    @Override
    public void getStuSuccess(List<StuBean> stuList) {
        lvStu.refreshComplete();
        if(stuList==null){
            ToastUtil.showShort("解析错误！");
            return;
        }
        mList.clear();
        mList = stuList;
        // An empty result skips setList, and the adapter is only notified.
        if (mList.size()!=0){
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void getStuFail(String msg) {
        // A failure shows a toast, ends the pull-to-refresh and leaves the loading page.
        ToastUtil.showShort(msg);
        lvStu.refreshComplete();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getStuList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the parent's adapter at the clicked position and passed on with the
        // same BeanWrongData and question bean.
        StuBean item = (StuBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(mContext, WrongQuesHistoryActivity.class);
        intent.putExtra("BeanWrongData", mData);
        intent.putExtra("WrongQuesBean", wrongQuesInfo);
        intent.putExtra("StuBean", item);
        mContext.startActivity(intent);
    }
}
