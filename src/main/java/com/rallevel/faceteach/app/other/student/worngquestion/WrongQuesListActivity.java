/*
 * Shows a student's wrong-question list for the course data passed in the intent. The data comes
 * from a parcelable extra or, failing that, a JSON string under the same key. Building the screen
 * is handed to WrongQuesListViewManager, and the activity closes itself when neither form yields
 * data.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.seltavex.libraryframework.base.BaseActivity;

/**
 * @description:学生（错题页面）
 */
@Route(path = "/faceteach/StuWrongQuesListActivity")
public class WrongQuesListActivity extends BaseActivity {

    BeanWrongData mBeanWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parcelable form is tried first; the JSON string is only parsed when no parcelable is
        // found.
        mBeanWrong = getIntent().getParcelableExtra("BeanWrongData");
        if (mBeanWrong == null) {//尝试以JSON字符串形式读取
            Gson gson = new Gson();
            mBeanWrong = gson.fromJson(getIntent().getStringExtra("BeanWrongData"), BeanWrongData.class);
        }
        setContentView(R.layout.activity_wrong_ques_list_tea);
        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("错题集");
    }

    @Override
    public void initView() {
        // Both extras were missing or unreadable, so the screen is left at once instead of
        // building views that need the course ids.
        if (mBeanWrong == null) {
            onBackPressed();
            return;
        }
        new WrongQuesListViewManager(this,mBeanWrong);
    }


}
