/*
 * This is the screen where a teacher creates or edits a face-teaching activity with a title, text
 * content and up to nine uploaded images. The activity bean comes in through the arguments built
 * by newInstance and is read in onCreate. View setup, uploads, submit and the save callback all
 * read or write that one bean. Images go through OssUploadPresenter, whose callbacks add documents
 * to the adapter, and saving goes through AddFaceActivityPresenter, with the call chosen by
 * activity type. After a save the fragment stores the returned id, may push a notice, posts a
 * list-refresh event and leaves the screen.
 */
package com.rallevel.faceteach.app.teacher.add_active;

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
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.adapter.SimpleUploadAdapter;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AddFaceActivityFragment extends BaseMvpFragment<AddFaceActivityPresenter> implements AddFaceActivityContract.View, OssUploadContract.IView {
    public static final String TAG = "AddFaceActivityFragment";
    @BindView(R2.id.ed_title)
    EditText mEtTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    @BindView(R2.id.tv_save)
    TextView mTvSave;
    @BindView(R2.id.tv_submit)
    TextView mTvSubmit;

    /**
     * The activity being created or edited is set from the arguments in onCreate and read by the
     * view setup, submit and save callbacks. It stays null when the fragment was built without
     * arguments.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mZjyFaceTeach;

    private SimpleUploadAdapter mAdapter;
    private OssUploadPresenter mUploadPresenter;
    /**
     * A single dialog is shared by upload progress and upload errors; it is created on first use
     * and dismissed and cleared in onDestroyView.
     */
    private SweetAlertDialog mDialog;
    /**
     * 2为提交
     */
    private int mState;

    /**
     * Stores the bean as a parcelable under its TAG key, which is the same key onCreate reads
     * back.
     */
    public static AddFaceActivityFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach zjyFaceTeach) {
        AddFaceActivityFragment fragment = new AddFaceActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, zjyFaceTeach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_add_activie;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddFaceActivityPresenter();
        // onCreate attaches this upload presenter to the fragment, so it depends on this method
        // having already run.
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // An empty flexible id marks a new activity and selects the "新建" prefix; any id selects
        // "编辑". The prefix is followed by the activity type.
        if (TextUtils.isEmpty(mZjyFaceTeach.getFlexibleId())) {
            mToolbarTitle.setText("新建" + mZjyFaceTeach.getFlexibleType());
        } else {
            mToolbarTitle.setText("编辑" + mZjyFaceTeach.getFlexibleType());
        }
    }

    @Override
    public void initView() {
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built over the bean's document list, so images already saved on an edited
        // activity show at once.
        mAdapter = new SimpleUploadAdapter(R.layout.item_upload_view, mZjyFaceTeach.getDocList());
        mRvUpload.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                mAdapter.remove(position);
                // After a removal the hint shows the new count.
                mAdapter.notifyItemChanged(position);
                if (mAdapter.getData().size() > 0) {
                    // The hint shows the current count out of nine; for example, three images give
                    // "(*最多添加3 / 9张)". An empty list goes back to the plain limit text.
                    mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 9张)");
                } else {
                    mTvImgHint.setText("(*最多添加9张)");
                }
            }
        });
        // A saved title is kept. Otherwise the default title is the current time in yyyy-MM-dd
        // HH:mm form, followed by "的" and the activity type.
        if (!TextUtils.isEmpty(mZjyFaceTeach.getFlexibleTitle())) {
            mEtTitle.setText(mZjyFaceTeach.getFlexibleTitle());
        } else {
            mEtTitle.setText(DateTimeFormatUtil.currentDateTime("yyyy-MM-dd HH:mm") + "的" + mZjyFaceTeach.getFlexibleType());
        }
        if (!TextUtils.isEmpty(mZjyFaceTeach.getFlexibleContent())) {
            mEtContent.setText(mZjyFaceTeach.getFlexibleContent());
        }
        if (mZjyFaceTeach != null && !TextUtils.isEmpty(mZjyFaceTeach.getFlexibleType())) {
            // Types containing "要求" or "安排" hide the save button and the title field and relabel
            // submit. These types can then only be submitted, and their default or saved title
            // still passes the empty-title check in submit.
            if (mZjyFaceTeach.getFlexibleType().contains("要求") || mZjyFaceTeach.getFlexibleType().contains("安排")) {
                mTvSave.setVisibility(View.GONE);
                mEtTitle.setVisibility(View.GONE);
                mTvSubmit.setText("确定");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GetPhotoBySys resolves the path of the picked image from the result; when it returns an
        // empty path there is nothing to upload.
        String filePath = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File mFile = new File(filePath);
        if (!mFile.exists()) {
            //文件不存在
            return;
        }
        // Dividing by 1000 twice with integer division gives whole megabytes rounded down. A file
        // of 100,999,999 bytes gives 100 and passes, while 101,000,000 bytes gives 101 and is
        // rejected.
        if (mFile.length() / 1000 / 1000 > 100) {
            showMessage(getResources().getString(R.string.file_over_size));
            return;
        }
        // The upload result comes back through uploadStart, uploadSuccess and uploadError on this
        // fragment.
        mUploadPresenter.simpleUploadFile(mFile);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching the fragment as the upload view lets the upload callbacks reach it.
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing before clearing the reference keeps the dialog from staying on screen after
        // the view is gone.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mAdapter = null;
        // Detaches and drops the upload presenter.
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void saveSuccess(BeanBase beanBase) {
        // The id is read from a field of the response that depends on the type. Brainstorm
        // ("头脑风暴") also records the class student count. Push types are 4 for brainstorm, 3 for
        // discussion ("讨论"), 8 for a type containing "要求" and 9 for any other type, and the last
        // two send an empty type id. sendGTMsg returns at once unless the activity was submitted.
        switch (mZjyFaceTeach.getFlexibleType()) {
            case "头脑风暴":
                mZjyFaceTeach.setFlexibleId(beanBase.getBrainStormId());
                mZjyFaceTeach.setClassStuCount(beanBase.getOpenClassStuCount());
                sendGTMsg(beanBase.getBrainStormId(), 4);
                break;
            case "讨论":
                mZjyFaceTeach.setFlexibleId(beanBase.getDiscussObj().getId());
                sendGTMsg(beanBase.getDiscussObj().getId(), 3);
                break;
            default:
                if (mZjyFaceTeach.getFlexibleType().contains("要求")) {
                    sendGTMsg("", 8);
                } else {
                    sendGTMsg("", 9);
                }
                break;

        }

        // For submitted brainstorm and discussion activities this calls onBackPressed, and the end
        // of this method calls onBackPressed again.
        sendSocket();

        showMessage(beanBase.getMsg());
        // Posts an EventBus message with the key "ykt_refresh_active_list" so that subscribers to
        // that key can reload the activity list.
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(event);
        getActivity().onBackPressed();
    }

    private void sendSocket() {
        // This acts only when mState is 2, which the submit button sets; the save button sets 1.
        if (mState == 2) {
            switch (mZjyFaceTeach.getFlexibleType()) {
                case "头脑风暴":
                    getActivity().onBackPressed();
                    break;
                case "讨论":
                    getActivity().onBackPressed();
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void uploadStart() {
        // Reuses the shared dialog if it exists and switches it to the progress type with no
        // content text.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……").setContentText(null).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the dialog also cancels the upload task, but only while the task exists and
        // has not completed.
        mDialog.setOnCancelListener(dialogInterface -> {
            mDialog.dismiss();
            if (mUploadPresenter.getTask() != null && !mUploadPresenter.getTask().isCompleted()) {
                mUploadPresenter.getTask().cancel();
            }
        });
        mDialog.show();
    }

    /**
     * Progress values are not shown; the dialog keeps its progress type until success or error
     * replaces it.
     */
    @Override
    public void uploading(int progress) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue beanUploadedValue) {
        // Depends on uploadStart having created the dialog first.
        mDialog.dismiss();
        if (beanUploadedValue != null) {
            // Copies the uploaded file's fields into a document bean. The preview URL comes from
            // the OSS original URL and the document URL from the plain URL.
            BeanDocBase beanDocBase = new BeanDocBase();
            beanDocBase.setPreviewUrl(beanUploadedValue.getOssOriUrl());
            beanDocBase.setDocUrl(beanUploadedValue.getUrl());
            beanDocBase.setDocSize(beanUploadedValue.getSize());
            beanDocBase.setDocType(beanUploadedValue.getDocType());
            beanDocBase.setDocTitle(beanUploadedValue.getTitle());
            beanDocBase.setMd5(beanUploadedValue.getMd5());
            // The new document is inserted at position 0 so it appears first, and the list scrolls
            // to it.
            mAdapter.addData(0, beanDocBase);
            mRvUpload.scrollToPosition(0);
            // The list can't be empty after an insert, so the count form of the hint is shown.
            if (mAdapter.getData().size() > 0) {
                mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 9张)");
            } else {
                mTvImgHint.setText("(*最多添加9张)");
            }
        }
    }

    @Override
    public void uploadError(String error) {
        // Reuses the same dialog and switches it to the error type, showing the message and a
        // confirm button that only dismisses it.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("上传失败").setContentText(error)
                .setConfirmText("确定").setConfirmClickListener(Dialog::dismiss)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void setCurrentPage(PageType page) {

    }

    /**
     * One handler serves the add, submit and save views and tells them apart by id.
     */
    @OnClick({R2.id.iv_add, R2.id.ll_submit, R2.id.tv_save})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_add) {
            // The nine-image limit is checked before the picker opens, so with nine images only
            // the message is shown.
            if (mAdapter.getData().size() < 9) {
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            } else {
                showMessage("最多上传9张图片");
            }

        } else if (i == R.id.ll_submit) {
            // Submit passes class state 2 and save passes 1, and mState records which one was used
            // for the save callbacks.
            mState = 2;
            submit(2);
        } else if (i == R.id.tv_save) {
            mState = 1;
            submit(1);
        }
    }

    private void sendGTMsg(String id, int type) {
        // Only a submit sends a push; a plain save stops here.
        if (mState != 2) {
            return;
        }
        PushEntity.DataJson dataJson = new PushEntity.DataJson();
        dataJson.setTypeId(id);
        // The class state comes from the bean, not from the value passed to submit.
        dataJson.setClassState(mZjyFaceTeach.getClassState());
        dataJson.setCreatorId(Constant.getUserId());
        switch (type) {
            case 3:
                // The content names the activity kind inside an HTML font tag. A type outside 3,
                // 4, 8 and 9 leaves the content unset.
                dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mZjyFaceTeach.getCourseName() + "》中发起了\n<font color=\"#F5941D\">讨论</font>，是否立即参与！");
                break;
            case 4:
                dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mZjyFaceTeach.getCourseName() + "》中发起了\n<font color=\"#F5941D\">头脑风暴</font>，是否立即参与！");
                break;
            case 8:
                dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mZjyFaceTeach.getCourseName() + "》中发起了\n<font color=\"#F5941D\">课前要求</font>，是否立即查看！");
                break;
            case 9:
                dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mZjyFaceTeach.getCourseName() + "》中发起了\n<font color=\"#F5941D\">课后安排</font>，是否立即查看！");
                break;

        }
        dataJson.setType(type);
        // The push is addressed by course open id and activity id, carries the trimmed title, and
        // has the data serialized to JSON with Gson.
        PushPresenter.pushMessageToTeach(mZjyFaceTeach.getCourseOpenId(), mZjyFaceTeach.getId(), mEtTitle.getText().toString().trim(), new Gson().toJson(dataJson));
    }

    private void submit(int classState) {
        String title = mEtTitle.getText().toString();
        String content = mEtContent.getText().toString();
        // Only an empty title is rejected; the content may be empty.
        if (TextUtils.isEmpty(title)) {
            showMessage("请填写标题！");
            return;
        }
        // Title and content are written to the bean before the confirmation dialog, so they stay
        // on the bean even if the user cancels.
        mZjyFaceTeach.setFlexibleTitle(title);
        mZjyFaceTeach.setFlexibleContent(content);
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                .setContentText("确定提交当前内容？").setCancelText("取消")
                .setCancelClickListener(Dialog::dismiss).setConfirmClickListener(dialog -> {
            dialog.dismiss();
            // Brainstorm falls through to discussion, and both are saved together with the class
            // state. Every other type goes to addFaceTeachRequire, which takes no class state.
            switch (mZjyFaceTeach.getFlexibleType()) {
                case "头脑风暴":

                case "讨论":
                    mPresenter.saveActivity(mZjyFaceTeach, classState);
                    break;
                default:
                    mPresenter.addFaceTeachRequire(mZjyFaceTeach);
                    break;
            }
        }).show();
    }
}
