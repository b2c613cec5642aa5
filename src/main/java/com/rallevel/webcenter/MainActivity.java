/*
 * Acts as a routing step. It reads a numeric type and a JSON string from the launching intent. For
 * the two types it knows, it turns the JSON into the matching bean with Gson and passes it, inside
 * a Bundle, to a fragment opened through startContainerActivity. It then closes itself. onCreate
 * must read both extras before initView, because initView branches on them.
 */
package com.rallevel.webcenter;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.webcenter.app.zjy.student.homework.bean.BeanStuListHomeworkBase;
import com.rallevel.webcenter.app.zjy.student.homework.history.HistoryListFragment;
import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.rallevel.webcenter.app.zjy.teacher.exam.info.ExamInfoFragment;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/web_center/WebCenterActivity")
public class MainActivity extends BaseActivity {
    private int mType;
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_main);
        // The default of 0 matches neither branch in initView, so without this extra the activity
        // just stays on its own layout.
        mType = getIntent().getIntExtra("ykt_data_type", 0);
        json = getIntent().getStringExtra("ykt_bundle_data");
        initView();
    }

    @Override
    public void initView() {

        if (mType == 18) {//完成作业
            Bundle bundle = new Bundle();
            // The bean is stored in the Bundle under the bean class's own TAG constant, and the
            // fragment is named by its canonical class name.
            BeanStuListHomeworkBase.BeanStuListHomework beanStuListHomework = new Gson().fromJson(json, BeanStuListHomeworkBase.BeanStuListHomework.class);
            bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, beanStuListHomework);
            startContainerActivity(HistoryListFragment.class.getCanonicalName(), bundle);
            // Finishing right after the container starts takes this screen off the back stack, so
            // Back returns to the caller and not to this empty layout.
            finish();
        }


        if (mType == 17) {//获取考试详情
            Bundle bundle = new Bundle();
            BeanExamBase.BeanExam beanExam = new Gson().fromJson(json, BeanExamBase.BeanExam.class);
            bundle.putParcelable(BeanExamBase.BeanExam.TAG, beanExam);
            startContainerActivity(ExamInfoFragment.class.getCanonicalName(), bundle);
            finish();
        }
    }
}
