/*
 * A form for posting one item to a cell's discussion board. The type passed in as "ykt_position"
 * (1 to 4) picks the toolbar title, decides whether a star score is required, and selects which
 * presenter call submit() makes. Images are picked one at a time from the system picker, uploaded
 * through OssUploadPresenter, and added to the front of the horizontal UploadAdapter list, up to
 * nine. On success the matching callback shows a toast, finishes the host activity and posts an
 * "add_cell_bbs" MessageEvent. The submit, upload and error paths all share the single mDialog.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.adapter.UploadAdapter;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanAddCellBBSReplyItem;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddCellBBSFragment extends BaseMvpFragment<AddCellBBSPresenter> implements AddCellBBSContract.IView
        , StarBar.OnStarChangeListener, OssUploadContract.IView {
    public static final String TAG = "AddCellBBSFragment";
    @BindView(R2.id.ed_title)
    EditText mEdTitle;
    @BindView(R2.id.rating_bar)
    StarBar mRatingBar;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    private OssUploadPresenter mUploadPresenter;
    private UploadAdapter mAdapter;
    private SweetAlertDialog mDialog;
    /**
     * 1 is evaluation, 2 Q&A, 3 note and 4 error report. Any other value, including the 0 that
     * getInt returns when the key is missing, leaves the default title and makes submit() show its
     * progress dialog without calling the presenter.
     */
    private int mCurrentIndex;
    /**
     * Supplies the OpenClassId, CourseOpenId and CellId sent by submit().
     */
    private BeanAddCellBBSReplyItem mBeanAddCellBBSReplyItem;

    public static AddCellBBSFragment newInstance(BeanAddCellBBSReplyItem item, int currentIndex) {
        AddCellBBSFragment fragment = new AddCellBBSFragment();
        Bundle bundle = new Bundle();
        // The key is the class's canonical name, which is the same key onCreate reads back.
        bundle.putParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName(), item);
        bundle.putInt("ykt_position", currentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.res_fragment_add_cell_bbs;
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddCellBBSPresenter();
        // onDestroyView can drop the upload presenter, so initView also recreates it when it is
        // null.
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mRightButton.setVisibility(View.INVISIBLE);
        switch (mCurrentIndex) {
            //评论
            case 1:
                mToolbarTitle.setText("新建评价");
                // Only the evaluation type reveals the star bar, which is the same type that
                // submit() requires a score for.
                mRatingBar.setVisibility(View.VISIBLE);
                break;
            //问答
            case 2:
                mToolbarTitle.setText("新建问答");
                break;
            //笔记
            case 3:
                mToolbarTitle.setText("新建笔记");
                break;
            //纠错
            case 4:
                mToolbarTitle.setText("新建纠错");
                break;
        }

    }

    @Override
    public void initView() {
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        // The view and context are attached here, before the add button can start any upload.
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());
        // The title field is hidden, and submit() sends only Content, never a title.
        mEdTitle.setVisibility(View.GONE);
        mRatingBar.setOnStarChangeListener(this);

        //只能是整数
        mRatingBar.setIntegerMark(true);

        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new UploadAdapter(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        // A delete removes the entry and rewrites the hint with the new count. For example,
        // deleting one of three images makes it read "2 / 9".
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                mAdapter.remove(position);
                mAdapter.notifyItemChanged(position);
                if (mAdapter.getData().size() > 0) {
                    mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 9张)");
                } else {
                    mTvImgHint.setText("(*最多添加9张)");
                }
            }
        });
    }

    @OnClick({R2.id.iv_add, R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // The picker returns a single image each time, so every press leads to at most one
            // upload toward the cap of nine.
            if (mAdapter.getData().size() < 9) {
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            } else {
                showMessage("最多上传9张图片");
            }
        } else if (id == R.id.tv_submit) {
            submit();

        }
    }

    private void dismiss() {
        // Checking isShowing keeps repeated calls harmless, such as the success callbacks calling
        // dismiss() right after showMessage has already closed the dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    private void submit() {
        //需要评分
        if (mCurrentIndex == 1) {
            // The tag stays null until onStarChange runs, so the user has to touch the star bar at
            // least once.
            if (mRatingBar.getTag() == null) {
                showMessage("请评分！");
                return;
            }

        }
        String content = mEtContent.getText().toString();
        // Text or at least one attachment is enough. One image with no text passes and sends an
        // empty Content.
        if (TextUtils.isEmpty(content) && mAdapter.getData().size() <= 0) {
            showMessage("请填写内容！或上传附件");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // A NullPointerException here is only printed, so the request still goes out with whatever
        // properties were added before it.
        try {
            jsonObject.addProperty("OpenClassId", mBeanAddCellBBSReplyItem.getOpenClassId());
            jsonObject.addProperty("CourseOpenId", mBeanAddCellBBSReplyItem.getCourseOpenId());
            jsonObject.addProperty("CellId", mBeanAddCellBBSReplyItem.getCellId());
            jsonObject.addProperty("UserId", Constant.getUserId());
            jsonObject.addProperty("Content", content);

            jsonObject.addProperty("SourceType", 2);

            if (mCurrentIndex == 1) {
                // setIntegerMark(true) in initView keeps this value a whole number.
                jsonObject.addProperty("Star", mRatingBar.getStarMark());
            }

            //上传附件
            if (mAdapter.getData().size() > 0) {
                List<BeanDocBase> data = new ArrayList<>(mAdapter.getData());
                for (BeanDocBase datum : data) {
                    // Gson skips null fields by default, so the preview URL and doc type are left
                    // out of DocJson, which is itself a JSON string nested inside the body.
                    datum.setPreviewUrl(null);
                    datum.setDocType(null);
                }
                jsonObject.addProperty("DocJson", new Gson().toJson(data));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Replaces any earlier dialog. dismiss() closes it from the callbacks and showMessage.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中……");
        mDialog.show();


        // There is no default case, so an unknown type leaves the progress dialog up with no
        // request in flight.
        switch (mCurrentIndex) {
            //评论
            case 1:
                mPresenter.addCellComment(jsonObject.toString());
                break;
            //问答
            case 2:
                mPresenter.addCellAskAnswer(jsonObject.toString());
                break;
            //笔记
            case 3:
                mPresenter.addCellNote(jsonObject.toString());
                break;
            //纠错
            case 4:
                mPresenter.addCellError(jsonObject.toString());
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
        // A null or empty path means the picker gave nothing usable, so nothing is uploaded.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            //文件不存在
            return;
        }
        // Integer division by 1000 twice truncates to decimal megabytes. 100,999,999 bytes gives
        // 100 and is accepted, while 101,000,000 gives 101 and is rejected.
        long size = file.length() / 1000 / 1000;
        if (size > 100) {
            showMessage(getResources().getString(R.string.file_over_size));
            return;
        }
        // The result comes back through uploadStart, uploadSuccess or uploadError below.
        mUploadPresenter.simpleUploadFile(file);
    }

    @Override
    public void showMessage(String msg) {
        // Closing the dialog first means any validation message also clears a progress dialog left
        // from an earlier step.
        dismiss();
        showToast(msg);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (getArguments() != null) {
            mBeanAddCellBBSReplyItem = argument.getParcelable(BeanAddCellBBSReplyItem.class.getCanonicalName());
            // This must be read here so that initTopView and submit() see the type.
            mCurrentIndex = argument.getInt("ykt_position");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
        if (mUploadPresenter != null) {
            // Detaches the upload presenter; initView creates and attaches a new one if the view
            // is rebuilt.
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void onStarChange(float markValue) {
        // The tag only marks that a score was chosen; submit() reads the value itself from
        // getStarMark.
        mRatingBar.setTag(markValue);
    }

    //--------------------上传文件------------------------------

    @Override
    public void uploadStart() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        // Whatever dialog already exists is reused and switched to a progress spinner.
        mDialog.setTitleText("请稍候……").showCancelButton(false).setContentText(null).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setOnCancelListener(dialog -> {
            //取消上传
            mUploadPresenter.getTask().cancel();
        });
        mDialog.show();
    }

    @Override
    public void uploadSuccess(BeanUploadedValue response) {
        mDialog.dismiss();
        if (response != null) {
            BeanDocBase doc = new BeanDocBase();
            doc.setPreviewUrl(response.getOssOriUrl());
            doc.setDocUrl(response.getUrl());
            doc.setDocSize(response.getSize());
            doc.setDocType(response.getDocType());
            doc.setDocTitle(response.getTitle());
            doc.setMd5(response.getMd5());
            // Inserting at index 0 puts the newest image first, and the scroll keeps it in view.
            mAdapter.addData(0, doc);
            mRvUpload.scrollToPosition(0);

            if (mAdapter.getData().size() > 0) {
                // The hint shows the current count against the cap of nine.
                mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 9张图片)");
            } else {
                mTvImgHint.setText("(*最多添加9张图片)");
            }
        }
    }

    @Override
    public void uploading(int progress) {

    }

    @Override
    public void uploadError(String message) {
        // Posted to the main thread so that the shared dialog is only changed there, whichever
        // thread reports the error.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                }
                // The shared dialog becomes an error dialog whose confirm button just closes it.
                mDialog.setTitleText("上传失败")
                        .setContentText(message)
                        .setConfirmText("确定")
                        .setConfirmClickListener(SweetAlertDialog::dismiss)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mDialog.show();
            }
        });
    }


    @Override
    public void addCellAskAnswerSuccess(BeanBase base) {
        // All four success callbacks do the same thing. The toast shows the reply's message, the
        // dialog closes, the host activity finishes, and an "add_cell_bbs" MessageEvent is posted
        // on EventBus.
        showMessage(base.getMsg());
        dismiss();
        getActivity().finish();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("add_cell_bbs");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void addCellCommentSuccess(BeanBase base) {
        showMessage(base.getMsg());
        dismiss();
        getActivity().finish();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("add_cell_bbs");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void addCellErrorSuccess(BeanBase base) {
        showMessage(base.getMsg());
        dismiss();
        getActivity().finish();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("add_cell_bbs");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void addCellNoteSuccess(BeanBase base) {
        showMessage(base.getMsg());
        dismiss();
        getActivity().finish();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("add_cell_bbs");
        EventBus.getDefault().post(messageEvent);
    }
}
