package com.prinono.widget.calendar.component;

/** A cell's state: a day of the shown month, of the month before / after, or the selected day. */
public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
