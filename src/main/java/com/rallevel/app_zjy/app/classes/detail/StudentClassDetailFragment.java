/*
 * Hosts a student's class detail screen as a five-page ViewPager driven by a bottom navigation
 * bar. onCreate reads the student course from the arguments, and initView later hands it to every
 * page and wires the nav bar to switch pages. initView also adds two page listeners: one sets the
 * toolbar title and right button for each page, and the other checks the nav item at the same
 * index. The right button is shown only on the teaching page and opens the full face-teach list
 * for the same course and class in a container activity. initView also sets the global role to 1
 * before building the pages.
 */
package com.rallevel.app_zjy.app.classes.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.classes.detail.directory.student.DirectoryZjyFragment;
import com.rallevel.app_zjy.app.classes.detail.exam.student.ExamListFragment;
import com.rallevel.app_zjy.app.classes.detail.faceteach.student.AllStuFaceTeachFragment;
import com.rallevel.app_zjy.app.classes.detail.faceteach.student.FaceTeachFragment;
import com.rallevel.app_zjy.app.classes.detail.homework.student.HomeworkListFragment;
import com.rallevel.app_zjy.app.classes.detail.more.StudentMoreFragment;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.rallevel.app_zjy.utils.BottomNavigationViewHelper;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StudentClassDetailFragment extends BaseFragment {
    @BindView(com.seltavex.ykt.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.main_nav_view)
    BottomNavigationView mMainNavView;

    /**
     * The course parceled into the arguments. It is read in onCreate and then used by initView and
     * the right-button click, so both rely on onCreate having found it.
     */
    private BeanStuCourseBase.BeanStuCourse mStuCourse;

    @Override
    public void initTopView(View contentView) {
        super.initTopView(contentView);
        mToolbarTitle.setText("课件");
        // The click handler reads mStuCourse when the button is tapped, building the arguments for
        // the all-face-teach list from the course-open id and open-class id stored by onCreate.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ykt_course_open_id",mStuCourse.getCourseOpenId());
                bundle.putString("ykt_open_class_id",mStuCourse.getOpenClassId());
                bundle.putBoolean("ykt_is_from_class",true);
                // The fragment id string and the is-from-class flag travel to the container
                // activity along with the two ids.
                bundle.putString("ykt_fragment_id","AllFaceTeachListFragment");

                startContainerActivity(AllStuFaceTeachFragment.class.getCanonicalName(),bundle);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_class_detail_stu;
    }

    @Override
    public void initView() {
        // The role is set globally before any child page is created.
        GlobalVariables.setRole(1);

        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());

        // The list order fixes the page indexes: 0 directory, 1 face teach, 2 homework, 3 exam, 4
        // more. The nav listener and both page listeners below use these indexes.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DirectoryZjyFragment.newInstance(mStuCourse));
        fragments.add(FaceTeachFragment.newInstance(mStuCourse));
        fragments.add(HomeworkListFragment.newInstance(mStuCourse));
        fragments.add(ExamListFragment.newInstance(mStuCourse));
        fragments.add(StudentMoreFragment.newInstance(mStuCourse));

        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);

        BottomNavigationViewHelper.disableShiftMode(mMainNavView);

        // Maps each menu id to its page index. An unknown id changes no page but still returns
        // true, which leaves the tapped item shown as selected.
        mMainNavView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.face_teach) {
                mViewPager.setCurrentItem(1);
            } else if (itemId == R.id.directory) {
                mViewPager.setCurrentItem(0);
            } else if (itemId == R.id.homework) {
                mViewPager.setCurrentItem(2);
            } else if (itemId == R.id.exam) {
                mViewPager.setCurrentItem(3);
            } else if (itemId == R.id.more) {
                mViewPager.setCurrentItem(4);
            }

            return true;
        });

        // Keeps the toolbar in step with the current page. Only page 1 shows the right button, and
        // its label is set there each time.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position){
                    case 0:
                        mToolbarTitle.setText("课件");
                        mRightButton.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        mToolbarTitle.setText("课堂教学");
                        mRightButton.setVisibility(View.VISIBLE);
                        mRightButton.setText("全部");
                        break;
                    case 2:
                        mToolbarTitle.setText("作业");
                        mRightButton.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        mToolbarTitle.setText("考试");
                        mRightButton.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        mToolbarTitle.setText("更多");
                        mRightButton.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        // Syncs the nav bar back when the user swipes. getItem picks by index, so this matches the
        // page only while the menu lists its items in the pager's order.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mMainNavView.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments are present but hold no course, the screen closes itself through
        // onBackPressed. With no arguments at all, mStuCourse stays null.
        if(getArguments() != null){
            mStuCourse = getArguments().getParcelable(BeanStuCourseBase.BeanStuCourse.TAG);
            if( mStuCourse == null){
                getActivity().onBackPressed();
            }
        }
    }
}
