/*
 * Lists the homework attached to one face-teaching session, opens a preview when a row is tapped,
 * and deletes the attachment after a long press is confirmed. Loading starts from initView through
 * setCurrentPage(loading), which asks ManagerFaceHomeworkAct for the session's homework with its
 * class state; results come back through getFaceHomeworkSuccess or getFaceHomeworkFail. A delete
 * goes through the same manager, and deleteSuccess reloads the list by calling onRefresh. The
 * footer text appears only when a load returns no rows.
 */
package com.rallevel.faceteach.app.teacher.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.BeanZjyHomeworkBase;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewManagerFaceHomeworkAct extends BaseViewManager implements XListView.IXListViewListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,
        IFaceHomework,IDeleteHomework{
    private XListView lvFaceHomework;
    private LoadingHasAnim loadingFaceHomework;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    private ManagerFaceHomeworkAct mManager;
    private View footerView;
    private TextView mTvFooter;
    private List<FaceHomeworkBean> mList;
    private GeneralAdapter<FaceHomeworkBean> mAdapter;
    /**
     * initView issues the first request, which reads faceInfo and classState, so both are assigned
     * before it.
     */
    public ViewManagerFaceHomeworkAct(Context mContext, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo,String classState) {
        this.mContext = mContext;
        this.faceInfo = faceInfo;
        this.classState = classState;
        initView();
    }

    private void initView() {
        lvFaceHomework = (XListView)actFindViewByID(R.id.lv_face_homework);
        loadingFaceHomework = (LoadingHasAnim)actFindViewByID(R.id.loading_face_homework);
        initListView();
        // The manager gets this instance for both the list callbacks and the delete callbacks, and
        // is created before setCurrentPage(loading) sends a request through it.
        mManager = new ManagerFaceHomeworkAct(this,this);
        setCurrentPage(PageSwitchType.loading);
    }
    private void initListView(){
        lvFaceHomework.setXListViewListener(this);
        lvFaceHomework.setPullRefreshEnable(true);
        // Load-more is off, so onLoadMore is never needed and each refresh replaces the whole
        // list.
        lvFaceHomework.setPullLoadEnable(false);
        initListViewAdapter();
    }
    @Override
    public void onRefresh() {
        requestGetFaceHomework();
    }

    @Override
    public void onLoadMore() {

    }
    private void initListViewAdapter() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<FaceHomeworkBean>(mContext, mList, R.layout.faceteach_item_active) {
            @Override
            public void initItemView(ViewHolder holder, final FaceHomeworkBean bean, int postion) {
                TextView tvActiveState = (TextView) holder.getView(R.id.tv_active_state);
                TextView tvActiveTitle = (TextView) holder.getView(R.id.tv_active_title);
                ImageView ivActiveType = (ImageView) holder.getView(R.id.iv_active_type);
                TextView tvActiveDate = (TextView) holder.getView(R.id.tv_active_date);
                // Type codes 1 to 4 get labels; any other code leaves the state text untouched.
                if (bean.getHomeworkType()==1){
                    tvActiveState.setText("题库作业");
                }else if(bean.getHomeworkType()==2){
                    tvActiveState.setText("登分作业");
                }else if(bean.getHomeworkType()==3){
                    tvActiveState.setText("外部作业");
                }else if(bean.getHomeworkType()==4){
                    tvActiveState.setText("附件作业");
                }
                tvActiveTitle.setText(bean.getHomeworkTitle());
                // The context is qualified with the outer class so it resolves to the view
                // manager's context, not a same-named member inside the anonymous adapter.
                ivActiveType.setBackgroundDrawable(ViewManagerFaceHomeworkAct.this.mContext.getResources().getDrawable(R.drawable.shape_bg_active_homework));
                ivActiveType.setImageResource(R.drawable.faceteach_ic_svg_active_homework);
                // The date view is INVISIBLE rather than GONE, so the row keeps the same layout as
                // rows that show a date.
                tvActiveDate.setVisibility(View.INVISIBLE);
            }
        };
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, lvFaceHomework, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added before setAdapter and is not selectable, so taps on it reach neither
        // click listener.
        lvFaceHomework.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无引用作业");
        showOrHideFooterView(false);
        lvFaceHomework.setOnItemClickListener(this);
        lvFaceHomework.setOnItemLongClickListener(this);
        lvFaceHomework.setAdapter(mAdapter);
    }
    /**
     * Both views are hidden before one is shown; the loading case also starts a fetch.
     */
    private void setCurrentPage(PageSwitchType pageType){
        lvFaceHomework.setVisibility(View.GONE);
        loadingFaceHomework.setVisibility(View.GONE);
        switch (pageType){
            case normalShow:
                lvFaceHomework.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingFaceHomework.setVisibility(View.VISIBLE);
                requestGetFaceHomework();
                break;
            default:
                break;
        }
    }
    private void requestGetFaceHomework(){
        // The request is keyed by the session id and also carries classState.
        mManager.getFaceHomework(faceInfo.getId(),classState);
    }

    @Override
    public void getFaceHomeworkSuccess(List<FaceHomeworkBean> list) {
        // The pull header is reset before any branch, so a failed parse does not leave it
        // spinning.
        lvFaceHomework.refreshComplete();
        if (list==null){
            ToastUtil.showShort("解析错误！");
            // A null result still switches to the list view, so the loading view does not stay up
            // after a parse error.
            setCurrentPage(PageSwitchType.normalShow);
            return;
        }
        // The old list is cleared before the reference changes, because setList is skipped when
        // the new list is empty.
        mList.clear();
        mList = list;
        if (mList.size()!=0){
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageSwitchType.normalShow);
        // For example, after the last attached homework is deleted and the refresh returns zero
        // rows, the list is empty and the footer text is shown.
        showOrHideFooterView(mList.size()==0);
    }

    @Override
    public void getFaceHomeworkFail(String msg) {
        lvFaceHomework.refreshComplete();
        setCurrentPage(PageSwitchType.normalShow);
        ToastUtil.showShort(msg);
    }


    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from parent.getAdapter(), which allows for header and footer rows, so the
        // position maps to the right bean.
        FaceHomeworkBean bean = (FaceHomeworkBean) parent.getAdapter().getItem(position);
        // Type 1 opens the question preview, type 4 opens the web preview with a Gson-serialised
        // BeanHomework, type 2 shows a toast, and type 3 does nothing.
        if (bean.getHomeworkType()==1){
            ARouter.getInstance().build("/faceteach/HomeworkPreviewActivity").withString("homeworkTitle", bean.getHomeworkTitle()).withString("homeworkId",bean.getHomeworkId()).navigation();
        }else if (bean.getHomeworkType()==4){
            BeanZjyHomeworkBase.BeanHomework homework = new BeanZjyHomeworkBase.BeanHomework();
            homework.setHomeworkId(bean.getHomeworkId());
            homework.setTitle(bean.getHomeworkTitle());
            ARouter.getInstance().build("/web_center/HomeworkTeaActivity").withString("ykt_fragment_id", "PreviewFragment")
                    .withString(BeanZjyHomeworkBase.BeanHomework.TAG, new Gson().toJson(homework)).navigation();
        }else if (bean.getHomeworkType()==2){
            ToastUtil.showShort("登分作业不支持查看");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FaceHomeworkBean bean = (FaceHomeworkBean) parent.getAdapter().getItem(position);
        // The delete only runs after the warning dialog is confirmed; cancelling just closes the
        // dialog.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定删除当前作业?")
                .showCancelButton(true)
                .setConfirmText(mContext.getString(R.string.confirm))
                .setCancelText(mContext.getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // The bean captured at the time of the long press supplies the homework
                        // id, paired with the session id.
                        mManager.deleteFaceHomework(faceInfo.getId(),bean.getHomeworkId());
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    @Override
    public void deleteSuccess(String msg) {
        ToastUtil.showShort(msg);
        // After a successful delete the list is reloaded from the server rather than having the
        // row removed locally.
        onRefresh();
    }

    @Override
    public void deleteFail(String msg) {
        // The list is not reloaded here, so the row stays visible after a failed delete.
        ToastUtil.showShort(msg);
    }
}
