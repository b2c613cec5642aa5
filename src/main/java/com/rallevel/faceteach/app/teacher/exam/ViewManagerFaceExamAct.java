/*
 * Lists the exams already attached to a face-teaching session, opens a preview for online exams on
 * tap, and deletes an exam on long press after a confirm dialog. The constructor stores the
 * context, the session and the class state, then builds the list, its adapter and the footer. It
 * passes itself twice to ManagerFaceExamAct and switches to the loading page, which sends the
 * first fetch by session id and class state. Fetch results come back through getFaceExamSuccess or
 * getFaceExamFail. Delete results come back through deleteSuccess or deleteFail, and a successful
 * delete triggers a refetch.
 */
package com.rallevel.faceteach.app.teacher.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewManagerFaceExamAct extends BaseViewManager
        implements XListView.IXListViewListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IFaceExam, IDeleteExam {
    private XListView               lvFaceExam;
    private LoadingHasAnim          loadingFaceExam;
    private List<FaceExamBean> mList;
    private GeneralAdapter<FaceExamBean> mAdapter;
    private View                    footerView;
    private TextView                mTvFooter;
    private ManagerFaceExamAct mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    /**
     * faceInfo and classState must be set before initView, because the loading page it switches to
     * sends a request that reads both.
     */
    public ViewManagerFaceExamAct(Context mContext, BeanZjyFaceTeachBase.BeanZjyFaceTeach facesInfo, String classState) {
        this.mContext = mContext;
        this.faceInfo = facesInfo;
        this.classState = classState;
        initView();
    }
    /**
     * 初始化列表
     */
    private void initListView() {
        lvFaceExam.setXListViewListener(this);
        lvFaceExam.setPullRefreshEnable(true);
        // Pulling down refetches through onRefresh; load-more stays off since one call returns the
        // whole list.
        lvFaceExam.setPullLoadEnable(false);
        //初始化adapter
        initListViewAdapter();
    }

    @SuppressWarnings("all")
    private void initListViewAdapter() {
        mList = new ArrayList<>();
        // Each row shows a type label and the title, with the same test icon and background for
        // every row whatever its type.
        mAdapter = new GeneralAdapter<FaceExamBean>(mContext, mList, R.layout.faceteach_item_active) {
            @Override
            public void initItemView(ViewHolder helper, FaceExamBean item,int number) {
                TextView tvActiveState = (TextView) helper.getView(R.id.tv_active_state);
                TextView tvActiveTitle = (TextView) helper.getView(R.id.tv_active_title);
                ImageView iv_type_result = (ImageView) helper.getView(R.id.iv_active_type);
                TextView tvActiveTime=(TextView) helper.getView(R.id.tv_active_date);
                // Type 1 is labelled online and type 2 score-entry; any other value leaves the
                // label as it was.
                if (item.getExamType()==1){
                    tvActiveState.setText("在线考试");
                }else if (item.getExamType()==2){
                    tvActiveState.setText("登分考试");
                }
                tvActiveTitle.setText(item.getExamTitle());
                iv_type_result.setBackgroundDrawable(ViewManagerFaceExamAct.this.mContext.getResources().getDrawable(R.drawable.shape_bg_active_test));
                iv_type_result.setImageResource(R.drawable.faceteach_ic_svg_active_test);
                // INVISIBLE rather than GONE keeps the space the date takes, so the row layout
                // keeps its shape without a date.
                tvActiveTime.setVisibility(View.INVISIBLE);
            }
        };
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, lvFaceExam, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // Added as a non-selectable footer before setAdapter, which older Android versions require
        // for footers.
        lvFaceExam.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无引用考试");
        showOrHideFooterView(false);
        lvFaceExam.setOnItemClickListener(this);
        lvFaceExam.setOnItemLongClickListener(this);
        lvFaceExam.setAdapter(mAdapter);
    }

    private void initView() {
        lvFaceExam = (XListView) actFindViewByID(R.id.lv_face_exam);
        loadingFaceExam = (LoadingHasAnim) actFindViewByID(R.id.loading_face_exam);
        initListView();
        mManager = new ManagerFaceExamAct(this, this);
        setCurrentPage(PageSwitchType.loading);
    }

    @Override
    public void onRefresh() {
        requestGetFaceExam();
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the list's own adapter, so a position that counts header rows
        // still maps to the right bean.
        FaceExamBean faceExamBean = (FaceExamBean) parent.getAdapter().getItem(position);
        // Only type 1 opens the preview, using the exam id and title from the attached record.
        if (faceExamBean.getExamType()  ==1){
            ARouter.getInstance().build("/faceteach/ExamPreviewActivity")
                    .withString("ykt_id",faceExamBean.getExamId())
                    .withString("ykt_name", faceExamBean.getExamTitle())
                    .navigation();
        }else {
            ToastUtil.showShort("登分考试不支持查看");
        }
        }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Final so that the confirm listener, which runs later, can still read the row that was
        // long-pressed.
        final FaceExamBean info= (FaceExamBean) parent.getAdapter().getItem(position);
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定删除当前考试?").showCancelButton(true).setConfirmText(mContext.getString(R.string.confirm))
                .setCancelText(mContext.getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Deletes by session id and exam id; the result arrives in deleteSuccess
                        // or deleteFail.
                        mManager.deleteFaceExam(faceInfo.getId(),info.getExamId());
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();

            }
        }).show();
        // Returning true marks the long press as handled, so the same gesture does not also fire
        // onItemClick.
        return true;
    }

    @Override
    public void getFaceExamFail(String info) {
        lvFaceExam.refreshComplete();
        // The list is shown again with its previous rows, and the error text is shown as a toast.
        setCurrentPage(PageSwitchType.normalShow);
        ToastUtil.showShort(info);
    }

    @Override
    public void getFaceExamSuccess(List<FaceExamBean> list) {
        lvFaceExam.refreshComplete();
        // A null list only stops the refresh spinner; the rows and the current page stay as they
        // were.
        if (list == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }
        // Clearing the list the adapter still holds is what empties the display when the new list
        // is empty and setList is skipped.
        mList.clear();
        mList = list;
        if (mList.size() != 0) {
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageSwitchType.normalShow);
        showOrHideFooterView(mList.size() == 0);
    }
    private void requestGetFaceExam() {
        // Fetches by session id and class state.
        mManager.getFaceExam(faceInfo.getId(),classState);
    }

    /**
     * Hides both views, then shows one; choosing loading also sends a new fetch.
     */
    private void setCurrentPage(PageSwitchType showPage) {
        lvFaceExam.setVisibility(View.GONE);
        loadingFaceExam.setVisibility(View.GONE);
        switch (showPage) {
            case normalShow:
                lvFaceExam.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingFaceExam.setVisibility(View.VISIBLE);
                requestGetFaceExam();
                break;
            default:
                break;
        }
    }
    // 设置页脚
    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            // The footer stays in the list and is collapsed by zero height; WRAP_CONTENT brings it
            // back for an empty result.
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }



    @Override
    public void deleteSuccess(String info) {
        ToastUtil.showShort(info);
        // Refetches without switching to the loading page, so the current rows stay visible until
        // the new list replaces them.
        onRefresh();
    }

    @Override
    public void deleteFail(String info) {
        // The list is left unchanged; only the message is shown.
        ToastUtil.showShort(info);

    }
}
