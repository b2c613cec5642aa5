/*
 * A screen where the user writes a reply and may attach one image before submitting it.
 * newInstance stores four arguments, onCreate reads them back into fields, and submitReply copies
 * them with the text into a JSON body for ReplyRequirePresenter. Picking an image goes through the
 * system content chooser. onActivityResult resolves the chosen file and hands it to
 * OssUploadPresenter, whose callbacks drive a shared dialog and, on success, add the uploaded
 * document to the adapter. The adapter's list is what the screen shows, what the one-image limit
 * counts, and what is sent as DocJson.
 */
package com.rallevel.faceteach.app.common.require.reply;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.rallevel.faceteach.adapter.SimpleUploadAdapter;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.io.File;

import org.json.JSONException;

public class ReplyRequireFragment extends BaseMvpFragment<ReplyRequirePresenter>
        implements ReplyRequireContract.View, OssUploadContract.IView {


    public static final String TAG = "ReplyRequireFragment";
    @BindView(R.id.et_content)
    EditText mReplyDiscussionContent;
    @BindView(R.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R.id.tv_img_hint)
    TextView mTvImgHint;

    private String mFaceTeachId;
    private String mOpenClassId;
    private String mClassState;
    private String mClassRequireId;

    private OssUploadPresenter mUploadPresenter;
    /**
     * Holds the uploaded documents; its list is displayed, limited to one entry by the add button,
     * and serialized into the reply.
     */
    private volatile SimpleUploadAdapter mAdapter;
    /**
     * One dialog reused by uploadStart, uploadError and uploadSuccess; changeAlertType switches it
     * between progress and error styles.
     */
    private SweetAlertDialog mDialog;

    /**
     * The bundle keys here must match the ones onCreate reads, or the fields stay null.
     */
    public static ReplyRequireFragment newInstance(String faceTeachId, String openClassId, String classState, String classRequireId) {
        ReplyRequireFragment fragment = new ReplyRequireFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_teach_id", faceTeachId);
        bundle.putString("ykt_open_class_id", openClassId);
        bundle.putString("ykt_status", classState);
        bundle.putString("ykt_id", classRequireId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReplyRequirePresenter();
        // The upload presenter is separate from mPresenter; its view is attached in onCreate and
        // initView and dropped in onDestroyView.
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View mRoot) {
        super.initTopView(mRoot);
        mToolbarTitle.setText("回复");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        mUploadPresenter.setContext(getContext());
        mUploadPresenter.takeView(this);
        mTvImgHint.setText("(*最多添加1张图片)");
        // Uploaded items are laid out in a horizontal row.
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SimpleUploadAdapter(com.rallevel.faceteach.R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Only the delete icon on an item removes it; the hint is then rebuilt from the new
            // list size.
            if (view.getId() == com.rallevel.faceteach.R.id.iv_delete) {
                mAdapter.remove(position);
                mAdapter.notifyItemChanged(position);
                // With one image left the hint shows "1 / 1"; after the last is deleted it falls
                // back to the plain one-image hint.
                if (mAdapter.getData().size() > 0) {
                    mTvImgHint.setText("(*最多添加" + mAdapter.getData().size()  + " / " + 1 + "张图片)");
                } else {
                    mTvImgHint.setText("(*最多添加1张图片)");
                }

            }
        });
    }

    @Override
    public void setCurrentPage(PageType mPageType) {

    }

    @Override
    protected int setLayout() {
        return com.rallevel.faceteach.R.layout.faceteach_fragment_add_discuss_reply;
    }

    /**
     * The binding class routes both buttons here, and the view id picks the branch.
     */
    @OnClick({R.id.iv_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.rallevel.faceteach.R.id.iv_add) {

            // The picker opens only while the list is empty, so with one image already uploaded a
            // second tap just shows a message.
            if (mAdapter.getData().size() < 1) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // This request code must match the one onActivityResult checks.
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 0x1233);
            } else {
                showMessage("最多上传1张图片");
            }
        } else if (id == com.rallevel.faceteach.R.id.tv_submit) {
            submitReply();
        }
    }

    /**
     * Submission needs text or an image. The text is trimmed, so whitespace alone counts as empty.
     * Blank text with one image still submits, with Content set to "".
     */
    private void submitReply() {
        String content = mReplyDiscussionContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) && mAdapter.getData().size() == 0) {
            showMessage("回复内容不能为空");
            return;
        }

        JsonObject object = new JsonObject();
        try {
            object.put("ActivityId", mFaceTeachId);
            object.put("ClassRequireId", mClassRequireId);
            object.put("SourceType", 2);
            object.put("Content", content);
            object.put("UserType", 0);
            // A class state of "1" maps to 3. Any other value, including null when no arguments
            // were given, maps to 4.
            object.put("RequireType", "1".equals(mClassState) ? 3 : 4);
            object.put("StuId", Constant.getUserId());
            object.put("OpenClassId", mOpenClassId);

            // DocJson is added only when images exist, as a JSON string of the adapter's
            // BeanDocBase list rather than a nested array.
            if (mAdapter.getData().size() > 0) {
                String toJson = new Gson().toJson(mAdapter.getData());
                object.put("DocJson", toJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result comes back through addDiscussReplySuccess on success or showMessage
        // otherwise.
        mPresenter.addDiscussReply(object.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, empty results and other request codes are ignored.
        if (0x1233 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String realPathFromURI = null;
            try {
                // If path resolution throws, a message is shown, and the path stays null so the
                // check below returns.
                realPathFromURI = FileUntil.getPath(mContext, uri);
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(getResources().getString(com.rallevel.faceteach.R.string.forbid_read));
            }
            if (TextUtils.isEmpty(realPathFromURI)) return;
            File file = new File(realPathFromURI);
            if (!file.exists()) {
                showMessage("文件不存在");
                return;
            }
            // Progress and the outcome arrive through uploadStart, uploadError and uploadSuccess.
            mUploadPresenter.simpleUploadFile(file);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUploadPresenter.takeView(this);
        // Without arguments, all four fields stay null and are sent as such.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFaceTeachId = bundle.getString("ykt_teach_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mClassState = bundle.getString("ykt_status");
            mClassRequireId = bundle.getString("ykt_id");
        }
    }

    @Override
    public void addDiscussReplySuccess(BeanBase beanBase) {
        showToast(beanBase.getMsg());
        // After a successful post, the screen is closed through the host activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog, releases the adapter, and detaches and discards the upload presenter
        // when the view goes away.
        super.onDestroyView();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void uploadStart() {
        // The dialog is created on first use and reused for later uploads and errors.
        if (mDialog == null)

            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the progress dialog cancels the running upload task.
        mDialog.setOnCancelListener(dialog -> mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploading(int progress) {

    }

    @Override
    public void uploadError(String msg) {
        // The error reuses the progress dialog, turning it into an error dialog whose confirm
        // button dismisses it.
        if (mDialog == null)

            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        mDialog.setTitleText("上传失败")
                .setContentText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(Dialog::dismiss)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void uploadSuccess(BeanUploadedValue uploadedValue) {

        // This dismisses the dialog that uploadStart created and showed.
        mDialog.dismiss();
        if (uploadedValue != null) {
            // The upload fields are copied into a BeanDocBase, the type later serialized as
            // DocJson.
            BeanDocBase base = new BeanDocBase();
            base.setPreviewUrl(uploadedValue.getOssOriUrl());
            base.setDocUrl(uploadedValue.getUrl());
            base.setDocSize(uploadedValue.getSize());
            base.setDocType(uploadedValue.getDocType());
            base.setDocTitle(uploadedValue.getTitle());
            base.setMd5(uploadedValue.getMd5());
            // The new item is inserted at the front, and the list scrolls there so it is visible.
            mAdapter.addData(0, base);
            mRvUpload.scrollToPosition(0);
            if (mAdapter.getData().size() > 0) {
                mTvImgHint.setText("(*最多添加" + mAdapter.getData().size()  + " / " + 1 + "张图片)");
            } else {
                mTvImgHint.setText("(*最多添加1张图片)");
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
