package com.rallevel.faceteach.app.teacher.questionnaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.AddVoteOptionAdapter;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

import java.util.HashMap;

/**
 * 添加问卷调查的详情
 */
public class CreateQuestionnaireDetailActivity extends BaseActivity implements View.OnClickListener, AddVoteOptionAdapter.SaveEditListener {
    private int state;

    private CreateQuestionnaireDetailViewManager mViewManger;
    private BeanQuestionnaireSubject mSubject;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private String questionnaireId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_detail_tea);
        // Defaults to 1 when the caller sends no type, as happens when an existing subject is
        // opened.
        state = getIntent().getIntExtra("SUBJECT_TYPE", 1);
        // Null for a new subject. When an existing subject is opened, it carries the questionnaire
        // id itself.
        mSubject = getIntent().getParcelableExtra(CreateQuestionnaireActivity.BEAN_QUESTIONNAIRE_SUBJECT);
        questionnaireId = getIntent().getStringExtra(CreateQuestionnaireActivity.BEAN_QUESTIONNAIRE_ID);
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        initTopView();
        initView();

    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("新建问卷题目");
    }

    private HashMap<Integer, String> map;

    @Override
    public void initView() {
        map = new HashMap<>();
        mViewManger = new CreateQuestionnaireDetailViewManager(this, mSubject, state,mFaceInfo,questionnaireId);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // saveMap runs first, so a complete option set reaches the view manager before
            // createVote.
            saveMap();
            mViewManger.createVote();
        }
    }

    /**
     * 当自定义选项有动态改变的时候 及时存储
     *
     * @param position position
     * @param content  content
     */
    @Override
    public void saveEdit(int position, String content, int Size) {
        // Empty text is not stored, so an earlier entry at that position stays.
        if (!TextUtils.isEmpty(content)) {
            map.put(position, content);
        }
        // The latest reported option count bounds the loop in saveMap.
        mSize = Size;
    }

    private int mSize;

    /**
     * Passes options 0 to mSize-1 only when every one of them has text. With mSize 3 and entries
     * only at 0 and 2, nothing is passed. With mSize 0, customVote is never called.
     */
    private void saveMap() {
        HashMap<Integer, String> mMap = new HashMap<>(map.size());
        for (int i = 0; i < mSize; i++) {
            if (map.get(i) == null) {
                return;
            }
            if (map.get(i) != null) {
                mMap.put(i, map.get(i));
            }
            if (i == mSize - 1) {
                mViewManger.customVote(mMap);
            }
        }
    }
}
