/*
 * Lets a user write a reply to a discussion, attach at most one image and post it. A picked image
 * is size-checked and sent to the upload presenter, whose callbacks turn the result into an
 * adapter item; submit then packs the text and adapter items into a JSON body for the reply
 * presenter. One dialog field, mDialog, is shared: upload callbacks reuse it, submit replaces it
 * with a progress dialog, and the reply callbacks dismiss it. The discussion, parent and class ids
 * come from the arguments that newInstance stores.
 */
package com.rallevel.faceteach.app.teacher.discuss.adddiscussreply;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rallevel.faceteach.adapter.UploadAdapter;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddDiscussReplyFragment extends BaseMvpFragment<AddDiscussReplyPresenter> implements
        AddDiscussReplyContract.View, OssUploadContract.IView {

    public static final String TAG = "ReplyRequireFragment";
    /**
     * Filled in onCreate from the arguments; they stay null when the fragment is created without
     * arguments.
     */
    private String mOpenClassId;
    private String mParentId;
    private String mDiscussId;
    private OssUploadPresenter mUploadPresenter;
    private UploadAdapter<BeanDocBase> mAdapter;
    private SweetAlertDialog mDialog;

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView tvImgHint;

    /**
     * The bundle keys here must match the ones read in onCreate, or the ids arrive as null.
     */
    public static AddDiscussReplyFragment newInstance(String discussId, String parentId, String openClassId) {
        AddDiscussReplyFragment f = new AddDiscussReplyFragment();
        Bundle b = new Bundle();
        b.putString("ykt_discuss_id", discussId);
        b.putString("ykt_parent_id", parentId);
        b.putString("ykt_open_class_id", openClassId);
        f.setArguments(b);
        return f;
    }

    public static final int REQUEST_CODE = 4657;

    @Override
    protected void initPresenter() {
        // The upload presenter is created here but only attached to this view in initView, so
        // uploads must not start before that.
        mPresenter = new AddDiscussReplyPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(android.view.View view) {
        super.initTopView(view);
        mToolbarTitle.setText("回复");
    }

    @Override
    public void initView() {
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());

        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        // Removing the only item empties the adapter, which lets the add button open the picker
        // again.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_delete) {
                mAdapter.remove(position);
                mAdapter.notifyItemChanged(position);
            }
        });
        tvImgHint.setText("最多上传一张图片");
    }

    @OnClick({R2.id.iv_add, R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // The limit comes from the adapter's item count, so an image counts only after its
            // upload has succeeded and added an item.
            if (mAdapter.getData().size() < 1) {
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            } else {
                showToast("最多只能上传1张图片");
            }
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a non-empty path naming an existing file goes on to the size check and upload.
        String path = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                long length = file.length();//byte
                // Both steps divide by 1000 with integer division, so 101,000,000 bytes gives
                // 101000 kb and then 101, which is rejected, while 100,999,999 bytes gives 100 and
                // is accepted.
                long kbLength = length / 1000;//kb
                if (kbLength / 1000 > 100) {
                    showMessage(getResources().getString(R.string.file_over_size));
                    return;
                }
                // The result comes back through uploadStart, uploadSuccess or uploadError.
                mUploadPresenter.simpleUploadFile(file);
            }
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDiscussId = bundle.getString("ykt_discuss_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mParentId = bundle.getString("ykt_parent_id");
        }
    }

    //提交
    private void submit() {
        // Trimming means text made only of whitespace counts as empty and is rejected.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("回复内容不能为空");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DiscussId", mDiscussId);
        jsonObject.addProperty("StuId", GlobalVariables.getUserId());
        jsonObject.addProperty("ParentId", mParentId);
        jsonObject.addProperty("OpenClassId", mOpenClassId);
        jsonObject.addProperty("Content", content);
        // A fixed value sent with every reply from this screen.
        jsonObject.addProperty("SourceType", 2);

        if (mAdapter.getData().size() > 0) {
            // Only the list is copied; the items are the same objects, so clearing their fields
            // also changes the items the adapter holds.
            List<BeanDocBase> data = new ArrayList<>(mAdapter.getData());
            for (BeanDocBase datum : data) {
                datum.setMd5(null);
                datum.setPreviewUrl(null);
                datum.setDocSize(0L);
                datum.setDocType(null);
            }
            // The documents go in as one string property that holds JSON array text; default Gson
            // leaves out the fields set to null.
            jsonObject.addProperty("DocJson", new Gson().toJson(data));
        }

        // This progress dialog is dismissed in addDiscussReplySuccess or showMessage.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("请稍候");
        // Shown before the request starts, so the request's callbacks find a dialog to dismiss.
        mDialog.show();
        mPresenter.addDiscussReply(jsonObject.toString());
    }

    @Override
    public void showMessage(String result) {
        // Null when no upload or submit has created a dialog yet.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        showToast(result);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the upload presenter here keeps later upload callbacks from reaching this view
        // after it is gone.
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void uploadStart() {
        // Reuses whatever dialog is stored and switches it to progress style, so the same object
        // can later become the error dialog.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

        // Cancelling the dialog also cancels the running upload task.
        mDialog.setOnCancelListener(dialog -> mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploading(int progress) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue value) {
        // Each new item goes to the front and the list scrolls there; the preview URL set here is
        // cleared again in submit before sending.
        mDialog.dismiss();
        if (value != null) {
            BeanDocBase beanDocBase = new BeanDocBase();
            beanDocBase.setDocUrl(value.getUrl());
            beanDocBase.setPreviewUrl(value.getOssOriUrl());
            beanDocBase.setDocTitle(value.getTitle());
            mAdapter.addData(0, beanDocBase);
            mRvUpload.scrollToPosition(0);
        }
    }

    @Override
    public void uploadError(String error) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        // The confirm button only dismisses the dialog; the adapter is not touched, so the user
        // can pick an image again.
        mDialog.setTitleText("上传失败")
                .setContentText(error)
                .setConfirmText("确定")
                .setConfirmClickListener(SweetAlertDialog::dismiss)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void addDiscussReplySuccess(BeanBase base) {
        // After a successful reply the screen closes by acting as if back were pressed.
        mDialog.dismiss();
        showToast(base.getMsg());
        getActivity().onBackPressed();
    }
}
