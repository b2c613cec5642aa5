/*
 * Hosts question picking from the question bank. It reads the test title, test id and face-teach
 * info from the launching intent and hands them to a SubjectViewManager, which builds the screen.
 * Through EventBus, it refreshes the manager's selected count when test_select_questions_change
 * arrives and closes on finish_select_subject_activity. The static helpers post the
 * selection-changed and update_score events that this screen and SelectedQuestionActivity listen
 * for.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class SelectSubjectActivity extends BaseActivity  {

    private String title = "";
    private SubjectViewManager mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_tea);
        // Read before initView, because initView passes it to the manager.
        title = getIntent().getStringExtra("title");
        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("题库选题");

    }

    @Override
    public void initView() {
        mFaceInfo = (BeanZjyFaceTeachBase.BeanZjyFaceTeach) getIntent()
                .getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        String testId = getIntent().getStringExtra("testId");
        mManager = new SubjectViewManager(this,mFaceInfo,testId,title);


    }


    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent event) {
        if (StringUtils.isEqual("test_select_questions_change", event.getKey())) {//选中题目增加、删除
            mManager.updateSelectedNumber();
        }
        if (StringUtils.isEqual("finish_select_subject_activity", event.getKey())) {
            finish();
        }
    }

    /**
     * Posted after a question's score changes; SelectedQuestionActivity redraws its list when it
     * receives this event.
     */
    public static void updateScore() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("update_score");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Posted after the selection grows or shrinks; both activities in this package refresh their
     * counts when it arrives.
     */
    public static void updateSelectedQuestionNumber() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("test_select_questions_change");
        EventBus.getDefault().post(messageEvent);
    }


}
