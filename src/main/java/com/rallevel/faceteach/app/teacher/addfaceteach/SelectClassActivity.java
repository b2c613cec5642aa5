/*
 * Shows the classes of one course as a checklist and hands the teacher's picks back to the calling
 * screen. onCreate reads the course id and the preselected class ids from the intent, then
 * initView asks AddFaceActivityManager for the class list, with this activity as the callback.
 * getClassListSuccess stores the list, and parseList marks the preselected rows and builds the
 * adapter. After that, item clicks and the select-all row change the checked flags, and onConfirm
 * returns mReturnClassList under result code 4096.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.SelectClassAdapter;
import com.rallevel.faceteach.bean.BeanClass;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectClassActivity extends BaseActivity implements View.OnClickListener, SelectClassAdapter.OnItemClickListener, IGetClassListOperation {
    private RecyclerView rv_class_list;
    private TextView tv_confirm;
    private RelativeLayout select_all;
    private CheckBox cb_select_all;
    /**
     * Set only by getClassListSuccess; it stays null if the request fails, which keeps the
     * select-all row inert.
     */
    private List<BeanClass> mClassList;
    private AddFaceActivityManager mManager;
    private SelectClassAdapter adapter;
    /**
     * Classes picked through item clicks, all from one term; this is the list onConfirm returns.
     */
    private ArrayList<BeanClass> mReturnClassList;
    private String courseOpenId;
    /**
     * Comma-separated open class ids that parseList marks as already checked.
     */
    private String mClassIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_class_tea);
        courseOpenId=getIntent().getStringExtra("CourseOpenId");
        mClassIds=getIntent().getStringExtra("classIds");
        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("选择班级");
    }

    @Override
    public void initView() {
        mReturnClassList=new ArrayList<>();
        rv_class_list = findViewById(R.id.rv_class_list);
        tv_confirm = findViewById(R.id.tv_confirm);
        select_all = findViewById(R.id.select_all);
        cb_select_all = findViewById(R.id.cb_select_all);
        mManager=new AddFaceActivityManager(this,this);
        rv_class_list.setLayoutManager(new LinearLayoutManager(this));
        rv_class_list.setItemAnimator(new DefaultItemAnimator());
        select_all.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // The result comes back through getClassListSuccess or getClassListFailure.
        mManager.requestClassList(courseOpenId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            onConfirm();
        } else if (id == R.id.select_all && mClassList != null && adapter != null) {
            // The checkbox is flipped by hand because the tap lands on the surrounding row; its
            // new state then drives selectAll.
            cb_select_all.setChecked(!cb_select_all.isChecked());
            selectAll(cb_select_all.isChecked());
        }
    }

    private void onConfirm() {
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        // Callers read the picks from the "classList" extra and should match result code 4096.
        bundle.putSerializable("classList",mReturnClassList);
        intent.putExtras(bundle);
        setResult(4096,intent);
        onBackPressed();
    }

    /**
     * Marks each loaded class whose open class id appears in mClassIds, and sets the select-all
     * box only when every class got marked. For example, ids "a,b" against classes a, b and c
     * check a and b and give a count of 2 against a size of 3, so the box stays unchecked. An
     * empty list also leaves it unchecked.
     */
    private void parseList(){
        adapter=new SelectClassAdapter(this,this);
        String classIds[]=mClassIds.split(",");
        int checkedCount=0;
        for (int i=0;i<mClassList.size();i++){
         boolean found=false;
         for (String id:classIds){
             if (mClassList.get(i).getOpenClassId().equals(id)){
                 mClassList.get(i).setChecked(true);
                 found=true;
             }
         }
         if (found) checkedCount++;
        }
        // Only classes actually checked are counted, so repeated or unknown ids in mClassIds do
        // not add to the count.
        if (mClassList.size()>0 && checkedCount==mClassList.size()){
            cb_select_all.setChecked(true);
        }else {
            cb_select_all.setChecked(false);
        }
        rv_class_list.setAdapter(adapter);
        adapter.setClassList(mClassList);
    }

    /**
     * Sets every class's checked flag the same way and redraws; mReturnClassList is not touched
     * here.
     */
    private void selectAll(Boolean isAll) {
        if (isAll) {
            for (BeanClass bean : mClassList) {
                bean.setChecked(true);
            }
        } else {
            for (BeanClass bean : mClassList) {
                bean.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getClassListSuccess(ArrayList<BeanClass> classList) {
        mClassList=classList;
        parseList();
    }

    @Override
    public void getClassListFailure(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onItemClickListener(int pos, Boolean isAllClicked) {
        if (isAllClicked) {
            if (!mReturnClassList.contains(mClassList.get(pos))) {
                if (mReturnClassList.size()>0) {
                    if (mReturnClassList.get(0).getTermId().equals(mClassList.get(pos).getTermId())){
                        mReturnClassList.add(mClassList.get(pos));
                        mClassList.get(pos).setChecked(true);
                    }
                    else {
                        mClassList.get(pos).setChecked(false);
                        ToastUtil.showLong("暂不支持跨学期班级！");
                    }
                } else {
                    mClassList.get(pos).setChecked(true);
                    mReturnClassList.add(mClassList.get(pos));
                }
            }
        } else {
            if (mReturnClassList.contains(mClassList.get(pos))) {
                mReturnClassList.remove(mClassList.get(pos));
                mClassList.get(pos).setChecked(false);
            }
        }
        // RecyclerView throws if told its data changed while it is computing a layout, so the
        // redraw is skipped in that case.
        if (!rv_class_list.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }
}
