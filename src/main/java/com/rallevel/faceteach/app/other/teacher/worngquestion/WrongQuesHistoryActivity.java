/*
 * Opens the answer-history screen for one wrong question and one student. It reads the question
 * bean, the student bean and a BeanWrongData from the launching intent. It shows the sub-question
 * header only for question types 8, 9 and 11, then hands everything to
 * WrongQuesHistoryViewManager, whose construction starts loading the list.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.StuBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.seltavex.libraryframework.base.BaseActivity;

public class WrongQuesHistoryActivity extends BaseActivity {

    private WrongQuesBean wrongQuesInfo ;
    private StuBean stuInfo;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("作答记录");
    }

    @Override
    public void initView() {
        // This is the same type test the list rows use in WrongQuesHistoryViewManager, so the
        // header column and the per-sub-question row columns appear together.
        if(wrongQuesInfo.getQuestionType()==8||wrongQuesInfo.getQuestionType()==9||wrongQuesInfo.getQuestionType()==11){
            findViewById(R.id.tv_sub_num).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.tv_sub_num).setVisibility(View.GONE);
        }
        BeanWrongData info = getIntent().getParcelableExtra("BeanWrongData");
        new WrongQuesHistoryViewManager ( this,wrongQuesInfo,stuInfo,info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_ques_history_tea);
        // This must run before initView, which reads wrongQuesInfo for the type test and passes it
        // on.
        this.wrongQuesInfo = (WrongQuesBean) getIntent().getSerializableExtra("WrongQuesBean");
        this.stuInfo = (StuBean) getIntent().getSerializableExtra("StuBean");
        initTopView();
        initView();
    }
}
