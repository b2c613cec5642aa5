/*
 * Lets a teacher build a questionnaire for one class activity by editing its title, listing its
 * questions and sending it to be saved or released. Questions are created and edited in
 * CreateQuestionnaireDetailActivity, which is launched with REQUEST_CODE. When it returns
 * RESULT_CODE with a subject, this screen takes the subject's questionnaire id and reloads the
 * list through QuestionnaireManager, whose callbacks land back in this class. A new questionnaire
 * gets its id only from that first returned subject, so saving, releasing and list loading all
 * wait on it. The source flag decides whether leaving should offer to delete an unsaved
 * questionnaire on the server.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.FullyLinearLayoutManager;
import com.rallevel.faceteach.adapter.QuestionnaireSummaryAdapter;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaire;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.widget.PpwDeleteConfirm;
import com.rallevel.faceteach.widget.PpwSelectSubjectType;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建问卷调查
 */
public class CreateQuestionnaireActivity extends BaseActivity
        implements View.OnClickListener, QuestionnaireSummaryAdapter.OnItemClickListener,
        QuestionnaireManager.IAddQuestionnaireOperation, QuestionnaireManager.IQuestionnaireListOperation {

    private EditText et_title;
    private RecyclerView mRecyclerView;
    private QuestionnaireSummaryAdapter mSummaryAdapter;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private QuestionnaireManager mManager;

    /**
     * Never null after initView. It is either the questionnaire passed in to edit, or a new empty
     * one whose id is filled in once its first question is saved.
     */
    private BeanQuestionnaire mQuestionnaire;
    private ArrayList<BeanQuestionnaireSubject> mSubjectList;

    private PpwSelectSubjectType mSelectSubjectType;
    /**
     * 0 while the questionnaire is new and unsaved, and 1 once it was opened for editing, saved,
     * released or deleted. onBackPressed offers deletion only at 0.
     */
    private int source = 0;
    /**
     * Created lazily by requestData and dropped by dismiss, so each load builds a fresh progress
     * dialog.
     */
    private SweetAlertDialog mDialog;
    /**
     * 启动时传入的课堂状态，保存或发布问卷时提交
     */
    private String classState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceteach_activity_create_questionnaire_tea);
        // The class info and the questionnaire both come from the launching intent. The
        // questionnaire extra is optional, and its absence means a new questionnaire.
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        mQuestionnaire = getIntent().getParcelableExtra("BeanQuestionnaire");
        classState = getIntent().getStringExtra("classState");
        initTopView();
        initView();
    }


    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("新建问卷");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("预览");
        // Preview receives the currently loaded question list, which may be empty, and the
        // questionnaire id, which has no value until a first question is saved.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateQuestionnaireActivity.this, PreviewQuestionnaireActivity.class);
                intent.putParcelableArrayListExtra("list_subject", mSubjectList);
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
                intent.putExtra(BEAN_QUESTIONNAIRE_ID, mQuestionnaire.getId());
                startActivity(intent);
            }
        });
    }

    private TextView add_question;

    @Override
    public void initView() {
        mManager = new QuestionnaireManager(this);
        mManager.setAddQuestionnaireListener(this);
        mManager.setQuestionnaireListListener(this);
        mSubjectList = new ArrayList<>();
        add_question = findViewById(R.id.btn_add_question);
        et_title = findViewById(R.id.et_title);
        // The default title uses the current time in yyyy-MM-dd HH:mm form, and setData replaces
        // it when an existing questionnaire is edited.
        et_title.setText(DateTimeFormatUtil.currentDateTime("yyyy-MM-dd HH:mm")+"的问卷调查");
        mRecyclerView = findViewById(R.id.questionnaire_summary);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mSummaryAdapter = new QuestionnaireSummaryAdapter(this);
        mSummaryAdapter.setItemClickListener(this);

        add_question.setOnClickListener(this);
        // Only an existing questionnaire triggers a load here, because a new one has nothing on
        // the server to fetch yet.
        if (mQuestionnaire == null) {
            mQuestionnaire = new BeanQuestionnaire();
            source = 0;
        } else {
            source = 1;
            setData();
        }
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.ll_release).setOnClickListener(this);
    }

    private void setData() {
        et_title.setText(mQuestionnaire.getTitle());
        requestData();
    }


    private void requestData() {
        // Skips the request while the questionnaire has no id, which holds for a new one until its
        // first question returns.
        if (TextUtils.isEmpty(mQuestionnaire.getId())) {
            return;
        }
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        }
        mDialog.show();
        // The result arrives in getQuestionnaireSuccess or requestFail, and both of them close the
        // dialog.
        mManager.getQuestionnaire(mFaceInfo.getId(), mQuestionnaire.getId());
    }


    /**
     * CreateQuestionnaireDetailActivity is started with REQUEST_CODE and must finish with
     * RESULT_CODE for onActivityResult to take its subject.
     */
    public static final int REQUEST_CODE = 4249;
    public static final int RESULT_CODE = 0X1010;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back to the foreground, for example after preview,
        // so the list reflects the server. With no id it does nothing.
        requestData();
    }


    private void sendGT() {
        PushEntity.DataJson dataJson = new PushEntity.DataJson();
        // The push carries type 7, the questionnaire id and the class state from mFaceInfo, is
        // serialized with Gson and goes to the class of mFaceInfo. Its content is HTML text naming
        // the sender and the course.
        dataJson.setType(7);
        dataJson.setClassState(mFaceInfo.getClassState());
        dataJson.setTypeId(mQuestionnaire.getId());
        dataJson.setCreatorId(GlobalVariables.getUserId());
        dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mFaceInfo.getCourseName() + "》中发起了\n<font color=\"#F5941D\">问卷调查</font>，是否立即参与！");
        PushPresenter.pushMessageToTeach(mFaceInfo.getCourseOpenId(), mFaceInfo.getId(), mQuestionnaire.getTitle(),
                new Gson().toJson(dataJson
                ));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_question) {
            if (mSelectSubjectType == null) {
                mSelectSubjectType = new PpwSelectSubjectType(this, mClickListener);
            }
            // The subject-type popup is built once and reused until onBackPressed dismisses and
            // clears it.
            mSelectSubjectType.show().showAtLocation(add_question, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.tv_save) {
            releaseOrSave(true);
        } else if (id == R.id.ll_release) {
            releaseOrSave(false);
        }
    }

    private void releaseOrSave(boolean isSave) {
        //没有题目  不能保存
        String title = et_title.getText().toString();
        if (TextUtils.isEmpty(title)) {
            requestFail("请输入问卷的标题");
            return;
        }

        // A questionnaire gets an id only when its first question is saved, so an empty id means
        // there are no questions. That is why this check shows the same message as the empty-list
        // check below.
        if (TextUtils.isEmpty(mQuestionnaire.getId())) {
            requestFail("请添加问卷的题目");
            return;
        }
        if (mSubjectList.size() <= 0) {
            requestFail("请添加问卷的题目");
            return;
        }

        mQuestionnaire.setTitle(title);
        // A JSONException leaves the object holding whatever was put before it, and the request is
        // still sent.
        JSONObject jsonObject = new JsonObject();
        try {
            jsonObject.put("Id", mQuestionnaire.getId());
            jsonObject.put("ActivityId", mFaceInfo.getId());
            jsonObject.put("Title", title);
            jsonObject.put("CreatorId", Constant.getUserId());
            jsonObject.put("SourceType", 2);
            jsonObject.put("ClassState", classState);
            // State is 1 for save and 2 for release. The rest of the payload is identical, and the
            // outcome comes back through addQuestionnaireSuccess.
            if (isSave) {
                jsonObject.put("State", 1);
            } else {
                jsonObject.put("State", 2);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mManager.addQuestionnaire(jsonObject.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && resultCode == RESULT_CODE) {
            if (data != null) {
                BeanQuestionnaireSubject subject = data.getParcelableExtra(BEAN_QUESTIONNAIRE_SUBJECT);
                // The returned subject carries the questionnaire id, which gives a new
                // questionnaire its id on the first save. Reloading then shows the added or edited
                // question.
                mQuestionnaire.setId(subject.getQuestionnaireId());
                mManager.getQuestionnaire(mFaceInfo.getId(), mQuestionnaire.getId());
            }
        }
    }

    PpwSelectSubjectType.IOnClickListener mClickListener = new PpwSelectSubjectType.IOnClickListener() {
        @Override
        public void onPpwItemClick(int flag) {
            Intent intent = new Intent(CreateQuestionnaireActivity.this, CreateQuestionnaireDetailActivity.class);

            // Each popup choice maps to the SUBJECT_TYPE the detail screen reads: radio is 1,
            // multiple choice is 2 and judgement is 3. Any other flag starts nothing.
            switch (flag) {
                case PpwSelectSubjectType.RADIO:
                    intent.putExtra("SUBJECT_TYPE", 1);
                    intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
                    intent.putExtra(BEAN_QUESTIONNAIRE_ID, mQuestionnaire.getId());
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case PpwSelectSubjectType.MULTIPLE_CHOICE:
                    intent.putExtra("SUBJECT_TYPE", 2);
                    intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
                    intent.putExtra(BEAN_QUESTIONNAIRE_ID, mQuestionnaire.getId());
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case PpwSelectSubjectType.JUDGEMENT:
                    intent.putExtra("SUBJECT_TYPE", 3);
                    intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
                    intent.putExtra(BEAN_QUESTIONNAIRE_ID, mQuestionnaire.getId());
                    startActivityForResult(intent, REQUEST_CODE);
                    break;

            }
        }
    };
    public static final String BEAN_QUESTIONNAIRE_SUBJECT = "BeanQuestionnaireSubject";
    public static final String BEAN_QUESTIONNAIRE_ID = "BeanQuestionnaire_Id";


    @Override
    public void onItemClick(View v, int pos) {
        BeanQuestionnaireSubject subject = mSubjectList.get(pos);
        // The subject is stamped with the current questionnaire id so the detail screen edits it
        // within this questionnaire.
        subject.setQuestionnaireId(mQuestionnaire.getId());
        Intent intent = new Intent(this, CreateQuestionnaireDetailActivity.class);
        intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
        intent.putExtra(BEAN_QUESTIONNAIRE_SUBJECT, subject);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private PpwDeleteConfirm<BeanQuestionnaireSubject> ppwDeleteConfirm;

    /**
     * 长按弹出删除确认
     */
    @Override
    public void onItemLongClick(View v, int pos) {
        BeanQuestionnaireSubject subject = mSubjectList.get(pos);
        // A new popup is built on each long press for the pressed subject. Confirming calls
        // delQuestion, and delQuestionSuccess then reloads the list.
        ppwDeleteConfirm = new PpwDeleteConfirm<>(this, subject, interfaces, "删除");
        ppwDeleteConfirm.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    PpwDeleteConfirm.IConfirmDelete<BeanQuestionnaireSubject> interfaces = new PpwDeleteConfirm.IConfirmDelete<BeanQuestionnaireSubject>() {
        @Override
        public void cancel() {

        }

        @Override
        public void confirmDelete(BeanQuestionnaireSubject t) {
            mManager.delQuestion(t.getId());

        }
    };

    @Override
    public void addQuestionnaireSuccess(String msg) {
        ToastUtil.showLong(msg);
        //如果发布问卷,同时发送gt消息
        if (msg.contains("发布")) {
            sendGT();
        }
        // Setting source to 1 lets onBackPressed finish directly instead of asking to delete.
        source = 1;
        onBackPressed();
    }

    @Override
    public void getQuestionnaireSuccess(ArrayList<BeanQuestionnaireSubject> subjectList) {
        // A null list keeps the current one on screen but still closes the dialog. Otherwise the
        // adapter is set again with the new list.
        if (subjectList != null) {
            mSubjectList = subjectList;
            mSummaryAdapter.setSubjectList(mSubjectList);
            mRecyclerView.setAdapter(mSummaryAdapter);
        }
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void getListSuccess(List<BeanQuestionnaire> mQuesList) {

    }

    @Override
    public void delQuestionSuccess(String questionId) {
        // Reloads the whole questionnaire so the list drops the deleted question.
        mManager.getQuestionnaire(mFaceInfo.getId(), mQuestionnaire.getId());
    }

    @Override
    public void requestFail(String msg) {
        ToastUtil.showLong(msg);
        dismiss();
    }

    @Override
    public void deleteSuccess(String msg) {
        // Reached after the delete confirmed in onBackPressed. Setting source to 1 keeps a later
        // back press from asking again before the screen closes.
        source = 1;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open subject-type popup. Otherwise, a new questionnaire that
        // already has an id asks before leaving, and confirming deletes it, with deleteSuccess
        // finishing the activity. A questionnaire with no id, or with source 1, simply finishes.
        if (mSelectSubjectType != null && mSelectSubjectType.isShowing()) {
            mSelectSubjectType.dismiss();
            mSelectSubjectType = null;
        } else if (source == 0 && !TextUtils.isEmpty(mQuestionnaire.getId())) {
            //未保存的问卷，确认退出时删除
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setCancelText("取消")
                    .setContentText("您的问卷调查还没有保存,确定退出吗？")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        mManager.deleteQuestionnaire(mQuestionnaire.getId());
                    })
                    .show();
        } else {
            finish();
        }
    }
}
