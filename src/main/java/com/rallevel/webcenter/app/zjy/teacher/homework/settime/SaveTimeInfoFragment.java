/*
 * Screen where a teacher sets the student start and end times, an enabled/disabled switch and, for
 * exams, an answer publish time, for one homework or one exam. The arguments carry the class id
 * and either a homework or an exam, and the exam is checked first everywhere, so it wins if both
 * are present. When the page enters loading, setCurrentPage asks the presenter for the current
 * settings, and the success callback fills the fields and caches the returned bean whose ids are
 * sent back later. Saving validates the times, builds a JSON body, shows a blocking progress
 * dialog and calls the presenter; that dialog later becomes a success prompt, or showMessage
 * dismisses it on failure.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.settime;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanExamTimeInfoBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanHomeworkTimeInfoBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.utils.DateTimePickDialogUtil;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.text.ParseException;

/**
 * 描述：保存作业信息
 */
public class SaveTimeInfoFragment extends BaseMvpFragment<SaveTimeInfoPresenter> implements SaveTimeInfoContract.View {
    /**
     * Class id read from the arguments; it is passed to both fetch calls and written as
     * OpenClassId in both save bodies.
     */
    private String mOpenClassId;
    public static final String TAG = "SaveTimeInfoFragment";
    /**
     * Set only when the homework factory was used, otherwise null; it is consulted only after
     * mBeanExam is found to be null.
     */
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    /**
     * Set only by the exam factory; when non-null it takes precedence over mHomework in initView,
     * onViewClicked and setCurrentPage.
     */
    private BeanExamBase.BeanExam mBeanExam;

    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R2.id.tv_close_time)
    TextView mTvCloseTime;
    @BindView(R2.id.ll_close_time)
    LinearLayout mLlCloseTime;
    @BindView(R2.id.tgl_mode)
    Switch mTglMode;
    /**
     * Value sent as IsForbid: 0 while the switch is on, 1 while it is off. It is seeded from the
     * server on load and then updated by the switch listener.
     */
    private int mIsForbid;
    /**
     * Progress dialog created by each save attempt, reused by the save success callbacks and
     * dismissed by showMessage. It can still be null when a validation message appears before the
     * first save.
     */
    private SweetAlertDialog dialog;
    /**
     * Homework settings from the last load; inspect copies its Id and HomeWorkId into the save
     * body, so the load must have completed before a save.
     */
    private BeanHomeworkTimeInfoBase.HomeworkTimeInfoBean mHomeworkTimeInfoBean;
    /**
     * Exam counterpart of the field above; allinspect reads its Id and ExamId.
     */
    private BeanExamTimeInfoBase.ExamTimeInfoBean mExamTimeInfoBean;


    /**
     * Builds the homework variant; the homework is stored under its own TAG key so onCreate can
     * tell it apart from an exam.
     */
    public static SaveTimeInfoFragment newInstance(String openClassId, BeanZjyHomeworkBase.BeanHomework homework) {
        SaveTimeInfoFragment fragment = new SaveTimeInfoFragment();
        Bundle args = new Bundle();
        args.putString("ykt_open_class_id", openClassId);
        args.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homework);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the exam variant under the exam TAG key; the class id uses the same key as the
     * homework variant.
     */
    public static SaveTimeInfoFragment newInstance(String openClassId, BeanExamBase.BeanExam beanExam) {
        SaveTimeInfoFragment fragment = new SaveTimeInfoFragment();
        Bundle args = new Bundle();
        args.putString("ykt_open_class_id", openClassId);
        args.putParcelable(BeanExamBase.BeanExam.TAG, beanExam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (getArguments() != null) {
            mOpenClassId = args.getString("ykt_open_class_id");
            // Both keys are read every time; the one the factory did not supply yields null.
            mHomework = args.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
            mBeanExam = args.getParcelable(BeanExamBase.BeanExam.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SaveTimeInfoPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.web_fragment_save_time_info;
    }

    @Override
    public void initView() {
        // The listener is registered before any data loads, so setChecked in the load callbacks
        // also fires it whenever the state changes. That keeps mIsForbid and the label in step
        // with the switch.
        mTglMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mIsForbid = 0;
                mTglMode.setText("启用");
            } else {
                mIsForbid = 1;
                mTglMode.setText("禁用");
            }
        });

        // The close-time row is made visible only for exams; the title comes from whichever item
        // was passed in.
        if(mBeanExam!=null){
            mLlCloseTime.setVisibility(View.VISIBLE);
            mEtTitle.setText(mBeanExam.getTitle());
        }else if(mHomework!=null){
            mEtTitle.setText(mHomework.getTitle());
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("设置时间");
    }

    @Override
    public void getHomeworkTimeInfoSuccess(BeanHomeworkTimeInfoBase data) {
        // Caches the bean for the later save, then shows its start and end text as received.
        mHomeworkTimeInfoBean = data.getHomeworkTimeInfo();
        mTvStartTime.setText(data.getHomeworkTimeInfo().getStuStartDate());
        mTvEndTime.setText(data.getHomeworkTimeInfo().getStuEndDate());
        mIsForbid = data.getHomeworkTimeInfo().getIsForbid();
        // Only 0 and 1 change the switch; any other value leaves the switch as it is while
        // mIsForbid keeps that raw value.
        if (data.getHomeworkTimeInfo().getIsForbid() == 0) {
            mTglMode.setChecked(true);
            mTglMode.setText("启用");
        } else if (data.getHomeworkTimeInfo().getIsForbid() == 1) {
            mTglMode.setChecked(false);
            mTglMode.setText("禁用");
        }
    }

    @Override
    public void saveHomeworkTimeInfoSuccess(BeanBase data) {
        // Turns the progress dialog shown by inspect into a success prompt carrying the server
        // message; confirming it closes the host, which is cast to Activity from mContext.
        dialog.setTitleText(data.getMsg())
                .setConfirmText("确定")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    ((Activity) mContext).finish();
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @Override
    public void getExamTimeInfoSuccess(BeanExamTimeInfoBase data) {
        mExamTimeInfoBean = data.getExamTimeInfo();
        mTvStartTime.setText(data.getExamTimeInfo().getStuStartDate());
        mTvEndTime.setText(data.getExamTimeInfo().getStuEndDate());
        // The publish time is optional; an empty value leaves the view's current text in place.
        if (!TextUtils.isEmpty(data.getExamTimeInfo().getFixedPublishTime())) {
            mTvCloseTime.setText(data.getExamTimeInfo().getFixedPublishTime());
        }
        mIsForbid = data.getExamTimeInfo().getIsForbid();
        if (data.getExamTimeInfo().getIsForbid() == 0) {
            mTglMode.setChecked(true);
            mTglMode.setText("启用");
        } else if (data.getExamTimeInfo().getIsForbid() == 1) {
            mTglMode.setChecked(false);
            mTglMode.setText("禁用");
        }
    }

    @Override
    public void saveExamTimeInfoSuccess(BeanBase data) {
        // Same success handling as the homework save, reusing the dialog created in allinspect.
        dialog.setTitleText(data.getMsg())
                .setConfirmText("确定")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    ((Activity) mContext).finish();
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @OnClick({R2.id.ll_start_time, R2.id.ll_end_time, R2.id.tv_save, R2.id.ll_close_time})
    public void onViewClicked(View view) {
        // Each date row opens a picker preset to the current time in the yyyy年MM月dd日 HH:mm pattern
        // and hands it the matching TextView, whose text the validators later parse.
        int i = view.getId();
        if (i == R.id.ll_start_time) {
            DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
                    (Activity) mContext, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm"));
            startDateTimePicKDialog.dateTimePicKDialog(mTvStartTime);

        } else if (i == R.id.ll_end_time) {
            DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
                    (Activity) mContext, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm"));
            endDateTimePicKDialog.dateTimePicKDialog(mTvEndTime);

        } else if (i == R.id.tv_save) {
        // Save applies the exam rules when an exam was passed, otherwise the homework rules; with
        // neither, the tap does nothing.
        if (mBeanExam!=null){
            allinspect();
        }else if(mHomework!=null){
            inspect();
        }
        } else if (i == R.id.ll_close_time) {
            DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
                    (Activity) mContext, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm"));
            endDateTimePicKDialog.dateTimePicKDialog(mTvCloseTime);

        }
    }

    /**
     * Validates the homework times and submits them; each failed check shows a toast and returns
     * before any dialog or request is created.
     */
    private void inspect() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();

        if (StringUtils.isEmpty(startTime)) {
            showMessage("请设置作业开始时间！");
            return;
        }

        if (StringUtils.isEmpty(endTime)) {
            showMessage("请设置作业结束时间！");
            return;
        }

        try {
            // Only a start strictly later than the end is rejected, so equal start and end times
            // pass.
            if (DateTimeFormatUtil.getDateToTime(startTime)
                    > DateTimeFormatUtil.getDateToTime(endTime)) {
                showMessage("作业结束时间不能小于作业开始时间！");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", mHomeworkTimeInfoBean.getId());
        jsonObject.addProperty("CreatorId", Constant.getUserId());
        jsonObject.addProperty("OpenClassId", mOpenClassId);
        jsonObject.addProperty("HomeWorkId", mHomeworkTimeInfoBean.getHomeWorkId());
        jsonObject.addProperty("StuStartDate", startTime);
        jsonObject.addProperty("StuEndDate", endTime);
        // ReadEndDate is always sent as an empty string, and SourceType as 2.
        jsonObject.addProperty("ReadEndDate", "");
        jsonObject.addProperty("IsForbid", mIsForbid);
        jsonObject.addProperty("SourceType", 2);

        // The dialog is made non-cancelable, so it stays until the presenter's answer either turns
        // it into a success prompt or showMessage dismisses it.
        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("请稍候")
                .show();
        dialog.setCancelable(false);
        mPresenter.saveHomeworkTimeInfo(jsonObject.toString());
    }

    /**
     * Exam version of inspect with one extra rule: a non-empty close time must not be earlier than
     * the end time.
     */
    private void allinspect() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        String closeTime = mTvCloseTime.getText().toString();

        if (StringUtils.isEmpty(startTime)) {
            showMessage("请设置考试开始时间！");
            return;
        }

        if (StringUtils.isEmpty(endTime)) {
            showMessage("请设置考试结束时间！");
            return;
        }

        try {
            if (DateTimeFormatUtil.getDateToTime(startTime)
                    > DateTimeFormatUtil.getDateToTime(endTime)) {
                showMessage("考试结束时间不能小于考试开始时间！");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // An empty close time skips this check and is still sent as an empty FixedPublishTime.
        if (!TextUtils.isEmpty(closeTime)) {
            try {
                // Again only a strict comparison fails, so a close time equal to the end time is
                // accepted.
                if (DateTimeFormatUtil.getDateToTime(endTime)
                        > DateTimeFormatUtil.getDateToTime(closeTime)) {
                    showMessage("答案公开时间不能小于考试结束时间！");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", mExamTimeInfoBean.getId());
        jsonObject.addProperty("CreatorId", Constant.getUserId());
        jsonObject.addProperty("OpenClassId", mOpenClassId);
        jsonObject.addProperty("ExamId", mExamTimeInfoBean.getExamId());
        jsonObject.addProperty("StuStartDate", startTime);
        jsonObject.addProperty("StuEndDate", endTime);
        jsonObject.addProperty("FixedPublishTime", closeTime);
        jsonObject.addProperty("IsForbid", mIsForbid);
        jsonObject.addProperty("SourceType", 2);

        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("请稍候")
                .show();
        dialog.setCancelable(false);
        mPresenter.saveExamTimeInfo(jsonObject.toString());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading state triggers work: it fetches the exam settings when an exam was
        // passed, otherwise the homework settings. Other states are ignored.
        switch (pageType) {
            case loading:
                if(mBeanExam!=null){
                    mPresenter.getExamTimeInfo(mOpenClassId, mBeanExam.getExamId(), mBeanExam.getExamTermTimeId());
                }else if(mHomework!=null){
                    mPresenter.getHomeworkTimeInfo(mOpenClassId, mHomework.getHomeworkId(), mHomework.getHomeworkTermTimeId());
                }

                break;
        }
    }
}
