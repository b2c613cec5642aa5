/*
 * Lets a student view and edit a self-summary for one class activity. On creation it reads the
 * activity bean from the launching intent, shows a loading view and asks SelfEvaluationManager for
 * the existing summary. The manager answers through the ISelfSummaryOpration callbacks, which fill
 * the content text, score text and star bar and then hide the loading view. The score text is the
 * state shared between the star bar and saving: star changes write it, and both validation and the
 * saved Star field read it. Saving needs a fetched record, because its Id comes from that record,
 * and the progress dialog made for the save is later turned into the success or error alert.
 */
package com.rallevel.faceteach.app.student.other;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import org.json.JSONException;

public class SelfEvaluationActivity extends BaseActivity implements SelfEvaluationManager.ISelfSummaryOpration, RatingBar.OnRatingBarChangeListener, View.OnClickListener, StarBar.OnStarChangeListener {
    private TextView tv_score;
    private TextView tv_content;
    private StarBar mRbStar;
    private Button mBtnConfirm;
    private LoadingHasAnim loadingSummary;
    /**
     * Stays null until the fetch succeeds; onClick refuses to save while it is null because
     * saveSummary sends its Id.
     */
    private BeanComment mEvaluation;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private SelfEvaluationManager mManager;
    /**
     * Created in saveSummary and reused by both save callbacks, which change its type instead of
     * opening a new dialog.
     */
    private SweetAlertDialog mDialog;

    private void requestSummary() {
        mManager.requestSummary(mBeanStuClassActivity);
    }

    private void saveSummary() {
        JsonObject object = new JsonObject();
        try {
            object.put("Id", mEvaluation.getId());  // 评测记录主键Id
            object.put("CourseOpenId", mBeanStuClassActivity.getCourseOpenId());  //课程开放ID
            object.put("OpenClassId", mBeanStuClassActivity.getOpenClassId());// 班级ID
            object.put("ActivityId", mBeanStuClassActivity.getActivityId());// 课堂活动ID
            object.put("UserId", Constant.getUserId()); // 用户编号
            object.put("Content", tv_content.getText().toString().trim()); // string	评测内容
            // Star is sent as the displayed score text, e.g. "4.0" after the bar reports 4, not as
            // a number.
            object.put("Star",tv_score.getText().toString()); // 自我评价
            object.put("SourceType", 2);  //自评：2
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog must exist before the request starts, since both save callbacks call methods
        // on it directly.
        mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        mDialog.show();

        mManager.saveSummary(object.toString());
    }

    /**
     * Hides the loading view for every type first; only loading shows it again and starts the
     * fetch, so any other type just reveals the form.
     */
    private void setCurrentPage(PageType type) {
        loadingSummary.setVisibility(View.GONE);
        switch (type) {
            case loading:
                loadingSummary.setVisibility(View.VISIBLE);
                requestSummary();
                break;
            default:
                break;
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("自我总结");
    }

    @Override
    public void initView() {
        tv_score = findViewById(R.id.tv_score);
        tv_content = findViewById(R.id.tv_content);
        mRbStar = findViewById(R.id.rb_star);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        loadingSummary = findViewById(R.id.loading_summary);
        mManager = new SelfEvaluationManager(this, this);
        mRbStar.setIntegerMark(true);
        mRbStar.setOnStarChangeListener(this);
        mBtnConfirm.setOnClickListener(this);
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // This is compared after trim, so content of only spaces counts as empty.
            if (tv_content.getText().toString().trim().equals("")) {
                ToastUtil.showShort("您还没有填写自我总结");
            } else if (tv_score.getText().toString().equals("0.0")) {
                ToastUtil.showShort("给自己打个分吧");
            } else if (mEvaluation == null) {
                ToastUtil.showShort("数据加载失败，请稍后重试");
            } else {
                saveSummary();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_evaluation_stu);
        // Must be read before initView, because initView starts the fetch that uses this bean.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        initTopView();
        initView();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        tv_score.setText("" + rating);
    }

    @Override
    public void onStarChange(float star) {
        tv_score.setText(star + "");
    }

    @Override
    public void requestSelfSummaryFailure(String message) {
        // mEvaluation stays null here, so a later tap on confirm shows the load-failed toast
        // instead of saving.
        setCurrentPage(PageType.normal);
        ToastUtil.showShort(message);
    }

    @Override
    public void requestSelfSummarySuccess(BeanComment evaluation) {
        mEvaluation = evaluation;
        tv_content.setText(mEvaluation.getStuContent());
        tv_score.setText(mEvaluation.getStar() + "");
        // The Star string is parsed to a float for the bar, e.g. "4" becomes 4.0.
        mRbStar.setStarMark(Float.parseFloat(mEvaluation.getStar()));
        setCurrentPage(PageType.normal);
    }

    @Override
    public void saveSelfSummaryFailure(String message) {
        setCurrentPage(PageType.normal);
        // Turns the progress dialog into an error alert showing the server's or the fixed message;
        // the screen stays open so the user can retry.
        mDialog.setTitleText(message)
                .setConfirmText("确定")
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void saveSelfSummarySuccess(String message) {
        mDialog.setTitleText("提示")
                .setContentText(message)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // After a successful save, confirming closes the alert and leaves the
                        // screen.
                        onBackPressed();
                    }
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }
}
