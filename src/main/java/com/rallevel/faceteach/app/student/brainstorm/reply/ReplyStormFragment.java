/*
 * Student screen for answering a brainstorm activity. onCreate reads the activity bean from the
 * arguments, initView wires the upload presenter and a one-image list, and the loading page state
 * asks ReplyStormPresenter for the prompt and any earlier answer. A picked photo goes through
 * onActivityResult to OssUploadPresenter, whose callbacks drive the dialog and add the uploaded
 * image to the adapter. Submit serializes the adapter's documents to JSON and saves them; on
 * success it pushes a notice to the activity's creator and leaves the screen. The upload, submit,
 * error and message paths all reuse the single mDialog field, so whichever path ran last decides
 * its state.
 */
package com.rallevel.faceteach.app.student.brainstorm.reply;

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
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.adapter.SimpleUploadAdapter;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.app.student.brainstorm.bean.BrainStormBase;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 回复头脑风暴
 */
public class ReplyStormFragment extends BaseMvpFragment<ReplyStormPresenter> implements ReplyStormContract.IView, OssUploadContract.IView {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.img_layout)
    NineGridTestLayout mImgLayout;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    /**
     * This is created in initPresenter and, if onDestroyView has nulled it, created again in
     * initView, so a recreated view always attaches to a live instance.
     */
    private OssUploadPresenter mUploadPresenter;
    private SimpleUploadAdapter mAdapter;
    /**
     * This must arrive in the fragment arguments, because loading, submitting and the save
     * callback all read it without a null check.
     */
    private BeanStuClassActivityBase.BeanStuClassActivity mStuClassActivity;
    private SweetAlertDialog mDialog;

    @Override
    protected void initPresenter() {
        mPresenter = new ReplyStormPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("回复");
    }

    @Override
    public void initView() {
        mTvImgHint.setText("(* 最多添加1张图片)");
        // onDestroyView sets the upload presenter to null, so a view rebuilt in the same fragment
        // needs a new instance here before takeView.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.setContext(getContext());
        mUploadPresenter.takeView(this);
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts empty. Its item count is what enforces the one-image limit elsewhere.
        mAdapter=new SimpleUploadAdapter(R.layout.item_upload_view,null);
        mRvUpload.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                // Only the delete icon on an item is handled; other child clicks are ignored.
                if (view.getId() == R.id.iv_delete){
                    mAdapter.remove(position);
                    mAdapter.notifyItemChanged(position);
                    // The hint follows the remaining count: one image left shows "1 / 1", and none
                    // restores the default wording.
                    if (mAdapter.getData().size()>0){
                        mTvImgHint.setText("(*最多添加"+mAdapter.getData().size()+" / 1张图片)");
                    }else{
                        mTvImgHint.setText("(*最多添加1张图片)");
                    }
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_reply_storm;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading state triggers a request. Every other page type falls through and does
        // nothing.
        switch (pageType) {
            case loading:
                // The activity bean's getId() is used as the activity id for the info request.
                mPresenter.getStormInfo(mStuClassActivity.getId());
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // A still-visible dialog is dismissed first, so a server error after submit also ends the
        // spinner that submit started.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showToast(msg);
    }

    @OnClick({R2.id.iv_add, R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // The one-image cap is checked only here. uploadSuccess adds whatever arrives without
            // counting.
            if (mAdapter.getData().size()<1){
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            }else{
                showToast("最多只能上传1张图片");
            }
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        String content = mEtContent.getText().toString().trim();
        // A reply needs text or an image. Text that is only whitespace counts as empty because of
        // trim.
        if (TextUtils.isEmpty(content) && mAdapter.getData().size()<=0){
            showToast("请输入内容或上传图片");
            return;
        }
        // This copies the list but not its elements, so clearing fields below also changes the
        // BeanDocBase objects still shown in the adapter.
        List<BeanDocBase> imgList=new ArrayList<>(mAdapter.getData());
        if (mAdapter.getData().size()>0){
            // Before serialization, md5, preview URL and type are set to null and size to 0. Gson
            // by default omits null fields, so the JSON keeps the URL and title plus a size of 0.
            for (BeanDocBase base : imgList) {
                base.setMd5(null);
                base.setPreviewUrl(null);
                base.setDocSize(0l);
                base.setDocType(null);
            }
        }
        // Each submit replaces mDialog with a new progress dialog. showMessage dismisses it on
        // either result, directly on error or through saveStormSuccess.
        mDialog=new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        mDialog.show();
        // The arguments are passed in the contract's order: getActivityId() as the activity id,
        // getId() as the storm id, then the JSON, course, class and text.
        mPresenter.saveStuBrainStorm(mStuClassActivity.getActivityId(),mStuClassActivity.getId(),new Gson().toJson(imgList),mStuClassActivity.getCourseOpenId(),mStuClassActivity.getOpenClassId(),content);
    }

    @Override
    public void getStormInfoSuccess(BrainStormBase baseBean) {
        // stormInfo is read before the try block, so a success response without it throws here,
        // not inside the guarded section.
        mTvTitle.setText(baseBean.getStormInfo().getTitle());
        mTvContent.setText(baseBean.getStormInfo().getContent());
        // With no earlier reply, the exception is caught and the rest of this block is skipped.
        // Title and content above are already set.
        try {
            List<String> list=new ArrayList<>();
            if (baseBean.getStormInfo().getDocJson() != null) {
                for (BeanDocBase docBase : baseBean.getStormInfo().getDocJson()) {
                    list.add(docBase.getDocOssPreview());
                }
            }
            mImgLayout.setUrlList(list);
            // Loading the earlier answer's documents into the adapter also counts them toward the
            // one-image cap on the add button.
            mAdapter.setNewData(baseBean.getBrainStormStu().getDocJson());
            // The earlier text replaces the edit box only when it is non-empty, so a blank saved
            // answer leaves whatever is already typed.
            if (!TextUtils.isEmpty(baseBean.getBrainStormStu().getContent())){
                mEtContent.setText(baseBean.getBrainStormStu().getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadStart() {
        // The existing dialog is reused when present and switched to the progress style. It is
        // created only on the first upload.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the dialog cancels the running upload task, so no uploadSuccess follows for
        // that file.
        mDialog.setOnCancelListener((dialog) -> {
            mUploadPresenter.getTask().cancel();
        });
        mDialog.show();
    }

    /**
     * Upload progress is not shown; the dialog stays as a plain spinner.
     */
    @Override
    public void uploading(int uploadSize) {
    }

    @Override
    public void uploadSuccess(BeanUploadedValue uploadedValue) {
        // This expects mDialog to be set, which uploadStart ensures before an upload begins.
        mDialog.dismiss();
        if (uploadedValue != null) {
            // The new document takes its DocUrl from the upload URL and its PreviewUrl from the
            // OSS original URL. submit clears the preview again before sending.
            BeanDocBase docBase = new BeanDocBase();
            docBase.setDocUrl(uploadedValue.getUrl());
            docBase.setPreviewUrl(uploadedValue.getOssOriUrl());
            docBase.setDocTitle(uploadedValue.getTitle());
            // The new image is inserted at the front and scrolled into view.
            mAdapter.addData(0,docBase);
            mRvUpload.scrollToPosition(0);
        }
    }

    @Override
    public void uploadError(String message) {
        // The same dialog object is turned into an error alert. Its confirm button only dismisses
        // it.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("上传失败")
                .setContentText(message)
                .setConfirmText("确定")
                .setConfirmClickListener((dialog) -> {
                    dialog.dismiss();
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void saveStormSuccess(String msg) {
        // This builds the push payload from the activity bean's ids plus fixed classState, type
        // and role values, then sends it as a JSON string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("openClassId", mStuClassActivity.getOpenClassId());
        jsonObject.addProperty("classState", 2);
        jsonObject.addProperty("activityId", mStuClassActivity.getActivityId());
        jsonObject.addProperty("typeId", mStuClassActivity.getId());
        jsonObject.addProperty("courseOpenId", mStuClassActivity.getCourseOpenId());
        jsonObject.addProperty("type", 4);
        jsonObject.addProperty("role", 1);
        // The notice goes to the activity creator's id, with the activity title.
        PushPresenter.pushActivityToTea(mStuClassActivity.getCreatorId(), mStuClassActivity.getTitle(), jsonObject.toString());
        // showMessage dismisses the submit spinner and shows the server message before the screen
        // closes.
        showMessage(msg);
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty result means no image path came back for this request, so nothing is uploaded.
        String image= GetPhotoBySys.getImage(getContext(),requestCode,resultCode,data);
        if (TextUtils.isEmpty(image)){
            return;
        }
        File file=new File(image);
        if (!file.exists()){
            return;
        }
        // The size is compared in decimal megabytes using integer division. For example,
        // 100,999,999 bytes gives 100 and passes, while 101,000,000 bytes gives 101 and is
        // rejected.
        if (file.length()/1000/1000>100){
            showMessage(getResources().getString(R.string.file_over_size));
            return;
        }
        // The upload reports back through uploadStart, uploadSuccess or uploadError on this
        // fragment.
        mUploadPresenter.simpleUploadFile(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bean is read under its own TAG key. With no arguments it stays null.
            mStuClassActivity = bundle.getParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUploadPresenter != null) {
            // Detaching and nulling the upload presenter means a later initView creates a fresh
            // one rather than reusing a detached instance.
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }
}
