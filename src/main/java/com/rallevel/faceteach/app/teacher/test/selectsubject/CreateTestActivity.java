/*
 * Screen where a teacher names a classroom test and then either saves it or starts it at once, for
 * a new test or for one opened for editing. Picked questions live in GlobalVariablesQuestion,
 * shared with the question-selection screens. This screen reads that list on each resume and again
 * when it builds the request. Save and release both send the same payload through
 * CreateTestManager, and the state field (1 save, 2 release) decides how createTestSuccess
 * finishes. On success it posts EventBus keys that close the selection screens and this one; a
 * release also pushes a message about the new test and opens TestingActivity.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CreateTestActivity extends BaseActivity implements View.OnClickListener ,ICreateTestOpration{

    private RelativeLayout rlChooseSubject;
    private EditText etTestTitle;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private TextView testCount;
    private CreateTestManager mManager;
    /**
     * Read from the intent and defaults to true; false means testId names an existing test to load
     * in initView.
     */
    private boolean isCreate;
    private String testId;
    private SweetAlertDialog mPorgressDialog;
    private int state=-1;   //是否是直接发布
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_tea);
        // faceInfo supplies the course, activity and class-state values used for loading, saving
        // and pushing, and it is dereferenced without a null check.
        faceInfo=getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        testId=getIntent().getStringExtra("testId");
        isCreate=getIntent().getBooleanExtra("isCreate",true);
        // A non-empty title extra wins over the generated date-based title in initView.
        this.title =getIntent().getStringExtra("title");
        mManager=new CreateTestManager(this);
        initTopView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on opening and on every return, so a change made on 题库选题 shows.
        int count= GlobalVariablesQuestion.getQuestionCount();
        // A count of zero or below shows as 0.
        testCount.setText(count > 0 ? count + "" : "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPorgressDialog!=null){
            mPorgressDialog.dismissWithAnimation();
        }
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("新建测验");
    }

    @Override
    public void initView() {
        etTestTitle = (EditText) findViewById(R.id.et_test_title);
        rlChooseSubject=(RelativeLayout)findViewById(R.id.rl_choose_subject);
        testCount = (TextView)findViewById(R.id.test_count);
        TextView tvSave=(TextView)findViewById(R.id.tv_save);
        LinearLayout llRelease=(LinearLayout)findViewById(R.id.ll_release);
        rlChooseSubject.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llRelease.setOnClickListener(this);
        if(!TextUtils.isEmpty(title)){
            etTestTitle.setText(title);
        }else {
            // Built from formatTitle (current date, two spaces, current time) followed by 的测验.
            etTestTitle.setText(formatTitle()+"的测验");
        }
        // In edit mode, getTestSuccess later overwrites the title and adds the server's copy of the
        // questions to the shared list, which the list's row tap cleared. testId must be set then.
        if(!isCreate){
            mManager.getTest(faceInfo.getCourseOpenId(),faceInfo.getId(),testId, faceInfo.getClassState());
        }
    }

    @Override
    public void onClick(View view) {
       int id = view.getId();
       // The selection screen receives testId (null for a new test) and the course context. It
       // edits the shared question list, and onResume then shows the new count.
       if (id == R.id.rl_choose_subject) {
           Intent intent=new Intent(CreateTestActivity.this,SelectedQuestionActivity.class);
           intent.putExtra("testId",testId);
           intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,faceInfo);
           startActivity(intent);
       } else if (id == R.id.tv_save) {
           //保存
           state=1;
           // state must be set before releaseAndSave, because it goes into the payload and later
           // picks the branch in createTestSuccess.
           releaseAndSave();
       } else if (id == R.id.ll_release) {
           //发布
           state=2;
           releaseAndSave();
       }
    }

    /**
     * 保存或者发布
     */
    private void releaseAndSave(){
        // A blank title stops here, before any dialog or request is made; the question count is
        // not checked.
        if (StringUtils.isEmpty(etTestTitle.getText().toString())) {
            ToastUtil.showShort("请添加标题！");
            return;
        }
        // Kept in a field so that createTestSuccess can restyle it as the success dialog and
        // requestFail can close it.
        mPorgressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        mPorgressDialog.show();
        JsonObject testJson = new JsonObject();
        try {
            testJson.put("Id", testId);
            testJson.put("SchoolId", Constant.getSchoolId());
            testJson.put("CourseOpenId", faceInfo.getCourseOpenId());
            testJson.put("ActivityId", faceInfo.getId());
            testJson.put("Title", etTestTitle.getText().toString());
            testJson.put("CreatorId", Constant.getUserId());
            testJson.put("CreatorName", GlobalVariables.getUserName());
            // SourceType here and ViewAnswer below are fixed values sent with every save or
            // release.
            testJson.put("SourceType", 2);
            testJson.put("ClassState", faceInfo.getClassState());
            // 1 for save, 2 for release, as set by onClick.
            testJson.put("state", state);
            testJson.put("ViewAnswer", 2);  //默认是2
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<JsonObject> jsonList = new ArrayList<>();
        try {
            // Builds one row per question in the shared list, in list order, each carrying its row
            // Id, questionId and Score.
            for (int i = 0; i < GlobalVariablesQuestion.getQuestionCount(); i++) {
                JsonObject jsonObject = new JsonObject();
                // Questions with no row Id are sent with an empty string rather than leaving the
                // key out.
                if (!StringUtils.isEmpty(GlobalVariablesQuestion.getQuestionList().get(i).getId())) {
                    jsonObject.put("Id", GlobalVariablesQuestion.getQuestionList().get(i).getId());
                } else {
                    jsonObject.put("Id", "");
                }
                jsonObject.put("questionId", GlobalVariablesQuestion.getQuestionList().get(i).getQuestionId());
                jsonObject.put("Score", GlobalVariablesQuestion.getQuestionList().get(i).getScore());
                jsonList.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both parts are sent as JSON text, and the answer comes back through createTestSuccess or
        // requestFail.
        mManager.createTest(testJson.toString(),jsonList.toString());
    }

    private void dismiss() {
        // Closes the dialog only while it is still showing.
        if (mPorgressDialog.isShowing()) {
            mPorgressDialog.dismissWithAnimation();
        }
    }

    /**
     * 格式化时间titile
     */
    private String formatTitle() {
        // The title uses the yyyy-MM-dd pattern, two spaces, and then HH:mm, all taken from the
        // current clock.
        StringBuilder testTitle = new StringBuilder();
        testTitle.append(DateTimeFormatUtil.currentDateTime("yyyy-MM-dd"));
        testTitle.append("  ");
        testTitle.append(DateTimeFormatUtil.currentDateTime("HH:mm"));
        return testTitle.toString();

    }

    @Override
    public void createTestSuccess(String data, final BeanTestInfo testInfo) {
        MessageEvent messageEvent=new MessageEvent();
        // Posted on every success, before the dialog changes, so the test list refreshes whether
        // the test was saved or released.
        messageEvent.setKey("refresh_test_list");
        EventBus.getDefault().post(messageEvent);
        // Branches on the button that triggered the request: 2 for release, 1 for save.
        if(state==2){
            //发布
            sendGTMsg(testInfo);
            // The push and the activity-list refresh are sent before the teacher confirms, and the
            // same progress dialog is restyled as a success dialog.
            mPorgressDialog.setTitleText("开始成功")
                    .setConfirmText("确定")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // The three finish events go out before TestingActivity starts; the one
                        // keyed finish_create_test_activity is handled by this screen's own
                        // onEventMainThread.
                        dismiss();
                        notifySelectedQuestionActivityFinish();
                        notifySelectSubjectActivityFinish();
                        notifyCreateTestActivityFinish();
                        Intent intent=new Intent(CreateTestActivity.this, TestingActivity.class);
                        intent.putExtra("flag",1);
                        intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,faceInfo);
                        intent.putExtra("BeanTestInfo",testInfo);
                        // openClassStuCount comes from the create response's classTestInfo, and it
                        // is passed both separately and inside testInfo.
                        intent.putExtra("openClassStuCount",testInfo.getOpenClassStuCount());
                        startActivity(intent);
                    })
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }else if(state==1){
            //保存
            mPorgressDialog.setTitleText("保存成功")
                    .setConfirmText("确定")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // Saving closes the same three screens but opens nothing new.
                        dismiss();
                        notifySelectedQuestionActivityFinish();
                        notifySelectSubjectActivityFinish();
                        notifyCreateTestActivityFinish();
                    })
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

        }
    }

    /**
     * Builds the push payload for the started test, sends it, and then asks the activity list to
     * refresh.
     */
    public void sendGTMsg(BeanTestInfo testInfo) {
        PushEntity.DataJson dataJson=new PushEntity.DataJson();
        dataJson.setType(5);
        dataJson.setClassState(faceInfo.getClassState());
        // typeId carries the new test's id from the create response.
        dataJson.setTypeId(testInfo.getId());
        dataJson.setCreatorId(Constant.getUserId());
        // Content is HTML-styled text made of the user's display name, the course name in 《》 and a
        // coloured label.
        dataJson.setContent(GlobalVariables.getDisplayName()+"在《"+faceInfo.getCourseName()+"》中发起了\n<font color=\"#F5941D\">随堂测验</font>，是否立即参与！");
        // Addressed by course open id and activity id, with the test title as the message title
        // and the Gson-serialised payload as the body.
        PushPresenter.pushMessageToTeach(faceInfo.getCourseOpenId(),faceInfo.getId(),testInfo.getTitle(),new Gson().toJson(dataJson));
        //发送通知刷新活动列表
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 发送消息通知所选题目页面关闭页面
     */
    private void notifySelectedQuestionActivityFinish() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("finish_selected_question_activity");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 发送消息通知选题页面关闭页面
     */
    private void notifySelectSubjectActivityFinish() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("finish_select_subject_activity");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 发送消息通知CreateTestActivity页面关闭页面
     */
    private void notifyCreateTestActivityFinish() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("finish_create_test_activity");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void getTestSuccess(BeanTestInfo testInfo, List<BeanSubject> testList) {
        //设置试题List
       this.title = testInfo.getTitle();
       // The server's title replaces whatever initView put in the field.
       etTestTitle.setText(testInfo.getTitle());
       testCount.setText(""+testList.size());
        // Adds to the shared list (cleared by the row tap that opened this screen), so a later save
        // sends the loaded questions.
        GlobalVariablesQuestion.setQuestionList(testList);
    }

    @Override
    public void requestFail(String msg) {
        // Uses a plain dismiss. The null check matters because getTest can fail before any save
        // has created the dialog.
        showToast(msg);
        if(mPorgressDialog!=null){
            mPorgressDialog.dismiss();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only this key closes the screen; other keys are ignored here.
        if (StringUtils.isEqual("finish_create_test_activity", messageEvent.getKey())) {
            finish();
        }
    }

}
