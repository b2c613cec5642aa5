/*
 * Lists the homework of one face-teaching session. It reads the session info and class state from
 * its intent and gives them to its view manager. The new-homework button opens
 * AddHomeworkActivity, and a "refresh_face_homework" message event makes the manager refresh.
 */
package com.rallevel.faceteach.app.teacher.homework;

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

public class FaceHomeworkActivity extends BaseActivity implements View.OnClickListener {

    private ViewManagerFaceHomeworkAct mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_homework);
        // Read before initView so the view manager receives these values instead of null.
        faceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        classState = getIntent().getStringExtra("classState");
        initTopView();
        initView();
    }

    @Override
    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText("作业");
    }

    @Override
    public void initView() {
        // The click is handled by onClick below, which picks the action by view id.
        findViewById(R.id.ll_new_homework).setOnClickListener(this);
        mManager = new ViewManagerFaceHomeworkAct(this, faceInfo, classState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_homework:
                // Passes the same extras, under the same keys, that AddHomeworkActivity reads in
                // its onCreate.
                Intent intent = new Intent(FaceHomeworkActivity.this, AddHomeworkActivity.class);
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceInfo);
                intent.putExtra("classState", classState);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEventMainThread(MessageEvent event) {
        if(StringUtils.isEqual("refresh_face_homework", event.getKey())) {
            // mManager stays null until initView runs, so an event arriving before that is
            // dropped.
            if(mManager != null) {
                mManager.onRefresh();
            }
        }
    }
}
