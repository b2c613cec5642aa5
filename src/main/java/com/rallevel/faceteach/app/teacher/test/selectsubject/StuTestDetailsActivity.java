/*
 * Shows one student's details for a test. It reads member info, face-teach info and test info from
 * the launching intent, titles the screen with the member's name, and hands all three to a
 * StuTestDetailsViewManager, which builds the content.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.libraryframework.base.BaseActivity;

public class StuTestDetailsActivity extends BaseActivity {


    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private StuTestDetailsViewManager mManager;
    private BeanMemberInfo  memberInfo;
    private BeanTestInfo testInfo;


    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText(memberInfo.getName());
    }

    @Override
    public void initView() {
        mManager = new StuTestDetailsViewManager(this,mFaceInfo,testInfo,memberInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_test_details_tea);
        memberInfo = (BeanMemberInfo) getIntent().getParcelableExtra("BeanMemberInfo");
        mFaceInfo = (BeanZjyFaceTeachBase.BeanZjyFaceTeach) getIntent()
                .getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        testInfo = (BeanTestInfo) getIntent().getSerializableExtra("BeanTestInfo");
        // The extras must be read before initTopView and initView, because both use them;
        // initTopView dereferences memberInfo, so the BeanMemberInfo extra is required.
        initTopView();
        initView();
    }
}
