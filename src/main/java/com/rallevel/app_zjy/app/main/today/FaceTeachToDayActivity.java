/*
 * Shows the face-teach sessions for one chosen calendar day, for either a teacher or a student,
 * above a month-pager calendar whose marked days come from the presenter. onCreate reads the role,
 * type and course ids from the intent, then builds the top bar, a list adapter for the role, and
 * the calendar. setCurrentPage(loading) is the single reload path. While mNeedMask is true it asks
 * for the marked dates. getFaceTeachDateSuccess clears the flag and reloads, and that second pass
 * fetches the list for currentDate. Tapping a date, pressing the today button, pulling to refresh
 * and a successful delete all go through this path.
 */
package com.rallevel.app_zjy.app.main.today;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.component.CalendarAttr;
import com.prinono.widget.calendar.component.CalendarViewAdapter;
import com.prinono.widget.calendar.interf.OnSelectDateListener;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.view.Calendar;
import com.prinono.widget.calendar.view.MonthPager;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_zjy.app.classes.detail.faceteach.student.AllStuFaceTeachFragment;
import com.rallevel.app_zjy.app.classes.detail.faceteach.student.StuFaceTeachAdapter;
import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.AllFaceTeachFragment;
import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.FaceTeachAdapter;
import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.FaceTeachContract;
import com.rallevel.app_zjy.app.classes.detail.faceteach.teacher.FaceTeachPresenter;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.widget.CustomDayView;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/zjy/FaceTeachToDayActivity")
public class FaceTeachToDayActivity extends BaseMvpActivity<FaceTeachPresenter>
        implements FaceTeachContract.View, BaseAdapter.OnItemLongClickListener {


    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(com.rallevel.app_zjy.R.id.content)
    CoordinatorLayout mContent;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.calendar_view)
    MonthPager mCalendarView;
    @BindView(R.id.float_button)
    FloatingActionButton floatButton;
    private FaceTeachAdapter mAdapter;
    private StuFaceTeachAdapter mStuFaceTeachAdapter;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    private CalendarViewAdapter calendarAdapter;
    private CalendarDate currentDate;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Refreshed from the calendar adapter each time a month page is selected.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Makes the calendar reset in onWindowFocusChanged happen only on the first focus gain.
     */
    private boolean initiated = false;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * True until the marked dates have arrived. It decides whether a reload fetches marks or the
     * day's list, and nothing sets it back to true.
     */
    private boolean mNeedMask = true;
    private String mCourseOpenId;
    private String mOpenClassId;
    /**
     * Read from the boolean extra "ykt_user_role", false by default. It selects the student or
     * teacher adapter, list request and "全部" target.
     */
    private boolean mIsStudent = false;
    public static final String FACE_TEACH_TYPE = "ykt_face_teach_type";
    /**
     * Defaults to 1 when the extra is absent. It is sent with the marked-dates request, and the
     * value 4 hides the add button.
     */
    private int mFaceTeachType = 1;

    /**
     * Teacher result. In student mode mAdapter is null, so the data is dropped.
     */
    @Override
    public void getFaceTeachListSuccess(BeanZjyFaceTeachBase beanFaceTeachBase) {
        if (null != mAdapter) {
            mAdapter.setNewData(beanFaceTeachBase.getDataList());
        }
    }

    /**
     * Student overload of the callback. It is ignored in teacher mode, where mStuFaceTeachAdapter
     * stays null.
     */
    @Override
    public void getFaceTeachListSuccess(BeanStuFaceTeachBase result) {
        if (mStuFaceTeachAdapter != null) {
            mStuFaceTeachAdapter.setNewData(result.getDataList());
        }
    }

    /**
     * Applies the day marks and then clears mNeedMask before reloading, so the second pass fetches
     * the list. If the flag were not cleared first, the reload would ask for marks again and
     * repeat without end.
     */
    @Override
    public void getFaceTeachDateSuccess(HashMap<String, String> markData) {
        calendarAdapter.setMarkData(markData);
        calendarAdapter.notifyDataChanged();
        mNeedMask = false;
        setCurrentPage(PageType.loading);
    }

    /**
     * A successful delete reloads the current day's list so the removed entry disappears.
     */
    @Override
    public void delFaceTeachSuccess(BeanBase resBase) {
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FaceTeachPresenter();
    }

    /**
     * The right button opens the full list in a container activity. The student and teacher
     * fragments differ, but both get the same fragment id and a "from class" flag of false.
     */
    @Override
    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText("今日课堂");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("全部");
        mRightButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ykt_is_from_class", false);
            if (mIsStudent) {
                bundle.putString("ykt_fragment_id", "AllFaceTeachListFragment");
                startContainerActivity(AllStuFaceTeachFragment.class.getCanonicalName(), bundle);
            } else {
                bundle.putString("ykt_fragment_id", "AllFaceTeachListFragment");
                startContainerActivity(AllFaceTeachFragment.class.getCanonicalName(),bundle);
            }
        });
    }

    @Override
    public void initView() {
        if (mIsStudent) {//学生或教学方式为 4 时不显示添加按钮
            floatButton.setVisibility(View.GONE);
        } else {
            if (mFaceTeachType == 4) {
                floatButton.setVisibility(View.GONE);
            }
        }
        mRefresh.setColorSchemeColors(ContextCompat.getColor(this, com.rallevel.app_zjy.R.color.colorPrimary));
        // Pull-to-refresh uses the same loading path as every other reload.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        if (mIsStudent) {//设置学生的今日课堂
            mStuFaceTeachAdapter = new StuFaceTeachAdapter(com.rallevel.app_zjy.R.layout.zjy_item_faceteach, null);
            // Student taps are ignored while a refresh is running. The tapped bean is serialised
            // with Gson and passed as a string extra to the route.
            mStuFaceTeachAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!mRefresh.isRefreshing()) {
                    ARouter.getInstance()
                            .build("/faceteach/MainStuFaceTeachActivity")
                            .withString(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG, new Gson().toJson(mStuFaceTeachAdapter.getItem(position)))
                            .navigation();
                }
            });
            mRvList.setAdapter(mStuFaceTeachAdapter);
            mStuFaceTeachAdapter.setEmptyView(com.rallevel.app_zjy.R.layout.empty_view, mRvList);
        } else { //老师角色的时候设置老师的今日课堂
            mAdapter = new FaceTeachAdapter(com.rallevel.app_zjy.R.layout.zjy_item_faceteach, null);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Teacher taps are debounced first and then ignored during a refresh. The route
                // depends on the global role: 1 opens StuFaceTeachActivity, and any other value
                // opens FaceTeachActivity.
                if (CommonUtil.isNotFastClick()){
                    if (!mRefresh.isRefreshing()) {
                        if (Constant.getRole() == 1) {
                            ARouter.getInstance()
                                    .build("/faceteach/StuFaceTeachActivity")
                                    .withString("ykt_bundle_data", new Gson().toJson(mAdapter.getItem(position)))
                                    .navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/faceteach/FaceTeachActivity")
                                    .withString("ykt_bundle_data", new Gson().toJson(mAdapter.getItem(position)))
                                    .navigation();
                        }
                    }
                }

            });
            mRvList.setAdapter(mAdapter);
            mAdapter.setEmptyView(com.rallevel.app_zjy.R.layout.empty_view, mRvList);
        }
        // The calendar height is fixed at 270 dp, converted to pixels for the current screen
        // density.
        mCalendarView.setViewHeight(Utils.dpi2px(this, 270));
        initCalendarView();
        // Long-press deletion is attached only when the global role is 0 and a teacher adapter
        // exists, so students never get the delete popup.
        if (Constant.getRole() == 0 && mAdapter != null) {
            mAdapter.setOnItemLongClickListener(this);
        }
    }

    /**
     * initListener must run first, because the adapter is built with the onSelectDateListener
     * reference, which would otherwise still be null.
     */
    private void initCalendarView() {
        initListener();
        CustomDayView customDayView = new CustomDayView(this, com.rallevel.app_zjy.R.layout.zjy_custom_day);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                customDayView);
        // Whenever the calendar switches its display type, the list jumps back to the first item.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> mRvList.scrollToPosition(0));
        initMonthPager();
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Taps on days from a neighbouring month move the pager by that offset.
                mCalendarView.selectOtherMonth(offset);
            }
        };
    }

    private void initMonthPager() {
        mCalendarView.setAdapter(calendarAdapter);
        mCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Alpha is sqrt(1 - |position|). A centred page (0) is fully opaque, a page at 0.75 gets
        // sqrt(0.25) = 0.5, and a page fully off screen (1) is transparent.
        mCalendarView.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        mCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter recycles a small set of Calendar pages, so the pager position is
                // reduced modulo their count. For example, with 3 pages, position 1000 maps to
                // index 1. Only the month/year header changes here; the selected day and the list
                // stay the same.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    currentDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    setDate();
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Selecting a day makes it the current date, turns pull-to-refresh on, and reloads that day's
     * list.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        // Pull-to-refresh is kept enabled for this reload.
        mRefresh.setEnabled(true);
        setCurrentPage(PageType.loading);
    }

    /**
     * Replaces currentDate with a new CalendarDate, moves the calendar to it, and updates the
     * header. The today button and the first window focus use this.
     */
    private void refreshMonthPager() {
        currentDate = new CalendarDate();
        calendarAdapter.notifyDataChanged(currentDate);
        setDate();
    }

    /**
     * The month is shown as the raw number followed by " 月", with no zero padding.
     */
    private void setDate() {
        tvMonth.setText(currentDate.getMonth() + " 月");
        tvYear.setText(currentDate.getYear() + "年");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before initView because the add-button visibility, the adapter
        // choice and the requests all depend on them.
        mFaceTeachType = getIntent().getIntExtra(FACE_TEACH_TYPE, 1);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        mIsStudent = getIntent().getBooleanExtra("ykt_user_role", false);
        setContentView(com.rallevel.app_zjy.R.layout.zjy_activity_today_faceteach);
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    @OnClick({R.id.tv_today, R.id.float_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.rallevel.app_zjy.R.id.tv_today) {
            // The calendar is reset before the reload, so the reload uses the new currentDate.
            refreshMonthPager();
            setCurrentPage(PageType.loading);
        } else if (id == com.rallevel.app_zjy.R.id.float_button) {
            // The add button only navigates, so the list refreshes only when a later reload
            // happens.
            ARouter.getInstance().build("/faceteach/AddFaceTeachActivity").navigation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The calendar reset happens on the first focus gain after the layout is shown, and the
        // initiated flag stops later focus changes from resetting a date the user picked.
        if (hasFocus) {
            if (!initiated) {
                refreshMonthPager();
                initiated = true;
            }
        }
    }

    @Override
    public void setCurrentPage(PageType type) {
        // The spinner is always cleared first. Only the loading case turns it back on, so any
        // other page type leaves it off.
        mRefresh.setRefreshing(false);
        switch (type) {
            case loading:
                mRefresh.setRefreshing(true);
                // Makes sure currentDate is not null before the date string below is built from
                // it.
                if (currentDate == null) {
                    refreshMonthPager();
                }
                if (mNeedMask) {
                    mPresenter.getFaceTeachDate(mFaceTeachType, mCourseOpenId, mOpenClassId);
                } else {
                    if (!mIsStudent) {
                        // The date is joined as year-month-day without padding, so a single-digit
                        // month or day is sent as one digit. The leading 0 is passed through to
                        // the presenter unchanged.
                        mPresenter.getFaceTeachList(0,currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay(),mCourseOpenId, mOpenClassId);
                    } else {
                        mPresenter.getStuFaceTeachList(mCourseOpenId, mOpenClassId, currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay());
                    }
                }
                break;
            case normal:
                // The normal state turns pull-to-refresh back on.
                mRefresh.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        final BeanZjyFaceTeachBase.BeanZjyFaceTeach item = mAdapter.getItem(position);
        PpwEditView ppwEditView = new PpwEditView(this, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {

            }

            @Override
            public void onDelete() {
                // Uses the item from the long press, read when the popup opens.
                mPresenter.delFaceTeach(item.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        Animation alphaIn = AnimationUtils.loadAnimation(this, com.rallevel.app_zjy.R.anim.ppw_select_photo_slide_bottom);
        // fillAfter keeps the slide-in end state, and the same Animation object drives both the
        // popup body and the Cancel text.
        alphaIn.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(alphaIn);
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.getTvCancel().startAnimation(alphaIn);
        // The popup is anchored to the pressed row's view and shown at the bottom of the window
        // with no offset.
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
