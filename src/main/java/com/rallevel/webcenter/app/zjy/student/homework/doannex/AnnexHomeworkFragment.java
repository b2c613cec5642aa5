/*
 * Lets a student answer a file-attachment homework: it loads the question files and any saved
 * answer, uploads files the student picks through OssUploadPresenter into a horizontal list, and
 * saves or submits the text and file list through AnnexHomeworkPresenter. Both presenters report
 * back through the two view interfaces this fragment implements. A one-second timer counts
 * userTime, which is sent with every save or submit. When getZtWay() is 5 the text box is hidden,
 * group members fill a toolbar menu, and the nine-file limit counts only the student's own files.
 */
package com.rallevel.webcenter.app.zjy.student.homework.doannex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.adapter.UploadAdapter;
import com.rallevel.webcenter.app.zjy.student.homework.bean.AnnexEntity;
import com.rallevel.webcenter.app.zjy.student.homework.bean.BeanStuListHomeworkBase;
import com.rallevel.webcenter.app.zjy.student.homework.bean.StuHomeworkAnnex;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description：附件作业
 */
public class AnnexHomeworkFragment extends BaseMvpFragment<AnnexHomeworkPresenter> implements AnnexHomeworkContract.View, OssUploadContract.IView {

    public static final String TAG = "AnnexHomeworkFragment";
    /**
     * Set only from the arguments built by newInstance and read without null checks almost
     * everywhere, so the fragment must be created through newInstance.
     */
    private BeanStuListHomeworkBase.BeanStuListHomework mStuListHomework;
    private String mHomeworkStuId;
    @BindView(R2.id.tv_homework_score)
    TextView mTvHomeworkScore;
    @BindView(R2.id.image_layout)
    LinearLayout mImageLayout;
    @BindView(R2.id.et_answer)
    EditText mEtAnswer;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    private OssUploadPresenter mUploadPresenter;
    private UploadAdapter<BeanAnnexDoc> mAdapter;
    /**
     * Shared by the upload progress, the upload error and the save/submit confirmation; submit
     * replaces it with a new dialog, and stuSubmitHomeworkSuccess dismisses whichever one is held.
     */
    private SweetAlertDialog mDialog;
    /**
     * Seconds counted by the timer started in initView.
     */
    private long userTime = 0;
    /**
     * Snapshot of userTime taken in onStop, so that onResume can drop the seconds the timer keeps
     * adding while the fragment is stopped.
     */
    private long stopTime = 0;
    private ActionMenuView mMenuView;
    private Toolbar mToolbar;
    /**
     * Links the file picker started in onViewClicked to the result handled in onActivityResult.
     */
    public static final int REQUEST_CODE = 0x1232;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match the ones newInstance writes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHomeworkStuId = bundle.getString("ykt_homework_stu_id");
            mStuListHomework = bundle.getParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG);
        }
    }

    public static AnnexHomeworkFragment newInstance(String homeworkStuId, BeanStuListHomeworkBase.BeanStuListHomework listHomework) {
        AnnexHomeworkFragment fragment = new AnnexHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_homework_stu_id", homeworkStuId);
        bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, listHomework);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AnnexHomeworkPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        if (mToolbar != null) {
            // The toolbar title already needs mStuListHomework, so missing arguments fail here
            // first.
            mToolbar.setTitle(mStuListHomework.getTitle());
            ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
            setHasOptionsMenu(true);
            mToolbar.setNavigationOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        }
        // mMenuView is only looked up in this mode; otherwise it stays null and
        // getClassGroupMemberSuccess skips the menu.
        if (mStuListHomework.getZtWay() == 5) {
            mMenuView = mRootView.findViewById(R.id.action_menu);
            getActivity().getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.web_fragment_annex_homework_do_stu;
    }

    /**
     * Binds the upload presenter, then starts a timer that adds one to userTime each second until
     * DESTROY_VIEW, and sets up the attachment list.
     */
    @Override
    public void initView() {
        // onDestroyView sets the upload presenter to null, so a new view may need a fresh one.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());
        //正计时
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(this, second -> userTime += 1));

        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The list starts empty; rows come from the preview response or from uploadSuccess.
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // A row with no id has not been stored on the server yet, so it is removed
                // locally. A row with an id is only removed when deleteSuccess returns that id.
                if (TextUtils.isEmpty(mAdapter.getItem(position).getId())) {
                    mAdapter.remove(position);
                    mAdapter.notifyItemChanged(position);
                } else {
                    mPresenter.deleteCommentaryFileById(mAdapter.getItem(position).getId());
                }
            }
        });
        // In this mode only files are accepted, which matches the "please upload an attachment"
        // prompt in submit.
        if (mStuListHomework.getZtWay() == 5) {
            mEtAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                if (mStuListHomework.getZtWay() == 5) {
                    // Group members are requested before the preview, and only in mode 5, which is
                    // the mode that has a menu to fill.
                    mPresenter.getClassGroupMember(mStuListHomework.getCourseOpenId(), mStuListHomework.getOpenClassId());
                }
                mPresenter.getHomeworkPreview(mStuListHomework.getOpenClassId(), mStuListHomework.getHomeworkId(), mHomeworkStuId);
                break;
        }
    }

    @Override
    public void getHomeworkPreviewSuccess(StuHomeworkAnnex t) {
        mTvHomeworkScore.setText("总分：" + t.getData().getTotalScore());
        showAnnexFile(t.getData().getQuestions());
        // When resuming, the saved text is restored, and the saved files only if there are any.
        if (mStuListHomework.isContinueDo()) {
            mEtAnswer.setText(t.getData().getAnswerContent());
            if (t.getData().getStudentAnswer().size() > 0) {
                mAdapter.setNewData(t.getData().getStudentAnswer());
            }
        }
        // In mode 5 the list is always replaced, even with an empty list, which overrides the
        // continue-do branch above.
        if (mStuListHomework.getZtWay() == 5) {
            mAdapter.setNewData(t.getData().getStudentAnswer());
        }
    }

    @Override
    public void getHomeworkPreviewError(String msg) {
        // A failed preview leaves the screen when the dialog is confirmed.
        new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmClickListener(dialog -> {
                    getActivity().onBackPressed();
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //文件上传
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri resultUri = data.getData();
            String path = null;
            // If resolving the path throws, path stays null, so after the message the empty check
            // below returns.
            try {
                path = FileUntil.getPath(mContext, resultUri);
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
            long fileSize = file.length();
            // The size is in whole megabytes, with integer division by 1000 twice. For example,
            // 100,999,999 bytes gives 100 and is accepted, while 101,000,000 gives 101 and is
            // refused.
            long size = fileSize / 1000 / 1000;
            //文件大小不能大于100M
            if (size > 100) {
                showMessage(getResources().getString(R.string.file_over_size));
                return;
            }
            // The result arrives through uploadStart, uploadSuccess or uploadError.
            mUploadPresenter.simpleUploadFile(file);
        }
    }

    /**
     * Shows one underlined, clickable row per question file, in list order.
     */
    private void showAnnexFile(List<StuHomeworkAnnex.BeanStuAnnexHomework.QuestionsBean> beans) {
        // Clearing first keeps a repeated preview load from duplicating rows.
        mImageLayout.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            View item = View.inflate(mContext, R.layout.web_item_annex_homework, null);
            TextView tvLook = item.findViewById(R.id.text);
            tvLook.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            final String id = beans.get(i).getId();
            tvLook.setText(beans.get(i).getFileName());
            tvLook.setOnClickListener(v -> {
                // A file without an id is shown but does nothing when tapped.
                if (!TextUtils.isEmpty(id)) {
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", id)
                            .navigation();
                }
            });
            mImageLayout.addView(item, i);
        }
    }

    @Override
    public void stuSubmitHomeworkSuccess(BeanBase t) {
        if (mDialog != null) mDialog.dismiss();
        getActivity().onBackPressed();
    }

    @Override
    public void getClassGroupMemberSuccess(BeanGroupMemberBase t) {
        if (mMenuView != null) {
            mMenuView.getMenu().clear();
            //设置菜单
            for (BeanGroupMemberBase.BeanGroupMember stu : t.getGroupStuList()) {
                // Every member is added with the same group, id and order, so the menu keeps the
                // list order.
                mMenuView.getMenu().add(18, 1, 1, stu.getStuName());
            }
            getActivity().getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
        }
    }

    @Override
    public void uploadStart() {
        // The same dialog object is reused and switched to the progress style on each upload.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .setContentText("")
                .showCancelButton(false)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mDialog.show();
    }

    @Override
    public void uploading(int process) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue beanUploadedValue) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (beanUploadedValue != null) {
            // No id is set, so deleting this row only removes it from the list.
            BeanAnnexDoc doc = new BeanAnnexDoc();
            doc.setDocUrl(beanUploadedValue.getUrl());
            doc.setDocSize(beanUploadedValue.getSize());
            doc.setDocType(beanUploadedValue.getDocType());
            doc.setDocTitle(beanUploadedValue.getTitle());
            doc.setPreviewUrl(beanUploadedValue.getOssOriUrl());
            doc.setMd5(beanUploadedValue.getMd5());
            // Marks the file as the student's own, which the mode-5 limit in onViewClicked counts.
            doc.setIsMyFile(1);
            // New uploads go to the front, and the list scrolls there.
            mAdapter.addData(0, doc);
            mRvUpload.scrollToPosition(0);
        }
    }

    @Override
    public void uploadError(String msg) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("上传失败")
                .setContentText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(Dialog::dismiss)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void deleteSuccess(BeanBase t, String fileId) {
        // Removes only the first row with a matching id; fileId must not be null.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (fileId.equals(mAdapter.getData().get(i).getId())) {
                mAdapter.remove(i);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @OnClick({R2.id.iv_add, R2.id.tv_save, R2.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            //上传
            if (mStuListHomework.getZtWay() == 5) {
                // Counts only files marked as the student's own, so files loaded from the preview
                // without that mark do not block new uploads.
                int pos = 0;
                for (BeanAnnexDoc doc: mAdapter.getData()) {
                    if (doc.getIsMyFile() == 1) {
                        pos++;
                    }
                }
                if (pos < 9) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
                } else {
                    showMessage("最多上传9张");
                }
            } else {
                // Outside mode 5 every row counts toward the limit of nine.
                if (mAdapter.getData().size() < 9) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
                } else {
                    showMessage("最多上传9张");
                }
            }
        } else if (id == R.id.tv_save) {
            //保存
            submit(1);
        } else if (id == R.id.tv_submit) {
            //提交
            submit(0);
        }
    }

    /**
     * type 1 saves and type 0 submits; the value is passed to the presenter unchanged.
     */
    private void submit(int type) {
        String answerContent = mEtAnswer.getText().toString().trim();
        // The request needs at least text or one file; in mode 5 the text box is hidden, so in
        // practice a file is needed.
        if (mAdapter.getData().isEmpty() && answerContent.isEmpty()) {
            if (mStuListHomework.getZtWay() == 5) {
                showMessage("请上传附件");
            } else {
                showMessage("请填写内容或上传附件");
            }
            return;
        }
        // The attachment list is built now, but userTime is read only when the confirm button is
        // pressed.
        List<AnnexEntity> entities = new ArrayList<>();
        for (BeanAnnexDoc doc : mAdapter.getData()) {
            AnnexEntity entity = new AnnexEntity(doc.getId(), doc.getDocTitle(), doc.getDocSize(), doc.getDocUrl(), doc.getMd5(), doc.getDocType());
            entities.add(entity);
        }
        String content = type == 0 ? "确定提交当前作业？" : "确定保存当前作业？";
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(content)
                .setCancelText("取消")
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    mPresenter.stuSubmitHomework(mHomeworkStuId, mStuListHomework.getOpenClassId(),
                            mStuListHomework.getHomeworkId(), mStuListHomework.getHomeworkTermTimeId(),
                            answerContent, new Gson().toJson(entities), userTime, type);
                }).setCancelClickListener(Dialog::dismiss);
        mDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is bound to DESTROY_VIEW, so it keeps running while the fragment is stopped.
        stopTime = userTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, if the fragment stops at userTime 30 and resumes at 90, userTime goes back
        // to 30. If it stopped before the first tick, stopTime is 0 and nothing is reset.
        if (userTime != 0 && stopTime != 0) {
            userTime = stopTime;
            stopTime = 0;
        }
    }

    @Override
    public void onDestroyView() {
        // The timer stops at this same DESTROY_VIEW event, and the upload presenter is detached so
        // no upload callback reaches the destroyed view.
        super.onDestroyView();
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }
}
