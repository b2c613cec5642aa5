/*
 * Shows one class member's details from the student and class beans passed in the arguments. It
 * lets the user call the mobile number, open a chat through the mqqwpa scheme, or reset the
 * student's password. Arguments are read in onCreate and then used by initView and every click
 * action. A reset goes through a warning dialog that turns into a progress dialog while the
 * presenter sends the request. On success, the dialog closes and the server message appears in a
 * second dialog; setCurrentPage also closes it when the page returns to normal.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer.studentdetail;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase.BeanZjyClass;
import com.rallevel.app_zjy.bean.BeanStudentBase.BeanStudent;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.rxpermissions2.RxPermissions;

public class StudentMangerDetailFragment extends BaseMvpFragment<StudentMangerDetailPresenter> implements StudentMangerDetailContract.View {


    public static final String TAG = StudentMangerDetailFragment.class.getSimpleName();
    @BindView(R2.id.img_teacher_avator)
    CircleProgressBar mImgTeacherAvator;
    @BindView(R2.id.tv_tea_name)
    TextView mTvTeaName;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_qq)
    TextView mTvQq;
    @BindView(R2.id.ll_reset_pwd)
    CardView mLlResetPwd;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    /**
     * Student shown on the page; its fields fill the text views and supply the number, chat id and
     * student id used by the clicks.
     */
    private BeanStudent mBeanStudent;
    /**
     * Class of the student; only its open class type is read, to decide whether the reset card
     * shows.
     */
    private BeanZjyClass mZjyClass;
    /**
     * Reset dialog, created on the first reset click and kept for later ones, so it is null until
     * then.
     */
    private SweetAlertDialog mDialog;

    /**
     * Both beans go into the argument bundle under their TAG keys, the same keys onCreate reads
     * back, so they survive the fragment being recreated by the system.
     */
    public static StudentMangerDetailFragment newInstance(BeanStudent beanStudent, BeanZjyClass zjyClass) {

        StudentMangerDetailFragment fragment = new StudentMangerDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanStudent.TAG, beanStudent);
        args.putParcelable(BeanZjyClass.TAG, zjyClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StudentMangerDetailPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("成员信息");
    }

    @Override
    public void initView() {
        // TextUtils.isEmpty treats null and "" alike, so each text falls back to "暂无" in both
        // cases.
        if (TextUtils.isEmpty(mBeanStudent.getUserName()))
            mTvUserName.setText("暂无");
        else
            mTvUserName.setText(mBeanStudent.getUserName());
        if (TextUtils.isEmpty(mBeanStudent.getName()))
            mTvTeaName.setText("暂无");
        else
            mTvTeaName.setText(mBeanStudent.getName());

        if (TextUtils.isEmpty(mBeanStudent.getMobile()))
            mTvPhone.setText("暂无");
        else
            mTvPhone.setText(mBeanStudent.getMobile());

        if (TextUtils.isEmpty(mBeanStudent.getQQ()))
            mTvQq.setText("暂无");
        else
            mTvQq.setText(mBeanStudent.getQQ());

        // With no avatar URL the view is left as the layout sets it; with one, the default avatar
        // shows while loading and again if loading fails.
        if (!TextUtils.isEmpty(mBeanStudent.getAvator())) {
            Picasso.with(mContext).load(mBeanStudent.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into(mImgTeacherAvator);
        }
        // Classes whose open class type is 4 get no reset card, so the reset branch of
        // onViewClicked cannot be reached for them.
        if (mZjyClass.getOpenClassType() == 4) {
            mLlResetPwd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both beans stay null.
        Bundle arguments = getArguments();
        if (getArguments() != null) {
            mBeanStudent = arguments.getParcelable(BeanStudent.TAG);
            mZjyClass = arguments.getParcelable(BeanZjyClass.TAG);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The reset request returns the page to normal when it ends, failed or not, which closes
        // the waiting dialog.
        if (pageType == PageType.normal && mDialog != null) mDialog.dismiss();
    }


    @Override
    public int setLayout() {
        return R.layout.zjy_fragment_student_manger_detail;
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    /**
     * All three cards share this handler; the clicked view's id picks the action.
     */
    @OnClick({R2.id.ll_phone, R2.id.ll_qq, R2.id.ll_reset_pwd})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_phone) {
            // With no mobile number the click does nothing and no permission prompt appears.
            if (!TextUtils.isEmpty(mBeanStudent.getMobile())) {
                // ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission, so
                // it is requested on each click before the intent is sent.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.setLogging(true);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            // If permission is granted, the call starts with a tel: URI built from
                            // the number; if it is refused, only a toast is shown.
                            if (granted) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mBeanStudent.getMobile()));
                                startActivity(intent);
                            } else {
                                showToast("您已禁止应用程序获取电话权限");
                            }
                        });

            }
        } else if (id == R.id.ll_qq) {
            // The catch covers startActivity failing when no installed app handles the mqqwpa
            // scheme; an empty value does nothing.
            try {
                String qq = mBeanStudent.getQQ();
                if (!TextUtils.isEmpty(qq)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (ActivityNotFoundException e) {
                showMessage("无法打开QQ，您可能没有安装此应用");
            }
        } else if (id == R.id.ll_reset_pwd) {
            // The request is not sent here; it waits for the dialog's confirm button.
            showDialog();
        }

    }


    /**
     * The message goes into a separate new dialog, so mDialog stays free to be reused on the next
     * reset click.
     */
    @Override
    public void resetStuPasswordSuccess(BeanBase beanBase) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        showSecondDialog(beanBase.getMsg());
    }


    /**
     * One dialog is reused across clicks. Its texts are set again each time, and
     * changeAlertType(WARNING_TYPE) turns it back from the PROGRESS_TYPE left by an earlier confirm.
     */
    private void showDialog() {
        if (mDialog == null)
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        // Confirm keeps the same dialog open in a progress state and sends the request with the
        // student's id; cancel only closes it.
        mDialog.setTitleText("重置密码")
                .setContentText("您确定要重置该学生的密码吗？")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    // switch the same dialog into a progress state while the request runs
                    sweetAlertDialog.setTitleText("请稍候……")
                            .showCancelButton(false)
                            .setContentText("")
                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    // The dialog stays in progress until resetStuPasswordSuccess or setCurrentPage
                    // dismisses it.
                    mPresenter.resetStuPassword(mBeanStudent.getStuId());
                })
                .setCancelClickListener(SweetAlertDialog::dismiss)
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        mDialog.show();
    }


    /**
     * A fresh dialog is built on each call, showing the given message with one button that only
     * dismisses it.
     */
    private void showSecondDialog(String msg) {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("我知道了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

}
