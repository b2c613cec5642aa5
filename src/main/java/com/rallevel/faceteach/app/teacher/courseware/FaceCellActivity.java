/*
 * Shows a session's course-cell list through ViewManagerFaceCellAct, which is built from the
 * session bean and class state read out of the intent. Tapping the new-cell entry opens
 * AddCellActivity with those same two extras. When a main-thread "refresh_face_cell" event
 * arrives, such as the one AddCellTreeView posts after a save, the manager is asked to reload.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 面授课件列表页面
 */
public class FaceCellActivity extends BaseActivity implements View.OnClickListener {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    private ViewManagerFaceCellAct mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_cell);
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
        // The click listener is registered before the manager is created. A click only uses
        // faceInfo and classState, which onCreate has already read.
        findViewById(R.id.ll_new_cell).setOnClickListener(this);
        mManager = new ViewManagerFaceCellAct(this, faceInfo, classState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_new_cell) {
            // The extras use the same keys AddCellActivity reads in its onCreate.
            Intent intent = new Intent(this, AddCellActivity.class);
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceInfo);
            intent.putExtra("classState", classState);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEventMainThread(MessageEvent event) {
        if (StringUtils.isEqual("refresh_face_cell", event.getKey())) {
            // Skips the refresh when an event arrives before initView has created the manager.
            if (mManager != null) {
                mManager.onRefresh();
            }
        }
    }
}
