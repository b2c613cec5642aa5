/*
 * Shows a test that is in progress. It reads the face-teach info, the test info and the class size
 * from the launching intent. It hands the first two to TestingViewManager and asks it for results
 * right away. Results are fetched again when the title-bar refresh button is tapped and when a
 * push event about this same test arrives. ScreenManager is started with the test id and student
 * counts, and its resources are closed on back press.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TestingActivity extends BaseActivity {
    private int                             flag             = 0;
    private TestingViewManager              mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private BeanTestInfo                    testInfo;
    private int                             openClassStuCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_tea);
        // initTopView runs before initView. This order works because the refresh lambda reads
        // mManager only when it is tapped.
        initTopView();
        initView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent message) {
        // Only the "ykt_active_info" key with an activity id equal to this test's id triggers a
        // refresh. A missing push object or id throws a NullPointerException, which is caught and
        // printed.
        if("ykt_active_info".equals(message.getKey())) {
            try {
                PushEntity pushEntity = (PushEntity) message.getObj();
                if (testInfo.getId().equals(pushEntity.getActivityId())) {
                    mManager.requestTestResult();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("测验中");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("刷新");
        mRightButton.setOnClickListener(v -> mManager.requestTestResult());
    }

    @Override
    public void initView() {
        flag = getIntent().getIntExtra("flag", 0);
        faceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        testInfo = (BeanTestInfo) getIntent().getSerializableExtra("BeanTestInfo");
        openClassStuCount = getIntent().getIntExtra("openClassStuCount", 0);
        mManager = new TestingViewManager(this, faceInfo, testInfo);
        // Passes the test's make-student count, the class size from the intent and the test id.
        ScreenManager.startActivities(5, null, testInfo.getMakeStuCount() ,openClassStuCount ,null, testInfo.getId(), false, null);
        mManager.requestTestResult();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ScreenManager.closeResource();
    }
}
