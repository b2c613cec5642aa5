/*
 * Shows the form for one questionnaire question, which CreateQuestionnaireDetailViewManager builds
 * from the launch extras. On save it hands the typed options to that manager and then asks it to
 * create the question.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 添加问卷调查的详情
 */
public class CreateQuestionnaireDetailActivity extends BaseActivity implements View.OnClickListener {
    private int state;

    private CreateQuestionnaireDetailViewManager mViewManger;
    private BeanQuestionnaireSubject mSubject;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private String questionnaireId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_detail_tea);
        // SUBJECT_TYPE defaults to 1 when absent, as it is when the list screen opens an existing
        // question instead of starting a chosen type.
        state = getIntent().getIntExtra("SUBJECT_TYPE", 1);
        // When the list screen opens a tapped question, it sends the subject and no questionnaire
        // id extra. For a new question it sends the questionnaire id and no subject, and the view
        // manager receives both.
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

    @Override
    public void initView() {
        mViewManger = new CreateQuestionnaireDetailViewManager(this, mSubject, state,mFaceInfo,questionnaireId);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // saveMap runs first, so the options typed, or none when one is blank, reach the view
            // manager before createVote.
            saveMap();
            mViewManger.createVote();
        }
    }

    /**
     * Passes the options the form shows, in order, when every one of them has text. With an
     * empty option, it passes none, so createVote refuses the save.
     */
    private void saveMap() {
        List<String> options = mViewManger.getOptions();
        // Keys are option positions. For example, options A, B, C give {0=A, 1=B, 2=C}, while with
        // A, blank, C the loop stores 0=A, clears it at index 1 and stops, passing an empty map.
        HashMap<Integer, String> mMap = new HashMap<>(options.size());
        for (int i = 0; i < options.size(); i++) {
            if (TextUtils.isEmpty(options.get(i))) {
                mMap.clear();
                break;
            }
            mMap.put(i, options.get(i));
        }
        mViewManger.customVote(mMap);
    }
}
