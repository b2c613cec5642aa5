/*
 * Screen where a student writes a text reply to a discussion, optionally with one uploaded image,
 * and posts it. Picking an image opens the system photo picker, then onActivityResult checks the
 * file size and hands the file to the upload presenter, whose callbacks drive a shared progress
 * and error dialog and add the uploaded document to the adapter. Submitting packs the text, the
 * ids from the fragment arguments and the adapter's documents into JSON for
 * AddDiscussReplyPresenter, which calls addDiscussReplySuccess to close the screen. The adapter's
 * item count alone enforces the one-image limit and sets the hint text.
 */
package com.rallevel.faceteach.app.student.discuss.adddiscussreply;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.adapter.SimpleUploadAdapter;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.io.File;

import org.json.JSONException;

public class AddDiscussReplyFragment extends BaseMvpFragment<AddDiscussReplyPresenter> implements AddDiscussReplyContract.View, OssUploadContract.IView {

    public static final String TAG = "ReplyRequireFragment";
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.et_content)
    EditText mReplyDiscussionContent;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    /**
     * Holds the uploaded documents shown in a horizontal row; its size enforces the one-image
     * limit and decides whether DocJson is sent. It is set to null in onDestroyView and rebuilt in
     * initView.
     */
    private volatile SimpleUploadAdapter mAdapter;
    /**
     * One dialog serves both upload progress and upload errors; whichever callback runs first
     * creates it.
     */
    private SweetAlertDialog mDialog;
    private String mDiscussId;
    private String mOpenClassId;
    private OssUploadPresenter mUploadPresenter;

    /**
     * Both ids travel in the arguments bundle and are read back in onCreate under the same keys.
     */
    public static AddDiscussReplyFragment newInstance(String discussId, String openClassId) {
        AddDiscussReplyFragment fragment = new AddDiscussReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_discuss_id", discussId);
        bundle.putString("ykt_open_class_id", openClassId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The reply is refused only when the text is blank and no image is attached; either one alone
     * is enough to send.
     */
    private void submitReply() {
        String content = mReplyDiscussionContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) && mAdapter.getData().size() == 0) {
            showMessage("回复内容不能为空");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.put("OpenClassId", mOpenClassId);
            jsonObject.put("DiscussId", mDiscussId);
            jsonObject.put("StuId", Constant.getUserId());
            jsonObject.put("ParentId", "0");
            jsonObject.put("Content", content);
            jsonObject.put("SourceType", 2);
            // DocJson is added only when an image exists, as the adapter's BeanDocBase list
            // serialized with Gson.
            if (mAdapter.getData().size() > 0) {
                jsonObject.put("DocJson", new Gson().toJson(mAdapter.getData()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result comes back through addDiscussReplySuccess, or through showMessage when the
        // server rejects the reply.
        mPresenter.addDiscussReply(jsonObject.toString());
    }

    @Override
    public void addDiscussReplySuccess(BeanBase bean) {
        showToast(bean.getMsg());
        // Leaves the screen the same way a back press would, once the server has accepted the
        // reply.
        getActivity().onBackPressed();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddDiscussReplyPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText("回复");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // onDestroyView sets the upload presenter to null, so a view rebuilt from the back stack
        // creates a fresh one here before attaching to it.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.setContext(getContext());
        mUploadPresenter.takeView(this);
        mTvImgHint.setText("(*最多添加1张图片)");
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The list starts empty; items arrive only through uploadSuccess.
        mAdapter = new SimpleUploadAdapter(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // After a delete, the hint shows the count when items remain, for example "1 /
                    // 1", and otherwise falls back to the plain limit text.
                    mAdapter.remove(position);
                    mAdapter.notifyItemChanged(position);
                    if (mAdapter.getData().size() > 0) {
                        mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 1张图片)");
                    } else {
                        mTvImgHint.setText("(*最多添加1张图片)");
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GetPhotoBySys resolves the picked image's path from the result; an empty path, such as
        // from a cancelled pick, stops here.
        String path = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        // Two integer divisions by 1000 give whole megabytes, rounded down. A 150,000,000-byte
        // file gives 150 and is refused, while 100,999,999 bytes gives 100 and is uploaded.
        long filesize = file.length() / 1000 / 1000;
        if (filesize > 100) {
            showMessage(getResources().getString(R.string.file_over_size));
            return;
        }
        // The outcome arrives through the uploadStart, uploadSuccess and uploadError callbacks.
        mUploadPresenter.simpleUploadFile(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUploadPresenter.takeView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDiscussId = bundle.getString("ykt_discuss_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and upload presenter are released together with the view; the presenter also
        // drops its view here.
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @OnClick({R2.id.iv_add, R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // The picker opens only while no image is attached, so at most one image is ever held.
            if (mAdapter.getData().size() < 1) {
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            } else {
                showMessage("最多上传1张图片");
            }
        } else if (id == R.id.tv_submit) {
            submitReply();
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_add_discuss_reply;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void uploadError(String message) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        // Changing the alert type reuses the same dialog instance, so the error replaces the
        // progress spinner in place.
        mDialog.setTitleText("上传失败")
                .setContentText(message)
                .setConfirmText("确定")
                .setConfirmClickListener(Dialog::dismiss)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void uploadStart() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the progress dialog cancels the running upload task.
        mDialog.setOnCancelListener(dialog -> AddDiscussReplyFragment.this.mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploadSuccess(BeanUploadedValue bean) {
        // Closes the progress dialog that uploadStart showed.
        mDialog.dismiss();
        if (null != bean) {
            BeanDocBase beanDocBase = new BeanDocBase();
            beanDocBase.setPreviewUrl(bean.getOssOriUrl());
            beanDocBase.setDocUrl(bean.getUrl());
            beanDocBase.setDocSize(bean.getSize());
            beanDocBase.setDocType(bean.getDocType());
            beanDocBase.setDocTitle(bean.getTitle());
            beanDocBase.setMd5(bean.getMd5());
            // The new document is inserted at the front, and the list scrolls there so it stays
            // visible.
            mAdapter.addData(0, beanDocBase);
            mRvUpload.scrollToPosition(0);
            if (mAdapter.getData().size() > 0) {
                mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 1张图片)");
            } else {
                mTvImgHint.setText("(*最多添加1张图片)");
            }
        }
    }

    @Override
    public void uploading(int percent) {
    }
}
