/*
 * Hosts the classroom screen. It reads a JSON extra, stores the open class id and class name in
 * AppScreenConfig, and then loads ConnectFragment into fl_content, passing the model re-serialized
 * as JSON. It resumes the shared command dispatcher in onResume and pauses it in onDestroy.
 */
package com.brasavia.classroom;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brasavia.classroom.command.CmdQueueDispatcher;
import com.brasavia.rtsp.utils.AppScreenConfig;
import com.google.gson.Gson;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.bean.BeanStuFaceTeachBase;

import me.yokeyword.fragmentation.SupportActivity;

@Route(path = "/screen_center/ClassRoomActivity")
public class ClassRoomActivity extends SupportActivity {
    private static final String TAG = "ClassRoomActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_activity_class_room);
        String json = getIntent().getStringExtra("StuFaceTeach");
        // Gson yields null for a missing or empty extra. In that case the config update is
        // skipped, but the fragment is still loaded with the serialized null.
        BeanStuFaceTeachBase.BeanStuFaceTeach model = new Gson().fromJson(json, BeanStuFaceTeachBase.BeanStuFaceTeach.class);
        if (model != null) {
            AppScreenConfig.setOpenClassId(model.getOpenClassId());
            AppScreenConfig.setclassName(model.getClassName());
        }
        findViewById(R.id.fl_content).setKeepScreenOn(true);
        // findFragment returns a ConnectFragment restored after recreation, so a second copy is
        // not loaded on top of it.
        ConnectFragment connectFragment = findFragment(ConnectFragment.class);
        if (connectFragment == null) {
            loadRootFragment(R.id.fl_content, ConnectFragment.newInstance(new Gson().toJson(model)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CmdQueueDispatcher.instance().resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CmdQueueDispatcher.instance().pause();
    }
}
