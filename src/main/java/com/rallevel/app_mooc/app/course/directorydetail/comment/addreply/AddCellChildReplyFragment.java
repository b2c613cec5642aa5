/*
 * Screen for writing a reply to a chapter comment with up to nine attached files. Arguments packed
 * by newInstance are read back in onCreate, so creating the fragment any other way leaves the ids
 * null. Files picked through the system chooser are checked, uploaded by OssUploadPresenter, and
 * each upload result becomes a BeanMoocDoc in mAdapter. A throttled click on the release area
 * validates the text, serializes the adapter list with Gson and hands everything to
 * AddCellChildReplyPresenter, whose success callback closes the screen and posts a bus event.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment.addreply;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.adapter.UploadAdapter;
import com.rallevel.app_mooc.app.course.discuss.addpublishtopic.BeanMoocDoc;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 添加章节评论的回复
 */
public class AddCellChildReplyFragment extends BaseMvpFragment<AddCellChildReplyPresenter>
        implements AddCellChildReplyContract.View, OssUploadContract.IView {

    public static final String TAG = "AddCellChildReplyFragment";

    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.li_release)
    LinearLayout mLiRelease;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;

    private String mCategoryId;
    private String mCellId;
    private String mCourseOpenId;
    private String mReplyId;
    private String mUserName;
    private String mUserId;
    /**
     * Holds the uploaded documents in display order, newest first; its size is the count checked
     * against the limit of nine and shown in mTvImgHint.
     */
    private UploadAdapter<BeanDocBase> mAdapter;
    /**
     * Created in initPresenter or onCreate and attached to this fragment in onCreate; dropped and
     * cleared in onDestroyView.
     */
    private OssUploadPresenter mUploadPresenter;
    /**
     * Created lazily and reused for both the upload progress dialog and the upload error dialog by
     * switching its alert type.
     */
    private SweetAlertDialog mDialog;
    /**
     * Read from the dType argument; a value of 1 changes which saveReply parameter receives
     * mReplyId.
     */
    private int mDType;
    private int mReplyType;


    /**
     * @param replyId        讨论id
     * @param courseOpenId   课程开课id
     * @param cellId         章节id
     * @param categoryId     分类id
     * @param replyType      评论类型
     */
    public static AddCellChildReplyFragment newInstance(String replyId, String courseOpenId,
                                                        int dType, String cellId, String categoryId,
                                                        String userId, String userName,
                                                        int replyType) {


        // The keys written here must match those read in onCreate; a mismatched key yields a null
        // string or a 0 int there.
        AddCellChildReplyFragment fragment = new AddCellChildReplyFragment();
        Bundle args = new Bundle();
        args.putString("ykt_reply_id", replyId);
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_cell_id", cellId);
        args.putString("ykt_categoryId", categoryId);
        args.putString("ykt_user_id", userId);
        args.putString("ykt_user_name", userName);
        args.putInt("dType", dType);
        args.putInt("replyType", replyType);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R2.id.iv_add})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.iv_add) {

            // The limit is checked before picking, so with eight files the picker still opens and
            // a ninth upload is allowed.
            if (mAdapter.getData().size() < 9) {
                Intent getImgIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getImgIntent.addCategory(Intent.CATEGORY_OPENABLE);
                getImgIntent.setType("*/*");
                // Any MIME type is accepted; the request code must match the one tested in
                // onActivityResult.
                startActivityForResult(Intent.createChooser(getImgIntent, "选择文件"), 4626);
            } else {
                showMessage("最多只能上传文件数量为9");
            }
        }
    }

    /**
     * 提交回答或评论
     */
    private void submitReply() {

        // Whitespace-only text counts as empty, but the untrimmed text is what gets sent below.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            showToast("回复内容不能为空");
            return;
        }
        // The whole adapter list, possibly empty, is sent as a JSON array string in the docsInfo
        // parameter.
        String s = new Gson().toJson(mAdapter.getData());

        // With dType 1 the id goes into the replyId slot and discussionId is blank; for any other
        // value the two swap. The user name is passed in the topicName slot.
        if (mDType == 1) {
            mPresenter.saveReply(mCategoryId, mCellId, mEtContent.getText().toString(), mCourseOpenId,
                    mDType, "", mUserName, mUserId, mReplyType, mReplyId, s);
        } else {
            mPresenter.saveReply(mCategoryId, mCellId, mEtContent.getText().toString(), mCourseOpenId,
                    mDType, mReplyId, mUserName, mUserId, mReplyType, "", s);
        }

    }

    @Override
    protected int setLayout() {

        return R.layout.mooc_fragment_add_cell_child_reply;
    }

    @Override
    protected void initPresenter() {

        mUploadPresenter = new OssUploadPresenter();
        mPresenter = new AddCellChildReplyPresenter();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {

        // Attachments scroll horizontally; the adapter starts with no data.
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.iv_delete) {
                // After removal the hint is rewritten from the new size, for example deleting one
                // of three files shows 2 / 9, and deleting the last one restores the plain limit
                // text.
                mAdapter.remove(position);
                mAdapter.notifyItemChanged(position);
                if (mAdapter.getData().size() > 0) {
                    mTvImgHint.setText("(*最多上传文件数量" + mAdapter.getData().size() + " / 9)");
                } else {
                    mTvImgHint.setText("(*最多上传文件数量9)");
                }
            }
        });
        // Only the first click in each four-second window triggers submitReply, so a double tap
        // does not send the reply twice; the subscription ends when the view is destroyed.
        RxView.clicks(mLiRelease)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(4, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        submitReply();
                    }
                });

    }

    @Override
    public void initTopView(View view) {

        super.initTopView(view);
        mToolbarTitle.setText("添加回复");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Creates the upload presenter only if none exists yet, then attaches this fragment as its
        // view before any upload can start.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());
        // A missing bundle leaves all ids null and both type values 0.
        Bundle args = getArguments();
        if (args != null) {

            mCourseOpenId = args.getString("ykt_course_open_id");
            mReplyId = args.getString("ykt_reply_id");
            mCategoryId = args.getString("ykt_categoryId");
            mCellId = args.getString("ykt_cell_id");
            mUserName = args.getString("ykt_user_name");
            mUserId = args.getString("ykt_user_id");
            mDType = args.getInt("dType");
            mReplyType = args.getInt("replyType");
        }
    }

    @Override
    public void saveReplySuccess(BeanBase result) {

        showToast("添加成功");
        ((Activity)mContext).onBackPressed();
        // The bus event keyed mooc_course_news is posted after leaving the screen so listeners on
        // that key can reload.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("mooc_course_news");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void setCurrentPage(PageType type) {

    }

    @Override
    public void showMessage(String err) {

        showToast(err);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {


        //选择文件后返回的数据
        if (4626 == requestCode) {
            // Cancelled picks and results without data are ignored without a message.
            if (resultCode == Activity.RESULT_OK) {

                if (data == null) {
                    return;
                }
                final Uri uri = data.getData();

                String path = null;
                // If resolving the path throws, a read-permission message is shown and the
                // empty-path check below ends the method.
                try {
                    path = FileUntil.getPath(mContext, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getResources().getString(R.string.forbid_read));
                }
                if (TextUtils.isEmpty(path)) {

                    return;
                }
                File file = new File(path);
                // A path that no longer points to an existing file is dropped without a message.
                if (!file.exists()) {

                    return;
                }
                // Size uses decimal megabytes with integer division: 100,999,999 bytes gives 100
                // and is accepted, while 101,000,000 bytes gives 101 and is rejected.
                long lenght = file.length();
                //获取文件大小,现在判断文件大小为100兆
                if (lenght / 1000 / 1000 > 100) {

                    showMessage(getResources().getString(R.string.file_over_size));
                    return;
                }
                // The upload reports back through uploadStart, uploadSuccess or uploadError.
                mUploadPresenter.simpleUploadFile(file);
            }

        }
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
        mDialog.setOnCancelListener(dialogInterface -> mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploading(int probress) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue mBeanUploadedValue) {

        // The progress dialog is closed even when the result is null, in which case nothing is
        // added.
        mDialog.dismiss();
        if (mBeanUploadedValue == null) {
            return;
        }
        BeanMoocDoc bean = new BeanMoocDoc();
        bean.setUrl(mBeanUploadedValue.getUrl());
        bean.setPreviewUrl(mBeanUploadedValue.getOssOriUrl());
        bean.setTitle(mBeanUploadedValue.getTitle());
        bean.setMd5(mBeanUploadedValue.getMd5());
        bean.setDocUrl(mBeanUploadedValue.getUrl());

        // New documents go to the front and the list scrolls there so the latest upload is
        // visible; the hint then shows the count, for example 1 / 9 after the first upload.
        mAdapter.addData(0, bean);
        mRvUpload.scrollToPosition(0);
        if (mAdapter.getData().size() > 0) {
            mTvImgHint.setText("(*最多上传文件数量" + mAdapter.getData().size() + " / 9)");
        } else {
            mTvImgHint.setText("(*最多上传文件数量9)");
        }
    }

    @Override
    public void uploadError(String err) {

        // Posts the dialog work to the UI thread so it runs there whichever thread calls
        // uploadError.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mDialog == null) {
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
    public void onDestroyView() {

        super.onDestroyView();
        // Clears the adapter and detaches this fragment from the upload presenter when its views
        // go away.
        mAdapter = null;
        if (mUploadPresenter != null) {

            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }
}
