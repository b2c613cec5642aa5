/*
 * Hosts the new-lesson form. It decodes an optional lesson passed as JSON in the intent, hands it
 * to AddFaceTeachViewManager, and copies the class selection returned by SelectClassActivity back
 * into the form. A null lesson means a new lesson, and a non-null one opens the form in edit mode.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.StringCheckUtil;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 新建课堂教学
 */
@Route(path = "/faceteach/AddFaceTeachActivity")
public class AddFaceTeachActivity extends BaseActivity {
    private AddFaceTeachViewManager mViewManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("新建课堂教学");
    }

    @Override
    public void initView() {
        mViewManager = new AddFaceTeachViewManager(this, mFaceInfo);
        // Notifies EventBus subscribers of this key each time the form is built.
        MessageEvent messageEventRefreshActiveList = new MessageEvent();
        messageEventRefreshActiveList.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(messageEventRefreshActiveList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096 is the request code the view manager uses to start SelectClassActivity. The chosen
        // classes' names become the text of tv_face_class, and their ids become the tag that
        // releaseAndSave submits.
        if (requestCode == 4096 && data != null) {
            Bundle extras = data.getExtras();
            ArrayList newClassList = (ArrayList) extras.getSerializable("classList");
            mViewManager.tv_face_class.setText(StringCheckUtil.parseOpenClassName(newClassList));
            mViewManager.tv_face_class.setTag(StringCheckUtil.parseOpenClassIds(newClassList));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so the view manager can find its widgets.
        setContentView(R.layout.faceteach_fragment_add_face_teach);
        // A missing extra gives a null string, which Gson turns into a null mFaceInfo, meaning
        // create mode. This must happen before initView, which passes mFaceInfo to the view
        // manager.
        String faceTeachJson = getIntent().getStringExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        mFaceInfo = new Gson().fromJson(faceTeachJson, BeanZjyFaceTeachBase.BeanZjyFaceTeach.class);
        initTopView();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
