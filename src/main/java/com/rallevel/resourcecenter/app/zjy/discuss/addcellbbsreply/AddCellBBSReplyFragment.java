/*
 * Collects a reply's text and submits it. newInstance stores the reply item and an index in the
 * arguments, and onCreate reads them back under the same keys. Pressing the toolbar's submit
 * button checks the text, opens a progress dialog, writes the text into the item and passes the
 * item's Gson JSON, with the index, to the presenter. The presenter answers through
 * addCellReplySuccess or showMessage, and both close the dialog through dismiss().
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbsreply;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanAddCellBBSReplyItem;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

public class AddCellBBSReplyFragment extends BaseMvpFragment<AddCellBBSReplyPresenter> implements AddCellBBSReplyContract.IView {
    public static final String TAG = "AddCellBBSReplyFragment";
    @BindView(R.id.reply_discussion_content)
    EditText mReplyContent;
    @BindView(R.id.rv_image_list)
    RecyclerView mRvImageList;

    /**
     * Filled only in onCreate, and only when arguments exist. Its Content is replaced on every
     * submit.
     */
    private BeanAddCellBBSReplyItem mBeanAddCellBBSReplyItem;
    private int mCurrentIndex;
    /**
     * Holds the dialog of the latest submit so that dismiss() can close it. It is null until the
     * first submit.
     */
    private SweetAlertDialog mDialog;

    public static AddCellBBSReplyFragment newInstance(BeanAddCellBBSReplyItem item , int currentIndex) {
        AddCellBBSReplyFragment fragment = new AddCellBBSReplyFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName(),item);
        args.putInt("ykt_position",currentIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addCellReplySuccess(BeanBase data) {
        dismiss();
        showMessage(data.getMsg());
        // Closes the host activity, then posts a MessageEvent keyed add_cell_bbs_reply on the
        // default EventBus for any subscriber waiting for it.
        getActivity().finish();
        MessageEvent eventBean=new MessageEvent();
        eventBean.setKey("add_cell_bbs_reply");
        EventBus.getDefault().post(eventBean);
    }

    @Override
    protected void initPresenter() {
        mPresenter=new AddCellBBSReplyPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("回复");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("提交");
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent=mReplyContent.getText().toString();
                // Empty text stops here with a toast, so no dialog opens and nothing is sent.
                if (StringUtils.isEmpty(replyContent)) {
                    showMessage("请输入回复的内容");
                    return;
                }
                mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中……");
                mDialog.show();
                mBeanAddCellBBSReplyItem.setContent(replyContent);
                // Gson writes the item's fields under their own names, so the JSON keys are
                // OpenClassId, Content and so on, with Content holding the text just typed.
                mPresenter.addCellReply(new Gson().toJson(mBeanAddCellBBSReplyItem),mCurrentIndex);
            }
        });
    }

    private void dismiss() {
        // Skips when no submit has happened yet or the dialog is no longer showing, so both
        // callbacks can call it.
        if (mDialog!=null&&mDialog.isShowing()){
            mDialog.dismissWithAnimation();
        }
    }

    @Override
    public void initView() {
        mRvImageList.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null) {
            // Keys must match newInstance: the item sits under its class's canonical name and the
            // index under ykt_position.
            mBeanAddCellBBSReplyItem=bundle.getParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName());
            mCurrentIndex=bundle.getInt("ykt_position");
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    protected int setLayout() {
        return R.layout.res_fragment_add_cell_bbs_reply;
    }

    @Override
    public void showMessage(String msg) {
        // Closing the dialog here also ends the progress state when the server returns an error
        // message.
        dismiss();
        showToast(msg);
    }
}
