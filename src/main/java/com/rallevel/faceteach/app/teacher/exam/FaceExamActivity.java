/*
 * Lists the exams of a face-teaching class. It reads the class info and state from the launching
 * Intent, hands list handling to ViewManagerFaceExamAct, and opens AddExamActivity from the
 * new-exam button. A MessageEvent with key refresh_face_exam, delivered on the main thread, makes
 * the manager reload its list.
 */
package com.rallevel.faceteach.app.teacher.exam;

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

public class FaceExamActivity extends BaseActivity implements View.OnClickListener{
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;

    private ViewManagerFaceExamAct mManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_exam);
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
        // The click listener is this activity, and onClick handles only the new-exam button.
        findViewById(R.id.ll_new_exam).setOnClickListener(this);
        mManager = new ViewManagerFaceExamAct(this,faceInfo,classState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_new_exam){
            Intent intent = new Intent(this,AddExamActivity.class);
            // The same class info and state are forwarded under the same keys, which is where
            // AddExamActivity reads them.
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,faceInfo);
            intent.putExtra("classState",classState);
            startActivity(intent);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent mMsg) {
        String message = mMsg.getKey();
        if (StringUtils.isEqual("refresh_face_exam",message)){
            // The null check covers an event that arrives before initView has created the manager.
            if (mManager!=null){
                mManager.onRefresh();
            }
        }
    }

}
