/*
 * Lets a teacher grade one student's attachment homework at a time. A presenter loads the student
 * list for the homework and status passed in through newInstance, and each student becomes an item
 * in an action menu. Picking an item loads that student's preview into the name, score, answer,
 * comment and attachment views. Commentary files are picked with the system file chooser, uploaded
 * through OssUploadPresenter and listed in a horizontal RecyclerView. Review sends the score,
 * comment and listed files as a JSON array, and return rejects the work; both go through
 * ReviewPresenter and end in one shared SweetAlertDialog, with mPosition as the index into
 * mStuList for every student-specific call.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.adapter.UploadAdapter;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewFragment extends BaseMvpFragment<ReviewPresenter>
        implements OssUploadContract.IView, ReviewContract.View,
        ActionMenuView.OnMenuItemClickListener {
    public static final String TAG = "ReviewFragment";
    /**
     * Request code for the file chooser; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_CODE = 0x1232;
    @BindView(R2.id.stu_name)
    TextView mStuName;
    @BindView(R2.id.stu_num)
    TextView mStuNum;
    @BindView(R2.id.et_score)
    EditText mEtScore;
    @BindView(R2.id.list_homework_annex)
    LinearLayout mListHomeworkAnnex;
    @BindView(R2.id.tv_stu_answer)
    TextView mTvAnswer;
    @BindView(R2.id.list_stu_upload)
    LinearLayout mListStuUpload;
    @BindView(R2.id.et_content)
    EditText mEtComment;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    private Toolbar mToolbar;
    /**
     * Index into mStuList of the student shown. It starts from the ykt_position argument and is
     * replaced by the id of the menu item picked, which getUnReadStuListSuccess sets to the list
     * index.
     */
    private int mPosition;
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    /**
     * Preview of the current student's work; reviewHomework reads its total score, so it has to be
     * loaded before review is pressed.
     */
    private BeanPreviewAnnexBase.BeanPreviewAnnex mBeanHomeworkAnnex;
    /**
     * One dialog reused for confirm, progress, success and error states; each caller overwrites
     * the title, text and alert type it needs before showing it.
     */
    private SweetAlertDialog mDialog;
    private ActionMenuView mMenuView;
    /**
     * Null until getUnReadStuListSuccess stores the presenter's list; menu item ids are indices
     * into it.
     */
    private List<BeanHomeworkStuBase.BeanHomeworkStu> mStuList;
    private OssUploadPresenter mUploadPresenter;
    private UploadAdapter<BeanAnnexDoc> mAdapter;

    /**
     * Packs the homework, the starting student index and a status into the arguments that onCreate
     * reads back; the status is later passed to getReadStuList.
     */
    public static ReviewFragment newInstance(BeanZjyHomeworkBase.BeanHomework homework, int position, int status) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homework);
        bundle.putInt("ykt_position", position);
        bundle.putInt("ykt_status", status);
        ReviewFragment fragment = new ReviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: homework null, position and status 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mHomework = arguments.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
            mPosition = arguments.getInt("ykt_position");
            mStatus = arguments.getInt("ykt_status");
        }

    }

    @Override
    protected boolean autoLoading() {
        // Loading is started explicitly by the setCurrentPage call at the end of initView.
        return false;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReviewPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.web_fragment_review_annex_homework_tea;
    }

    @Override
    public void initView() {
        // onDestroyView sets the upload presenter to null, so it is created again here when the
        // view is rebuilt.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.setContext(getContext());
        // After takeView the upload presenter reports back through uploadStart, uploadSuccess and
        // uploadError on this fragment.
        mUploadPresenter.takeView(this);
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts empty; getHomeworkPreviewSuccess fills it with the saved commentary
        // files and uploadSuccess adds new ones at the front.
        mAdapter = new UploadAdapter<>(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mAdapter);
        // Entries added by uploadSuccess get no id, so they are only removed from the adapter.
        // Entries with an id are deleted through the presenter, and deleteSuccess removes the row
        // that still holds that id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                if (TextUtils.isEmpty(mAdapter.getItem(position).getId())) {
                    mAdapter.remove(position);
                    mAdapter.notifyItemChanged(position);
                } else {
                    mPresenter.deleteCommentaryFileById(mAdapter.getItem(position).getId());
                }
            }
        });
        // Requests the student list for mHomework and mStatus through setCurrentPage.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbar = mRootView.findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // mHomework must already be restored from the arguments, since the title comes from
            // it.
            mToolbar.setTitle(mHomework.getTitle());
            //将Activity上的ActionBar设置为该Toolbar
            ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
            setHasOptionsMenu(true);
            mToolbar.setNavigationOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        }
        mMenuView = mRootView.findViewById(R.id.action_menu);
        // An empty menu resource is inflated into the action menu; the same inflate follows each
        // change to the menu.
        getActivity().getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
        mMenuView.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item id is the student's index assigned in getUnReadStuListSuccess, so it becomes
        // the new position directly.
        mPosition = item.getItemId();
        if (mStuList != null && mStuList.size() > 0) {
            // The reply arrives in getHomeworkPreviewSuccess.
            mPresenter.getStuFileHomeworkPreview(mHomework.getCourseOpenId(),
                    mHomework.getOpenClassId(), mHomework.getHomeworkId(),
                    mStuList.get(mPosition).getHomeworkStuId());
        }
        return true;
    }

    @Override
    public void getHomeworkPreviewSuccess(BeanPreviewAnnexBase beanPreviewAnnexBase) {
        mBeanHomeworkAnnex = beanPreviewAnnexBase.getData();
        // Name and number come from mStuList at the current mPosition, not from the preview.
        mStuName.setText(mStuList.get(mPosition).getStuName());
        mStuNum.setText(mStuList.get(mPosition).getStuNo());
        // The hint shows the allowed range, for example "0~100" when the total score is 100, while
        // the field is filled with the score already given.
        mEtScore.setHint("0~" + mBeanHomeworkAnnex.getTotalScore());
        mEtScore.setText(mBeanHomeworkAnnex.getGetScore() + "");
        //答案展开
        String stuRemark = mBeanHomeworkAnnex.getStuRemark();

        // The answer is shown with no line limit.
        mTvAnswer.setMaxLines(Integer.MAX_VALUE);
        mTvAnswer.setTag(Integer.MAX_VALUE);
        mTvAnswer.setText(stuRemark);
        mEtComment.setText(mBeanHomeworkAnnex.getCommentary());
        showAnnex(mListHomeworkAnnex, mBeanHomeworkAnnex.getQuestions());
        showAnnex(mListStuUpload, mBeanHomeworkAnnex.getStuAnswers());
        mTvAnswer.setVisibility(View.VISIBLE);
        // Replaces the adapter content with this student's saved commentary files, so rows from a
        // previously shown student are dropped.
        mAdapter.setNewData(mBeanHomeworkAnnex.getCommentaryFileData());
    }

    /**
     * The parent is always cleared first, so on a null or empty list it shows no files.
     */
    public void showAnnex(LinearLayout parent, List<BeanAnnexDoc> list) {
        parent.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each file gets its own underlined row, added at index i so the rows keep the
                // list order.
                View rootView = View.inflate(mContext, R.layout.web_item_annex_homework, null);
                TextView tvTitle = rootView.findViewById(R.id.text);
                tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The id is captured per row; clicking a row with an empty id does nothing,
                // otherwise the resource screen opens with the id passed as ykt_url.
                String annexId = list.get(i).getId();
                tvTitle.setText(list.get(i).getFileName());
                tvTitle.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(annexId)) {
                        ARouter.getInstance()
                                .build("/resource_center/ResActivity")
                                .withString("ykt_url", annexId)
                                .navigation();

                    }
                });
                parent.addView(rootView, i);
            }
        }
    }

    @Override
    public void rejectHomeworkSuccess(BeanBase bean) {
        // Shared by reject and review: shows the server message and removes the handled student's
        // menu item.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
        }
        mDialog
                .setTitleText("提示")
                .setContentText(bean.getMsg())
                .showCancelButton(false)
                .setConfirmClickListener(dialog -> dialog.dismiss())
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        mDialog.show();
        // Items are removed by id, so the remaining items keep their ids and those still index the
        // same entries in mStuList.
        mMenuView.getMenu().removeItem(mPosition);
        getActivity().getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());


    }

    @Override
    public void reviewHomeworkSuccess(BeanBase bean) {
        // A successful review is shown exactly like a successful rejection.
        rejectHomeworkSuccess(bean);
    }

    @Override
    public void getUnReadStuListSuccess(BeanHomeworkStuBase bean) {
        // Rebuilds the menu from scratch; each student becomes an item in group 17 whose id and
        // order equal its list index, so the third student gets id 2.
        mMenuView.getMenu().clear();
        mStuList = bean.getHomeworkStuList();
        for (int i = 0; mStuList != null && i < mStuList.size(); i++) {
            mMenuView.getMenu().add(17, i, i, bean.getHomeworkStuList().get(i).getStuName());
        }
        getActivity().getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
        if (mStuList != null && mStuList.size() > 0) {
            // Loads the student at the current mPosition, which on the first load is the
            // ykt_position argument.
            mPresenter.getStuFileHomeworkPreview(mHomework.getCourseOpenId(), mHomework.getOpenClassId()
                    , mHomework.getHomeworkId()
                    , mStuList.get(mPosition).getHomeworkStuId());
        }

    }

    @OnClick({R2.id.iv_add, R2.id.tv_return, R2.id.tv_review})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // The chooser only opens while fewer than nine files are listed, and it accepts any
            // MIME type.
            if (mAdapter.getData().size() < 9) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
            } else {
                showMessage("最多可以上传9张图片");
            }
        } else if (id == R.id.tv_return) {
            if (mDialog == null) {
                mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
            }
            mDialog
                    .setTitleText("提示")
                    .setContentText("确定退回当前的附件作业？")
                    .setCancelText("取消")
                    .setCancelClickListener(dialog -> dialog.dismiss())
                    .setConfirmClickListener(dialog -> {
                        if (mStuList != null && mStuList.size() > 0) {
                            // Sends the current student's homeworkStuId; the result comes back in
                            // rejectHomeworkSuccess.
                            mPresenter.rejectHomework(mStuList.get(mPosition).getHomeworkStuId());
                        }
                    });
            mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
            mDialog.show();

        } else if (id == R.id.tv_review) {
            reviewHomework();
        }
    }

    /**
     * 批阅作业
     */
    private void reviewHomework() {
        // The score must be non-empty and not above the total, so 95.5 passes against a total of
        // 100 while 101 is refused; Double.parseDouble throws on text that is not a number.
        String score = mEtScore.getText().toString();
        String comment = "" + mEtComment.getText().toString();
        if (TextUtils.isEmpty(score)) {
            showMessage("请输入分数");
            return;
        } else {
            if (Double.parseDouble(score) > mBeanHomeworkAnnex.getTotalScore()) {
                showMessage("输入分数不能大于总分");
                return;
            }
        }
        // Each listed file, saved or newly uploaded, becomes one JSON object. Android's
        // JSONObject.put drops the key when the value is null, so uploads without an id are sent
        // without Id, and an untitled file gets a placeholder title.
        JSONArray jsonArray = new JSONArray();
        for (BeanAnnexDoc beanAnnexDoc : mAdapter.getData()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", beanAnnexDoc.getId());
                jsonObject.put("thumbnail", beanAnnexDoc.getThumbnail());
                jsonObject.put("DocTitle", TextUtils.isEmpty(beanAnnexDoc.getDocTitle()) ?
                        "未命名文件" : beanAnnexDoc.getDocTitle());
                jsonObject.put("Url", beanAnnexDoc.getUrl());
                jsonObject.put("Md5", beanAnnexDoc.getMd5());
                jsonObject.put("DocType", beanAnnexDoc.getDocType());

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array is built before the dialog opens, so confirming sends the files that were
        // listed when review was pressed.
        String jstr = jsonArray.toString();
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        }
        mDialog
                .setTitleText("提示")
                .setContentText("确定批阅当前的附件作业吗？")
                .setCancelText("取消")
                .showCancelButton(true)
                .setCancelClickListener(dialog -> dialog.dismiss())
                .setConfirmClickListener(dialog -> {
                    if (mStuList != null && mStuList.size() > 0) {
                        mPresenter.reviewHomework(mStuList.get(mPosition).getHomeworkStuId(),
                                score, comment, jstr);
                    }
                    // After sending, the same dialog switches to progress; reviewHomeworkSuccess
                    // later turns it into the success message.
                    dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                });
        mDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
        mDialog.show();

    }

    /**
     * 文件选择的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程。
                String path = null;
                try {
                    // FileUntil.getPath resolves the returned Uri to a path; if it throws, a
                    // message is shown, path stays null and the empty check below returns.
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
                // Long division gives whole megabytes of 1,000,000 bytes: 150,000,000 bytes gives
                // 150 and is refused, while 100,999,999 bytes gives 100 and is uploaded.
                float size = file.length() / 1000 / 1000;
                if (size > 100) {
                    showMessage(getResources().getString(R.string.file_over_size));
                } else {
                    mUploadPresenter.simpleUploadFile(file);
                }
            }

        }
    }

    @Override
    public void uploadStart() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……")
                .setContentText(null)
                .showCancelButton(false)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

        // Cancelling the progress dialog cancels the task held by the upload presenter.
        mDialog.setOnCancelListener(dialog -> mUploadPresenter.getTask().cancel());
        mDialog.show();
    }

    @Override
    public void uploading(int percent) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue beanUploadedResult) {
        // Relies on uploadStart having created mDialog.
        mDialog.dismiss();
        if (beanUploadedResult != null) {
            // The new entry gets no id, so its delete button only removes it locally and review
            // sends it without Id.
            BeanAnnexDoc beanAnnexDoc = new BeanAnnexDoc();
            beanAnnexDoc.setUrl(beanUploadedResult.getUrl());
            beanAnnexDoc.setDocSize(beanUploadedResult.getSize());
            beanAnnexDoc.setDocTitle(beanUploadedResult.getTitle());
            beanAnnexDoc.setThumbnail(beanUploadedResult.getOssOriUrl());
            beanAnnexDoc.setPreviewUrl(beanUploadedResult.getOssOriUrl());
            beanAnnexDoc.setMd5(beanUploadedResult.getMd5());
            // Inserted at the front and scrolled to, so the newest file is visible first.
            mAdapter.addData(0, beanAnnexDoc);
            mRvUpload.scrollToPosition(0);
        }

    }

    @Override
    public void uploadError(String error) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        // Reuses the shared dialog, turning it from progress into an error with the message from
        // the upload presenter.
        mDialog.setTitleText("上传失败")
                .setContentText(error)
                .setConfirmText("确定")
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                // Only the loading page does work, asking for the student list; other page types
                // are ignored.
                mPresenter.getReadStuList(mHomework, mStatus);
                break;
        }
    }

    @Override
    public void deleteSuccess(BeanBase bean, String fileId) {
        // Removes only the first row whose id equals fileId and leaves the list unchanged when
        // none matches; fileId must not be null.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (fileId.equals(mAdapter.getData().get(i).getId())) {
                mAdapter.remove(i);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and upload presenter are released with the view, and dropView pairs with the
        // takeView call in initView.
        mAdapter = null;
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }
}
