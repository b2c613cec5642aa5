/*
 * Hosts the screen for adding course cells. onCreate reads the session bean and the class state
 * from the launching intent, sets the toolbar title, and passes both to ViewManagerAddCellAct. The
 * screen closes itself through onBackPressed when a main-thread EventBus MessageEvent keyed
 * "finish_add_cell" arrives, which AddCellTreeView posts after a successful save.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AddCellActivity extends BaseActivity {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    private ViewManagerAddCellAct mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cell);
        // The extras are read under the same keys FaceCellActivity writes. They must be read
        // before initView, because the view manager receives them at construction.
        faceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        classState = getIntent().getStringExtra("classState");
        initTopView();
        initView();
    }

    @Override
    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText("课件");
    }

    @Override
    public void initView() {
        mManager = new ViewManagerAddCellAct(this, faceInfo, classState);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEventMainThread(MessageEvent event) {
        // Any other event key is ignored.
        if (StringUtils.isEqual("finish_add_cell", event.getKey())) {
            onBackPressed();
        }
    }
}
