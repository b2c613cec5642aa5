/*
 * Shows one homework's student submissions in tabs, under a toolbar titled with the homework name
 * and a menu for preview and wrong-question lists. The homework comes in as a parcelable argument
 * in onCreate and drives the rest. Its type decides how many tabs there are and which list
 * fragment fills them, and its preview type decides which tab opens first. Menu actions branch on
 * the type to an ARouter route, an in-app preview screen, or a toast.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.exam.info.BeanWrongData;
import com.rallevel.webcenter.app.zjy.teacher.homework.annexpreview.PreviewFragment;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.GroupInfoListFragment;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeworkInfoFragment extends BaseFragment {

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    public static final String TAG = HomeworkInfoFragment.class.getSimpleName();
    private Toolbar mToolbar;

    public static HomeworkInfoFragment newInstance(BeanZjyHomeworkBase.BeanHomework homework) {
        HomeworkInfoFragment fragment = new HomeworkInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homework);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mHomework = arguments.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
        }
    }

    @Override
    protected int setLayout() {
        return com.rallevel.webcenter.R.layout.common_tab_layout_toolbar;
    }

    @Override
    public void initView() {
        // The layout also holds the exam screen's pager (view_page); it goes, so this one fills the
        // space below the tabs.
        mRootView.findViewById(R.id.view_page).setVisibility(View.GONE);
        String[] titles;
        // Type 2 gets only the not-reviewed and reviewed tabs; every other type adds a third tab
        // for unsubmitted work.
        if(mHomework.getHomeworkType() == 2){
            titles = new String[]{"未批","已批"};
        }else{
            titles = new String[]{"未批","已批","未交"};
        }
        List<Fragment> fragments = new ArrayList<>(titles.length);

        // The second argument follows the tab order: 1 for 未批, 2 for 已批 and 0 for 未交. Type 4 with
        // ztWay 5 uses group lists, and since it isn't type 2 it always has three titles to match.
        if(mHomework.getHomeworkType() == 4 && mHomework.getZtWay() == 5){
            fragments.add(GroupInfoListFragment.newInstance(mHomework, 1));
            fragments.add(GroupInfoListFragment.newInstance(mHomework, 2));
            fragments.add(GroupInfoListFragment.newInstance(mHomework, 0));
        }else {
            fragments.add(InfoListFragment.newInstance(mHomework, 1));
            fragments.add(InfoListFragment.newInstance(mHomework, 2));
            // Keeps the fragment count equal to the title count. For type 2 this is two, so no
            // third page is added.
            if(titles.length >= 3) fragments.add(InfoListFragment.newInstance(mHomework, 0));
        }

        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // getPreviewType is used as the tab index; ViewPager clamps it to the available pages, so
        // 2 on a two-tab homework lands on the last tab.
        mViewPager.setCurrentItem(mHomework.getPreviewType());
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbar = mRootView.findViewById(R.id.toolbar);
        // If the layout has no toolbar, there's no title and no options menu.
        if(mToolbar != null){
            mToolbar.setTitle(mHomework.getTitle());
            ((AppCompatActivity)mContext).setSupportActionBar(mToolbar);
            // This is needed for onCreateOptionsMenu to be called at all.
            setHasOptionsMenu(true);
            mToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tea_homwework_detail_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.preview){
            // Type 1 opens a routed screen with the title and id, type 4 opens the in-app preview,
            // and every other type only gets a toast.
            if(mHomework.getHomeworkType() == 1){
                ARouter.getInstance().build("/faceteach/HomeworkPreviewActivity")
                        .withString("homeworkTitle", mHomework.getTitle())
                        .withString("homeworkId", mHomework.getHomeworkId())
                        .navigation();
            }else if(mHomework.getHomeworkType() == 4){
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, mHomework);
                startContainerActivity(PreviewFragment.class.getCanonicalName(), bundle);
            }else {
                showToast("此类型作业，无法预览");
            }
            // Returns true so the menu click is treated as handled.
            return true;
        }else if(item.getItemId() == R.id.error){
            if(mHomework.getHomeworkType() == 1){
                // The wrong-question screen receives its data as a single JSON string under
                // ykt_bundle_data.
                BeanWrongData data = new BeanWrongData(mHomework.getHomeworkType(), mHomework.getHomeworkId(), mHomework.getCourseOpenId(), mHomework.getOpenClassId());
                ARouter.getInstance().build("/faceteach/WrongQuesListActivity").withString("ykt_bundle_data", new Gson().toJson(data))
                        .navigation();
            }else {
                showToast("此类型作业，暂无错题集");
            }
            return true;
        }
        // Items other than preview and error go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
