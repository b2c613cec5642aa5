/*
 * Shows one error-correction entry passed in as a parcelable, with its author, rich-text content,
 * image grid and an adopted or not-adopted mark, and lets the course's main teacher toggle that
 * mark. Tapping the mark opens a confirmation dialog whose confirm button asks the presenter for
 * the opposite state. The fragment changes the displayed state only when the presenter reports
 * success through acceptErrorSuccess, which then flips the held entry and posts an "add_cell_bbs"
 * event on the default EventBus. The entry read in onCreate is the state every later step reads
 * and updates.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.cellbbserror;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.RichTextView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CellBBSErrorFragment extends BaseMvpFragment<CellBBSErrorPresenter> implements CellBBSErrorContract.IView{

    public static final String TAG = "CellBBSErrorFragment";

    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.iv_mark_score)
    ImageView mIvMarkScore;
    @BindView(R2.id.tv_score)
    TextView mTvScore;
    @BindView(R2.id.tv_content)
    RichTextView mTvContent;
    @BindView(R2.id.image_layout)
    NineGridTestLayout mImageLayout;


    /**
     * Set in onCreate from the arguments and updated in place by acceptErrorSuccess, so a dialog
     * opened later reads the updated isAccept.
     */
    private BeanCellBBSListBase.BeanCellBBSList mBeanCellBBSList;
    private SweetAlertDialog mDialog;
    /**
     * Stores the entry under its class's canonical name; onCreate reads it back with the same key,
     * so both must change together.
     */
    public static CellBBSErrorFragment newInstance(BeanCellBBSListBase.BeanCellBBSList beanCellBBSList){
        CellBBSErrorFragment fragment = new CellBBSErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCellBBSListBase.BeanCellBBSList.class.getCanonicalName(), beanCellBBSList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showDialog(){
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        // Any isAccept other than 1 counts as not adopted, so confirming here requests 1; the else
        // branch requests 0, meaning each confirm asks for the opposite of the current state.
        if (mBeanCellBBSList.getIsAccept() != 1){
            mDialog.setTitleText("确定采纳该项建议吗？")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog closes right after the request is sent; the mark is
                            // updated later in acceptErrorSuccess, and a response with a code
                            // other than 1 leaves it unchanged.
                            mPresenter.acceptError(mBeanCellBBSList.getId(), 1);
                            mDialog.dismissWithAnimation();
                        }
                    }).showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            mDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            mDialog.setTitleText("确定不再采纳该项建议吗？")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            mPresenter.acceptError(mBeanCellBBSList.getId(), 0);
                            mDialog.dismissWithAnimation();
                        }
                    }).showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            mDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CellBBSErrorPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The fragment must be created through newInstance, because initView, OnclickView and
        // acceptErrorSuccess read the entry without a null check.
        if (getArguments() != null){
            mBeanCellBBSList = arguments.getParcelable(BeanCellBBSListBase.BeanCellBBSList.class.getCanonicalName());
        }
    }

    @Override
    public void initTopView(View viewContent) {
        super.initTopView(viewContent);
        mToolbarTitle.setText("纠错");
        mRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {

        mTvContent.setText(mBeanCellBBSList.getContent());
        mTvName.setText(mBeanCellBBSList.getDisplayName());
        // Same rule as the dialog: only isAccept == 1 shows the green adopted mark, while 0 or any
        // other value shows the grey not-adopted mark.
        if (mBeanCellBBSList.getIsAccept() != 1){
            mIvMarkScore.setImageResource(R.drawable.res_ic_svg_approval_grey);
            mTvScore.setText("未采纳");
            mTvScore.setTextColor(getResources().getColor(R.color.font_color2));
        }else {
            mIvMarkScore.setImageResource(R.drawable.res_ic_svg_approval_green);
            mTvScore.setText("已采纳");
            mTvScore.setTextColor(getResources().getColor(R.color.mainColor));
        }

        // Builds preview URLs in docJson order; an exception here, such as one from a null docJson
        // list, is only printed, so the labels above stay set and the grid gets no new URL list.
        try{
            List<String> urls = new ArrayList<>();
            for (FaceTeachImage docJson:mBeanCellBBSList.getDocJson()){
                urls.add(docJson.getDocOssPreview());
            }
            mImageLayout.setUrlList(urls);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.res_fragment_cell_bbs_error;
    }

    @Override
    public void setCurrentPage(PageType type) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick(R2.id.iv_mark_score)
    public void OnclickView(View view){
        int i = view.getId();
        if (i == R.id.iv_mark_score) {
            // Only a main teacher (getIsMainTeacher() == 1) can open the toggle dialog; everyone
            // else gets a toast instead.
            if (mBeanCellBBSList.getIsMainTeacher() == 1){
                showDialog();
            }else {
                showMessage("您无权修改该项纠错，请联系此课程的主持老师");
            }
        }
    }

    @Override
    public void acceptErrorSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        // Flips the held state instead of reading it from the response: an entry at 1 becomes 0
        // and grey, anything else becomes 1 and green, which matches the value showDialog
        // requested.
        if (mBeanCellBBSList.getIsAccept() == 1){
            mBeanCellBBSList.setIsAccept(0);
            mIvMarkScore.setImageResource(R.drawable.res_ic_svg_approval_grey);
            mTvScore.setText("未采纳");
            mTvScore.setTextColor(getResources().getColor(R.color.font_color2));
        }else {
            mBeanCellBBSList.setIsAccept(1);
            mIvMarkScore.setImageResource(R.drawable.res_ic_svg_approval_green);
            mTvScore.setText("已采纳");
            mTvScore.setTextColor(getResources().getColor(R.color.mainColor));
        }
        // Notifies EventBus subscribers with key "add_cell_bbs" after each successful toggle.
        MessageEvent event = new MessageEvent();
        event.setKey("add_cell_bbs");
        EventBus.getDefault().post(event);
    }
}
