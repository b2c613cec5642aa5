/*
 * Lets a student rate a class activity with stars and text, or shows an evaluation they already
 * made as read-only. onCreate reads the activity bean and an optional existing comment from the
 * intent. initView then either fills the form from that comment or asks EvaluationManager to fetch
 * the student's evaluation. The manager answers through requestEvaluationSuccess,
 * saveEvaluationSuccess or requestFail. One SweetAlertDialog is reused: it becomes a spinner while
 * submitting, a success prompt afterwards, and is dismissed on failure or destruction.
 */
package com.rallevel.faceteach.app.student.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.evaluation.BeanEvaluationBase;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener, StarBar.OnStarChangeListener, EvaluationManager.IEvaluationOperation {
    private StarBar rbStar;
    private TextView tvScore;
    private EditText etContent;
    private TextView tvPublish;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private SweetAlertDialog mDialog;
    private EvaluationManager mManager;
    /**
     * When non-null, this is an evaluation already on record, and setData locks the form to
     * display it.
     */
    private BeanEvaluationBase.CommentDetail comment;

    /**
     * The score is read back from tvScore's text, not from the star bar, so whatever onStarChange
     * last wrote is what gets sent. For example, a four-star tap shows "4.0", which parses to 4.0
     * and passes the check.
     */
    private void inspect() {
        float i = Float.parseFloat(tvScore.getText().toString());
        String s = etContent.getText().toString();
        // The timestamp uses the device clock and default time zone, to the minute.
        String systemObj = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

        if (i > 0 && !TextUtils.isEmpty(s)) {
            JsonObject jo = new JsonObject();
            try {
                jo.put("Id", "");
                jo.put("DateCreated", systemObj);
                jo.put("Content", s);
                jo.put("Star", i);
                jo.put("ActivityId", mBeanStuClassActivity.getActivityId());
                jo.put("CourseOpenId", mBeanStuClassActivity.getCourseOpenId());
                jo.put("OpenClassId", mBeanStuClassActivity.getOpenClassId());
                jo.put("UserId", Constant.getUserId());
                jo.put("SourceType", 2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (mDialog == null) {
                mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            }
            // The dialog may still be in success type from an earlier save, so it is switched back
            // to a spinner before showing.
            mDialog.setTitleText("请稍候").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            mDialog.show();
            // The reply arrives later through saveEvaluationSuccess or requestFail, and both of
            // those close or replace the spinner.
            mManager.addComment(jo.toString());
        } else {
            // The two checks are independent, so an empty form with no stars produces two toasts
            // one after the other.
            if (i <= 0) {
                ToastUtil.showShort("请输入评分");
            }
            if (TextUtils.isEmpty(s)) {
                ToastUtil.showShort("请输入评价内容");
            }
        }

    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("课堂评价");
    }

    @Override
    public void initView() {
        mManager = new EvaluationManager(this);
        rbStar = findViewById(R.id.rb_star);
        tvScore = findViewById(R.id.tv_score);
        etContent = findViewById(R.id.et_content);
        tvPublish = findViewById(R.id.tv_publish);

        rbStar.setOnStarChangeListener(this);
        rbStar.setIntegerMark(true);
        tvPublish.setOnClickListener(this);

        // The dialog is created up front so inspect and saveEvaluationSuccess can change its type
        // instead of building new ones.
        mDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        // An evaluation passed in the intent skips the network fetch entirely.
        if (comment != null){
            setData();
        }else {
            // This needs the activity bean from the intent; without it this line throws a
            // NullPointerException.
            mManager.getStuEvaluationInfo(mBeanStuClassActivity.getCourseOpenId(), mBeanStuClassActivity.getOpenClassId(), mBeanStuClassActivity.getActivityId());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                inspect();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be read before initView, which uses them to choose between showing and
        // fetching.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        comment = getIntent().getParcelableExtra(BeanEvaluationBase.CommentDetail.TAG);
        setContentView(R.layout.activity_evaluation_stu);
        initTopView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-visible dialog here keeps the window from leaking after the activity
        // is gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStarChange(float mark) {
        // The float is shown as text, so a mark of 3 appears as "3.0", and inspect later parses
        // that same text.
        tvScore.setText("" + mark);
    }

    @Override
    public void requestEvaluationSuccess(BeanEvaluationBase.CommentDetail comment) {
        // A missing evaluation or one with empty text means the student has not rated yet, so the
        // form is opened for input and the publish button is shown.
        if (comment == null || TextUtils.isEmpty(comment.getStuContent())){
            etContent.setEnabled(true);
            tvPublish.setVisibility(View.VISIBLE);
        }else {
            this.comment = comment;
            setData();
        }
    }

    @Override
    public void requestFail(String msg) {
        /*取消动画效果*/
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Messages containing "未评价" (not evaluated) mean there is no evaluation yet, which is a
        // normal state, so they are not shown as errors.
        if (!TextUtils.isEmpty(msg)) {
            if (!msg.contains("未评价"))
            showToast(msg);
        }
    }

    /**
     * Needs comment to be non-null. It copies the stored rating and text into the form, then
     * disables editing, rating clicks and publishing so the evaluation is read-only.
     */
    private void setData(){
        rbStar.setStarMark(comment.getStar());
        tvScore.setText(""+comment.getStar());
        etContent.setText(comment.getStuContent());
        etContent.setEnabled(false);
        rbStar.setClickable(false);

        tvPublish.setVisibility(View.GONE);
    }

    @Override
    public void saveEvaluationSuccess(String message) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("提示").setContentText(message).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                onBackPressed();
            }
        }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        mDialog.show();
    }
}
