/*
 * Shows a student's course menu of four rows and sends each tap to a screen for that course: a
 * statistics route, a guidance page, a notice list, or a dialog with the class QR code. The course
 * passed to newInstance travels in the arguments bundle and is read back into mStuCourse in
 * onCreate. Every click branch then takes its ids or invite code from that field.
 * StudentMoreFragment_ViewBinding fills the row fields and sends every tap to onViewClicked.
 */
package com.rallevel.app_zjy.app.classes.detail.more;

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
import com.rallevel.app_zjy.app.classes.detail.more.guide.GuidanceFragment;
import com.rallevel.app_zjy.app.classes.detail.more.notice.student.NoticeFragment;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.rallevel.app_zjy.bean.QrCode;
import com.rallevel.app_zjy.widget.InvitationAuditDialog;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

public class StudentMoreFragment extends BaseFragment {
    @BindView(R.id.ll_student_score)
    LinearLayout llStudentScore;
    @BindView(R.id.ll_study_guide)
    LinearLayout llStudyGuide;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_class_qrcode)
    LinearLayout mLlClassQrcode;

    /**
     * Stays null unless onCreate finds arguments, yet every click branch dereferences it, so the
     * fragment has to be built through newInstance.
     */
    private BeanStuCourseBase.BeanStuCourse mStuCourse;


    /**
     * Stores the course under BeanStuCourse.TAG, the key onCreate reads, so the value comes back
     * when the fragment is recreated from its arguments.
     */
    public static StudentMoreFragment newInstance(BeanStuCourseBase.BeanStuCourse stuCourse) {
        Bundle args = new Bundle();
        StudentMoreFragment fragment = new StudentMoreFragment();
        args.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, stuCourse);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.zjy_fragment_stu_more;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            mStuCourse = arg.getParcelable(BeanStuCourseBase.BeanStuCourse.TAG);
        }
    }

    @OnClick({R.id.ll_student_score, R.id.ll_study_guide, R.id.ll_notice, R.id.ll_class_qrcode})
    public void onViewClicked(View view) {
        // Drops a tap that CommonUtil judges too soon after the previous one. This check is added
        // on top of the debouncing listener the binding installs.
        if (!CommonUtil.isNotFastClick()) return;
        int id = view.getId();
        if (id == com.rallevel.app_zjy.R.id.ll_student_score) {
            ARouter.getInstance()
                    .build("/faceteach/StuStatisticsActivity")
                    .withString("ykt_open_class_id", mStuCourse.getOpenClassId())
                    .withString("ykt_course_open_id", mStuCourse.getCourseOpenId())
                    .navigation();
        } else if (id == com.rallevel.app_zjy.R.id.ll_study_guide) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ykt_course_open_id", mStuCourse.getCourseOpenId());
            startContainerActivity(GuidanceFragment.class.getCanonicalName(), bundle1);
        }

        // Begins a second chain instead of continuing the first, but all four ids differ, so each
        // tap runs at most one branch across both chains.
        if (id == com.rallevel.app_zjy.R.id.ll_notice) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, mStuCourse);
            startContainerActivity(NoticeFragment.class.getCanonicalName(), bundle);
        } else if (id == com.rallevel.app_zjy.R.id.ll_class_qrcode) {
            // The QR content is the Gson JSON of a QrCode made from the invite code and open class
            // id. It is encoded at 280 dp converted to pixels for the current context, in a fixed
            // colour.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(
                    new Gson().toJson(new QrCode(mStuCourse.getInviteCode(), mStuCourse.getOpenClassId())),
                    QRCodeUtil.dp2px(mContext, 280.0F), Color.parseColor("#FF16B88A")
            );
            // The dialog shows both the invite code as text and the encoded bitmap.
            InvitationAuditDialog invitationAuditDialog = new InvitationAuditDialog(mContext, InvitationAuditDialog.class);
            invitationAuditDialog.setCodeText(mStuCourse.getInviteCode())
                    .setCodeImage(bitmap)
                    .show();
        }
    }
}
