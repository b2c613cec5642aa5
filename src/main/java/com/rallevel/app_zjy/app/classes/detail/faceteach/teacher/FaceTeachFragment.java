/*
 * Shows a month calendar above a list of face-teaching items for one class, with pull-to-refresh,
 * long-press delete and navigation to detail screens. Every reload goes through
 * setCurrentPage(loading), which makes one of two requests depending on mNeedMask. When mNeedMask
 * is true it fetches the dates to mark; getFaceTeachDateSuccess then stores the marks, clears the
 * flag and calls setCurrentPage(loading) again, which now fetches the items for currentDate. So a
 * full refresh runs as marks first, then the list, while picking a date or pulling to refresh only
 * reloads the list.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.widget.CustomDayView;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceTeachFragment extends BaseMvpLazyFragment<FaceTeachPresenter> implements FaceTeachContract.View, BaseAdapter.OnItemLongClickListener{

    @BindView(R2.id.calendar_view)
    MonthPager mCalendarView;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.tv_year)
    TextView tvYear;
    private OnSelectDateListener onSelectDateListener;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Refilled from the adapter on each page change; the pager's position is mapped onto it with a
     * modulo.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarDate currentDate;
    private FaceTeachAdapter mAdapter;
    private BeanZjyClassBase.BeanZjyClass mZjyClass;
    /**
     * True means the next loading pass fetches calendar marks instead of the list. onResume,
     * fetchData and a delete set it, and only a successful mark response clears it.
     */
    private boolean mNeedMask=true;
    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_facetech;
    }

    private void initCalendarView() {
        initListener();
        CustomDayView customDayView = new CustomDayView(mContext, R.layout.zjy_custom_day);
        calendarAdapter = new CalendarViewAdapter(
                mContext,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                customDayView);
        // When the calendar changes type, the list jumps back to its first row.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> {
            mRvList.scrollToPosition(0);
        });
        initMonthPager();
    }

    private void initListener() {
        this.onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                mCalendarView.selectOtherMonth(offset);
            }
        };
    }

    //设置监听事件
    private void initMonthPager() {
        mCalendarView.setAdapter(calendarAdapter);
        mCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades neighbouring months by alpha = sqrt(1 - |position|): the centred page (0) stays at
        // 1, a half-swiped page (0.5) is about 0.71, and a page fully off screen (±1) is 0.
        mCalendarView.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        mCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // Only the header labels change on a swipe; the list is not reloaded until a date
                // is tapped.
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
     * setCurrentPage reads the course and class ids from this argument, so the fragment has to be
     * created here and not with a bare constructor.
     */
    public static FaceTeachFragment newInstance(BeanZjyClassBase.BeanZjyClass bzc){
        FaceTeachFragment fragment=new FaceTeachFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG,bzc);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        // Pull-to-refresh is kept enabled for this reload.
        mRefresh.setEnabled(true);
        setCurrentPage(PageType.loading);
    }

    /**
     * Uses calendarAdapter, so it can run only after initCalendarView has set it up in initView.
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
    public void delFaceTeachSuccess(BeanBase tBase) {
        //重新加载日历标记
        mNeedMask=true;
        // mNeedMask is already true here, so the loading pass reloads the marks and then the list.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void fetchData() {
        mNeedMask=true;
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getFaceTeachDateSuccess(HashMap<String, String> map) {
        // Keys look like "2016-8-3", with no zero padding, which matches the date string
        // setCurrentPage builds for the list request.
        calendarAdapter.setMarkData(map);
        calendarAdapter.notifyDataChanged();
        mNeedMask=false;
        // Second half of the two-step load: with mNeedMask now false, this pass requests the list
        // for currentDate.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getFaceTeachListSuccess(BeanStuFaceTeachBase tBase) {

    }

    @Override
    public void getFaceTeachListSuccess(BeanZjyFaceTeachBase tBase) {
        // Replaces the whole list. The empty view set in initView appears when the new data is
        // empty.
        mAdapter.setNewData(tBase.getDataList());
    }

    @Override
    protected void initPresenter() {
        mPresenter=new FaceTeachPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Keeps mNeedMask as it is, so after the first load a pull only refetches the list for the
        // current date.
        mRefresh.setOnRefreshListener(()->{
            setCurrentPage(PageType.loading);
        });
        mAdapter=new FaceTeachAdapter(R.layout.zjy_item_faceteach,null);
        mRvList.setAdapter(mAdapter);
        mCalendarView.setViewHeight(Utils.dpi2px(mContext, 270));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps that CommonUtil.isNotFastClick rejects, so a double tap opens the detail
            // screen only once.
            if(!CommonUtil.isNotFastClick()){
                return;
            }
            BeanZjyFaceTeachBase.BeanZjyFaceTeach data=mAdapter.getItem(position);
            // Hands the whole item to the detail screen as a Gson JSON string under
            // "ykt_bundle_data", not as a Parcelable.
            ARouter.getInstance().build("/faceteach/FaceTeachActivity").withString("ykt_bundle_data",new Gson().toJson(data)).navigation();
        });
        initCalendarView();
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(R.layout.empty_view,mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            // Without arguments mZjyClass stays null, and the first loading pass would fail when
            // it reads the class ids.
            mZjyClass=bundle.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        final BeanZjyFaceTeachBase.BeanZjyFaceTeach item = mAdapter.getItem(position);
        PpwEditView pew=new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {

            }

            @Override
            public void onDelete() {
                // The item is the one captured when the long click happened.
                mPresenter.delFaceTeach(item.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        animation. setFillAfter(true) ;
        pew.getPpwAnim().startAnimation(animation);
        // Only the delete and cancel choices are shown, which is why onEdit is left empty.
        pew.getTvEdit().setVisibility(View.GONE);
        pew.getTvCancel().startAnimation(animation);
        pew.showAtLocation(view, Gravity.BOTTOM,0,0);
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so marks and list are refetched even when nothing
        // changed.
        fetchData();
    }

    @OnClick({R2.id.tv_today, R2.id.float_button})
    public void onViewClicked(android.view.View view) {
        int id = view.getId();
        if (id == R.id.tv_today) {
            // Resets currentDate to a fresh CalendarDate, redraws the calendar and labels, then
            // reloads. The flag is left as it is, so after the first load only the list is
            // fetched.
            refreshMonthPager();
            setCurrentPage(PageType.loading);
        } else if (id == R.id.float_button) {
            // Passes the class to the next screen as a JSON string under the same TAG key used for
            // this fragment's Parcelable argument.
            ARouter.getInstance().build("/faceteach/ClassFaceTeachActivity").withString(BeanZjyClassBase.BeanZjyClass.TAG,new Gson().toJson(mZjyClass)).navigation();
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Any page type first stops the spinner; only loading starts it again, and page types
        // other than normal and loading just leave it stopped.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case normal:
                mRefresh.setEnabled(true);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                // Before the first date is chosen, currentDate defaults to a fresh CalendarDate,
                // so the date string below never reads null.
                if(currentDate==null)
                    refreshMonthPager();
                // The list request sends the date as year-month-day joined with dashes, for
                // example "2016-8-3".
                if(mNeedMask)
                    mPresenter.getFaceTeachDate(2,mZjyClass.getCourseOpenId(),mZjyClass.getOpenClassId());
                else
                    mPresenter.getFaceTeachList(0,currentDate.getYear()+"-"+currentDate.getMonth()+"-"+currentDate.getDay(),mZjyClass.getCourseOpenId(),mZjyClass.getOpenClassId());
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

}
