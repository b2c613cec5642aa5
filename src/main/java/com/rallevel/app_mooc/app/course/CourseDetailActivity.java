/*
 * Shows one course's detail screen. The course and two flags come from the launching intent. The
 * flags pick which tab fragments fill the pager. The presenter is then asked whether the user is
 * enrolled, and its reply sets the confirm button's label. A click on that button reads the label
 * back into mButtonName, which later decides what addCourseStudySuccess does. So the button's text
 * is shared state between the reply handler, the click handler and the success callback. Event-bus
 * messages keyed "ykt_mooc_share" toggle the share icon.
 */
package com.rallevel.app_mooc.app.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.announcement.AnnouncementFragment;
import com.rallevel.app_mooc.app.course.directory.DirectoryFragment;
import com.rallevel.app_mooc.app.course.forum.ForumFragment;
import com.rallevel.app_mooc.app.course.introduction.IntroductionFragment;
import com.rallevel.app_mooc.app.course.introduction.OutlineFragment;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseMvpActivity<CourseDetailPresenter> implements CourseDetailContract.View {

    /**
     * Intent extra key; when absent, onCreate treats the course as the user's own, because the
     * default passed to getBooleanExtra is true.
     */
    public static final String IS_MY_COURSE = "ykt_course_state";
    /**
     * Intent extra key; when absent, onCreate defaults it to false.
     */
    public static final String IS_MY_CREATE_COURSE = "ykt_crate_course_state";

    @BindView(R2.id.iv_header)
    ImageView  mIvHeader;
    @BindView(R2.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.toolbar)
    Toolbar    mToolbar;
    @BindView(R2.id.tab_layout)
    TabLayout  mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager  mViewPager;
    @BindView(R2.id.tv_confirm)
    TextView   mTvConfirm;
    @BindView(R2.id.im_shared)
    ImageView mImShared;

    /**
     * Course read from the intent in onCreate; it must be present, since initView and the click
     * handlers dereference it without a check.
     */
    private BeanCourse mBeanCourse;
    /**
     * 是否是我的课程
     */
    private boolean     mIsMyCourse;
    /**
     * 是否是我创建的课程
     */
    private boolean mIsCrateCourse;

    /**
     * Progress dialog created only by the join/pre-register click and dismissed in
     * addCourseStudySuccess.
     */
    private SweetAlertDialog mDialog;

    private String URL;//课程分享地址

    private String mButtonName;//按下btn时 获取的名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here, right after setContentView, so the annotated fields are non-null
        // before initView touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mooc_activity_course_detail);
        ButterKnife.bind(this);
        mBeanCourse = getIntent().getParcelableExtra(BeanCourse.TAG);
        URL = "https://courses.example/course.html?cid="+mBeanCourse.cid;
        mIsMyCourse = getIntent().getBooleanExtra(IS_MY_COURSE, true);
        mIsCrateCourse = getIntent().getBooleanExtra(IS_MY_CREATE_COURSE,false);
        initView();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CourseDetailPresenter();
    }

    @Override
    public void initView() {
        // initView uses mPresenter, so the presenter must already exist when onCreate reaches this
        // call.
        fullScreen(this);
        // Async request whose reply lands in getIsMyCourseSuccess, which sets the confirm button's
        // label.
        mPresenter.getIsMyCourse(mBeanCourse.getCourseOpenId());
        mToolbar.setTitle(mBeanCourse.getCourseName());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> CourseDetailActivity.this.onBackPressed());
        Picasso.with(this)
                .load(mBeanCourse.getThumbnail())
                .error(R.drawable.default_coursecover)
                .placeholder(R.drawable.default_coursecover)
                .into(mIvHeader);
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        // The capacity is only a starting size; the own-course branch adds three fragments and the
        // list simply grows.
        List<Fragment> list = new ArrayList<>(2);
        String[] mTitles;
        // The flag chooses between two tab layouts: three tabs with the confirm button hidden, or
        // two tabs for a course not yet joined. Each titles array matches its fragment list in
        // length and order.
        if (mIsMyCourse) {
            mTitles = new String[]{"课件", "课程公告", "讨论区"};
            mTvConfirm.setVisibility(View.GONE);
            list.add(DirectoryFragment.newInstance(mBeanCourse, mIsMyCourse,mIsCrateCourse));

            list.add(AnnouncementFragment.newInstance(mBeanCourse,mIsCrateCourse));
            list.add(ForumFragment.newInstance(mBeanCourse,mIsCrateCourse));//设置讨论区删除权限
            // Posted to the view's queue, so it runs after setupWithViewPager below has created
            // the tabs.
            mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 25, 25));
        } else {
            mTitles = new String[]{"课程介绍", "课件"};
            list.add(IntroductionFragment.newInstance(mBeanCourse));
            list.add(OutlineFragment.newInstance(mBeanCourse));
            mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 25, 25));
        }
        adapter.setFragments(list);
        adapter.setTitles(mTitles);
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page, taking its titles from mTitles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @OnClick({R2.id.tv_confirm,R2.id.toolbar,R2.id.im_shared})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            mButtonName = mTvConfirm.getText().toString();
            // The labels compared here are the ones getIsMyCourseSuccess and addCourseStudySuccess
            // write. The label "即将开始" matches no branch, so a click on it does nothing.
            if (mButtonName.equals("加入学习") || mButtonName.equals("预报名")) {
                // 5: progress dialog type
                mDialog = new SweetAlertDialog(CourseDetailActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText("请稍后");
                mDialog.show();
                mPresenter.addCourseStudy(mBeanCourse.getCourseOpenId());
            }
            if (mButtonName.equals("继续学习")) {
                // Opens a new copy of this screen in own-course mode and leaves this one on the
                // back stack.
                Intent intent = new Intent(this, CourseDetailActivity.class);
                intent.putExtra(BeanCourse.TAG, mBeanCourse);
                intent.putExtra(IS_MY_COURSE, true);
                startActivity(intent);
            }
        } else if (id == R.id.im_shared) {
            Intent i= new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "课程分享");
            i.putExtra(Intent.EXTRA_TEXT, "七分靠努力，三分靠ICVE!来MOOC学院，爱学才会赢!"+URL);

            // Starts the chooser in a new task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(i, "云课堂智慧职教"));
        }
    }

    @Override
    public void addCourseStudySuccess(BaseBean data) {
        // Dismisses the dialog shown by the click that started this request.
        mDialog.dismiss();
        showMessage(data.getMsg());
        // After joining, a new own-course copy of this screen replaces this one. finish() stops
        // Back from returning to the join view.
        if (mButtonName.equals("加入学习")) {
            Intent intent = new Intent(this, CourseDetailActivity.class);
            intent.putExtra(BeanCourse.TAG, mBeanCourse);
            intent.putExtra(IS_MY_COURSE, true);
            startActivity(intent);
            finish();
        }
        // After pre-registering, the button is relabelled to a text that onViewClicked ignores,
        // which prevents a repeat request.
        if (mButtonName.equals("预报名")) {
            mTvConfirm.setText("即将开始");

        }


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEventMainThread(MessageEvent message) {
        if("ykt_mooc_share".equals(message.getKey())){
            // Only a Boolean true shows the icon; any other payload, including false, hides it
            // while keeping its layout space.
            if (message.getObj().equals(true)){
                mImShared.setVisibility(View.VISIBLE);
            } else {
                mImShared.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void getIsMyCourseSuccess(BeanBase data) {
        // Maps getAllIsFinished and the enrolment flag to the button. Value 1 hides the button.
        // Value 2 gives "即将开始" if enrolled, else "预报名". Value 0 gives "继续学习" if enrolled, else
        // "加入学习". Any other value leaves the label as it was. For example, 0 and not enrolled
        // produces "加入学习", and a click then calls addCourseStudy.
        boolean MyCourse = data.getisMyCourse();

        if (mBeanCourse.getAllIsFinished() == 1) {
            mTvConfirm.setVisibility(View.INVISIBLE);
        }
        if (mBeanCourse.getAllIsFinished() == 2 && MyCourse) {
            mTvConfirm.setText("即将开始");
        }
        if (mBeanCourse.getAllIsFinished() == 2 && !MyCourse) {
            mTvConfirm.setText("预报名");
        }
        if (mBeanCourse.getAllIsFinished() == 0 && MyCourse) {
            mTvConfirm.setText("继续学习");
        }
        if (mBeanCourse.getAllIsFinished() == 0 && !MyCourse) {
            mTvConfirm.setText("加入学习");
        }

    }

    @Override
    public void setCurrentPage(PageType currentPage) {

    }
}
