/*
 * Screen for creating a group PK. It reads the class size, the face-teach info and an optional
 * existing PK from the launching intent, then passes them to AddGroupPkViewManager, which builds
 * the form.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.group.bean.BeanGroupPk;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

/**
 * 新建pk
 */
public class AddGroupPkActivity extends BaseActivity {
    private AddGroupPkViewManager mViewManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private BeanGroupPk mBeanGroupPk;

    private int classStuTotalCount;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("新建小组PK");
    }

    @Override
    public void initView() {
        mViewManager = new AddGroupPkViewManager(this, mFaceInfo, mBeanGroupPk, classStuTotalCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because the view manager takes them in its constructor.
        // A missing count defaults to 0, which turns off the group-count limit, and a missing PK
        // bean makes the manager start a new one.
        classStuTotalCount = getIntent().getIntExtra("classStuTotalCount",0);
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        mBeanGroupPk = getIntent().getParcelableExtra("BeanGroupPk");
        setContentView(R.layout.faceteach_activity_add_group_pk_tea);
        initTopView();
        initView();
    }
}
