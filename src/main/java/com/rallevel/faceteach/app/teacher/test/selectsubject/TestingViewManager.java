/*
 * Runs the live screen of a test in progress. On construction it binds the counter, gauge and
 * barrage views, then asks TestStatisticsManager for the current results, which come back through
 * testResultSuccess or requestFail. Each result writes the submitted and total counts, sets the
 * gauge percentage and passes each newly seen student name to the barrage once. The end button
 * asks for confirmation, shows a progress dialog and has TestActivityManager close the test. On
 * success it posts a refresh_test_list event, opens TestResultActivity and backs out of the
 * current activity.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.widget.BarrageView;
import com.rallevel.faceteach.widget.PointerView;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TestingViewManager extends BaseViewManager implements View.OnClickListener, TestStatisticsManager.ITestResultOpration, TestActivityManager.ICloseTestOpration {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private BeanTestInfo testInfo;
    private TextView tvTestedStudent;
    private TextView tvTestingTotal;
    private PointerView mPointView;
    private TestStatisticsManager mManager;
    private BarrageView barrageView_test;
    private List<String> mStuList;
    private SweetAlertDialog mDialog;
    private TestActivityManager testManager;

    public TestingViewManager(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, BeanTestInfo testInfo) {
        mContext = context;
        this.faceInfo = faceInfo;
        this.testInfo = testInfo;
        // Both managers are created before the request because each reports back to this object
        // through its callbacks.
        mManager = new TestStatisticsManager(this);
        testManager = new TestActivityManager(context, this);
        // initView runs before requestTestResult so the views and mStuList exist when
        // testResultSuccess writes to them.
        initView();
        requestTestResult();
    }

    private void closeTest() {
        // The dialog is kept in mDialog so dismiss() can close it from either closeTestSuccess or
        // requestFail.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("请稍候……")
                .showCancelButton(false);
        mDialog.show();
        testManager.closeTest(testInfo.getId());
    }

    private void dismiss() {
        // The guard makes this a no-op when no close was started, such as when requestFail answers
        // the initial result request.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    private void initView() {
        tvTestedStudent = (TextView) actFindViewByID(R.id.activity_tested_student);
        tvTestingTotal = (TextView) actFindViewByID(R.id.activity_testing_total);
        mPointView = (PointerView) actFindViewByID(R.id.pointView);
        barrageView_test = (BarrageView) actFindViewByID(R.id.barrageView_test);
        actFindViewByID(R.id.activity_test_end).setOnClickListener(this);
        mStuList = new ArrayList<>();
    }

    @Override
    public void closeTestSuccess(String msg) {
        ToastUtil.showShort(msg);
        MessageEvent event = new MessageEvent();
        event.setKey("refresh_test_list");
        EventBus.getDefault().post(event);
        Intent intent_gorest = new Intent(mContext, TestResultActivity.class);
        intent_gorest.putExtra("BeanTestInfo", testInfo);
        intent_gorest.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceInfo);
        mContext.startActivity(intent_gorest);
        // The dialog is closed before the screen is left. The cast on the next line requires
        // mContext to be a TestingActivity.
        dismiss();
        ((TestingActivity) mContext).onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_test_end) {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("结束测验")
                    .setContentText("测验结束后，未提交的同学将不能提交，确定结束吗？")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        closeTest();
                        sweetAlertDialog.dismiss();
                    })
                    .show();
        }
    }

    @Override
    public void requestFail(String msg) {
        ToastUtil.showShort(msg);
        dismiss();
    }

    public void requestTestResult() {
        mManager.testResult(faceInfo, testInfo);
    }

    @Override
    public void testResultSuccess(List<BeanMemberInfo> submitList, List<BeanMemberInfo> testList, int testNumber, int notTestNumber) {
        tvTestedStudent.setText(testNumber + "");
        tvTestingTotal.setText((testNumber + notTestNumber) + "");
        // With 12 submitted and 18 not, the gauge gets 12 / 30 * 100 = 40. A zero total gives 0
        // instead of dividing by zero.
        mPointView.setPercent(testNumber + notTestNumber == 0 ? 0F : (float) (testNumber * 1.0 / (testNumber + notTestNumber)) * 100);
        for (BeanMemberInfo beanMemberInfo : testList) {
            // Names are compared as strings, so the barrage shows each name only once across
            // repeated results, even when two students share a name.
            if (!mStuList.contains(beanMemberInfo.getName())) {
                mStuList.add(beanMemberInfo.getName());
                barrageView_test.setMessage(beanMemberInfo.getName());
            }
            // This call runs for every member of testList on every result, including names already
            // shown.
            ScreenManager.tested(testInfo.getId(), beanMemberInfo.getName(), beanMemberInfo.getId());
        }
    }
}
