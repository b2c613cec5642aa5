/*
 * Shows one group's submission for a homework and lets the teacher return it, or review it and
 * then score the group's members. The homework and the group arrive as Parcelable arguments. When
 * the base fragment signals the loading page, the preview is requested; its callback fills the
 * attachment lists and the comment box, then asks for the group members. Reviewing sends the
 * comment, and on success a bottom popup collects scores, either one score for all members or one
 * per student. The return, review and scoring actions all use the group task id from
 * mBeanHomeworkAnnex, which the preview callback sets.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.List;

public class GroupReviewFragment extends BaseMvpFragment<GroupReviewPresenter> implements GroupReviewContract.View {
    public static final String TAG = "GroupReviewFragment";
    public static final int REQUEST_CODE = 0x1232;
    @BindView(R.id.list_homework_annex)
    LinearLayout mListHomeworkAnnex;
    @BindView(R.id.list_stu_upload)
    LinearLayout mListStuUpload;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    private BeanGroupBase.BeanGroup mBeanGroup;
    private SweetAlertDialog mDialog;
    private BeanGroupHomeworkBase.GroupHomework mBeanHomeworkAnnex;
    /**
     * Filled by getClassGroupMemberSuccess and null until that reply arrives; the scoring popup is
     * shown only when this list is non-empty.
     */
    private List<BeanGroupMemberBase.BeanGroupMember> mGroupMembers;

    /**
     * Puts both objects into the arguments Bundle, keyed by their TAG constants, so onCreate can
     * read them back, including after the fragment is recreated.
     */
    public static GroupReviewFragment newInstance(BeanZjyHomeworkBase.BeanHomework homework, BeanGroupBase.BeanGroup beanGroup) {
        GroupReviewFragment fragment = new GroupReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homework);
        bundle.putParcelable(BeanGroupBase.BeanGroup.TAG, beanGroup);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments are expected to come from newInstance; without them, both fields stay
        // null.
        if (null != bundle) {
            mHomework = bundle.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
            mBeanGroup = bundle.getParcelable(BeanGroupBase.BeanGroup.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GroupReviewPresenter();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.webcenter.R.layout.web_fragment_group_review;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mHomework.getTitle());
    }

    @Override
    public void initView() {

    }


    @Override
    public void getHomeworkPreviewSuccess(BeanGroupHomeworkBase result) {
        // The member list is requested only after a preview succeeds; its reply sets
        // mGroupMembers, which reviewHomeworkSuccess checks.
        mPresenter.getClassGroupMember(mHomework.getCourseOpenId(), mHomework.getOpenClassId(), mBeanGroup.getGroupId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId());
        mBeanHomeworkAnnex = result.getData();
        mEtComment.setText(mBeanHomeworkAnnex.getCommentary());
        showAnnex(mListHomeworkAnnex, mBeanHomeworkAnnex.getQuestions());
        showAnnex(mListStuUpload, mBeanHomeworkAnnex.getStuAnswers());
    }

    /**
     * Rebuilds the layout from scratch: old rows are removed, then one underlined row is inflated
     * per document and added at its index. A row reads name:file when the submitting student's
     * name is present, so a name N and the file report.doc give N:report.doc; otherwise the row
     * shows only the file name.
     */
    public void showAnnex(LinearLayout layout, List<BeanAnnexDoc> annexDocs) {
        layout.removeAllViews();
        for (int i = 0; i < annexDocs.size(); i++) {
            View view = View.inflate(mContext, com.rallevel.webcenter.R.layout.web_item_annex_homework, null);
            final TextView textView = view.findViewById(com.rallevel.webcenter.R.id.text);

            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            final String annexId = annexDocs.get(i).getId();
            String name = annexDocs.get(i).getSubmitStuName();
            String annexName = annexDocs.get(i).getFileName();
            if (!TextUtils.isEmpty(name)) {
                textView.setText(name + ":" + annexName);
            } else {
                textView.setText(annexName);
            }
            // Tapping a row opens the resource screen by route, passing the document id as
            // ykt_url; rows with an empty id do nothing.
            textView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(annexId)) {
                    ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", annexId).navigation();
                }
            });
            layout.addView(view, i);
        }
    }

    @Override
    public void rejectHomeworkSuccess(BeanBase result) {
        // Shows the message, then leaves the screen through the host activity's back handling,
        // which requires mContext to be an Activity.
        showMessage("作业已退回");
        ((Activity) mContext).onBackPressed();
    }

    @Override
    public void reviewHomeworkSuccess(BeanBase result) {
        // The scoring popup appears only when the member list has loaded and is non-empty;
        // otherwise a successful review shows nothing more.
        if (mGroupMembers != null && mGroupMembers.size() > 0) {
            PpwGroupSetStuScore ppwGroupSetStuScore = new PpwGroupSetStuScore(mContext, new PpwGroupSetStuScore.IBtnOnClickListener() {
                @Override
                public void onEdAllStuScore(String str) {
                    // Scores above 100 are refused before any request: for example, 120 shows a
                    // warning and sends nothing, while 100 is sent as typed.
                    if (Integer.parseInt(str) > 100) {
                        showMessage("打分不能超过100");
                    } else {
                        mPresenter.setAllStuScoreByGroupHK(mHomework.getOpenClassId(), mBeanGroup.getGroupId(), mBeanHomeworkAnnex.getGroupTaskGroupId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId(), str);
                    }
                }

                // isUnMark is sent as flag 1 and a normal score as flag 0; the presenter passes
                // that flag back to setOneStuScoreByGroupHK(BeanBase, int).
                @Override
                public void onEdStuScore(String score, boolean isUnMark, String stuNo) {
                    //设置学生得分(设置为0或不打分)
                    mPresenter.setOneStuScoreByGroupHK(mHomework.getOpenClassId(), mBeanGroup.getGroupId(), mBeanHomeworkAnnex.getGroupTaskGroupId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId(), score, stuNo, isUnMark ? 1 : 0);
                }

                // Confirming the popup leaves the screen the same way a successful return does.
                @Override
                public void onConfirm() {
                    ((Activity) mContext).onBackPressed();
                }
            }, mGroupMembers);
            Animation animation = AnimationUtils.loadAnimation(mContext, com.rallevel.webcenter.R.anim.ppw_select_photo_slide_bottom);
            // setFillAfter keeps the popup content at the end state of the slide animation instead
            // of snapping back.
            animation.setFillAfter(true);
            ppwGroupSetStuScore.getPpwLiMark().startAnimation(animation);
            // The popup is anchored to the bottom bar view and placed at the bottom of the window.
            ppwGroupSetStuScore.showAtLocation(mLlBottom, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void setAllStuScoreByGroupHK(BeanBase result) {
        showMessage("" + result.getMsg());
    }

    @Override
    public void setOneStuScoreByGroupHK(BeanBase result, int flag) {
        showMessage(result.getMsg() + "");
    }

    @Override
    public void getClassGroupMemberSuccess(BeanGroupMemberBase result) {
        mGroupMembers = result.getStuList();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            // Only the loading page triggers a request here; it loads the preview, which in turn
            // leads to the member request.
            case loading:
                mPresenter.getFileGroupHKPreview(mHomework.getCourseOpenId(), mHomework.getOpenClassId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId(), mBeanGroup.getGroupId());
                break;
        }
    }

    @OnClick({R.id.tv_return, R.id.tv_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                // The dialog is created once and reused; each tap sets its texts and listeners
                // again before showing it.
                if (null == mDialog) {
                    mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                }
                // Cancel only dismisses the dialog. Confirm dismisses it, then sends the reject
                // request with the class ids, the group id and the group task id from the preview.
                // changeAlertType switches the dialog from normal to warning style before it is
                // shown.
                mDialog.setTitleText("提示")
                        .setContentText("确定退回当前的附件作业？")
                        .setCancelText("取消").setCancelClickListener(SweetAlertDialog::dismiss)
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            //调退回作业功能接口
                            mPresenter.rejectHomework(mHomework.getOpenClassId(), mHomework.getCourseOpenId(), mBeanGroup.getGroupId(), mBeanHomeworkAnnex.getGroupTaskGroupId(), mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId());

                        })
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                mDialog.show();
                break;
            case R.id.tv_review:
                reviewHomework();
                break;
        }
    }

    /**
     * Sends the comment text as typed, even when empty, with the group task id;
     * reviewHomeworkSuccess handles a successful reply.
     */
    private void reviewHomework() {
        String comment = "" + mEtComment.getText().toString();
        mPresenter.reviewHomework(mBeanHomeworkAnnex.getGroupTaskGroupId(), comment);
    }
}
