/*
 * A screen reachable by its route path through ARouter that shows the wrong-question list. It
 * decodes a BeanWrongData from the JSON string extra "ykt_bundle_data" with Gson and passes it,
 * along with this activity, to WrongQuesListViewManager.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/faceteach/WrongQuesListActivity")
public class WrongQuesListActivity extends BaseActivity {

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("错题集");
    }

    @Override
    public void initView() {
        String na = getIntent().getStringExtra("ykt_bundle_data");
        // The extra must hold BeanWrongData as JSON; Gson fills fields by name, and a null extra
        // yields a null info.
        BeanWrongData info = new Gson().fromJson(na,BeanWrongData.class);
        new WrongQuesListViewManager ( this ,info );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_ques_list_tea);
        initTopView();
        initView();
    }
}
