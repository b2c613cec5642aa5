/*
 * Form for adding a Q&A, evaluation, note or feedback entry to a cell, with an optional star score
 * and up to nine attached files. onCreate reads the type, preset score and ids from the arguments.
 * initTopView picks the title and which extra controls to show, and initView wires the upload
 * presenter, the attachment list and the release button. A file picked in onActivityResult goes to
 * OssUploadPresenter, whose uploadStart, uploadSuccess and uploadError callbacks drive one shared
 * dialog and fill the list. Release calls submitReply, which validates, serializes the attachments
 * to JSON and calls saveAllReply; on success the screen closes and an EventBus event is posted.
 */
package com.rallevel.app_mooc.app.course.directorydetail.addcomment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rallevel.app_mooc.adapter.UploadAdapter;
import com.rallevel.app_mooc.app.course.discuss.addpublishtopic.BeanMoocDoc;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * dtype 评价传2，笔记传3，反馈传4
 */
public class AddCellCommentFragment extends BaseMvpFragment<AddCellCommentPresenter> implements AddCellCommentContract.View, StarBar.OnStarChangeListener, OssUploadContract.IView {
    public static final String TAG = "AddCellCommentFragment";

    @BindView(R.id.rating_bar)
    StarBar mRatingBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R.id.tv_img_hint)
    TextView mTvImgHint;
    @BindView(R.id.li_release)
    LinearLayout mLiRelease;
    @BindView(R.id.ll_isOpen)
    LinearLayout mLlIsOpen;

    /**
     * dType:
     * 1 for 问答；
     * 2 for 评价
     * 3 for 笔记
     * 4 for 反馈
     */
    private int mDType;
    /**
     * 传入的评分，为0时需手动评分
     */
    private int mYStar;

    private String mCategoryId;

    private String mCellId;

    private String mCourseOpenId;

    /**
     * Holds "1" or "0" and starts at "1"; the ch_open_service click flips it. It is sent for every
     * dType, though its control is shown only for notes.
     */
    private String mIsOpen = "1";

    /**
     * Holds the uploaded docs, newest first because uploads are inserted at index 0. Its size is
     * the count checked against the limit of 9.
     */
    private UploadAdapter<BeanDocBase> mAdapter;


    /**
     * One dialog is reused for both upload progress and upload errors. It is created lazily by
     * whichever of those callbacks runs first.
     */
    private SweetAlertDialog mDialog;


    /**
     * Created in initPresenter, and again in initView if onDestroyView cleared it, so a rebuilt
     * view gets a new upload presenter.
     */
    private OssUploadPresenter mUploadPresenter;

    /**
     * classId is stored under the course-open-id key, and score becomes mYStar.
     */
    public static AddCellCommentFragment newInstance(int dType, String cellId, String classId, int score,String categoryId) {
        AddCellCommentFragment fragment = new AddCellCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dType", dType);
        bundle.putInt("star", score);
        bundle.putString("ykt_cell_id", cellId);
        bundle.putString("ykt_categoryId", categoryId);
        bundle.putString("ykt_course_open_id", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_add_cell_comment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddCellCommentPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void onDestroyView() {
        // The upload presenter is detached and dropped here; initView recreates it when the view
        // is built again.
        super.onDestroyView();
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDType = bundle.getInt("dType");
            mYStar = bundle.getInt("star");
            mCategoryId = bundle.getString("ykt_categoryId");
            mCellId = bundle.getString("ykt_cell_id");
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // The star bar appears only for dType 2 with no preset score, and the open switch only for
        // dType 3.
        if (mDType == 1) {
            mToolbarTitle.setText("添加问答");
        } else if (mDType == 2) {
            mToolbarTitle.setText("添加评价");
            if (mYStar == 0) {
                mRatingBar.setVisibility(View.VISIBLE);
            }
        } else if (mDType == 3) {
            mToolbarTitle.setText("添加笔记");
            mLlIsOpen.setVisibility(View.VISIBLE);
        } else if (mDType == 4) {
            mToolbarTitle.setText("添加反馈");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        // The view has to be attached before any upload starts, because every upload callback is
        // delivered to this fragment.
        mUploadPresenter.takeView(this); // 绑定View到Presenter
        mUploadPresenter.setContext(getContext());


        mRatingBar.setOnStarChangeListener(this);
        mRatingBar.setIntegerMark(true);

        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The list starts with no data, so the limit hint stays unchanged until the first upload
        // or delete.
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    mAdapter.remove(position);
                    mAdapter.notifyItemChanged(position);
                    // The hint shows the remaining count, for example "2 / 9" after one of three
                    // files is deleted, and drops back to the plain limit text when none remain.
                    if (mAdapter.getData().size() > 0) {
                        mTvImgHint.setText("(*最多上传文件数量" + mAdapter.getData().size() + " / 9)");
                    } else {
                        mTvImgHint.setText("(*最多上传文件数量9)");
                    }
                    break;
                default:
                    break;
            }
        });
        // Only the first click in any two-second window submits; later clicks in that window are
        // dropped. The subscription ends at DESTROY_VIEW.
        RxView.clicks(mLiRelease).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> submitReply());
    }

    @OnClick({R.id.ch_open_service, R.id.iv_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ch_open_service) {
            if (mIsOpen.equals("1")) {
                mIsOpen = "0";
            } else {
                mIsOpen = "1";
            }
        } else if (id == R.id.iv_add) {
            // The picker opens only below nine files; with nine attached, a message is shown
            // instead.
            if (mAdapter.getData().size() < 9) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // REQUEST_CODE ties this picker result back to onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
            } else {
                showMessage("最多只能上传文件数量为9");
            }
        }
    }

    private void submitReply() {
        String content = mEtContent.getText().toString().trim();
        // The score check runs before the content check, so an evaluation with neither a score nor
        // text reports the missing score first.
        if (mDType == 2) {
            // 评价时需要判断是否有分数
            if (mRatingBar.getTag() == null && mYStar == 0) {
                showToast("请评分！");
                return;
            }
        }

        // Validation uses the trimmed text, but the calls below send the untrimmed text from the
        // field.
        if (TextUtils.isEmpty(content)) {
            if (mDType == 1) {
                showMessage("请先填写问答内容");
            } else if (mDType == 2) {
                showMessage("评语不能为空");
            } else if (mDType == 3) {
                showMessage("请先填写笔记内容");
            } else if (mDType == 4) {
                showMessage("请先填写反馈内容");
            } else {
                showMessage("回复内容不能为空");
            }
            return;
        }

        // The whole attachment list is serialized; with no uploads Gson produces "[]".
        String docsJson = new Gson().toJson(mAdapter.getData());

        if (mDType == 2) {

            if (mYStar == 0) {
                // The tag holds the Float from onStarChange and is rounded to the nearest whole
                // number, so 3.5 becomes 4.
                int score = Math.round((float) mRatingBar.getTag());
                mPresenter.saveAllReply(mCategoryId, mCellId, mEtContent.getText().toString(), mCourseOpenId, mDType, mIsOpen, score,docsJson);
            } else {
                mPresenter.saveAllReply(mCategoryId, mCellId, mEtContent.getText().toString(), mCourseOpenId, mDType, mIsOpen, mYStar,docsJson);
            }
        } else {
            // Types other than evaluation always send a score of 0.
            mPresenter.saveAllReply(mCategoryId, mCellId, mEtContent.getText().toString(), mCourseOpenId, mDType, mIsOpen, 0,docsJson);
        }
    }

    @Override
    public void onStarChange(float star) {
        // The star value is stored on the view's tag so submitReply can read it later.
        mRatingBar.setTag(star);
    }

    @Override
    public void saveAllReplySuccess(BeanBase beanBase) {
        showMessage("添加成功");
        ((Activity) mContext).onBackPressed();
        MessageEvent event = new MessageEvent();
        event.setKey("mooc_course_news");
        EventBus.getDefault().post(event);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    public static final int REQUEST_CODE = 0x1212;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                String path = null;
                try {
                    // If resolving the uri throws, the read-forbidden message is shown and path
                    // stays null, so the empty check below returns.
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

                int maxMB = 100;
                // Integer division by 1000 twice, so 100,999,999 bytes gives 100 and passes, while
                // 101,000,000 gives 101 and is rejected.
                if (file.length() / 1000 / 1000 > maxMB) {
                    showMessage(getResources().getString(R.string.file_over_size));
                    return;
                }

                // The upload runs asynchronously, and its outcome arrives through the upload
                // callbacks below.
                mUploadPresenter.simpleUploadFile(file);
            }
        }
    }


    @Override
    public void uploadStart() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        // The reused dialog is switched to progress type with no cancel button. Cancelling it
        // cancels the presenter's current task.
        mDialog.setTitleText("请稍候……")
                .showCancelButton(false)
                .setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setOnCancelListener(dialog -> mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploading(int currentSize) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue result) {


        // mDialog is expected here, since uploadStart creates it before an upload begins.
        mDialog.dismiss();

        // The result's url fills both url and docUrl, and its OSS original url becomes the
        // preview.
        BeanMoocDoc doc = new BeanMoocDoc();
        doc.setUrl(result.getUrl());
        doc.setPreviewUrl(result.getOssOriUrl());
        doc.setTitle(result.getTitle());
        doc.setDocUrl(result.getUrl());
        // Inserted at position 0 and scrolled into view, so the newest file is shown first.
        mAdapter.addData(0, doc);
        mRvUpload.scrollToPosition(0);


        // The count is read after insertion: after a third upload the hint reads "3 / 9".
        if (mAdapter.getData().size() > 0) {
            mTvImgHint.setText("(*最多上传文件数量" + mAdapter.getData().size() + " / 9)");
        } else {
            mTvImgHint.setText("(*最多上传文件数量9)");
        }
    }

    @Override
    public void uploadError(String errorMsg) {
        // The dialog work is wrapped in runOnUiThread, so it runs on the main thread whichever
        // thread reports the error.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                }
                // The same dialog is turned into an error view with the message, and its confirm
                // button dismisses it.
                mDialog.setTitleText("上传失败")
                        .setContentText(errorMsg)
                        .setConfirmText("确定")
                        .setConfirmClickListener(Dialog::dismiss)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mDialog.show();
            }
        });
    }

}
