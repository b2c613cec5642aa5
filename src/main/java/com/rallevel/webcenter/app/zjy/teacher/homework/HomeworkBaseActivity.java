/*
 * Hosts one homework-related fragment in the fl_content container and chooses which one from an
 * intent extra naming it. onCreate first reads all the inputs from the intent: homework and exam
 * arrive as JSON decoded with Gson, the group arrives as a Parcelable, and position, status and
 * open class id arrive as plain extras. Only then does it set the layout and call initView,
 * because the fragment factories in createClassFragment read those fields.
 * findOrCreateViewReplyFragment adds a new fragment only when none is already in the container.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.annexpreview.PreviewFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.annexreview.ReviewFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.GroupReviewFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.history.HistoryListFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.HomeworkInfoFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.settime.SaveTimeInfoFragment;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.base.BaseFragment;

@Route(path = "/web_center/HomeworkTeaActivity")
public class HomeworkBaseActivity extends BaseActivity {

    // Name of the fragment to show
    private String mResId;
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    private BeanExamBase.BeanExam mBeanExam;
    private int mPosition;
    private int mStatus;
    private BeanGroupBase.BeanGroup mBeanGroup;
    private String mOpenClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This value must be present, because createClassFragment switches on it directly.
        mResId = getIntent().getStringExtra("ykt_fragment_id");

        // Gson returns null for a null JSON string, so a missing extra leaves mHomework null.
        mHomework = new Gson().fromJson(getIntent().getStringExtra(BeanZjyHomeworkBase.BeanHomework.TAG), BeanZjyHomeworkBase.BeanHomework.class);

        mBeanExam = new Gson().fromJson(getIntent().getStringExtra("BeanExamBase.BeanExam"), BeanExamBase.BeanExam.class);

        // Defaults to -1 when the extra is absent; the same applies to mStatus below.
        mPosition = getIntent().getIntExtra("ykt_position", -1);

        mStatus = getIntent().getIntExtra("ykt_status", -1);

        // Unlike the homework and the exam, which arrive as JSON strings, the group arrives as a
        // Parcelable.
        mBeanGroup = getIntent().getParcelableExtra(BeanGroupBase.BeanGroup.TAG);

        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");

        // The layout must be set before initView, because the fragment transaction targets
        // fl_content inside it.
        setContentView(R.layout.web_activity_main);
        initView();
    }

    @Override
    public void initView() {
        findOrCreateViewReplyFragment();
    }

    /**
     * This runs on every onCreate, including recreation, and keeps any fragment the manager
     * restored.
     */
    public void findOrCreateViewReplyFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, createClassFragment(mResId));
        transaction.commit();
    }

    /**
     * Maps the name to one factory call and returns null for any name not listed.
     */
    public Fragment createClassFragment(String name) {
        BaseFragment fragment = null;
        switch (name) {
            case "HomeworkInfoFragment":
                fragment = HomeworkInfoFragment.newInstance(mHomework);
                break;
            case "HistoryListFragment":
                fragment = HistoryListFragment.newInstance(mHomework);
                break;
            case "ReviewFragment":
                // ReviewFragment is the only fragment given position and status, so their -1
                // defaults reach it unchanged when those extras are missing.
                fragment = ReviewFragment.newInstance(mHomework,mPosition,mStatus);
                break;
            case "GroupReviewFragment":
                fragment = GroupReviewFragment.newInstance(mHomework,mBeanGroup);
                break;
            case "PreviewFragment":
                fragment = PreviewFragment.newInstance(mHomework);
                break;
            case "SaveTimeInfoFragment":
               // The exam takes priority: when both an exam and a homework were passed, the exam
               // version is built. When neither was passed, fragment stays null.
               if (mBeanExam!=null){
                   fragment = SaveTimeInfoFragment.newInstance(mOpenClassId, mBeanExam);
               }else if (mHomework!=null){
                   fragment = SaveTimeInfoFragment.newInstance(mOpenClassId, mHomework);
               }
                break;
        }
        return fragment;
    }
}
