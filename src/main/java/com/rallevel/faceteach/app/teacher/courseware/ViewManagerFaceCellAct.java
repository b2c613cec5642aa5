/*
 * Shows a list of cells fetched through ManagerFaceCellAct in a pull-to-refresh list, opens a
 * cell's resource on tap and offers to delete the cell on a long press. The constructor builds the
 * list and its adapter, creates the manager with this object as both listeners, and then switches
 * to the loading page, which sends the first request. Every later load comes from a
 * pull-to-refresh or a successful delete. Each reply ends the refresh animation and shows the
 * list, and a footer text appears when the list is empty.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.courseware.bean.FaceCellBean;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件列表操作
 */

public class ViewManagerFaceCellAct extends BaseViewManager implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, IFaceCell,
        IDeleteCell {
    private ManagerFaceCellAct mManager;
    private XListView lvFaceCell;
    private View footerView;
    private TextView mTvFooter;
    private GeneralAdapter<FaceCellBean> mAdapter;
    private List<FaceCellBean> mList;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    private LoadingHasAnim loadingFaceCell;
    private SweetAlertDialog mDialog;

    public ViewManagerFaceCellAct(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach beanZjyFaceTeach, String classState){
        mContext = context;
        this.faceInfo = beanZjyFaceTeach;
        this.classState = classState;
        initView();
    }

    /**
     * Pull-to-refresh is on and load-more is off, which matches the empty onLoadMore; each refresh
     * reloads the whole list.
     */
    private void initListView() {
        lvFaceCell.setXListViewListener(this);
        lvFaceCell.setPullRefreshEnable(true);
        lvFaceCell.setPullLoadEnable(false);
        initListViewAdapter();
    }
    private void initListViewAdapter() {
        mList = new ArrayList<>();
        // Every row uses the same background and icon and hides its date, so only the category and
        // the cell name differ between rows.
        mAdapter = new GeneralAdapter<FaceCellBean>(mContext, mList, R.layout.faceteach_item_active) {
            @Override
            public void initItemView(ViewHolder holder, FaceCellBean bean, int position) {
                TextView tvState = (TextView) holder.getView(R.id.tv_active_state);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_active_title);
                ImageView ivType = (ImageView) holder.getView(R.id.iv_active_type);
                TextView tvDate = (TextView) holder.getView(R.id.tv_active_date);

                tvState.setText(bean.getCategoryName());
                tvTitle.setText(bean.getCellName());
                ivType.setBackgroundDrawable(ViewManagerFaceCellAct.this.mContext.getResources().getDrawable(R.drawable.shape_bg_active_course_ware));
                ivType.setImageResource(R.drawable.faceteach_ic_svg_active_course_ware);
                tvDate.setVisibility(View.INVISIBLE);
            }
        };

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the list as the parent but without attaching gives the footer the list's
        // layout params, and showOrHideFooterView later changes their height.
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, lvFaceCell, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added as not selectable, so taps on it are not treated as item clicks.
        lvFaceCell.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无引用课件");
        showOrHideFooterView(false);

        lvFaceCell.setOnItemClickListener(this);
        lvFaceCell.setOnItemLongClickListener(this);
        lvFaceCell.setAdapter(mAdapter);
    }

    private void initView() {
        lvFaceCell = (XListView) actFindViewByID(R.id.lv_face_cell);
        loadingFaceCell = (LoadingHasAnim) actFindViewByID(R.id.loading_face_cell);
        initListView();
        mManager = new ManagerFaceCellAct(this, this);
        // The manager is created before the loading page is set, because choosing loading sends
        // the request through mManager.
        setCurrentPage(PageSwitchType.loading);

    }

    private void requestGetFaceCell() {
        mManager.getFaceCell(faceInfo.getId(), classState);
    }

    private void setCurrentPage(PageSwitchType type){
        lvFaceCell.setVisibility(View.GONE);
        loadingFaceCell.setVisibility(View.GONE);
        switch (type){
            case normalShow:
                lvFaceCell.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingFaceCell.setVisibility(View.VISIBLE);
                requestGetFaceCell();
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新获取列表
        requestGetFaceCell();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 设置footerView 的显示状态
     *
     * @param isShow (true,false)
     */
    private void showOrHideFooterView(boolean isShow) {
        // Hiding collapses the footer to zero height as well as hiding its text, so no blank strip
        // is left under the list.
        if (isShow) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter, because a ListView with header or footer
        // views wraps the adapter and its positions count those extra rows.
        FaceCellBean bean = (FaceCellBean) parent.getAdapter().getItem(position);
        //资源预览
        previewOnline(bean);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press opens a confirm dialog, and only Confirm sends the delete with the session
        // id and the pressed cell's id; returning true stops the press from also counting as a
        // click.
        FaceCellBean itemData = (FaceCellBean) parent.getAdapter().getItem(position);
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        mDialog.setTitleText("确定删除当前课件?")
                .showCancelButton(true)
                .setConfirmText(mContext.getString(R.string.confirm))
                .setCancelText(mContext.getString(R.string.cancel))
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    mManager.deleteFaceCell(faceInfo.getId(), itemData.getCellId());

                }).setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();

        return true;
    }

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        // Only a dialog that exists and is showing gets dismissed, so calling this before any long
        // press does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    @Override
    public void getFaceCellFail(String errorMsg) {
        // Ends any pull-refresh animation and keeps the list shown, so a pull-to-refresh can retry.
        lvFaceCell.refreshComplete();
        setCurrentPage(PageSwitchType.normalShow);
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void getFaceCellSuccess(List<FaceCellBean> dataList) {
        // The refresh animation is ended before the null check, so even a reply with no list stops
        // the spinner.
        lvFaceCell.refreshComplete();
        if (dataList == null){
            //数据解析错误
            ToastUtil.showShort("解析错误！");
            return;
        }

        mList.clear();
        mList = dataList;
        if (mList.size() != 0){
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageSwitchType.normalShow);
        // The footer text is shown only when the reply holds no cells, for example when dataList
        // has zero elements.
        showOrHideFooterView(mList.size() == 0 ? true : false);
    }

    @Override
    public void deleteFail(String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void deleteSuccess(String successMsg) {
        ToastUtil.showShort(successMsg);
        // After a delete the list is reloaded from the server rather than dropping the row
        // locally, so what is shown follows the server's state.
        onRefresh();
    }

    public void previewOnline(FaceCellBean data) {
        String type = data.getCellType();
        BeanResource mResource;
        // Cell types 2 and 3 are sent with only a title and a cell id, while other types take
        // their resource details from resourceUrl, which Gson parses as BeanResource JSON.
        if ("3".equals(type) || "2".equals(type)){
            mResource = new BeanResource();
            if (!TextUtils.isEmpty(data.getCellName())){
                mResource.setTitle( data.getCellName());
            }
            mResource.setCellId(data.getCellId());
        } else {
            mResource = new Gson().fromJson(data.getResourceUrl(), BeanResource.class);
            mResource.setTitle(data.getCellName());
            mResource.setCellId(data.getCellId());
        }
        mResource.setCategory(data.getCategoryName());
        mResource.setType(1);
        mResource.setAllowDownLoad(data.isAllowDownLoad());
        // The resource goes to the ARouter route as a JSON string under BeanResource.TAG, together
        // with the class and course ids from faceInfo.
        ARouter.getInstance().build("/resource_center/ZjyTeacherResourceActivity").withString(BeanResource.TAG, new Gson().toJson(mResource))
                .withString("ykt_open_class_id", faceInfo.getOpenClassIds())
                .withString("ykt_course_open_id", faceInfo.getCourseOpenId())
                .navigation();
    }

}
