/*
 * Shows a student's sign-in result. When the intent holds an "attend" code, the matching label is
 * shown at once. Otherwise the screen switches to its loading state, which asks SignResultManager
 * to sign in, and the manager answers through signSuccess or signFailure. Both callbacks show the
 * returned message on the result panel, and only success also pushes a notice to the activity's
 * creator.
 */
package com.rallevel.faceteach.app.student.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;

public class SignResultActivity extends BaseActivity implements ISignOpration {
    private LinearLayout llSignDetailNormal;
    private TextView tvSignResult;
    private LoadingHasAnim loading;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private SignResultManager mManager;
    private int isAttend;

    /**
     * Builds the push payload from the activity's ids plus fixed gesture, classState, type and
     * role values, then sends it to the creator id under the activity title.
     */
    private void sendGTMsg() {
        JsonObject object = new JsonObject();
        object.addProperty("gesture", 111);
        object.addProperty("openClassId", mBeanStuClassActivity.getOpenClassId());
        object.addProperty("classState", 2);
        object.addProperty("activityId", mBeanStuClassActivity.getActivityId());
        object.addProperty("typeId", mBeanStuClassActivity.getId());
        object.addProperty("courseOpenId", mBeanStuClassActivity.getCourseOpenId());
        object.addProperty("type", 1);
        object.addProperty("role", 1);
        PushPresenter.pushActivityToTea(mBeanStuClassActivity.getCreatorId(), mBeanStuClassActivity.getTitle(), object.toString());
    }

    /**
     * Codes 1 to 6 map to signed in, late, personal leave, left early, sick leave and official
     * leave; any other code, including 0, shows absent.
     */
    private void switchResult(int isAttend) {
        switch (isAttend) {
            case 1:
                tvSignResult.setText("已签到");
                break;
            case 2:
                tvSignResult.setText("迟到");
                break;
            case 3:
                tvSignResult.setText("事假");
                break;
            case 4:
                tvSignResult.setText("早退");
                break;
            case 5:
                tvSignResult.setText("病假");
                break;
            case 6:
                tvSignResult.setText("公假");
                break;
            default:
                tvSignResult.setText("缺勤");
                break;
        }
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("签到");
    }

    @Override
    public void initView() {
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        // -1 is the default when the extra is missing and means no result is known yet, so the
        // sign request is sent instead.
        isAttend = getIntent().getIntExtra("attend", -1);

        // The manager and the views must exist before setCurrentPageSwitch(loading) below, which
        // uses both.
        mManager = new SignResultManager(this);
        llSignDetailNormal = (LinearLayout) findViewById(R.id.ll_sign_detail_normal);
        tvSignResult = (TextView) findViewById(R.id.tv_sign_result);
        loading = (LoadingHasAnim) findViewById(R.id.loading);
        if (isAttend != -1) {
            switchResult(isAttend);
        } else {
            setCurrentPageSwitch(PageType.loading);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_result_stu);
        initTopView();
        initView();
    }

    /**
     * Hides both panels, then shows the one asked for; other page types leave both hidden.
     * Choosing loading also starts a sign request, so every call with loading sends a new request.
     */
    public void setCurrentPageSwitch(PageType pageType) {
        llSignDetailNormal.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case normal:
                llSignDetailNormal.setVisibility(View.VISIBLE);
                break;
            case loading:
                mManager.sign(mBeanStuClassActivity.getActivityId(), mBeanStuClassActivity.getCourseOpenId(),mBeanStuClassActivity.getOpenClassId(), mBeanStuClassActivity.getId());
                loading.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void signSuccess(String msg) {
        tvSignResult.setText(msg);
        setCurrentPageSwitch(PageType.normal);
        sendGTMsg();
    }

    @Override
    public void signFailure(String msg) {
        // Failure shows the message the same way but sends no push.
        tvSignResult.setText(msg);
        setCurrentPageSwitch(PageType.normal);
    }
}
