/*
 * Shows a month calendar of face-teach sessions and, below it, the sessions of the selected day,
 * optionally limited to one course. onCreate reads an optional BeanStuCourse from the arguments,
 * initView builds the list adapter, its header and the calendar pager, and onResume calls
 * fetchData to enter the loading state. Loading picks today when no date is set yet, then asks
 * FaceTeachPresenter for the marked days and for the chosen day's list. The presenter answers
 * through getFaceTeachDateSuccess and getFaceTeachListSuccess. currentDate is shared by the
 * calendar callbacks, the month and year labels and every list request.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.component.CalendarAttr;
import com.prinono.widget.calendar.component.CalendarViewAdapter;
import com.prinono.widget.calendar.interf.OnSelectDateListener;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.view.Calendar;
import com.prinono.widget.calendar.view.MonthPager;
import com.rallevel.app_zjy.bean.BeanStuCourseBase.BeanStuCourse;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase.BeanStuFaceTeach;
import com.rallevel.app_zjy.widget.CustomDayView;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceTeachFragment extends BaseMvpLazyFragment<FaceTeachPresenter> implements FaceTeachContract.View {

    @BindView(R2.id.calendar_view)
    MonthPager mCalendarView;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.float_button)
    FloatingActionButton floatButton;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.tv_year)
    TextView tvYear;

    /**
     * Day the list is loaded for and whose month and year the labels show; it stays null until the
     * first loading pass or a Today click sets it to a new CalendarDate.
     */
    private CalendarDate currentDate;

    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;

    private TextView faceTeachTitle;
    private TextView faceTeachAll;

    /**
     * Course read from the arguments; when it is null, requests send null course and class ids,
     * otherwise this course's ids.
     */
    private BeanStuCourse mStuCourse;
    /**
     * Replaced with the adapter's pagers on each page selection and indexed by the wrapped pager
     * position.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private StuFaceTeachAdapter mAdapter;
    private boolean mNeedMask = true;


    private void initCalendarView() {
        // The listener must exist before the adapter is built, because the adapter receives it in
        // its constructor; swapping these steps would pass null.
        initListener();
        CustomDayView view = new CustomDayView(mContext, R.layout.zjy_custom_day);
        calendarAdapter = new CalendarViewAdapter(
                mContext,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                view);
        // Whenever the calendar switches type, the list scrolls back to its first row.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> {
            mRvList.scrollToPosition(0);
        });
        initMonthPager();
    }

    /**
     * Adds a header with the day's title and an all-sessions link above the list; it calls
     * mAdapter, so initView runs it only after creating the adapter.
     */
    private void initHeaderView() {
        View faceTeachHeader = LayoutInflater.from(mContext).inflate(R.layout.zjy_header_faceteach, mRvList, false);
        faceTeachTitle = ((TextView) faceTeachHeader.findViewById(R.id.faceteach_title));
        faceTeachAll = ((TextView) faceTeachHeader.findViewById(R.id.faceteach_all));
        mAdapter.addHeaderView(faceTeachHeader);

        // The link opens AllStuFaceTeachFragment in a container activity, with ykt_is_from_class
        // set to false.
        faceTeachAll.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ykt_is_from_class", false);
            bundle.putString("ykt_fragment_id", "AllFaceTeachListFragment");
            startContainerActivity(AllStuFaceTeachFragment.class.getCanonicalName(), bundle);
        });
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Tapping a day makes it current and reloads that day's list.
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏差值 -1表示上一月  1表示下一月
                mCalendarView.selectOtherMonth(offset);
            }
        };

    }

    private void initMonthPager() {
        mCalendarView.setAdapter(calendarAdapter);
        mCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Pages fade as they slide: alpha is sqrt(1 - |position|), so the centred page is fully
        // opaque and a page three quarters off screen gets sqrt(0.25) = 0.5.
        mCalendarView.setPageTransformer(false, (view, position1) -> {
            view.setAlpha((float) Math.sqrt(1 - Math.abs(position1)));
        });
        mCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();

                // The pager position is wrapped onto the pager list by modulo; with three pagers,
                // position 7 reads index 1. That page's seed date becomes currentDate and the
                // labels update, but no list request is sent.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    currentDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    setDate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Arguments stay empty, so mStuCourse remains null and the requests are not tied to a course.
     */
    public static FaceTeachFragment newInstance() {
        Bundle args = new Bundle();
        FaceTeachFragment fragment = new FaceTeachFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static FaceTeachFragment newInstance(BeanStuCourse beanStuCourse) {
        Bundle args = new Bundle();
        // Stored under BeanStuCourse.TAG, which onCreate reads back into mStuCourse.
        args.putParcelable(BeanStuCourse.TAG, beanStuCourse);
        FaceTeachFragment fragment = new FaceTeachFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selecting a day keeps pull-to-refresh enabled and reloads that day's list.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        mRefresh.setEnabled(true);
        if (mStuCourse == null) {
            // The date string is year-month-day without zero padding, so month 7 gives "-7-". This
            // matches the unpadded keys FaceTeachPresenter builds for the calendar marks.
            mPresenter.getFaceTeachList(currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay(), null, null);
        } else {
            mPresenter.getFaceTeachList(currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay(), mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId());
        }
    }

    /**
     * Resets to today, redraws the calendar around it and updates the labels; calendarAdapter must
     * already exist from initCalendarView.
     */
    private void refreshMonthPager() {
        currentDate = new CalendarDate();
        calendarAdapter.notifyDataChanged(currentDate);
        setDate();
    }

    private void setDate() {
        tvMonth.setText(currentDate.getMonth() + " 月");
        tvYear.setText(currentDate.getYear() + "年");
    }

    @Override
    public void fetchData() {
        // Runs on every resume, so returning to the fragment reloads both the marks and the list.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getFaceTeachDateSuccess(HashMap<String, String> dataList) {
        // The map holds unpadded day keys with "1" or "0" as built by the presenter; the adapter
        // is redrawn so the marks appear.
        calendarAdapter.setMarkData(dataList);
        calendarAdapter.notifyDataChanged();
    }

    @Override
    public void getFaceTeachListSuccess(BeanStuFaceTeachBase beanStuFaceTeachBase) {
        mAdapter.setNewData(beanStuFaceTeachBase.getDataList());
        // A null or empty list shows a count of 0 in the title.
        if (beanStuFaceTeachBase.getDataList() != null && beanStuFaceTeachBase.getDataList().size() > 0) {
            faceTeachTitle.setText("今日课堂" + "(" + beanStuFaceTeachBase.getDataList().size() + ")");
        } else {
            faceTeachTitle.setText("今日课堂" + "(" + 0 + ")");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FaceTeachPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_facetech;
    }

    @Override
    public void initView() {
        floatButton.setVisibility(View.GONE);
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Pull-to-refresh runs the same loading pass as resume.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });

        mAdapter = new StuFaceTeachAdapter(R.layout.zjy_item_faceteach, null);
        mRvList.setAdapter(mAdapter);
        // The calendar height is 270 dp, converted to pixels for this screen.
        mCalendarView.setViewHeight(Utils.dpi2px(mContext, 270));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while a refresh runs. Otherwise the tapped item is serialised to
            // JSON with Gson and passed under BeanStuFaceTeach.TAG to the student face-teach
            // route.
            if (!mRefresh.isRefreshing())
                ARouter.getInstance()
                        .build("/faceteach/MainStuFaceTeachActivity")
                        .withString(BeanStuFaceTeach.TAG, new Gson().toJson(mAdapter.getItem(position)))
                        .navigation();
        });
        // The header needs the adapter created above, and the calendar is set up last.
        initHeaderView();
        initCalendarView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStuCourse = bundle.getParcelable(BeanStuCourse.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the course reference once the fragment is destroyed.
        mStuCourse = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner stops first, so only the loading case leaves it running.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // On the first pass currentDate is still null, so it is set to today before the
                // date string below reads it.
                if (currentDate == null) {
                    refreshMonthPager();
                }
                if (mStuCourse == null) {
                    // The first argument is 4 without a course and 3 with one, passed unchanged as
                    // the type of the date request.
                    mPresenter.getFaceTeachDate(4, null, null);
                } else {
                    mPresenter.getFaceTeachDate(3, mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId());
                }
                if (mStuCourse == null) {
                    mPresenter.getFaceTeachList(currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay(), null, null);
                } else {
                    mPresenter.getFaceTeachList(currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay(), mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId());
                }
                break;
            case normal:
                // The normal state only re-enables pull-to-refresh.
                mRefresh.setEnabled(true);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    @OnClick({R2.id.tv_today})
    public void onViewClicked(View view) {
        // Today moves the calendar back to the current day and reloads the marks and the list for
        // it.
        if (view.getId() == R.id.tv_today) {
            refreshMonthPager();
            setCurrentPage(PageType.loading);
        }
    }
}
