package com.prinono.widget.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.prinono.widget.calendar.Const;
import com.prinono.widget.calendar.component.CalendarViewAdapter;

/**
 * Pager of month pages (a CalendarViewAdapter). Page CURRENT_DAY_INDEX is the seed month; paging
 * left or right shows the month before or after. setViewHeight fixes the pager's height.
 */
public class MonthPager extends ViewPager {

    public static int CURRENT_DAY_INDEX = Const.CURRENT_PAGER_INDEX;

    private int currentPosition = CURRENT_DAY_INDEX;
    private int viewHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    /** Fixes the pager's height in pixels. */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Pages by offset months (-1 back, 1 forward), keeping the selected date. */
    public void selectOtherMonth(int offset) {
        setCurrentItem(currentPosition + offset);
        if (getAdapter() instanceof CalendarViewAdapter) {
            CalendarViewAdapter adapter = (CalendarViewAdapter) getAdapter();
            adapter.notifyDataChanged(CalendarViewAdapter.loadSelectedDate());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
