/*
 * Screen for writing a discussion topic with up to nine attached files. The course id, topic id
 * and title travel in the fragment arguments that newInstance writes and onCreate reads. Tapping
 * the add icon opens a system file picker, and the chosen file goes to the upload presenter. Its
 * callbacks drive one shared progress/error dialog and, on success, insert a BeanMoocDoc at the
 * head of the horizontal list. Tapping release checks the title, serializes the list to JSON and
 * hands everything to the topic presenter, whose success callback closes the screen and posts an
 * EventBus message.
 */
package com.rallevel.app_mooc.app.course.discuss.addpublishtopic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.adapter.UploadAdapter;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AddPublishTopicFragment extends BaseMvpFragment<AddPublishTopicPresenter> implements AddPublishTopicContract.View, OssUploadContract.IView {
    public static final String TAG = AddPublishTopicFragment.class.getSimpleName();
    /**
     * Request code matched in onActivityResult to recognise the file picker's result.
     */
    public static final int REQUEST_CODE = 0x1231;
    private String mCourseOpenId;
    private String mTopicId;
    private String mCourseTitle;
    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.tv_limit_words)
    TextView mTvLimitWords;
    @BindView(R2.id.li_release)
    LinearLayout mLiRelease;
    @BindView(R2.id.iv_add)
    ImageView mIvAdd;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    private OssUploadPresenter mUploadPresenter;
    private UploadAdapter<BeanDocBase> mAdapter;
    private SweetAlertDialog mDialog;

    /**
     * Argument keys written here must match the ones onCreate reads; any of the three values may
     * be null and is stored as is.
     */
    public static AddPublishTopicFragment newInstance(String courseOpenId, String topicId, String courseTitle) {
        AddPublishTopicFragment addPublishTopicFragment = new AddPublishTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putString("ykt_course_topic_id", topicId);
        bundle.putString("ykt_course_title", courseTitle);
        addPublishTopicFragment.setArguments(bundle);
        return addPublishTopicFragment;

    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddPublishTopicPresenter();
        // Second presenter, for file uploads and separate from mPresenter; initView attaches this
        // fragment to it and onDestroyView detaches it.
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(android.view.View parent) {
        super.initTopView(parent);
        // mCourseTitle is filled in onCreate, which runs before the fragment's view is created.
        mToolbarTitle.setText(mCourseTitle);
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_add_publish_topic;
    }

    @Override
    public void initView() {
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());
        mEtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from 500 using the length of temp; a temp of 20 characters gives
                // 480.
                mTvLimitWords.setText("最多还可输入" + (500 - temp.length()) + "个字");
            }
        });

        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        // The delete button inside an item removes that entry and rewrites the count hint:
        // removing one of three files shows 2 / 9, and removing the last restores the plain
        // nine-file text.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.iv_delete){
                mAdapter.remove(position);
                mAdapter.notifyItemChanged(position);
                if(mAdapter.getData().size()>0){
                    mTvImgHint.setText("(*最多上传文件数量"+mAdapter.getData().size()+" / 9)");
                }else {
                    mTvImgHint.setText("(*最多上传文件数量9)");
                }
            }
        });
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void uploadStart() {
        // One dialog is created lazily and reused: uploadStart turns it into a progress dialog,
        // uploadError into an error dialog, and uploadSuccess dismisses it.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the progress dialog cancels the running upload task.
        mDialog.setOnCancelListener(dialogInterface
                -> mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploading(int i) {

    }

    @Override
    public void uploadError(String s) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        // Error text from the upload presenter becomes the dialog body; confirm only dismisses.
        mDialog.setTitleText("上传失败")
                .setContentText(s)
                .setConfirmText("确定")
                .setConfirmClickListener(SweetAlertDialog::dismiss)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void uploadSuccess(BeanUploadedValue beanDoc) {
        mDialog.dismiss();
        if (beanDoc != null) {
            // Copies the upload result into the item type sent with the topic; the uploaded URL is
            // stored both as Url and as DocUrl, and the OSS original URL as the preview.
            BeanMoocDoc doc = new BeanMoocDoc();
            doc.setUrl(beanDoc.getUrl());
            doc.setPreviewUrl(beanDoc.getOssOriUrl());
            doc.setTitle(beanDoc.getTitle());
            doc.setMd5(beanDoc.getMd5());
            doc.setDocUrl(beanDoc.getUrl());
            // The newest file goes to index 0 and the list scrolls there; the hint then shows the
            // new count, e.g. 3 / 9.
            mAdapter.addData(0,doc);
            mRvUpload.scrollToPosition(0);
            if(mAdapter.getData().size()>0){
                mTvImgHint.setText("(*最多上传文件数量"+mAdapter.getData().size()+" / 9)");
            }else {
                mTvImgHint.setText("(*最多上传文件数量9)");
            }
        }
    }

    @OnClick({R2.id.li_release, R2.id.iv_add})
    public void onViewClicked(android.view.View view) {
        // Repeated taps within CommonUtil's fast-click window are ignored.
        if (!CommonUtil.isNotFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_add) {
            // The picker opens only below nine files; it asks for any openable content type and
            // answers through onActivityResult with REQUEST_CODE.
            if(mAdapter.getData().size()<9){
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
            }else {
                showMessage("最多只能上传文件数量为9");
            }

        } else if (viewId == R.id.li_release) {
            AddPatch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            String path = null;
            try {
                // Resolving the URI to a path may throw, e.g. without read access; the message is
                // shown and the still-null path ends the method below.
                path = FileUntil.getPath(mContext, uri);
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(getResources().getString(R.string.forbid_read));
            }
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // The limit uses decimal megabytes with integer division: 150,000,000 bytes gives 150
            // and is rejected, while 100,900,000 bytes gives 100 and passes.
            if (file.length() / 1000 / 1000 > 100) {
                showMessage(getResources().getString(R.string.file_over_size));
                return;
            }
            mUploadPresenter.simpleUploadFile(file);
        }
    }

    private void AddPatch() {
        // The title is required after trimming; content may be empty and is sent trimmed.
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            showToast("标题不能为空");
            return;
        }
        // All current list items, newest first, become one JSON string for the doclist parameter.
        String doclist = new Gson().toJson(mAdapter.getData());
        mPresenter.addPublishTopic(mCourseOpenId,mTopicId,title,content, doclist);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the three ids stay null and are passed on as null.
        if(bundle!=null){
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mTopicId = bundle.getString("ykt_course_topic_id");
            mCourseTitle = bundle.getString("ykt_course_title");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter and detaches this fragment from the upload presenter, pairing the
        // takeView in initView.
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void addPublishTopicSuccess(BeanBase beanBase) {
        // Shows the server message, leaves the screen, then posts an event keyed mooc_course_news
        // to EventBus subscribers.
        showToast(beanBase.getMsg());
        getActivity().onBackPressed();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("mooc_course_news");
        EventBus.getDefault().post(messageEvent);
    }
}
