/*
 * Draws one day cell of the calendar from the day state the DayView base holds. refreshContent
 * recolours and relabels the same three views each time the calendar asks, and copy gives the
 * calendar fresh cells of the same layout. Marks come from the calendar library's shared mark
 * data, looked up by a year-month-day key.
 */
package com.rallevel.app_zjy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.component.State;
import com.prinono.widget.calendar.interf.IDayRenderer;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.view.DayView;
import com.rallevel.app_zjy.R;

/**
 * The calendar's day cell: the day number, a dot under days that have in-class activities (the
 * calendar's marks), a filled circle behind the selected day and "今" for today.
 */
public class CustomDayView extends DayView {

    /**
     * Built once per cell and compared with each rendered date to decide whether to print 今
     * instead of the number.
     */
    private final CalendarDate today = new CalendarDate();
    private final TextView dateTv;
    private final View marker;
    private final View selectedBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = findViewById(R.id.date);
        // The layout's id is spelled maker; the field reads the view with that id.
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        boolean selected = state == State.SELECT;
        // Only a selected day gets the filled background, and its text turns white (0xFFFFFFFF) to
        // stand out on it.
        selectedBackground.setVisibility(selected ? View.VISIBLE : View.GONE);
        dateTv.setText(date.equals(today) ? "今" : String.valueOf(date.day));
        dateTv.setTextColor(selected ? 0xFFFFFFFF
                : state == State.CURRENT_MONTH ? 0xFF333333 : 0xFFCCCCCC);
        // Fields are joined without zero padding, so month 3 day 7 gives a key ending in -3-7,
        // which has to match how the mark data was stored.
        String key = date.year + "-" + date.month + "-" + date.day;
        marker.setVisibility(Utils.loadMarkData().containsKey(key) ? View.VISIBLE : View.GONE);
        // Runs after this cell's own views are set.
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // A new cell built from the same context and layout, with its own views and its own today.
        return new CustomDayView(context, layoutResource);
    }
}
