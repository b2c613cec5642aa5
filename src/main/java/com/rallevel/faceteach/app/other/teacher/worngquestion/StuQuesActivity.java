/*
 * Hosts the student list for one question. The list logic lives in StuQuesViewManager, which this
 * activity only constructs with the Intent's question bean, source and BeanWrongData.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.seltavex.libraryframework.base.BaseActivity;

public class StuQuesActivity extends BaseActivity {
    private WrongQuesBean wrongQuesInfo;
    private int source;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("学生信息");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        BeanWrongData beanWrongData = getIntent().getParcelableExtra("BeanWrongData");
        // The view manager is not stored; it stays reachable through the listeners it registers on
        // the list and through its request callback.
        new StuQuesViewManager(this, wrongQuesInfo, source, beanWrongData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_ques_tea);

        // Read before initView, which passes both values on.
        wrongQuesInfo = (WrongQuesBean) getIntent().getSerializableExtra("WrongQuesBean");
        source = getIntent().getIntExtra("source",0);
        initTopView();
        initView();
    }
}
