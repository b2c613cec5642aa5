/*
 * Screen for adding a homework to a face-teaching session. It reads the session info and class
 * state from the launching intent and hands both to its view manager. It closes itself when a
 * "finish_add_homework" message event arrives.
 */
package com.rallevel.faceteach.app.teacher.homework;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AddHomeworkActivity extends BaseActivity {

    private ViewManagerAddHomeworkAct mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homework);
        // Both extras must be read before initView, because initView passes them to the view
        // manager; read any later, the manager would get null.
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
        mManager = new ViewManagerAddHomeworkAct(this, faceInfo, classState);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEventMainThread(MessageEvent event) {
        // Any other event key is ignored; going back ends this screen.
        if(StringUtils.isEqual("finish_add_homework", event.getKey())) {
            onBackPressed();
        }
    }
}
