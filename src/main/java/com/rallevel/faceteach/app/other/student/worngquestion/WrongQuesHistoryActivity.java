/*
 * Shows the answer history of one wrong question. onCreate reads the WrongQuesBean and
 * BeanWrongData extras sent by QuestionInfoActivity. initView then shows the sub-question number
 * header only for question types 8, 9 and 11 and hands both beans to WrongQuesHistoryViewManager,
 * which loads and lists the records.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.seltavex.libraryframework.base.BaseActivity;

public class WrongQuesHistoryActivity extends BaseActivity {

    private WrongQuesBean wrongQuesInfo;
    private BeanWrongData mBeanWrong;

    private WrongQuesHistoryViewManager mManager;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("作答记录");
    }

    @Override
    public void initView() {
        // The same three types switch the rows to the per-sub-question layout in
        // WrongQuesHistoryViewManager, so both checks must change together.
        if (wrongQuesInfo.getQuestionType() == 8 || wrongQuesInfo.getQuestionType() == 9
                || wrongQuesInfo.getQuestionType() == 11) {
            findViewById(R.id.tv_sub_num).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_sub_num).setVisibility(View.GONE);
        }

        mManager = new WrongQuesHistoryViewManager(this, mBeanWrong, wrongQuesInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_ques_history_tea);

        wrongQuesInfo = (WrongQuesBean) getIntent().getSerializableExtra("WrongQuesBean");
        mBeanWrong = getIntent().getParcelableExtra("BeanWrongData");

        // initView must run after the extras are read, since it dereferences wrongQuesInfo.
        initTopView();
        initView();
    }

}
