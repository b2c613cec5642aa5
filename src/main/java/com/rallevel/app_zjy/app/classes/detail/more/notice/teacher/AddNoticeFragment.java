/*
 * Lets a teacher write an announcement with a title, content and up to nine uploaded images, then
 * posts it for the class id taken from the arguments. Two presenters share the fragment.
 * OssUploadPresenter uploads each picked image and reports back through the upload callbacks,
 * which add a document to the horizontal adapter. AddNoticePresenter sends the title, the content
 * and the adapter's current list. The name of the last picked file waits in fileTitle between
 * onActivityResult and uploadSuccess, one dialog is reused for progress and errors, and on success
 * an EventBus event asks other screens to refresh before the fragment closes.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice.teacher;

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

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.adapter.UploadAdapter;
import com.rallevel.app_zjy.bean.BeanAnnexDoc;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AddNoticeFragment extends BaseMvpFragment<AddNoticePresenter>
        implements AddNoticeContract.View, OssUploadContract.IView {

    public static final String TAG = "AddFaceActivityFragment";

    @BindView(R2.id.ed_title)
    EditText mEtTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    private OssUploadPresenter mUploadPresenter;
    private String mOpenClassId;
    private UploadAdapter<BeanDocBase> mAdapter;
    private SweetAlertDialog mDialog;
    private String fileTitle;

    /**
     * The id is stored under ykt_open_class_id, and onCreate reads it back as the class id sent
     * with the announcement.
     */
    public static AddNoticeFragment newInstance(String courseOpenId) {
        AddNoticeFragment fragment = new AddNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_open_class_id", courseOpenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R2.id.iv_add,R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // The limit counts documents already uploaded into the adapter; once there are nine,
            // the picker does not open.
            if (mAdapter.getData().size() < 9) {
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            } else {
                showMessage("最多上传9张图片");
            }
        }else if(id == R.id.tv_submit){
            submit();
        }
    }

    private void submit() {
        final String title = mEtTitle.getText().toString();
        final String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showMessage("请填写公告的标题！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showMessage("请填写公告的内容！");
            return;
        }

        // Title and content are captured when submit is pressed, so edits made while the confirm
        // dialog is open are not sent; cancel only dismisses the dialog.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("确定提交当前的消息公告？")
                .setCancelText("取消").setCancelClickListener(Dialog::dismiss)
                .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // This passes the adapter's live list; the presenter copies the list but
                        // then clears fields on these same document objects.
                        mPresenter.addClassAnnouncement(mOpenClassId, title,
                            content, mAdapter.getData());
                }).show();
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_add_notice;
    }

    @Override
    protected void initPresenter() {
        // onCreate calls takeView on the upload presenter, so it depends on the presenter already
        // existing by then.
        mPresenter = new AddNoticePresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("添加公告");
    }

    @Override
    public void initView() {
        // onDestroyView drops and nulls the upload presenter, so a recreated view builds and
        // attaches a new one here.
        if (null == mUploadPresenter) {
            mUploadPresenter = new OssUploadPresenter();
            mUploadPresenter.takeView(this);
        }
        mUploadPresenter.setContext(getContext());
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // After a removal, the hint shows the remaining count out of nine, or just the
                // limit once nothing is left.
                mAdapter.remove(position);
                mAdapter.notifyItemChanged(position);
                if (mAdapter.getData().size() > 0) {
                    mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 9张)");
                }else{
                    mTvImgHint.setText("(*最多添加9张)");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String filePath = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
        // Nothing is uploaded when no path comes back or the file is not on disk.
        if (TextUtils.isEmpty(filePath)){
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        long maxSize = 100;
        // The division is on long values and truncates, so the limit is in whole units of
        // 1,000,000 bytes: 100,999,999 bytes gives 100 and passes, while 101,000,000 gives 101 and
        // is rejected.
        float fileSize = file.length() / 1000 / 1000;
        if (fileSize > maxSize) {
            showMessage(getResources().getString(R.string.file_over_size));
            return;
        }
        // Kept for uploadSuccess, which uses it to name the new document; a second pick before
        // that callback would replace it.
        fileTitle = file.getName();
        mUploadPresenter.simpleUploadFile(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUploadPresenter.takeView(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mOpenClassId = bundle.getString("ykt_open_class_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open upload dialog so it does not outlive the view, and detaches and nulls
        // the upload presenter so that initView makes a fresh one.
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog.cancel();
            mDialog = null;
        }
        mAdapter = null;
        if (null != mUploadPresenter) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void addClassAnnouncementSuccess(BeanBase bean) {
        //刷新列表
        MessageEvent event = new MessageEvent();
        // Posted on the default EventBus under this key so that subscribers elsewhere can reload
        // their lists before this screen closes.
        event.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(event);

        showMessage(bean.getMsg());
        // Closes the screen the same way the back button does.
        getActivity().onBackPressed();
    }

    @Override
    public void uploadStart() {
        // One dialog is reused: uploadStart turns it into a progress dialog, and uploadError turns
        // it into an error dialog.
        if (null == mDialog) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the progress dialog cancels the upload task the presenter holds.
        mDialog.setOnCancelListener(dialogInterface -> {
            mUploadPresenter.getTask().cancel();
        });
        mDialog.show();
    }

    @Override
    public void uploading(int progress) {

    }

    @Override
    public void uploadError(final String err) {
        // The dialog work is posted to the UI thread, so it runs there whatever thread reports the
        // error.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == mDialog) {
                    mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                }
                mDialog.setTitleText("上传失败")
                        .setContentText(err)
                        .setConfirmText("确定")
                        .setConfirmClickListener(Dialog::dismiss)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mDialog.show();
            }
        });

    }

    @Override
    public void uploadSuccess(BeanUploadedValue bean) {
        // Relies on uploadStart having created the dialog earlier.
        mDialog.dismiss();
        if (null != bean) {
            BeanAnnexDoc beanAnnexDoc = new BeanAnnexDoc();
            beanAnnexDoc.setPreviewUrl(bean.getOssOriUrl());
            beanAnnexDoc.setDocUrl(bean.getUrl());
            beanAnnexDoc.setDocSize(bean.getSize());
            beanAnnexDoc.setDocTitle(fileTitle);
            beanAnnexDoc.setMd5(bean.getMd5());
            beanAnnexDoc.setIsMyFile(1);//自己上传的doc，type传1
            // New documents go to the front and the list scrolls there, so the latest upload shows
            // first; preview url, url, size and md5 come from the upload result, and the title
            // comes from fileTitle.
            mAdapter.addData(0, beanAnnexDoc);
            mRvUpload.scrollToPosition(0);
            if (mAdapter.getData().size() > 0) {
                mTvImgHint.setText("(*最多添加" + mAdapter.getData().size() + " / 9张)");
            }else{
                mTvImgHint.setText("(*最多添加9张)");
            }
        }
    }
}
