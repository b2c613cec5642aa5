/*
 * Screen for adding an exam to a face-teaching class. It reads the class info and state from the
 * launching Intent, sets the toolbar title, and leaves the rest of the screen to
 * ViewManagerAddExamAct. It closes itself when a MessageEvent with key finish_add_exam arrives on
 * the main thread.
 */
package com.rallevel.faceteach.app.teacher.exam;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AddExamActivity extends BaseActivity {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;

    private ViewManagerAddExamAct mManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homework);
        // Both extras must be read before initView, because the view manager receives them in its
        // constructor.
        faceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        classState = getIntent().getStringExtra("classState");
        initTopView();
        initView();
    }

    @Override
    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText("考试");
    }

    @Override
    public void initView() {
        mManager = new ViewManagerAddExamAct(this,faceInfo,classState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent mMsg) {
        String message = mMsg.getKey();
        if (StringUtils.isEqual("finish_add_exam",message)){
            onBackPressed();
        }
    }
}
