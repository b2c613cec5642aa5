/*
 * Hosts a teacher's class detail screen as a four-page ViewPager driven by a bottom navigation
 * bar. newInstance parcels the class into the arguments and onCreate reads it back. initView
 * passes the class to each page, maps nav items to pages, and adds two page listeners that update
 * the toolbar and the checked nav item. The right button starts hidden and appears on the teaching
 * page, where it opens the full face-teach list for the class in a container activity. Unlike the
 * student screen there is no exam page, so "more" sits at index 3.
 */
package com.rallevel.app_zjy.app.classes.detail;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.detail.directory.teacher.DirectoryZjyFragment;
import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.AllFaceTeachFragment;
import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.FaceTeachFragment;
import com.rallevel.app_zjy.app.classes.detail.homework.teacher.HomeworkListFragment;
import com.rallevel.app_zjy.app.classes.detail.more.TeacherMoreFragment;
import com.rallevel.app_zjy.utils.BottomNavigationViewHelper;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherClassDetailFragment extends BaseFragment {
    @BindView(R.id.main_viewpager)
    ViewPager mMainViewpager;
    @BindView(R.id.main_nav_view)
    BottomNavigationView mMainNavView;

    public static final String TAG = "TeacherClassDetailFragment";

    private BeanZjyClassBase.BeanZjyClass mZjyClass;
    /**
     * Stores the class under BeanZjyClass.TAG, the same key onCreate reads, so the fragment can be
     * rebuilt from its arguments.
     */
    public static TeacherClassDetailFragment newInstance(BeanZjyClassBase.BeanZjyClass zjyClass) {
        TeacherClassDetailFragment fragment = new TeacherClassDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, zjyClass);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initTopView(View contentView) {
        super.initTopView(contentView);
        mToolbarTitle.setText("课件");
        // Hidden at the start because the first page, courseware, has no right button. The label
        // is set once here and reused whenever page 1 shows the button.
        mRightButton.setVisibility(View.INVISIBLE);
        mRightButton.setText("全部");
        // The click handler reads mZjyClass when the button is tapped and passes the open-class
        // and course-open ids, the from-class flag and the fragment id to the container activity.
        mRightButton.setOnClickListener(v -> {

                Bundle bundle = new Bundle();
                bundle.putBoolean("ykt_is_from_class", true);
                bundle.putString("ykt_open_class_id", mZjyClass.getOpenClassId());
                bundle.putString("ykt_course_open_id", mZjyClass.getCourseOpenId());
                bundle.putString("ykt_fragment_id", "AllFaceTeachListFragment");

                startContainerActivity(AllFaceTeachFragment.class.getCanonicalName(),bundle);

        });
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_class_detail_tea;
    }

    @Override
    public void initView() {
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());

        // Page indexes: 0 directory, 1 face teach, 2 homework, 3 more. The nav mapping and both
        // page listeners depend on this order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DirectoryZjyFragment.newInstance(mZjyClass));
        fragments.add(FaceTeachFragment.newInstance(mZjyClass));
        fragments.add(HomeworkListFragment.newInstance(mZjyClass));
        fragments.add(TeacherMoreFragment.newInstance(mZjyClass));

        adapter.setFragments(fragments);
        mMainViewpager.setAdapter(adapter);

        BottomNavigationViewHelper.disableShiftMode(mMainNavView);

        // Tapping an item jumps to its page. Returning true keeps the tapped item shown as
        // selected, even for ids not listed here.
        mMainNavView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.face_teach) {
                mMainViewpager.setCurrentItem(1);
            } else if (itemId == R.id.directory) {
                mMainViewpager.setCurrentItem(0);
            } else if (itemId == R.id.homework) {
                mMainViewpager.setCurrentItem(2);
            } else if (itemId == R.id.more) {
                mMainViewpager.setCurrentItem(3);
            }

            return true;
        });


        // Only page 1 shows the right button; every other page hides it and sets its own title.
        mMainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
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
                        break;
                    case 2:
                        mToolbarTitle.setText("作业");
                        mRightButton.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        mToolbarTitle.setText("更多");
                        mRightButton.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        // Checks the nav item at the page's index, which lines up only while the menu order equals
        // the pager order.
        mMainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mMainNavView.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mZjyClass stays null, and nothing here closes the screen the way the
        // student screen does.
        Bundle bundle = getArguments();
        if(bundle != null){
            mZjyClass = bundle.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }
}
