package com.prinono.widget.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.interf.IDayRenderer;
import com.prinono.widget.calendar.interf.OnSelectDateListener;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.view.Calendar;
import com.prinono.widget.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of a MonthPager: three Calendar pages are reused around the current position; the page at
 * MonthPager.CURRENT_DAY_INDEX shows the seed date's month and each page away shows one month more
 * or less. The selected date and the day marks are shared by all pages.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static CalendarDate sSelectedDate;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate seedDate;
    private OnCalendarTypeChanged onCalendarTypeChangedListener;

    /** Told when the pages switch between month and week display. */
    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayView) {
        super();
        CalendarAttr attr = new CalendarAttr();
        attr.setWeekArrayType(weekArrayType);
        seedDate = new CalendarDate();
        saveSelectedDate(seedDate);
        for (int i = 0; i < 3; i++) {
            Calendar calendar = new Calendar(context, onSelectDateListener, attr);
            calendar.setDayRenderer(i == 0 ? dayView : dayView.copy());
            calendars.add(calendar);
        }
    }

    public static void saveSelectedDate(CalendarDate date) {
        sSelectedDate = date;
    }

    public static CalendarDate loadSelectedDate() {
        return sSelectedDate;
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        this.onCalendarTypeChangedListener = listener;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Day marks keyed by unpadded "year-month-day" dates (e.g. "2016-8-3" -> "1"). */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.saveMarkData(markData);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentPosition = position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        calendar.showDate(seedDate.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar, 0);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Redraws the pages, e.g. after new marks. */
    public void notifyDataChanged() {
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    /** Selects this date and shows its month on the current page (neighbours one month either side). */
    public void notifyDataChanged(CalendarDate date) {
        saveSelectedDate(date);
        int offset = currentPosition - MonthPager.CURRENT_DAY_INDEX;
        seedDate = date.modifyMonth(-offset);
        for (int p = currentPosition - 1; p <= currentPosition + 1; p++) {
            Calendar calendar = calendars.get(p % calendars.size());
            calendar.showDate(seedDate.modifyMonth(p - MonthPager.CURRENT_DAY_INDEX));
        }
    }
}
