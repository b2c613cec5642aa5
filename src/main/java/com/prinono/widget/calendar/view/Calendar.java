/*
 * Draws one page of the calendar as a grid of Const.TOTAL_ROW by Const.TOTAL_COL day cells for the
 * month of its seed date, and turns taps into date selections. fillDate rebuilds the grid from the
 * seed date, the week start in attr and the shared selected date in CalendarViewAdapter. It runs
 * again before each draw and each tap, so a selection made on any page shows up here on the next
 * redraw. Cell size comes from the view size, and drawing is handed to the IDayRenderer one cell
 * at a time.
 */
package com.prinono.widget.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prinono.widget.calendar.Const;
import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.component.CalendarAttr;
import com.prinono.widget.calendar.component.CalendarViewAdapter;
import com.prinono.widget.calendar.component.State;
import com.prinono.widget.calendar.interf.IDayRenderer;
import com.prinono.widget.calendar.interf.OnSelectDateListener;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.model.Day;

/**
 * One month page: a 6 x 7 grid of days around its seed date's month, drawn by the day renderer.
 * Tapping a day selects it and reports it; a day of the month before / after also asks the
 * listener to page there.
 */
public class Calendar extends View {

    private final CalendarAttr attr;
    private final OnSelectDateListener onSelectDateListener;
    private IDayRenderer dayRenderer;
    /**
     * Defaults to today, so the grid is filled before showDate is first called.
     */
    private CalendarDate seedDate = new CalendarDate();
    /**
     * The grid is allocated once and refilled in place by fillDate.
     */
    private final Day[][] days = new Day[Const.TOTAL_ROW][Const.TOTAL_COL];
    private int cellWidth;
    private int cellHeight;
    private float downX;
    private float downY;
    /**
     * The platform's scaled touch slop. Movement below it between down and up counts as a tap, not
     * a swipe.
     */
    private final int touchSlop;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr attr) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.attr = attr;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fillDate();
    }

    public void setDayRenderer(IDayRenderer dayRenderer) {
        this.dayRenderer = dayRenderer;
    }

    /** Shows the month of this date. */
    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        fillDate();
        invalidate();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** The cells of the shown month, by row and column. */
    public Day[][] getDays() {
        // The grid is refilled first, so the states reflect the selected date as it is now.
        fillDate();
        return days;
    }

    private void fillDate() {
        int year = seedDate.getYear();
        int month = seedDate.getMonth();
        // Cells before this column belong to the previous month. For a month starting on a
        // Wednesday with a Sunday-first week this is 3, so cells 0..2 hold the last three days of
        // the month before.
        int firstDayPosition = Utils.getFirstDayWeekPosition(year, month, attr.getWeekArrayType());
        int monthDays = Utils.getMonthDays(year, month);
        CalendarDate first = new CalendarDate(year, month, 1);
        CalendarDate selected = CalendarViewAdapter.loadSelectedDate();
        for (int row = 0; row < Const.TOTAL_ROW; row++) {
            for (int col = 0; col < Const.TOTAL_COL; col++) {
                int index = row * Const.TOTAL_COL + col;
                // A negative offset walks back from the 1st, so every cell gets a real date,
                // including the neighbouring months' days.
                CalendarDate date = first.modifyDay(index - firstDayPosition);
                State state;
                if (index < firstDayPosition) {
                    state = State.PAST_MONTH;
                } else if (index >= firstDayPosition + monthDays) {
                    state = State.NEXT_MONTH;
                } else {
                    // Only cells of the shown month can show as selected. A selected day falling
                    // in a neighbouring-month cell keeps its PAST_MONTH or NEXT_MONTH state.
                    state = date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
                }
                days[row][col] = new Day(state, date, row, col);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Integer division drops the remainder. For a width of 1080, cells are 154 px wide and the
        // last 2 px stay unused.
        cellWidth = w / Const.TOTAL_COL;
        cellHeight = h / Const.TOTAL_ROW;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has a size and a renderer, because a zero cell size
        // would stack every cell at the origin.
        if (dayRenderer == null || cellWidth == 0 || cellHeight == 0) {
            return;
        }
        fillDate();
        // A DayView renderer is laid out at the cell size before drawing, since its drawDay
        // offsets each cell by its own measured size.
        if (dayRenderer instanceof DayView) {
            ((DayView) dayRenderer).setCellSize(cellWidth, cellHeight);
        }
        for (Day[] row : days) {
            for (Day day : row) {
                dayRenderer.drawDay(canvas, day);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                // Claiming the down event is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop
                        && cellWidth > 0 && cellHeight > 0) {
                    // The cell is taken from where the finger went down. The range check below
                    // drops positions at or past the right or bottom edge, e.g. downX equal to the
                    // width gives column 7.
                    int col = (int) (downX / cellWidth);
                    int row = (int) (downY / cellHeight);
                    if (col >= 0 && col < Const.TOTAL_COL && row >= 0 && row < Const.TOTAL_ROW) {
                        onClickDate(col, row);
                        performClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onClickDate(int col, int row) {
        Day day = getDays()[row][col];
        CalendarDate date = day.getDate();
        // The selection is stored before the listener runs, so the listener and any page refilled
        // afterwards already see the new date.
        CalendarViewAdapter.saveSelectedDate(date);
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(date);
            // Paging is requested only after the date is reported, with -1 for a previous-month
            // cell and +1 for a next-month cell.
            if (day.getState() == State.PAST_MONTH) {
                onSelectDateListener.onSelectOtherMonth(-1);
            } else if (day.getState() == State.NEXT_MONTH) {
                onSelectDateListener.onSelectOtherMonth(1);
            }
        }
        // The parent is invalidated as well as this page.
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
        invalidate();
    }
}
