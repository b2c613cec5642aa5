package com.prinono.widget.calendar.interf;

import com.prinono.widget.calendar.model.CalendarDate;

/** Told when a day is tapped; a tap on a day of the month before / after also asks to page by -1 / +1. */
public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
