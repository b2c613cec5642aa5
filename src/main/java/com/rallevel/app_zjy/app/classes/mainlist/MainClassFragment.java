/*
 * Course screen with two pages, the course content directory and all classes, switched by a pair
 * of buttons or by swiping. The two stay in step: button clicks move the pager, and page changes
 * restyle the buttons. The create-class button appears only on the classes page, and only after a
 * ykt_create_class event has set the main-teacher flag. ClassFragment posts that event when a load
 * finds the user is main teacher.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.create.CreateClassFragment;
import com.rallevel.app_zjy.app.classes.detail.directory.teacher.DirectoryZjyFragment;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class MainClassFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.button_right)
    Button buttonRight;
    @BindView(R.id.button_left)
    Button buttonLeft;
    public static final String TAG = "MainClassFragment";
    @BindView(R.id.tv_create_class)
    TextView tvCreateClass;

    private String mCourseOpenId;
    /**
     * Starts false and is only ever set to true, by the event; nothing here resets it.
     */
    private boolean mIsMianTeacher = false;

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.zjy_fragment_main_class;
    }

    /**
     * Restyles both buttons for the first page and moves the pager there; rightPress does the
     * mirror image for the second page.
     */
    private void leftPress() {
        buttonLeft.setBackgroundResource(com.rallevel.app_zjy.R.drawable.shape_questionnaire_select_btn_left_normal);
        buttonLeft.setTextColor(getResources().getColor(com.rallevel.app_zjy.R.color.mainColor));
        buttonRight.setBackgroundResource(com.rallevel.app_zjy.R.drawable.shape_questionnaire_select_btn_right_press);
        buttonRight.setTextColor(getResources().getColor(com.rallevel.app_zjy.R.color.white));
        mViewPager.setCurrentItem(0);
    }

    public static MainClassFragment newInstance(String courseOpenId) {
        MainClassFragment fragment = new MainClassFragment();
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        fragment.setArguments(args);
        return fragment;
    }

    private void rightPress() {
        buttonLeft.setBackgroundResource(com.rallevel.app_zjy.R.drawable.shape_questionnaire_select_btn_left_press);
        buttonLeft.setTextColor(getResources().getColor(com.rallevel.app_zjy.R.color.white));
        buttonRight.setBackgroundResource(com.rallevel.app_zjy.R.drawable.shape_questionnaire_select_btn_right_normal);
        buttonRight.setTextColor(getResources().getColor(com.rallevel.app_zjy.R.color.mainColor));
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void initView() {

        List<Fragment> fragments = new ArrayList<>(2);
        String[] titles = {"课程内容", "全部班级"};
        // The directory page takes a class record, so a blank one that carries only the course id
        // is built for it.
        BeanZjyClassBase.BeanZjyClass item = new BeanZjyClassBase.BeanZjyClass();
        item.setCourseOpenId(mCourseOpenId);
        fragments.add(DirectoryZjyFragment.newInstance(item));
        fragments.add(ClassesFragment.newInstance(mCourseOpenId));
        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Leaving the classes page always hides create-class. Entering it shows the button
                // only if the flag is already set, so a flag set while on the classes page takes
                // effect on the next visit.
                if (position == 0) {
                    leftPress();
                    tvCreateClass.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    rightPress();
                    if (mIsMianTeacher) {
                        tvCreateClass.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Hidden at start because the pager opens on the directory page.
        tvCreateClass.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            mCourseOpenId = args.getString("ykt_course_open_id");
        }
    }


    /**
     * The header back button is bound here by id even though it has no field.
     */
    @OnClick({R.id.button_left, R.id.button_right, R.id.tv_create_class, R.id.iv_includeHeaderLeft})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.rallevel.app_zjy.R.id.iv_includeHeaderLeft) {
            getActivity().onBackPressed();
        } else if (id == com.rallevel.app_zjy.R.id.button_left) {
            leftPress();
        } else if (id == com.rallevel.app_zjy.R.id.button_right) {
            rightPress();
        } else if (id == com.rallevel.app_zjy.R.id.tv_create_class) {
            // Create-class opens with only the course id and no class record, unlike edit in
            // ClassFragment, which also passes the existing item.
            Bundle args = new Bundle();
            args.putString("ykt_course_open_id", mCourseOpenId);
            startContainerActivity(CreateClassFragment.class.getCanonicalName(), args);
        }
    }

    @Override
    public void onEventMainThread(MessageEvent eventMessage) {
        super.onEventMainThread(eventMessage);
        // Other event keys are left to the base class.
        if ("ykt_create_class".equals(eventMessage.getKey())) {
            mIsMianTeacher = true;
        }
    }
}
