/*
 * Shows a teacher's class menu of six rows and opens the matching screen for the class passed to
 * newInstance: student management, exam list, a statistics route, the class QR code dialog, a
 * guidance page or a notice list. The class goes into the arguments bundle, and onCreate copies it
 * into mZjyClass. onViewClicked then reads ids and the invite code from that field, or forwards
 * the whole object to the next fragment. Taps arrive through TeacherMoreFragment_ViewBinding.
 * Unlike the student menu, this handler adds no fast-click check of its own.
 */
package com.rallevel.app_zjy.app.classes.detail.more;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.fastscan.QRCodeEncoder;
import com.prinono.widget.fastscan.view.QRCodeUtil;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.detail.exam.teacher.ExamListFragment;
import com.rallevel.app_zjy.app.classes.detail.more.guide.GuidanceFragment;
import com.rallevel.app_zjy.app.classes.detail.more.notice.teacher.NoticeFragment;
import com.rallevel.app_zjy.app.classes.detail.more.stumananer.StudentManagerFragment;
import com.rallevel.app_zjy.bean.QrCode;
import com.rallevel.app_zjy.widget.InvitationAuditDialog;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

public class TeacherMoreFragment extends BaseFragment {
    @BindView(R.id.ll_student_manage)
    LinearLayout llStudentManage;
    @BindView(R.id.ll_exam)
    LinearLayout llExam;
    @BindView(R.id.ll_student_score)
    LinearLayout llStudentScore;
    @BindView(R.id.ll_class_qrcode)
    LinearLayout llClassQrcode;
    @BindView(R.id.ll_study_guide)
    LinearLayout llStudyGuide;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    /**
     * Set only in onCreate when arguments exist; the click branches read it without a null check.
     */
    private BeanZjyClassBase.BeanZjyClass mZjyClass;


    public static TeacherMoreFragment newInstance(BeanZjyClassBase.BeanZjyClass zjyClass) {
        Bundle args = new Bundle();
        TeacherMoreFragment fragment = new TeacherMoreFragment();
        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, zjyClass);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            mZjyClass = arg.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }

    @OnClick({R.id.ll_student_manage, R.id.ll_exam, R.id.ll_student_score, R.id.ll_study_guide, R.id.ll_notice, R.id.ll_class_qrcode})
    public void onViewClicked(View view) {
        // A single if/else chain: each of the six bound ids runs exactly one branch, and any other
        // id does nothing.
        int id = view.getId();
        if (id == com.rallevel.app_zjy.R.id.ll_student_manage) {
            // Screens opened through startContainerActivity receive their data as a Bundle.
            // Student management, exams and notices get the whole class under its TAG key, while
            // guidance gets only the course open id string.
            Bundle bundle3 = new Bundle();
            bundle3.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, mZjyClass);
            startContainerActivity(StudentManagerFragment.class.getCanonicalName(), bundle3);
        } else if (id == com.rallevel.app_zjy.R.id.ll_exam) {
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, mZjyClass);
            startContainerActivity(ExamListFragment.class.getCanonicalName(), bundle1);
        } else if (id == com.rallevel.app_zjy.R.id.ll_student_score) {
            // Uses a different route from the student menu but passes the same two extras,
            // ykt_open_class_id and ykt_course_open_id.
            ARouter.getInstance()
                    .build("/faceteach/StatisticsActivity")
                    .withString("ykt_open_class_id", mZjyClass.getOpenClassId())
                    .withString("ykt_course_open_id", mZjyClass.getCourseOpenId())
                    .navigation();
        } else if (id == com.rallevel.app_zjy.R.id.ll_class_qrcode) {
            // The JSON is built once and used both as the QR content and as the argument to
            // ScreenManager.face2face, so both receive identical text.
            String msg = new Gson().toJson(new QrCode(mZjyClass.getInviteCode(), mZjyClass.getOpenClassId()));
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(
                    msg,
                    QRCodeUtil.dp2px(mContext, 280.0F), Color.parseColor("#FF16B88A")
            );
            ScreenManager.face2face(msg);
            InvitationAuditDialog invitationAuditDialog = new InvitationAuditDialog(mContext, InvitationAuditDialog.class);
            invitationAuditDialog.setCodeText(mZjyClass.getInviteCode())
                    .setCodeImage(bitmap)
                    .show();
            // Pairs the face2face call above with closeResource when the dialog is dismissed, by
            // whatever path the dismissal happens.
            invitationAuditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ScreenManager.closeResource();
                }
            });
        } else if (id == com.rallevel.app_zjy.R.id.ll_study_guide) {
            // Guidance needs only the course open id, passed as a plain string under
            // ykt_course_open_id.
            Bundle bundle1 = new Bundle();
            bundle1.putString("ykt_course_open_id", mZjyClass.getCourseOpenId());
            startContainerActivity(GuidanceFragment.class.getCanonicalName(), bundle1);
        } else if (id == com.rallevel.app_zjy.R.id.ll_notice) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, mZjyClass);
            startContainerActivity(NoticeFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.zjy_fragment_more;
    }


}
